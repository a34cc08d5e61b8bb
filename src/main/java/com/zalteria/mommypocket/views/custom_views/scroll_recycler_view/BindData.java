package com.zalteria.mommypocket.views.custom_views.scroll_recycler_view;

import java.util.List;

/**
 * Gives a ScrollRecyclerItem the rows of the list it decorates, to read their group titles.
 */
public interface BindData {
    List<?> getRightData();
}

/*
 * Holds one titled group of categories and never changes after construction. The title also serves
 * as the group key that a list decoration reads through tagStr and tagInt.
 */
package com.zalteria.mommypocket.views.custom_views.scroll_recycler_view;

import com.zalteria.model.rest.bean.SearchCategoryItemDTO;

import java.util.List;

/**
 * One group of the category page's right-hand list: its title (tag) and its categories.
 */
public class RightBean extends ScrollRecyclerBaseBean {

    private final String tag;
    private final List<SearchCategoryItemDTO> itemDTOS;

    public RightBean(String tag, List<SearchCategoryItemDTO> itemDTOS) {
        this.tag = tag;
        this.itemDTOS = itemDTOS;
    }

    public String getTag() {
        return tag;
    }

    public List<SearchCategoryItemDTO> getItemDTOS() {
        return itemDTOS;
    }

    @Override
    public String tagStr() {
        return tag;
    }

    @Override
    public long tagInt() {
        // A null title maps to 0; otherwise the String's hash is used, so two groups with the same
        // title get the same key.
        return tag == null ? 0 : tag.hashCode();
    }
}

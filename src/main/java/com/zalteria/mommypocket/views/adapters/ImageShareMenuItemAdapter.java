package com.zalteria.mommypocket.views.adapters;

import android.content.Context;

import com.zalteria.model.rest.bean.MenuDTO;

/**
 * The platforms under a generated share picture: ShareMenuItemAdapter's entries in a row of
 * fixed width, with the listener and textColor of ShareMenuItemAdapter.
 */
public class ImageShareMenuItemAdapter extends ShareMenuItemAdapter {

    public ImageShareMenuItemAdapter(Context context, MenuDTO[] menuDTOs) {
        super(context, menuDTOs);
    }

    @Override
    protected int itemWidth() {
        return (int) (72 * context.getResources().getDisplayMetrics().density);
    }
}

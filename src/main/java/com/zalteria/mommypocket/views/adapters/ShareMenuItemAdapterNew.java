package com.zalteria.mommypocket.views.adapters;

import android.content.Context;

import com.zalteria.model.rest.bean.MenuDTO;

/**
 * The share menu of ShareBaseDialog and its subclasses: a grid of five columns, or, for senior
 * users, one horizontal row whose entries have a fixed width.
 */
public class ShareMenuItemAdapterNew extends ShareMenuItemAdapter {

    public interface OnRecyclerViewItemClickListener extends ShareMenuItemAdapter.OnRecyclerViewItemClickListener {
    }

    private boolean isSenior;

    public ShareMenuItemAdapterNew(Context context, MenuDTO[] menuDTOs, boolean isSenior) {
        super(context, menuDTOs);
        this.isSenior = isSenior;
    }

    @Override
    protected int itemWidth() {
        return isSenior ? (int) (72 * context.getResources().getDisplayMetrics().density) : super.itemWidth();
    }
}

package com.zalteria.mommypocket.views.listeners;

import android.view.View;

/**
 * list item click接口
 *
 */
public interface OnItemClickListener {
    /**
     * view 的item点击
     * @param view item View
     * @param position item位置
     */
    public void onItemClick(View view, int position);
}

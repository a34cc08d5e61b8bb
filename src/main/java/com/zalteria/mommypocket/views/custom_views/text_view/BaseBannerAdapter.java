package com.zalteria.mommypocket.views.custom_views.text_view;

import android.view.View;

import java.util.List;

/**
 * The items of a VerticalBannerView: getView makes an item view, setItem shows an item in it.
 */
public abstract class BaseBannerAdapter<T> {

    private final List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}

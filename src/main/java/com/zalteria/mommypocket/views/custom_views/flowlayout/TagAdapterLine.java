/*
 * Holds the items for TagFlowLayoutLine, which reads them only during its setAdapter call; there
 * is no change notification.
 */
package com.zalteria.mommypocket.views.custom_views.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Makes the tag views of a TagFlowLayoutLine from a list of items.
 */
public abstract class TagAdapterLine<T> {

    private final List<T> mTagDatas;

    public TagAdapterLine(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapterLine(T[] datas) {
        // Arrays.asList gives a fixed-size list backed by the array.
        mTagDatas = Arrays.asList(datas);
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayoutMaxLine parent, int position, T t);
}

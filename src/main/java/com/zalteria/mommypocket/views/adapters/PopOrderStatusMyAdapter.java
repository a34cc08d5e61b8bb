package com.zalteria.mommypocket.views.adapters;

import android.content.Context;

/**
 * The cards of PopOrderStatusMyDialog: the same cards as PopOrderStatusAdapter.
 */
public class PopOrderStatusMyAdapter extends PopOrderStatusAdapter {

    public PopOrderStatusMyAdapter(Context context) {
        super(context);
    }
}

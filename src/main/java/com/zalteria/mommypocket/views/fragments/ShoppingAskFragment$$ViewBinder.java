/*
 * Binds the ask list and the count text into ShoppingAskFragment and routes taps on the
 * shopping_mark_ask_ll container to the fragment's onClick. The tap goes through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind clears the two fields but
 * leaves the click listener on the container.
 */
package com.zalteria.mommypocket.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class ShoppingAskFragment$$ViewBinder<T extends ShoppingAskFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_ask_rv, "field 'recyclerView'"), R.id.shopping_mark_ask_rv, "field 'recyclerView'");
        target.askNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shopping_mark_ask_num, "field 'askNum'"), R.id.shopping_mark_ask_num, "field 'askNum'");
        // The container is looked up only to attach the listener, so no field on the fragment
        // holds it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.shopping_mark_ask_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.askNum = null;
    }
}

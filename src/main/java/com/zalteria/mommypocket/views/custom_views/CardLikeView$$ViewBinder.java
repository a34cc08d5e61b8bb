/*
 * Binds CardLikeView's card_like_recyclerView from the inflated layout by id through ButterKnife's
 * finder, and clears it again on unbind.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class CardLikeView$$ViewBinder<T extends com.zalteria.mommypocket.views.custom_views.CardLikeView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // findRequiredView fails with the quoted field name when the id is absent, so the layout
        // must contain this view.
        view = finder.findRequiredView(source, R.id.card_like_recyclerView, "field 'card_like_recyclerView'");
        target.card_like_recyclerView = (RecyclerView) finder.castView(view, R.id.card_like_recyclerView, "field 'card_like_recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.card_like_recyclerView = null;
    }

}

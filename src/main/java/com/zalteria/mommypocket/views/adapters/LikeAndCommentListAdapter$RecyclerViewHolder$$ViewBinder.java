/*
 * Connects each view of a LikeAndCommentListAdapter row holder to the inflated item view, and
 * releases it again, for ButterKnife. The holder's constructor calls ButterKnife.bind(this,
 * itemView), and that call runs bind here. bind looks up each id in source and casts the view to
 * the type of its field. unbind sets the same eleven fields back to null.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

/**
 * T is the holder type, or a subclass of it, whose package-visible fields are written here.
 */
public class LikeAndCommentListAdapter$RecyclerViewHolder$$ViewBinder<T extends LikeAndCommentListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findOptionalView returns null when the id is absent from source rather than throwing.
        // Any id missing from the inflated layout therefore leaves its field null, which lets one
        // holder class serve both the footer layout and the content layout.
        view = finder.findOptionalView(source, R.id.like_commment_list_item_sdv, null);
        // castView casts the found view to the field's declared type. Its string argument names
        // the field in the error raised if the view has a different type.
        target.like_commment_list_item_sdv = finder.castView(view, R.id.like_commment_list_item_sdv, "field 'like_commment_list_item_sdv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_nickname_tv, null);
        target.like_commment_list_item_nickname_tv = finder.castView(view, R.id.like_commment_list_item_nickname_tv, "field 'like_commment_list_item_nickname_tv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_type_tv, null);
        target.like_commment_list_item_type_tv = finder.castView(view, R.id.like_commment_list_item_type_tv, "field 'like_commment_list_item_type_tv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_comment_tv, null);
        target.like_commment_list_item_comment_tv = finder.castView(view, R.id.like_commment_list_item_comment_tv, "field 'like_commment_list_item_comment_tv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_collect_ll, null);
        target.like_commment_list_item_collect_ll = finder.castView(view, R.id.like_commment_list_item_collect_ll, "field 'like_commment_list_item_collect_ll'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_like_ll, null);
        target.like_commment_list_item_like_ll = finder.castView(view, R.id.like_commment_list_item_like_ll, "field 'like_commment_list_item_like_ll'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_like_tv, null);
        target.like_commment_list_item_like_tv = finder.castView(view, R.id.like_commment_list_item_like_tv, "field 'like_commment_list_item_like_tv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_date_tv, null);
        target.like_commment_list_item_date_tv = finder.castView(view, R.id.like_commment_list_item_date_tv, "field 'like_commment_list_item_date_tv'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_title_tv, null);
        target.like_commment_list_item_title_tv = finder.castView(view, R.id.like_commment_list_item_title_tv, "field 'like_commment_list_item_title_tv'");
        // The footer's id and field name differ: id fragement_mark_list_foot_item fills field
        // fragement_day_mark_list_foot_item. A rename must keep this pair in step with the @Bind
        // on the holder.
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
        target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
        view = finder.findOptionalView(source, R.id.like_commment_list_item_ll, null);
        target.like_commment_list_item_ll = finder.castView(view, R.id.like_commment_list_item_ll, "field 'like_commment_list_item_ll'");
    }

    /**
     * Clears every field set in bind, so the holder no longer keeps references to the views once
     * it is unbound.
     */
    @Override public void unbind(T target) {
        target.like_commment_list_item_sdv = null;
        target.like_commment_list_item_nickname_tv = null;
        target.like_commment_list_item_type_tv = null;
        target.like_commment_list_item_comment_tv = null;
        target.like_commment_list_item_collect_ll = null;
        target.like_commment_list_item_like_ll = null;
        target.like_commment_list_item_like_tv = null;
        target.like_commment_list_item_date_tv = null;
        target.like_commment_list_item_title_tv = null;
        target.fragement_day_mark_list_foot_item = null;
        target.like_commment_list_item_ll = null;
    }
}

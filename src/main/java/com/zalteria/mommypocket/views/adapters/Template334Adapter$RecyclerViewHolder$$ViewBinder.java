/*
 * Binds the one image view of a Template334Adapter holder by its id on bind, and sets the field
 * back to null on unbind so the holder no longer refers to that view.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class Template334Adapter$RecyclerViewHolder$$ViewBinder<T extends Template334Adapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.template_334_item_pic, null);
		target.template_334_item_pic = finder.castView(view, R.id.template_334_item_pic, "field 'template_334_item_pic'");
	}

	@Override
	public void unbind(T target) {
		target.template_334_item_pic = null;
	}

}

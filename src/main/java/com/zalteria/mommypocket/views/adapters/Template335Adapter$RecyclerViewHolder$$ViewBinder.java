/*
 * Binds the title text view and the surrounding layout of a Template335Adapter holder by their ids
 * on bind, and sets both fields back to null on unbind so the holder no longer refers to those
 * views.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class Template335Adapter$RecyclerViewHolder$$ViewBinder<T extends Template335Adapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.template_335_item_title, null);
		target.template_335_item_title = finder.castView(view, R.id.template_335_item_title, "field 'template_335_item_title'");
		view = finder.findOptionalView(source, R.id.template_335_item_rl, null);
		target.template_335_item_rl = finder.castView(view, R.id.template_335_item_rl, "field 'template_335_item_rl'");
	}

	@Override
	public void unbind(T target) {
		target.template_335_item_title = null;
		target.template_335_item_rl = null;
	}

}

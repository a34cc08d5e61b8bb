/*
 * Binds the card frame, image, title and price views of a Template346Adapter holder by their ids,
 * and sets all four fields back to null on unbind. Each lookup is optional, so an item layout that
 * lacks one of these ids leaves that field null instead of failing the bind; the adapter reads
 * these fields only for goods cards.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class Template346Adapter$ViewHolder$$ViewBinder<T extends Template346Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.card_346_item_fl, null);
		target.card_346_item_fl = finder.castView(view, R.id.card_346_item_fl, "field 'card_346_item_fl'");
		view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_346_image, null);
		target.simpleDraweeView = finder.castView(view, R.id.fragement_day_mark_list_item_template_346_image, "field 'simpleDraweeView'");
		view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_346_title, null);
		target.title = finder.castView(view, R.id.fragement_day_mark_list_item_template_346_title, "field 'title'");
		view = finder.findOptionalView(source, R.id.fragement_day_mark_list_item_template_346_zk_price, null);
		target.zkPrice = finder.castView(view, R.id.fragement_day_mark_list_item_template_346_zk_price, "field 'zkPrice'");
	}

	@Override
	public void unbind(T target) {
		target.card_346_item_fl = null;
		target.simpleDraweeView = null;
		target.title = null;
		target.zkPrice = null;
	}

}

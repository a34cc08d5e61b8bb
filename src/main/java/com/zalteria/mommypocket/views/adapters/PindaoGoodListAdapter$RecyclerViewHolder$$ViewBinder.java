/*
 * Fills the view fields of PindaoGoodListAdapter.RecyclerViewHolder from whichever row layout it
 * was inflated with, and nulls them all in unbind. One holder class serves the footer,
 * Taobao-auth, add-baby, category-head and goods layouts. Each layout holds only some of these
 * ids, so every lookup is optional. Fields whose id is missing stay null, and the adapter only
 * touches the fields belonging to the row type it is binding.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class PindaoGoodListAdapter$RecyclerViewHolder$$ViewBinder<T extends PindaoGoodListAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findOptionalView returns null instead of failing when the id is absent, and castView
        // passes that null through. A footer row, for example, ends up with a null fanLi.
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item, null);
        // The id fragement_mark_list_foot_item goes into the field
        // fragement_day_mark_list_foot_item, the footer container that setFootItem makes
        // full-span.
        target.fragement_day_mark_list_foot_item = finder.castView(view, R.id.fragement_mark_list_foot_item, "field 'fragement_day_mark_list_foot_item'");
        view = finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
        target.fragement_mark_list_foot_item_tv = finder.castView(view, R.id.fragement_mark_list_foot_item_tv, "field 'fragement_mark_list_foot_item_tv'");
        view = finder.findOptionalView(source, R.id.day_top_item_image, null);
        target.day_top_item_image = finder.castView(view, R.id.day_top_item_image, "field 'day_top_item_image'");
        view = finder.findOptionalView(source, R.id.day_top_item_image_bao_kuan, null);
        target.day_top_item_image_bao_kuan = finder.castView(view, R.id.day_top_item_image_bao_kuan, "field 'day_top_item_image_bao_kuan'");
        view = finder.findOptionalView(source, R.id.day_top_item_name, null);
        target.day_top_item_name = finder.castView(view, R.id.day_top_item_name, "field 'day_top_item_name'");
        view = finder.findOptionalView(source, R.id.day_top_item_zkPrice, null);
        // Field names differ from the ids from here on: day_top_item_zkPrice, _price, _quan,
        // _price_desc and _fan go into zkPrice, price, quan, priceDesc and fanLi.
        target.zkPrice = finder.castView(view, R.id.day_top_item_zkPrice, "field 'zkPrice'");
        view = finder.findOptionalView(source, R.id.day_top_item_price, null);
        target.price = finder.castView(view, R.id.day_top_item_price, "field 'price'");
        view = finder.findOptionalView(source, R.id.day_top_item_quan, null);
        target.quan = finder.castView(view, R.id.day_top_item_quan, "field 'quan'");
        view = finder.findOptionalView(source, R.id.day_top_item_price_desc, null);
        target.priceDesc = finder.castView(view, R.id.day_top_item_price_desc, "field 'priceDesc'");
        view = finder.findOptionalView(source, R.id.day_top_item_fan, null);
        target.fanLi = finder.castView(view, R.id.day_top_item_fan, "field 'fanLi'");
        view = finder.findOptionalView(source, R.id.day_top_item_quan_ll, null);
        target.day_top_item_quan_ll = finder.castView(view, R.id.day_top_item_quan_ll, "field 'day_top_item_quan_ll'");
        view = finder.findOptionalView(source, R.id.mark_list_item_template_add_baby, null);
        target.mark_list_item_template_add_baby = finder.castView(view, R.id.mark_list_item_template_add_baby, "field 'mark_list_item_template_add_baby'");
        view = finder.findOptionalView(source, R.id.add_baby_text, null);
        target.add_baby_text = finder.castView(view, R.id.add_baby_text, "field 'add_baby_text'");
        view = finder.findOptionalView(source, R.id.qiang_gou_good_item_huangtiao, null);
        target.qiang_gou_good_item_huangtiao = finder.castView(view, R.id.qiang_gou_good_item_huangtiao, "field 'qiang_gou_good_item_huangtiao'");
        view = finder.findOptionalView(source, R.id.mark_list_item_template_tb_auth, null);
        target.mark_list_item_template_tb_auth = finder.castView(view, R.id.mark_list_item_template_tb_auth, "field 'mark_list_item_template_tb_auth'");
    }

    /**
     * Clears every field bound above, including the ones that stayed null for this layout.
     */
    @Override public void unbind(T target) {
        target.fragement_day_mark_list_foot_item = null;
        target.fragement_mark_list_foot_item_tv = null;
        target.day_top_item_image = null;
        target.day_top_item_image_bao_kuan = null;
        target.day_top_item_name = null;
        target.zkPrice = null;
        target.price = null;
        target.quan = null;
        target.priceDesc = null;
        target.fanLi = null;
        target.day_top_item_quan_ll = null;
        target.mark_list_item_template_add_baby = null;
        target.add_baby_text = null;
        target.qiang_gou_good_item_huangtiao = null;
        target.mark_list_item_template_tb_auth = null;
    }
}

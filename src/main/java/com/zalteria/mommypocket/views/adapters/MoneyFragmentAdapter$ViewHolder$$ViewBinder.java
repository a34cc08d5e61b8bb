/*
 * Generated ButterKnife binder that fills the view fields of MoneyFragmentAdapter.ViewHolder from
 * a row's view tree and clears them again. bind looks up every id with findOptionalView, so an id
 * missing from the inflated layout leaves its field null instead of failing; this is what lets one
 * ViewHolder class serve every row layout the adapter inflates. unbind sets the same 29 fields
 * back to null. ButterKnife finds this binder by the ViewHolder's class name when the ViewHolder
 * constructor calls ButterKnife.bind, so all fields are set before any adapter helper reads them.
 */
package com.zalteria.mommypocket.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.HuangTiaoOrderView;

/**
 * The type bound lets this binder serve the ViewHolder or a subclass of it; the target's fields
 * are assigned directly, so they must stay visible from this package.
 */
public class MoneyFragmentAdapter$ViewHolder$$ViewBinder<T extends MoneyFragmentAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's root view handed over by the ViewHolder constructor, and finder resolves
     * each id inside it; each lookup is followed by castView so the field receives its declared
     * widget type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Scratch variable reused by every lookup; each value is consumed by the cast on the
        // following statement and never read again.
        View view;
        // Optional lookup: a layout without this id yields null, and a null passes through the
        // cast, so the field stays null and adapter code must check it wherever the view is not in
        // every layout.
        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_state, null);
        // The last argument names the field, so a view of a different widget class under this id
        // is reported against that field.
        target.fragment_money_item_state = (TextView) finder.castView(view, R.id.fragment_money_item_state,
                "field 'fragment_money_item_state'");

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_state_again, null);
        target.fragment_money_item_state_again = (TextView) finder.castView(view, R.id.fragment_money_item_state_again,
                "field 'fragment_money_item_state_again'");

        // Image fields are cast to Fresco's SimpleDraweeView, so the layouts must use that view
        // class under these ids for the cast to succeed.
        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_image, null);
        target.fragment_money_item_image = (SimpleDraweeView) finder.castView(view, R.id.fragment_money_item_image,
                "field 'fragment_money_item_image'");

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_image_tag, null);
        target.fragment_money_item_image_tag = (SimpleDraweeView) finder.castView(view, R.id.fragment_money_item_image_tag,
                "field 'fragment_money_item_image_tag'");

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_title, null);
        target.fragment_money_item_title = (TextView) finder.castView(view, R.id.fragment_money_item_title,
                "field 'fragment_money_item_title'");

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_title2, null);
        target.fragment_money_item_title2 = (TextView) finder.castView(view, R.id.fragment_money_item_title2,
                "field 'fragment_money_item_title2'");

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_title3, null);
        target.fragment_money_item_title3 = (TextView) finder.castView(view, R.id.fragment_money_item_title3,
                "field 'fragment_money_item_title3'");

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_time, null);
        target.fragment_money_item_time = (TextView) finder.castView(view, R.id.fragment_money_item_time,
                "field 'fragment_money_item_time'");

        // The shop_return_money_item_* ids live in the same rows as the fragment_money_item_*
        // ones; the adapter's description, price and margin logic reads both groups together.
        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_des, null);
        target.shop_return_money_item_des = (TextView) finder.castView(view, R.id.shop_return_money_item_des,
                "field 'shop_return_money_item_des'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_des1, null);
        target.shop_return_money_item_des1 = (TextView) finder.castView(view, R.id.shop_return_money_item_des1,
                "field 'shop_return_money_item_des1'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_des2, null);
        target.shop_return_money_item_des2 = (TextView) finder.castView(view, R.id.shop_return_money_item_des2,
                "field 'shop_return_money_item_des2'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_price, null);
        target.shop_return_money_item_price = (TextView) finder.castView(view, R.id.shop_return_money_item_price,
                "field 'shop_return_money_item_price'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_price_zero, null);
        target.shop_return_money_item_price_zero = (TextView) finder.castView(view, R.id.shop_return_money_item_price_zero,
                "field 'shop_return_money_item_price_zero'");

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_state_wei_gui, null);
        target.fragment_money_item_state_wei_gui = (TextView) finder.castView(view, R.id.fragment_money_item_state_wei_gui,
                "field 'fragment_money_item_state_wei_gui'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_plus_iv, null);
        target.shop_return_money_item_plus_iv = (ImageView) finder.castView(view, R.id.shop_return_money_item_plus_iv,
                "field 'shop_return_money_item_plus_iv'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_tip_iv, null);
        target.shop_return_money_item_tip_iv = (ImageView) finder.castView(view, R.id.shop_return_money_item_tip_iv,
                "field 'shop_return_money_item_tip_iv'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_bottom_line_ll, null);
        target.shop_return_money_item_bottom_line_ll = (LinearLayout) finder.castView(view, R.id.shop_return_money_item_bottom_line_ll,
                "field 'shop_return_money_item_bottom_line_ll'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_bottom_line_tv, null);
        target.shop_return_money_item_bottom_line_tv = (TextView) finder.castView(view, R.id.shop_return_money_item_bottom_line_tv,
                "field 'shop_return_money_item_bottom_line_tv'");

        // A plain View target needs no castView step, so the optional lookup result is stored
        // directly.
        target.shop_return_money_item_bottom_line = (View) finder.findOptionalView(source, R.id.shop_return_money_item_bottom_line, null);

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_state_shai_dan, null);
        target.fragment_money_item_state_shai_dan = (SimpleDraweeView) finder.castView(view, R.id.fragment_money_item_state_shai_dan,
                "field 'fragment_money_item_state_shai_dan'");

        view = (View) finder.findOptionalView(source, R.id.fragment_money_item_state_shai_dan_iv, null);
        target.fragment_money_item_state_shai_dan_iv = (ImageView) finder.castView(view, R.id.fragment_money_item_state_shai_dan_iv,
                "field 'fragment_money_item_state_shai_dan_iv'");

        // Read only by the adapter's footer binding, which writes the loading or end-of-list
        // message into it.
        view = (View) finder.findOptionalView(source, R.id.fragement_mark_list_foot_item_tv, null);
        target.fragement_mark_list_foot_item_tv = (TextView) finder.castView(view, R.id.fragement_mark_list_foot_item_tv,
                "field 'fragement_mark_list_foot_item_tv'");

        view = (View) finder.findOptionalView(source, R.id.money_item_kefu, null);
        target.money_item_kefu = (TextView) finder.castView(view, R.id.money_item_kefu,
                "field 'money_item_kefu'");

        view = (View) finder.findOptionalView(source, R.id.money_item_delete_order, null);
        target.money_item_delete_order = (TextView) finder.castView(view, R.id.money_item_delete_order,
                "field 'money_item_delete_order'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_yuan_yin_ll, null);
        target.shop_return_money_item_yuan_yin_ll = (LinearLayout) finder.castView(view, R.id.shop_return_money_item_yuan_yin_ll,
                "field 'shop_return_money_item_yuan_yin_ll'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_zhu_yi_ll, null);
        target.shop_return_money_item_zhu_yi_ll = (LinearLayout) finder.castView(view, R.id.shop_return_money_item_zhu_yi_ll,
                "field 'shop_return_money_item_zhu_yi_ll'");

        view = (View) finder.findOptionalView(source, R.id.shop_return_money_item_zhu_yi_rv, null);
        // Nested RecyclerView inside a row; the presale binding gives it its own layout manager
        // and adapter on every bind.
        target.shop_return_money_item_zhu_yi_rv = (RecyclerView) finder.castView(view, R.id.shop_return_money_item_zhu_yi_rv,
                "field 'shop_return_money_item_zhu_yi_rv'");

        target.shop_return_money_item_bottom_line1 = (View) finder.findOptionalView(source, R.id.shop_return_money_item_bottom_line1, null);

        // Custom banner view used by the tip rows; the adapter fills it from the record's notify
        // list.
        view = (View) finder.findOptionalView(source, R.id.huangTiaoOrderView, null);
        target.huangTiaoOrderView = (HuangTiaoOrderView) finder.castView(view, R.id.huangTiaoOrderView,
                "field 'huangTiaoOrderView'");
    }

    /**
     * Clears every field that bind assigned, so the holder no longer references its views;
     * desDefaultColors is not a bound field and is left as it is.
     */
    @Override
    public void unbind(T target) {
        target.fragment_money_item_state = null;
        target.fragment_money_item_state_again = null;
        target.fragment_money_item_image = null;
        target.fragment_money_item_image_tag = null;
        target.fragment_money_item_title = null;
        target.fragment_money_item_title2 = null;
        target.fragment_money_item_title3 = null;
        target.fragment_money_item_time = null;
        target.shop_return_money_item_des = null;
        target.shop_return_money_item_des1 = null;
        target.shop_return_money_item_des2 = null;
        target.shop_return_money_item_price = null;
        target.shop_return_money_item_price_zero = null;
        target.fragment_money_item_state_wei_gui = null;
        target.shop_return_money_item_plus_iv = null;
        target.shop_return_money_item_tip_iv = null;
        target.shop_return_money_item_bottom_line_ll = null;
        target.shop_return_money_item_bottom_line_tv = null;
        target.shop_return_money_item_bottom_line = null;
        target.fragment_money_item_state_shai_dan = null;
        target.fragment_money_item_state_shai_dan_iv = null;
        target.fragement_mark_list_foot_item_tv = null;
        target.money_item_kefu = null;
        target.money_item_delete_order = null;
        target.shop_return_money_item_yuan_yin_ll = null;
        target.shop_return_money_item_zhu_yi_ll = null;
        target.shop_return_money_item_zhu_yi_rv = null;
        target.shop_return_money_item_bottom_line1 = null;
        target.huangTiaoOrderView = null;
    }
}

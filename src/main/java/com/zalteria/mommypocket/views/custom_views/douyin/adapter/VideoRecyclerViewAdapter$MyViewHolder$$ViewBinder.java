/*
 * Connects each view field of VideoRecyclerViewAdapter.MyViewHolder to the view with the matching
 * R.id inside an inflated item layout, and clears those fields again. ButterKnife.bind in the
 * MyViewHolder constructor reaches this binder, so bind runs once for each holder and unbind sets
 * every field back to null. The fields are assigned directly, so they must stay non-private in
 * MyViewHolder. The ids used here must match the @Bind annotations and the item layout one for
 * one.
 */
package com.zalteria.mommypocket.views.custom_views.douyin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;

/**
 * Typed on any MyViewHolder or subclass of it, so the same binder can fill the holder and anything
 * that extends it.
 */
public class VideoRecyclerViewAdapter$MyViewHolder$$ViewBinder<T extends VideoRecyclerViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Repeats the same two steps for each of the 28 fields: look the view up by id under source,
     * then cast it into the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup; each pair below overwrites it before its cast
        // reads it.
        View view;
        // With a null description, findOptionalView accepts a missing id, so a layout without this
        // view leaves the field null here. onBindViewHolder dereferences every field except
        // mRootView, so the item layout is expected to contain all of them.
        view = finder.findOptionalView(source, R.id.img_thumb, null);
        // castView converts the View to the field's type, SimpleDraweeView here. The quoted text
        // names the field in the error castView reports if the view found has a different type.
        target.img_thumb = finder.castView(view, R.id.img_thumb, "field 'img_thumb'");
        view = finder.findOptionalView(source, R.id.root_view, null);
        // mRootView is declared as ViewGroup, so any container with this id fits;
        // MyViewHolder.getContainerView returns it.
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
        view = finder.findOptionalView(source, R.id.dou_yin_good_ll, null);
        target.dou_yin_good_ll = finder.castView(view, R.id.dou_yin_good_ll, "field 'dou_yin_good_ll'");
        view = finder.findOptionalView(source, R.id.dou_yin_good_sdv, null);
        target.dou_yin_good_sdv = finder.castView(view, R.id.dou_yin_good_sdv, "field 'dou_yin_good_sdv'");
        view = finder.findOptionalView(source, R.id.dou_yin_good_name, null);
        target.dou_yin_good_name = finder.castView(view, R.id.dou_yin_good_name, "field 'dou_yin_good_name'");
        view = finder.findOptionalView(source, R.id.dou_yin_good_price, null);
        target.dou_yin_good_price = finder.castView(view, R.id.dou_yin_good_price, "field 'dou_yin_good_price'");
        view = finder.findOptionalView(source, R.id.dou_yin_good_price_fan, null);
        target.dou_yin_good_price_fan = finder.castView(view, R.id.dou_yin_good_price_fan, "field 'dou_yin_good_price_fan'");
        view = finder.findOptionalView(source, R.id.dou_yin_head_sdv, null);
        target.dou_yin_head_sdv = finder.castView(view, R.id.dou_yin_head_sdv, "field 'dou_yin_head_sdv'");
        view = finder.findOptionalView(source, R.id.dou_yin_head_sdv1, null);
        target.dou_yin_head_sdv1 = finder.castView(view, R.id.dou_yin_head_sdv1, "field 'dou_yin_head_sdv1'");
        view = finder.findOptionalView(source, R.id.dou_yin_head_sdv2, null);
        target.dou_yin_head_sdv2 = finder.castView(view, R.id.dou_yin_head_sdv2, "field 'dou_yin_head_sdv2'");
        view = finder.findOptionalView(source, R.id.dou_yin_head_sdv3, null);
        target.dou_yin_head_sdv3 = finder.castView(view, R.id.dou_yin_head_sdv3, "field 'dou_yin_head_sdv3'");
        view = finder.findOptionalView(source, R.id.dou_yin_collect_ll, null);
        target.dou_yin_collect_ll = finder.castView(view, R.id.dou_yin_collect_ll, "field 'dou_yin_collect_ll'");
        view = finder.findOptionalView(source, R.id.dou_yin_collect_tv, null);
        target.dou_yin_collect_tv = finder.castView(view, R.id.dou_yin_collect_tv, "field 'dou_yin_collect_tv'");
        view = finder.findOptionalView(source, R.id.dou_yin_collect_iv, null);
        target.dou_yin_collect_iv = finder.castView(view, R.id.dou_yin_collect_iv, "field 'dou_yin_collect_iv'");
        view = finder.findOptionalView(source, R.id.dou_yin_share_ll, null);
        target.dou_yin_share_ll = finder.castView(view, R.id.dou_yin_share_ll, "field 'dou_yin_share_ll'");
        view = finder.findOptionalView(source, R.id.dou_yin_share_tv, null);
        target.dou_yin_share_tv = finder.castView(view, R.id.dou_yin_share_tv, "field 'dou_yin_share_tv'");
        view = finder.findOptionalView(source, R.id.dou_yin_recommend, null);
        target.dou_yin_recommend = finder.castView(view, R.id.dou_yin_recommend, "field 'dou_yin_recommend'");
        view = finder.findOptionalView(source, R.id.dou_yin_all_ll, null);
        target.dou_yin_all_ll = finder.castView(view, R.id.dou_yin_all_ll, "field 'dou_yin_all_ll'");
        view = finder.findOptionalView(source, R.id.dou_yin_flow_layout, null);
        // The view is cast to the custom TagFlowLayoutLine, so the layout must use that class, or
        // a subclass of it, for this id.
        target.dou_yin_flow_layout = finder.castView(view, R.id.dou_yin_flow_layout, "field 'dou_yin_flow_layout'");
        view = finder.findOptionalView(source, R.id.dou_yin_platform_iv, null);
        target.dou_yin_platform_iv = finder.castView(view, R.id.dou_yin_platform_iv, "field 'dou_yin_platform_iv'");
        view = finder.findOptionalView(source, R.id.dou_yin_item_flow_tv, null);
        target.dou_yin_item_flow_tv = finder.castView(view, R.id.dou_yin_item_flow_tv, "field 'dou_yin_item_flow_tv'");
        view = finder.findOptionalView(source, R.id.dou_yin_similar_ll, null);
        target.dou_yin_similar_ll = finder.castView(view, R.id.dou_yin_similar_ll, "field 'dou_yin_similar_ll'");
        view = finder.findOptionalView(source, R.id.dou_yin_quan_ping_iv, null);
        target.dou_yin_quan_ping_iv = finder.castView(view, R.id.dou_yin_quan_ping_iv, "field 'dou_yin_quan_ping_iv'");
        view = finder.findOptionalView(source, R.id.dou_yin_baoliao_title, null);
        target.dou_yin_baoliao_title = finder.castView(view, R.id.dou_yin_baoliao_title, "field 'dou_yin_baoliao_title'");
        view = finder.findOptionalView(source, R.id.dou_yin_baoliao_content, null);
        target.dou_yin_baoliao_content = finder.castView(view, R.id.dou_yin_baoliao_content, "field 'dou_yin_baoliao_content'");
        view = finder.findOptionalView(source, R.id.dou_yin_baoliao_ll, null);
        target.dou_yin_baoliao_ll = finder.castView(view, R.id.dou_yin_baoliao_ll, "field 'dou_yin_baoliao_ll'");
        view = finder.findOptionalView(source, R.id.dou_yin_good_all_fl, null);
        target.dou_yin_good_all_fl = finder.castView(view, R.id.dou_yin_good_all_fl, "field 'dou_yin_good_all_fl'");
        view = finder.findOptionalView(source, R.id.dou_yin_all_right_ll, null);
        // Last binding in the sequence; when a field is added or removed, keep this list in step
        // with unbind below and with the @Bind fields.
        target.dou_yin_all_right_ll = finder.castView(view, R.id.dou_yin_all_right_ll, "field 'dou_yin_all_right_ll'");
    }

    /**
     * Drops all 28 view references held by the target. Afterwards the MyViewHolder getters return
     * null, and onBindViewHolder would fail on the first field it touches.
     */
    @Override
    public void unbind(T target) {
        target.img_thumb = null;
        target.mRootView = null;
        target.dou_yin_good_ll = null;
        target.dou_yin_good_sdv = null;
        target.dou_yin_good_name = null;
        target.dou_yin_good_price = null;
        target.dou_yin_good_price_fan = null;
        target.dou_yin_head_sdv = null;
        target.dou_yin_head_sdv1 = null;
        target.dou_yin_head_sdv2 = null;
        target.dou_yin_head_sdv3 = null;
        target.dou_yin_collect_ll = null;
        target.dou_yin_collect_tv = null;
        target.dou_yin_collect_iv = null;
        target.dou_yin_share_ll = null;
        target.dou_yin_share_tv = null;
        target.dou_yin_recommend = null;
        target.dou_yin_all_ll = null;
        target.dou_yin_flow_layout = null;
        target.dou_yin_platform_iv = null;
        target.dou_yin_item_flow_tv = null;
        target.dou_yin_similar_ll = null;
        target.dou_yin_quan_ping_iv = null;
        target.dou_yin_baoliao_title = null;
        target.dou_yin_baoliao_content = null;
        target.dou_yin_baoliao_ll = null;
        target.dou_yin_good_all_fl = null;
        target.dou_yin_all_right_ll = null;
    }
}

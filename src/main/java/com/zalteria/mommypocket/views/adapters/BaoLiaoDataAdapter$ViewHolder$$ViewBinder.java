/*
 * Connects each ButterKnife-bound field of BaoLiaoDataAdapter.ViewHolder to its view in the row
 * layout, and later releases them. bind looks up every id in the source view through the finder
 * and casts the result to the field's declared type. unbind sets the same nine fields back to
 * null. The holder's constructor calls ButterKnife.bind, which fills the fields before
 * onBindViewHolder reads them.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayoutLine;

public class BaoLiaoDataAdapter$ViewHolder$$ViewBinder<T extends BaoLiaoDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView puts the quoted field description in its error when the id is missing from
    // the inflated row, so every id here must exist in that layout.
    view = finder.findRequiredView(source, R.id.template_347_tag, "field 'template_347_tag'");
    target.template_347_tag = finder.castView(view, R.id.template_347_tag, "field 'template_347_tag'");
    view = finder.findRequiredView(source, R.id.template_347_sdv, "field 'template_347_sdv'");
    target.template_347_sdv = finder.castView(view, R.id.template_347_sdv, "field 'template_347_sdv'");
    view = finder.findRequiredView(source, R.id.template_353_title, "field 'template_353_title'");
    target.template_353_title = finder.castView(view, R.id.template_353_title, "field 'template_353_title'");
    view = finder.findRequiredView(source, R.id.tag_347_flow_layout, "field 'tag_347_flow_layout'");
    target.tag_347_flow_layout = finder.castView(view, R.id.tag_347_flow_layout, "field 'tag_347_flow_layout'");
    view = finder.findRequiredView(source, R.id.template_347_price, "field 'template_347_price'");
    target.template_347_price = finder.castView(view, R.id.template_347_price, "field 'template_347_price'");
    view = finder.findRequiredView(source, R.id.template_347_price_yuan, "field 'template_347_price_yuan'");
    target.template_347_price_yuan = finder.castView(view, R.id.template_347_price_yuan, "field 'template_347_price_yuan'");
    view = finder.findRequiredView(source, R.id.template_347_price_yuan_ll, "field 'template_347_price_yuan_ll'");
    target.template_347_price_yuan_ll = finder.castView(view, R.id.template_347_price_yuan_ll, "field 'template_347_price_yuan_ll'");
    view = finder.findRequiredView(source, R.id.template_347_platform, "field 'template_347_platform'");
    target.template_347_platform = finder.castView(view, R.id.template_347_platform, "field 'template_347_platform'");
    // The divider field is declared as a plain View, so the found view is assigned without a
    // castView call.
    view = finder.findRequiredView(source, R.id.baoliao_list_buttom_line, "field 'baoliao_list_buttom_line'");
    target.baoliao_list_buttom_line = view;
  }

  /**
   * Clearing every field drops the holder's references to the row views; any field read after
   * unbind is null.
   */
  @Override public void unbind(T target) {
    target.template_347_tag = null;
    target.template_347_sdv = null;
    target.template_353_title = null;
    target.tag_347_flow_layout = null;
    target.template_347_price = null;
    target.template_347_price_yuan = null;
    target.template_347_price_yuan_ll = null;
    target.template_347_platform = null;
    target.baoliao_list_buttom_line = null;
  }
}

/*
 * Connects the withdrawal help dialog's layout to its text fields and routes its three buttons to
 * the target's onClick through ButterKnife's ViewBinder contract. The three text views and the
 * container are looked up as optional, while the buttons are required. As a result, the binder
 * accepts layouts that omit the text views but not layouts that omit the buttons.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

public class GetMoneyQuestionDialog$$ViewBinder<T extends com.zalteria.mommypocket.views.dialog.GetMoneyQuestionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An optional lookup with a null description does not fail bind when the id is absent, so this
    // field can end up null.
    view = finder.findOptionalView(source, R.id.get_money_question_title, null);
    target.get_money_question_title = finder.<TextView>castView(view, R.id.get_money_question_title, "field 'get_money_question_title'");
    view = finder.findOptionalView(source, R.id.get_money_question_content1, null);
    target.get_money_question_content1 = finder.<TextView>castView(view, R.id.get_money_question_content1, "field 'get_money_question_content1'");
    view = finder.findOptionalView(source, R.id.get_money_question_content2, null);
    target.get_money_question_content2 = finder.<TextView>castView(view, R.id.get_money_question_content2, "field 'get_money_question_content2'");
    view = finder.findOptionalView(source, R.id.get_money_question_dai_ti_xian_ll, null);
    target.get_money_question_dai_ti_xian_ll = finder.<LinearLayout>castView(view, R.id.get_money_question_dai_ti_xian_ll, "field 'get_money_question_dai_ti_xian_ll'");
    // Required, so a layout without this button makes bind fail. Only a listener is attached here,
    // with no field stored.
    view = finder.findRequiredView(source, R.id.get_money_question_btn, "method 'onClick'");
    // Debounced, so rapid repeat taps do not start the help screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_question_kefu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_money_question_close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the button listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.get_money_question_title = null;
    target.get_money_question_content1 = null;
    target.get_money_question_content2 = null;
    target.get_money_question_dai_ti_xian_ll = null;
  }
}

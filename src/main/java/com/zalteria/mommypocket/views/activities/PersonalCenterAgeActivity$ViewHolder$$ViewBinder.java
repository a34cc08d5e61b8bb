/*
 * Binds one age row to its holder: the label text view and the check-mark image are found with
 * optional lookups and cast into the holder's fields, and unbind nulls both.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class PersonalCenterAgeActivity$ViewHolder$$ViewBinder<T extends com.zalteria.mommypocket.views.activities.PersonalCenterAgeActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The optional lookup takes no description, so a row layout without this id gives no view here
    // rather than a binding failure.
    view = finder.findOptionalView(source, R.id.personal_center_sex_male_tv_item, null);
    target.personal_center_sex_male_tv_item = finder.<TextView>castView(view, R.id.personal_center_sex_male_tv_item, "field 'personal_center_sex_male_tv_item'");
    view = finder.findOptionalView(source, R.id.personal_center_sex_male_iv_item, null);
    target.personal_center_sex_male_iv_item = finder.<ImageView>castView(view, R.id.personal_center_sex_male_iv_item, "field 'personal_center_sex_male_iv_item'");
  }

  @Override
  public void unbind(T target) {
    target.personal_center_sex_male_tv_item = null;
    target.personal_center_sex_male_iv_item = null;
  }
}

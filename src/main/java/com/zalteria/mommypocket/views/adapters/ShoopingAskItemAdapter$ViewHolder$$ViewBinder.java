/*
 * Connects the two text views of a ShoopingAskItemAdapter row: bind fills the question and
 * answer-count fields through optional lookups, so a missing id leaves a field null, and unbind
 * clears both. The holder constructor triggers bind through ButterKnife.
 */
package com.zalteria.mommypocket.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.mommypocket.R;

public class ShoopingAskItemAdapter$ViewHolder$$ViewBinder<T extends ShoopingAskItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ask_item_answer = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.ask_item_answer, null), R.id.ask_item_answer, "field 'ask_item_answer'");
        target.ask_item_answer_num = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.ask_item_answer_num, null), R.id.ask_item_answer_num, "field 'ask_item_answer_num'");
    }

    @Override
    public void unbind(T target) {
        target.ask_item_answer = null;
        target.ask_item_answer_num = null;
    }
}

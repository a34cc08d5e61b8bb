/*
 * Binds GuideUrlHelperDialog's nine view fields from its inflated layout. Each required view is
 * found by id, cast to the field's type and stored in the fragment. The play icon and the later
 * link also get debouncing click listeners. The play icon calls the no-argument onClick(), while
 * the later link passes the clicked view to onClick(View). unbind clears all nine fields, but the
 * listeners already set on the views stay.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

public class GuideUrlHelperDialog$$ViewBinder<T extends GuideUrlHelperDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_wxhelper_video_vv, "field 'addWxhelperVideoVv'");
        target.addWxhelperVideoVv = finder.castView(view, R.id.add_wxhelper_video_vv, "field 'addWxhelperVideoVv'");
        view = finder.findRequiredView(source, R.id.gry_bg_tv, "field 'gry_bg_tv'");
        target.gry_bg_tv = finder.castView(view, R.id.gry_bg_tv, "field 'gry_bg_tv'");
        view = finder.findRequiredView(source, R.id.guide_helper_rl, "field 'guide_helper_rl'");
        target.guide_helper_rl = finder.castView(view, R.id.guide_helper_rl, "field 'guide_helper_rl'");
        // The play icon is both a bound field and a click target, so one lookup serves both; the
        // error description names both uses.
        view = finder.findRequiredView(source, R.id.start_palying_iv, "field 'start_palying_iv' and method 'onClick'");
        target.start_palying_iv = finder.castView(view, R.id.start_palying_iv, "field 'start_palying_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                // Calls the no-argument overload, which replays the video. The clicked view is not
                // needed because only one view leads here.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.top_video_bg, "field 'top_video_bg'");
        target.top_video_bg = finder.castView(view, R.id.top_video_bg, "field 'top_video_bg'");
        view = finder.findRequiredView(source, R.id.start_palying_pb, "field 'start_palying_pb'");
        target.start_palying_pb = finder.castView(view, R.id.start_palying_pb, "field 'start_palying_pb'");
        view = finder.findRequiredView(source, R.id.video_wx_layout_rl, "field 'video_wx_layout_rl'");
        target.video_wx_layout_rl = finder.castView(view, R.id.video_wx_layout_rl, "field 'video_wx_layout_rl'");
        // The later link also has two roles: its field is styled in onActivityCreated, and its
        // click closes the guide.
        view = finder.findRequiredView(source, R.id.later_see_tv, "field 'later_see_tv' and method 'onClick'");
        target.later_see_tv = finder.castView(view, R.id.later_see_tv, "field 'later_see_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collect_tip_tv, "field 'collect_tip_tv'");
        target.collect_tip_tv = finder.castView(view, R.id.collect_tip_tv, "field 'collect_tip_tv'");
    }

    /**
     * Called from the fragment's onDestroyView, after which any bound field read by a late handler
     * message is null.
     */
    @Override public void unbind(T target) {
        target.addWxhelperVideoVv = null;
        target.gry_bg_tv = null;
        target.guide_helper_rl = null;
        target.start_palying_iv = null;
        target.top_video_bg = null;
        target.start_palying_pb = null;
        target.video_wx_layout_rl = null;
        target.later_see_tv = null;
        target.collect_tip_tv = null;
    }
}

/*
 * Connects the dialog's view fields and click handlers to the inflated layout, and clears them
 * again later. bind looks up each of the five views by resource id in the source, casts it to the
 * field's type and stores it on the target. It also attaches click listeners to the helper panel
 * and the replay button. unbind nulls the same five fields so the target no longer holds the views
 * after its view is destroyed.
 */
package com.zalteria.mommypocket.views.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

public class GuideVideoDialog$$ViewBinder<T extends GuideVideoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so every one of these views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.add_wxhelper_video_vv, "field 'addWxhelperVideoVv'");
        target.addWxhelperVideoVv = finder.castView(view, R.id.add_wxhelper_video_vv, "field 'addWxhelperVideoVv'");
        view = finder.findRequiredView(source, R.id.gry_bg_tv, "field 'gry_bg_tv'");
        target.gry_bg_tv = finder.castView(view, R.id.gry_bg_tv, "field 'gry_bg_tv'");
        view = finder.findRequiredView(source, R.id.guide_helper_rl, "field 'guide_helper_rl' and method 'onClick'");
        target.guide_helper_rl = finder.castView(view, R.id.guide_helper_rl, "field 'guide_helper_rl'");
        // The debouncing listener filters repeated taps delivered in quick succession, so a burst
        // of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.start_palying_iv, "field 'start_palying_iv' and method 'onClick'");
        target.start_palying_iv = finder.castView(view, R.id.start_palying_iv, "field 'start_palying_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The replay button calls the no-argument onClick overload, while the helper
                // panel's listener above passes its view.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.guide_video_fl, "field 'guide_video_fl'");
        target.guide_video_fl = finder.castView(view, R.id.guide_video_fl, "field 'guide_video_fl'");
    }

    @Override
    public void unbind(T target) {
        target.addWxhelperVideoVv = null;
        target.gry_bg_tv = null;
        target.guide_helper_rl = null;
        target.start_palying_iv = null;
        target.guide_video_fl = null;
    }
}

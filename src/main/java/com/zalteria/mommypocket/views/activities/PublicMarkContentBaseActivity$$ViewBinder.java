/*
 * Binds the views of PublicMarkContentBaseActivity from a layout source into the activity's fields
 * and routes their clicks, on top of what the parent binder does for MarkContentBaseActivity. bind
 * first lets the parent bind its own views and then looks up each id. Every lookup is optional
 * except the tag flow layout, so a missing view leaves its field null. Each clickable view gets a
 * debouncing listener that calls target.click, and the activity tells the views apart by id.
 * unbind clears the same fields after the parent has cleared its own, so the activity stops
 * holding views from the old layout.
 */
package com.zalteria.mommypocket.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalteria.mommypocket.R;

/**
 * Works for any T that extends the activity; it writes the package-private fields and calls the
 * package-private click method directly, which needs this class to be in the same package.
 */
public class PublicMarkContentBaseActivity$$ViewBinder<T extends PublicMarkContentBaseActivity> extends MarkContentBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so base-class views are bound before the ones below.
        super.bind(finder, target, source);

        View view;
        // findOptionalView returns null when the layout has no such id. castView passes that null
        // through, so the field stays null and the listener block below is skipped.
        view = finder.findOptionalView(source, R.id.up_to_close, null);
        target.up_to_close = finder.castView(view, R.id.up_to_close, "field 'up_to_close'");
        if (view != null) {
            // DebouncingOnClickListener drops further clicks until the first one has been handled
            // on the main thread, so a quick double tap runs click once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Every listener in this method calls the same click method, and its switch on
                    // v.getId() picks the action.
                    target.click(v);
                }
            });
        }
        target.mark_content_top_ll2 = finder.castView(finder.findOptionalView(source, R.id.mark_content_top_ll2, null), R.id.mark_content_top_ll2, "field 'mark_content_top_ll2'");
        // Kept as a plain View, so no cast step is needed.
        target.bottom_fl_shop_ll_view = finder.findOptionalView(source, R.id.bottom_fl_shop_ll_view, null);
        target.mark_content_top_sourceLogo_draweeView = finder.castView(finder.findOptionalView(source, R.id.mark_content_top_sourceLogo_draweeView, null), R.id.mark_content_top_sourceLogo_draweeView, "field 'mark_content_top_sourceLogo_draweeView'");
        target.mark_content_top_sourceName_tv = finder.castView(finder.findOptionalView(source, R.id.mark_content_top_sourceName_tv, null), R.id.mark_content_top_sourceName_tv, "field 'mark_content_top_sourceName_tv'");
        target.mark_content_scroll_nsv = finder.castView(finder.findOptionalView(source, R.id.mark_content_scroll_nsv, null), R.id.mark_content_scroll_nsv, "field 'mark_content_scroll_nsv'");
        // The field name differs from the id: mark_content_detail_wv_ll is the container the
        // activity adds its runtime WebView to.
        target.WebViewContainer = finder.castView(finder.findOptionalView(source, R.id.mark_content_detail_wv_ll, null), R.id.mark_content_detail_wv_ll, "field 'WebViewContainer'");
        view = finder.findOptionalView(source, R.id.contact_help_button, null);
        target.contact_help_button = finder.castView(view, R.id.contact_help_button, "field 'contact_help_button'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        target.mark_content_nav_addmark_iv = finder.castView(finder.findOptionalView(source, R.id.mark_content_nav_addmark_iv, null), R.id.mark_content_nav_addmark_iv, "field 'mark_content_nav_addmark_iv'");
        target.mark_content_bottom_ll = finder.castView(finder.findOptionalView(source, R.id.mark_content_bottom_ll, null), R.id.mark_content_bottom_ll, "field 'mark_content_bottom_ll'");
        target.source_head_iv = finder.castView(finder.findOptionalView(source, R.id.source_head_iv, null), R.id.source_head_iv, "field 'source_head_iv'");
        target.souce_name_tv = finder.castView(finder.findOptionalView(source, R.id.souce_name_tv, null), R.id.souce_name_tv, "field 'souce_name_tv'");
        target.souce_content_tv = finder.castView(finder.findOptionalView(source, R.id.souce_content_tv, null), R.id.souce_content_tv, "field 'souce_content_tv'");
        target.mark_content_bottom_prompt = finder.castView(finder.findOptionalView(source, R.id.mark_content_bottom_prompt, null), R.id.mark_content_bottom_prompt, "field 'mark_content_bottom_prompt'");
        // This is the only required lookup. findRequiredView throws when the id is missing, so a
        // layout without this tag flow fails during bind instead of leaving the field null.
        target.mark_content_bottom_tag_flow = finder.castView(finder.findRequiredView(source, R.id.mark_content_bottom_tag_flow, "field 'mark_content_bottom_tag_flow'"), R.id.mark_content_bottom_tag_flow, "field 'mark_content_bottom_tag_flow'");
        target.bottom_toolbar_rl = finder.castView(finder.findOptionalView(source, R.id.bottom_toolbar_rl, null), R.id.bottom_toolbar_rl, "field 'bottom_toolbar_rl'");
        target.recommend_mark_content_rl = finder.castView(finder.findOptionalView(source, R.id.recommend_mark_content_rl, null), R.id.recommend_mark_content_rl, "field 'recommend_mark_content_rl'");
        target.mark_content_top_readlength = finder.castView(finder.findOptionalView(source, R.id.mark_content_top_readlength, null), R.id.mark_content_top_readlength, "field 'mark_content_top_readlength'");
        view = finder.findOptionalView(source, R.id.mark_content_top_url_tv, null);
        target.mark_content_top_url_tv = finder.castView(view, R.id.mark_content_top_url_tv, "field 'mark_content_top_url_tv'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.source_content_ll, null);
        target.source_content_ll = finder.castView(view, R.id.source_content_ll, "field 'source_content_ll'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        // Also kept as a plain View without a cast.
        target.mark_content_bottom_divide_line = finder.findOptionalView(source, R.id.mark_content_bottom_divide_line, null);
        view = finder.findOptionalView(source, R.id.mark_content_nav_addmark_ll, null);
        target.mark_content_nav_addmark_ll = finder.castView(view, R.id.mark_content_nav_addmark_ll, "field 'mark_content_nav_addmark_ll'");
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        // From here on, views only get a click listener and are not stored in a field, so unbind
        // has nothing to clear for them.
        view = finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_share_ll, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.problem_report_tv, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.mark_content_bottom_toolbar_like, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.mark_content_top_ll3, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.return_image_btn, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.click(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // The parent clears its bindings first; then each field assigned in bind is set back to
        // null.
        super.unbind(target);

        // Clearing these lets the old view tree be released. The click listeners are left on the
        // views themselves.
        target.up_to_close = null;
        target.mark_content_top_ll2 = null;
        target.bottom_fl_shop_ll_view = null;
        target.mark_content_top_sourceLogo_draweeView = null;
        target.mark_content_top_sourceName_tv = null;
        target.mark_content_scroll_nsv = null;
        target.WebViewContainer = null;
        target.contact_help_button = null;
        target.mark_content_nav_addmark_iv = null;
        target.mark_content_bottom_ll = null;
        target.source_head_iv = null;
        target.souce_name_tv = null;
        target.souce_content_tv = null;
        target.mark_content_bottom_prompt = null;
        target.mark_content_bottom_tag_flow = null;
        target.bottom_toolbar_rl = null;
        target.recommend_mark_content_rl = null;
        target.mark_content_top_readlength = null;
        target.mark_content_top_url_tv = null;
        target.source_content_ll = null;
        target.mark_content_bottom_divide_line = null;
        target.mark_content_nav_addmark_ll = null;
    }
}

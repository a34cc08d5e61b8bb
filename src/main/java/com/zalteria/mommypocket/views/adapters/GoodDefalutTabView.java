/*
 * Shows a tab strip that is linked to a view pager arriving through the UI bus. Construction
 * inflates the layout, binds its views, registers on the bus, sets the divider line and posts a
 * request for the pager. A SendViewPageResponse carrying the pager reaches sendViewPageResponse,
 * which attaches it to the strip and styles the tabs. The busRegistered flag pairs register and
 * unregister calls across construction, attach and detach, so the view is not registered twice.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseViewPager;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

/**
 * @描述 好文默认频道
 */

public class GoodDefalutTabView extends FrameLayout {
    SlidingTabLayout discovery_list_tab;
    private Context context;
    private BaseViewPager discovery_viewPager;
    /**
     * True while this view is registered on the UI bus; attach and detach check it so that each
     * register is matched by exactly one unregister.
     */
    private boolean busRegistered;

    View pindao_view_bottom_line;
    public GoodDefalutTabView(Context context) {
        this(context, null);
    }
    public GoodDefalutTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodDefalutTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View root = LayoutInflater.from(context).inflate(
                R.layout.fragment_good_default_list_pin_dao_view, this);
        // Binding must come before initView, which sets the visibility of pindao_view_bottom_line
        // and would otherwise find it null.
        ButterKnife.bind(this, root);
        // Registering before initView posts its request lets a reply to that request be delivered
        // to this view.
        BusProvider.getUiBusInstance().register(this);
        busRegistered = true;
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, so this branch only runs when the view is
        // attached again after an earlier detach unregistered it.
        if (!busRegistered) {
            BusProvider.getUiBusInstance().register(this);
            busRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops pager responses from reaching a view that is no longer in
        // the window.
        if (busRegistered) {
            BusProvider.getUiBusInstance().unregister(this);
            busRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    private void initView() {
        // The divider line is shown only when the stored list view mode equals 1; any other stored
        // value hides it.
        if (SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(),"user_list_view_mode") == 1){
            pindao_view_bottom_line.setVisibility(VISIBLE);
        }else {
            pindao_view_bottom_line.setVisibility(GONE);
        }
        // Asks for the pager; the answer comes back through sendViewPageResponse.
        BusProvider.getUiBusInstance().post(new MainViewResponse.GetViewPageResponse());
    }

    @Subscribe
    public void sendViewPageResponse(MainViewResponse.SendViewPageResponse response) {
        // The pager is kept in a field and given to the strip before the tabs are styled, so the
        // styling runs only after the strip has the pager.
        discovery_viewPager = response.discovery_viewPager;
        discovery_list_tab.setViewPager(discovery_viewPager);
        changeTabTextBold(discovery_viewPager);
    }

    /**
     * 改变tab 粗体
     */
    private void changeTabTextBold(BaseViewPager discovery_viewPager) {
        try {
            // Expects the strip's first child to be a LinearLayout of tabs, each a RelativeLayout
            // whose first child is a TextView. A different structure makes a cast throw, and the
            // catch only prints the trace, so styling stops at that tab.
            LinearLayout mTabsContainer = (LinearLayout) discovery_list_tab.getChildAt(0);
            if (mTabsContainer != null) {
                // The loop bound is the number of tabs in the strip.
                for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
                    RelativeLayout tabRL = (RelativeLayout) mTabsContainer.getChildAt(i);
                    TextView tabView = (TextView) tabRL.getChildAt(0);
                    if (tabView != null) {
                        TextPaint tabPaint = tabView.getPaint();
                        // The first tab gets bold text in #FF4C61 and every later tab plain text
                        // in #A39C9C; with three tabs, index 0 is highlighted and indexes 1 and 2
                        // are dimmed.
                        if (i == 0) {
                            tabPaint.setFakeBoldText(true);
                            tabView.setTextColor(Color.parseColor("#FF4C61"));
                        } else {
                            tabPaint.setFakeBoldText(false);
                            tabView.setTextColor(Color.parseColor("#A39C9C"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the account's cash, balance, total and pending amounts above a two-page pager. It starts
 * from static values held by BonusFragment and then refreshes from an account-info request sent on
 * every resume. onCreate binds the views, registers on both the data and UI buses, reads the
 * toMeidou extra and builds the pager; onDestroy unregisters. The bus handler getAccountInfo keeps
 * the response in data, updates the amounts and passes the first amounts entry to the money page,
 * and the two help dialogs read that same entry. One click handler routes every clickable view by
 * id, and the other bus events close the screen, toggle the hand animation or show bottom
 * HuangTiao items.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GetAccountInfoDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.adapters.CustomPagerAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.AppBarStateChangeListener;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.custom_views.HuangTiaoView;
import com.zalteria.mommypocket.views.custom_views.SingleLineZoomTextView;
import com.zalteria.mommypocket.views.custom_views.tablayout.SlidingTabLayout;
import com.zalteria.mommypocket.views.dialog.GetMoneyQuestionDialog;
import com.zalteria.mommypocket.views.fragments.BonusFragment;
import com.zalteria.mommypocket.views.fragments.MeiDouFragment;
import com.zalteria.mommypocket.views.fragments.MoneyFragment;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GetMoneyDetailsActivity extends BaseActivity {

    @Bind(R.id.common_title_return_imgBtn)
    ImageButton ivBack;
    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.reading_tab)
    SlidingTabLayout readingTab;
    @Bind(R.id.common_title_tv)
    TextView tvTitleName;
    @Bind(R.id.comment_right_tv)
    TextView titleRightTv;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.return_back)
    ImageView return_back;
    @Bind(R.id.get_money_details_get)
    TextView get_money_details_get;
    @Bind(R.id.get_money_details_now)
    TextView get_money_details_now;
    @Bind(R.id.get_money_details_total)
    SingleLineZoomTextView get_money_details_total;//总账上：
    @Bind(R.id.common_title_return_call)
    View common_title_return_call;
    @Bind(R.id.get_money_details_tixianzhong_tv)
    TextView get_money_details_tixianzhong_tv;
    @Bind(R.id.get_money_details_tixianzhong_ll)
    LinearLayout get_money_details_tixianzhong_ll;
    @Bind(R.id.money_detals_fushu_tip_tv)
    TextView money_detals_fushu_tip_tv;
    @Bind(R.id.handAnimationView)
    HandAnimationView handAnimationView;
    @Bind(R.id.huangTiaoView)
    HuangTiaoView huangTiaoView;
    /**
     * Tab titles, one per pager page. Their order must match the fragment order built in initView.
     */
    private final String[] mTitles = {"现金", "美豆"};
    /**
     * Null until the first account-info response with code 200 arrives.
     */
    GetAccountInfoDTO data;
    /**
     * Kept as a field so getAccountInfo can pass the minimum amount to the page already in the
     * pager.
     */
    MoneyFragment moneyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure during setup is printed and swallowed. The activity then stays open with
        // whatever was set up before the failure.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_get_money_details);
            ButterKnife.bind(this);
            // Both buses deliver events to the @Subscribe methods below, so both must be
            // registered before the request in onResume can answer.
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);
            // The extra defaults to 0 when absent. Only the value 1 opens the second page.
            toMeidou = getIntent().getIntExtra("toMeidou", 0);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int toMeidou;

    private void initView() {
        // Fills the amounts from BonusFragment's static values so the header is not blank while
        // the account request is in flight.
        initMoneyData();
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText("提现/明细");
        titleRightTv.setText("提现记录");
        // The list order sets the page index: 0 is the money page and 1 is the MeiDou page.
        List<Fragment> vg = new ArrayList<>();
        moneyFragment = new MoneyFragment();
        vg.add(moneyFragment);
        MeiDouFragment meiDouFragment = new MeiDouFragment();
        vg.add(meiDouFragment);
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), vg, mTitles);
        viewPager.setAdapter(adapter);
        // The tab strip is attached after the adapter is set, so it reads the page titles from the
        // adapter.
        readingTab.setViewPager(viewPager);
        // For example, toMeidou = 1 selects index 1, the MeiDou page. A value of 0 or 2 leaves the
        // pager on the money page.
        if (toMeidou == 1) {
            viewPager.setCurrentItem(1);
        }
        setAppBar();
    }

    private void initMoneyData() {
        // For example, a cash value of -3.5 shows the negative-balance tip. INVISIBLE, rather than
        // GONE, keeps the tip's space so the layout does not shift.
        if (BonusFragment.cash < 0.0) {
            money_detals_fushu_tip_tv.setVisibility(View.VISIBLE);
        } else {
            money_detals_fushu_tip_tv.setVisibility(View.INVISIBLE);
        }
        get_money_details_get.setText(StringFormatUtil.moneyFormat2point(BonusFragment.cash));
        get_money_details_now.setText(StringFormatUtil.moneyFormat2point(BonusFragment.balance));
        get_money_details_total.setText(StringFormatUtil.moneyFormat2point(BonusFragment.total));
        // The pending row is shown only for a positive amount. GONE removes its space entirely
        // when the amount is zero or below.
        if (BonusFragment.tixianZhong > 0) {
            get_money_details_tixianzhong_ll.setVisibility(View.VISIBLE);
            get_money_details_tixianzhong_tv.setText(StringFormatUtil.moneyFormat2point(BonusFragment.tixianZhong));
        } else {
            get_money_details_tixianzhong_ll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result comes back on the bus to getAccountInfo. Because the request runs on every
        // resume, the figures refresh after returning from the apply or record screens.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getAccountInfo();
    }

    private void setAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The return_back button appears only when the app bar is collapsed and the title
                // bar's own back button has scrolled away.
                if (state == State.EXPANDED) {
                    //展开状态
                    return_back.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    return_back.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    if (return_back.isShown()) {
                        return_back.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Offset progress is not used; only the state changes above matter.
            @Override
            public void onOffsetChanged(State state, float fraction) {

            }
        });
    }

    @Subscribe
    public void getAccountInfo(GoodsRestResponse.GetAccountInfoResponse event) {
        try {
            // A response with any other code leaves the previously shown values and data
            // unchanged.
            if (event.code == 200) {
                data = event.data;
                if (data.cash < 0.0) {
                    money_detals_fushu_tip_tv.setVisibility(View.VISIBLE);
                } else {
                    money_detals_fushu_tip_tv.setVisibility(View.INVISIBLE);
                }
                if (data.tixianZhong > 0) {
                    get_money_details_tixianzhong_ll.setVisibility(View.VISIBLE);
                    get_money_details_tixianzhong_tv.setText(StringFormatUtil.moneyFormat2point(data.tixianZhong));
                } else {
                    get_money_details_tixianzhong_ll.setVisibility(View.GONE);
                }
                get_money_details_get.setText(StringFormatUtil.moneyFormat2point(data.cash));
                get_money_details_now.setText(StringFormatUtil.moneyFormat2point(data.balance));
                get_money_details_total.setText(StringFormatUtil.moneyFormat2point(data.total));
                // The first amounts entry becomes the money page's minimum. If the list is empty,
                // the exception is caught below after the text fields have already been updated.
                moneyFragment.setMinMoney(data.amounts.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling handlers that touch views that no longer exist.
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.return_back, R.id.get_money_details_tixianzhong_ll, R.id.comment_right_tv, R.id.common_title_return_call, R.id.money_detals_fushu_tip_tv, R.id.submit,
            R.id.get_money_help1_ll, R.id.get_money_help2_ll, R.id.get_money_details_shai_ll})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                // Both back controls close the screen.
                case R.id.common_title_return_imgBtn:
                case R.id.return_back:
                    finish();
                    break;
                case R.id.get_money_details_shai_ll:
                    startActivity(new Intent(this, MoneyShareActivity.class));
                    // The stats upload has its own try, so a failure there is only printed. The
                    // share screen has already been started by then.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("itemName","晒一晒按钮");
                        UploadMaidianStatsUtil.sendContentClick(UploadMaidianStatsUtil.SHAI_YI_SHAI_CONTENT, jsonObject, this.getClass().getSimpleName(), pageParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.get_money_help1_ll:
                    // Both help dialogs take the first amounts entry from the latest account
                    // response held in data.
                    new GetMoneyQuestionDialog(this, GetMoneyQuestionDialog.GET_MONEY_QUESTION_CODE_KE_TI_XIAN).setAmount(data.amounts.get(0)).show();
                    break;
                case R.id.get_money_help2_ll:
                    new GetMoneyQuestionDialog(this, GetMoneyQuestionDialog.GET_MONEY_QUESTION_CODE_DAI_TI_XIAN).setAmount(data.amounts.get(0)).show();
                    break;
                case R.id.money_detals_fushu_tip_tv:
                    DeepLinkUtil.openDeepLink(Constants.NEGATIVE_BALANCE, 0, null, null);
                    break;
                // The pending row and the title's right text open the same record screen, with
                // isFriend set to false.
                case R.id.get_money_details_tixianzhong_ll:
                case R.id.comment_right_tv:
                    Intent intent = new Intent(this, AccountRecordActivity.class);
                    intent.putExtra("isFriend", false);
                    startActivity(intent);
                    break;
                case R.id.common_title_return_call:
                    Intent intent2 = new Intent(this, SimpleHtmlActivity.class);
                    intent2.putExtra("url", Constants.HELP_PAGE);
                    startActivity(intent2);
                    break;
                case R.id.submit:
                    Intent intent1 = new Intent(this, ApplyGetMoneyActivity.class);
                    intent1.putExtra("isFriend", false);
                    startActivity(intent1);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from a branch is printed, and the click is otherwise ignored.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Subscribe
    public void closeQingdanMessage(MainViewResponse.CloseQingdanMessage event) {
        // This event closes the screen wherever it is posted from.
        finish();
    }

    @Subscribe
    public void showHandAnimation(MainViewResponse.ShowHandAnimationMoneyResponse event){
        // The null check skips the event when the view field is not bound.
        if (handAnimationView != null) {
            if (event.show) {
                handAnimationView.setVisibility(View.VISIBLE);
                showHandAnimationBase(handAnimationView, event.animationDTO);
            } else {
                handAnimationView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse event) {
        // Only successful responses of type HUANG_TIAO_TYPE_7 reach the bottom view. Responses of
        // other types posted on the same bus are ignored.
        if (event.code == 200 && event.data != null && event.data.type == MainActivity.HUANG_TIAO_TYPE_7) {
            List<ListAppHuangTiaoItemDTO> huangtiaosList = event.data.huangtiaoList;
            huangTiaoView.showBottomHuangTiaoView(huangtiaosList, MainActivity.HUANG_TIAO_TYPE_7);
        }
    }
}

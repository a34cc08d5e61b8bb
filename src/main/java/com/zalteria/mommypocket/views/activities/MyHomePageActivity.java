/*
 * Shows the signed-in user's own home page: header with avatar, nickname, counters, badge and a
 * background picture, plus a list area that switches between two fragments with a two-tab control.
 * A MyHomePagePresenter fetches data and calls back into getUserInfo, dynamicInfo,
 * alterInfoResponse and showDraftsTipAnimation. dynamicInfo stores the latest counts and picks
 * which tab, label and fragment are visible. Otto subscriptions on the data and UI buses trigger
 * count reloads, refresh-spinner stops, logout resets and picture uploads. Draft counts and image
 * uploads run on ThreadManager workers and hand results back to the main thread.
 */
package com.zalteria.mommypocket.views.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.common.PhotoImageUtil;
import com.zalteria.mommypocket.presenters.MyHomePagePresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.VerticalSwipeRefreshLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.SegmentTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.mommypocket.views.dialog.PersonShareMenuDialog;
import com.zalteria.mommypocket.views.dialog.PictureShowDialog;
import com.zalteria.mommypocket.views.fragments.MyDynamicListFragment;
import com.zalteria.mommypocket.views.fragments.MyQingdanListFragment;
import com.zalteria.mommypocket.views.iviews.MyHomePageView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MyHomePageActivity extends BaseActivity implements MyHomePageView {

    /**
     * Kept so anonymous listeners and worker runnables can reach this activity as a Context and
     * for runOnUiThread without qualifying this.
     */
    private Activity activity;
    /**
     * Latest counts from dynamicInfo. It is null until the first call, which is why the tab
     * listener checks it before writing the label. yuanchuangNum feeds tab 0 and dyncNum feeds tab
     * 1.
     */
    private DynamicCollectDTO dynamicCollectDTO;
    @Bind(R.id.favorite_container_sf)
    VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.my_pocket_name)
    TextView my_pocket_name;
    @Bind(R.id.my_pocket_headView)
    SimpleDraweeView my_pocket_headView;
    @Bind(R.id.my_pocket_fans_num)
    TextView my_pocket_fans_num;
    @Bind(R.id.my_pocket_follow_num)
    TextView my_pocket_follow_num;
    @Bind(R.id.my_pocket_hot_num)
    TextView my_pocket_hot_num;
    @Bind(R.id.favorite_user_flag_iv)
    ImageView favorite_user_flag_iv;
    @Bind(R.id.favorite_user_flag_iv1)
    ImageView favorite_user_flag_iv1;
    @Bind(R.id.my_pocket_head_talent)
    ImageView my_pocket_head_talent;
    @Bind(R.id.favorite_user_content)
    TextView favorite_user_content;
    @Bind(R.id.others_home_top_follow_rl)
    RelativeLayout others_home_top_follow_rl;
    @Bind(R.id.others_home_head)
    SimpleDraweeView others_home_head;
    @Bind(R.id.favorite_picture1)
    SimpleDraweeView favorite_picture1;
    @Bind(R.id.favorite_picture2)
    SimpleDraweeView favorite_picture2;
    @Bind(R.id.others_home_name)
    TextView others_home_name;
    @Bind(R.id.others_home_collect)
    TextView others_home_collect;
    @Bind(R.id.follow_tab_top_hidden)
    View follow_tab_top_hidden;
    @Bind(R.id.favorite_picture_mask)
    View favorite_picture_mask;
    @Bind(R.id.favorite_appbar)
    AppBarLayout favorite_appbar;
    @Bind(R.id.favorite_collapsing_bar)
    CollapsingToolbarLayout favorite_collapsing_bar;

    private SnsRestSource snsRestSource;
    private User user;

    @Bind(R.id.personal_dynamic_tab)
    SegmentTabLayout personal_dynamic_tab;
    @Bind(R.id.personal_dynamic_num_tv)
    TextView personal_dynamic_num_tv;
    @Bind(R.id.other_dynamic_empty)
    FrameLayout other_dynamic_empty;
    @Bind(R.id.personal_dynamic_fl)
    FrameLayout personal_dynamic_fl;
    @Bind(R.id.personal_dynamic_tab_fl)
    FrameLayout personal_dynamic_tab_fl;

    /**
     * List behind tab 1 (the "全部" tab), labelled with dyncNum.
     */
    private MyDynamicListFragment newFragment;
    /**
     * List behind tab 0 (the "热门" tab), labelled with yuanchuangNum; it is the one shown at start.
     */
    private MyQingdanListFragment newFragment2;
    public List<CategoryDTO> categoryList = new ArrayList<>();
    private String oldPic;
    public MyHomePagePresenter presenter;
    public Handler handler = new Handler();
    /**
     * Fallback background image used by updateBgPic when the user has neither a custom nor a local
     * picture URL.
     */
    private String defaultPic = "http://cdn.example/1565762016700.png@33p";
    private UserRestSource userRestSource;
    /**
     * Number of dynamicInfo calls so far. The two-tab branch only calls a fragment's
     * updateFragment when this is above 0, so the very first result does not trigger a refresh.
     */
    private int getDynamicInfoCnt;
    /**
     * Index of the selected tab, 0 or 1. dynamicInfo reads it to decide which count and fragment
     * to refresh, and updateFragmentFromNum overwrites it when it forces a single list.
     */
    public int currentPage = 0;
    @Bind(R.id.favorite_new_add_tip)
    ImageView favorite_new_add_tip;
    @Bind(R.id.favorite_drafts_fl)
    FrameLayout favorite_drafts_fl;
    @Bind(R.id.favorite_drafts_num_tv)
    TextView favorite_drafts_num_tv;
    @Bind(R.id.favorite_drafts_tip)
    ImageView favorite_drafts_tip;

    /**
     * Order matters here. Views must be bound before initView touches them, and the presenter must
     * exist before initView calls presenter.getUserInfo. The buses are registered before initView
     * so events posted during setup reach the subscribers below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_homepage);
        ButterKnife.bind(this);
        activity = this;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource= DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        // The presenter gets this activity both as context and as the MyHomePageView whose
        // callbacks it drives; start is called before any data request.
        presenter = new MyHomePagePresenter(this, this);
        presenter.start();
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        initView();

    }

    @Override
    public void onResume() {
       super.onResumeTanslucentStatusBar();
    }

    @Override
    public void initMaidianParams() {
        hasUploadMaidianStat=true;
    }

    /**
     * Presenter stop and bus unregistration are wrapped together. Otto throws when unregistering
     * an object that is not registered, and the exception here is only printed, so a failure in
     * stop would skip both unregister calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            presenter.stop();
            BusProvider.getDataBusInstance().unregister(this);
            BusProvider.getUiBusInstance().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets up the tabs first so both fragments exist before any count callback can reach
     * dynamicInfo. It then requests user info and wires the pull-to-refresh and app-bar listeners.
     * Finally it loads the draft badge and the one-time add tip.
     */
    public void initView() {
        initTab();
        presenter.getUserInfo();
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#FF7272"));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary);
        // A pull only posts MyRefreshDataResponse on the data bus. The spinner keeps turning until
        // some subscriber posts MyRefreshDataStopResponse, handled in myRefreshDataStopResponse.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BusProvider.getDataBusInstance().post(new MainViewResponse.MyRefreshDataResponse());
            }
        });
        // verticalOffset is 0 with the app bar fully expanded and grows more negative as it
        // collapses. Pull-to-refresh is allowed only at 0, so a downward drag inside a partly
        // collapsed header scrolls instead of refreshing.
        favorite_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                    // Compares the scrolled distance with dip2px(activity, 252). If that returns
                    // 756, an offset of -800 shows the compact top bar and -500 hides it again.
                    if (Math.abs(verticalOffset) > ScreenCalcUtil.dip2px(activity, 252)) {
                        topFollowShow(View.VISIBLE);
                    } else {
                        topFollowShow(View.GONE);
                    }
                }
            }
        });

        initDraftCount();
        initAddQingdanTipAnimation();

    }

    /**
     * Runs on every offset change, so it acts only on a real transition: the visibility check
     * stops the fade from restarting each frame. follow_tab_top_hidden always follows the top
     * bar's visibility.
     */
    private void topFollowShow(int status) {
        if (status == View.VISIBLE) {
            if (others_home_top_follow_rl.getVisibility() == View.GONE) {
                others_home_top_follow_rl.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(others_home_top_follow_rl, "alpha", 0.7f, 1).setDuration(300).start();
                follow_tab_top_hidden.setVisibility(View.VISIBLE);
            }
        } else {
            if (others_home_top_follow_rl.getVisibility() == View.VISIBLE) {
                others_home_top_follow_rl.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(others_home_top_follow_rl, "alpha", 1, 0).setDuration(300).start();
                follow_tab_top_hidden.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both fragments receive the same Bundle with the current user id and the fromPage values. The
     * hot list goes into the container first, matching tab 0 and currentPage 0.
     */
    public void initTab() {
        Bundle bundle = new Bundle();
        bundle.putString("_userId", ZalteriaApplication.getUserId_2());
        bundle.putString("fromPage", fromPage);
        bundle.putSerializable("fromPageParams", fromPageParams);
        newFragment = new MyDynamicListFragment();
        newFragment.setArguments(bundle);
        newFragment2 = new MyQingdanListFragment();
        newFragment2.setArguments(bundle);
        String[] titles = {"热门", "全部"};
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.personal_dynamic_fl, newFragment2);
        personal_dynamic_tab.setTabSpaceEqual(true);
        personal_dynamic_tab.setTabData(titles);
        personal_dynamic_tab.setOnTabSelectListener(new OnTabSelectListener() {
            // Records the tab before anything else so dynamicInfo later refreshes the matching
            // fragment. The label updates only when counts are already known; the fragment swap
            // happens either way.
            @Override
            public void onTabSelect(int position) {
                currentPage = position;
                if (dynamicCollectDTO != null) {
                    if (position == 0) {
                        personal_dynamic_num_tv.setText("热门" + "(" + dynamicCollectDTO.yuanchuangNum + ")");
                    } else {
                        personal_dynamic_num_tv.setText("全部动态" + "(" + dynamicCollectDTO.dyncNum + ")");
                    }
                }
                if (position == 0) {
                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.personal_dynamic_fl, newFragment2);
                } else {
                    FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.personal_dynamic_fl, newFragment);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Runs once per install. The preference is written before the animation starts, so closing the
     * page mid-animation still prevents a second showing. Timeline: a 1.5 s slide and fade-in, a 3
     * s pause, then a 0.5 s fade to alpha 0; the view stays VISIBLE but transparent.
     */
    public void initAddQingdanTipAnimation() {

        if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "has_show_add_qingdan_tip")) {
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "has_show_add_qingdan_tip", true);
            favorite_new_add_tip.setVisibility(View.VISIBLE);
            favorite_new_add_tip.setAlpha(0.5f);
            favorite_new_add_tip.animate().translationY(ScreenCalcUtil.dip2px(activity, 5)).alpha(1).setDuration(1500).withEndAction(new Runnable() {
                @Override
                public void run() {
                    favorite_new_add_tip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            favorite_new_add_tip.animate().alpha(0).setDuration(500).start();
                        }
                    }, 3000);
                }
            }).start();

        }

    }

    /**
     * Timeline from the call: 0–300 ms the tip fades from 0.5 to 1 while dropping from
     * translationY 20 to 0. At 300 ms the runnable below starts the shake sequence and schedules
     * the hide.
     */
    public void initAddDraftsTipAnimation() {
        favorite_drafts_tip.setAlpha(0.5f);
        favorite_drafts_tip.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(favorite_drafts_tip, "alpha", 0.5f, 1), ObjectAnimator.ofFloat
                (favorite_drafts_tip, "translationY", 20, 0));

        set.setDuration(300);
        set.start();
        favorite_drafts_tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires 3650 ms after the sequence starts. The shake takes 600 ms and the hold
                // 3000 ms, so the view turns INVISIBLE while the 200 ms fade (3600–3800 ms) is
                // running.
                favorite_drafts_tip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        favorite_drafts_tip.setVisibility(View.INVISIBLE);
                    }
                }, 3650);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(favorite_drafts_tip, "translationY", 0, 20);
                shakeAnim.setDuration(150);//动画持续时间，时间越短，抖动越厉害
                // A repeat count of 3 gives four 150 ms runs, 0→20→0→20→0 in REVERSE mode, so the
                // tip ends at its resting position after 600 ms.
                shakeAnim.setRepeatCount(3);//动画重复次数
                shakeAnim.setRepeatMode(ValueAnimator.REVERSE);//动画重复模式
                // Animates alpha from 1 to 1, so it changes nothing and only spaces the sequence,
                // holding the tip on screen for 3 s before it fades.
                ObjectAnimator maintain = ObjectAnimator.ofFloat(favorite_drafts_tip, "alpha", 1, 1);
                maintain.setDuration(3000);
                ObjectAnimator disappear = ObjectAnimator.ofFloat(favorite_drafts_tip, "alpha", 1, 0);
                disappear.setDuration(200);
                set.playSequentially(shakeAnim, maintain, disappear);
                set.start();
            }
        }, 300);
    }

    /**
     * One handler for all nine click ids. Any exception from a branch is printed and swallowed, so
     * a failing tap simply does nothing.
     */
    @OnClick({R.id.my_pocket_fans, R.id.my_pocket_follow, R.id.others_home_return_iv, R.id.favorite_return_iv,
            R.id.favorite_drafts_fl, R.id.favorite_info_ll, R.id.favorite_share_pic_tv, R.id.favorite_new_add_img,
            R.id.my_pocket_head_talent
    })
            public void onClick(View view) {
                try {
                    switch (view.getId()){
                        case R.id.my_pocket_fans:
                            Intent fansIntent = new Intent(this,MyFansListActivity.class);
                            // isNewFans is passed as 0 for taps from this header.
                            fansIntent.putExtra("isNewFans", 0);
                            startActivity(fansIntent);
                            break;
                        case R.id.my_pocket_follow:
                            Intent followUserIntent = new Intent(this, FollowUserListActivity.class);
                            followUserIntent.putExtra("fromPage", this.getClass().getSimpleName());
                            startActivity(followUserIntent);
                            break;
                        case R.id.others_home_return_iv:
                        case R.id.favorite_return_iv:
                            finish();
                            break;
                        case R.id.favorite_drafts_fl:
                            Intent qingdanDraftsActivity = new Intent(activity, QingdanDraftsActivity.class);
                            qingdanDraftsActivity.putExtra("fromPage", this.getClass().getSimpleName());
                            startActivity(qingdanDraftsActivity);
                            break;
                        case R.id.favorite_new_add_img:
                            startActivity(new Intent(activity, PublishQingdanActivity.class));
                            break;
                        case R.id.favorite_info_ll:
                            PictureShowDialog pictureShowDialog = new PictureShowDialog(activity);
                            pictureShowDialog.show();
                            break;
                        // Reads the user loaded by initUserInfo. If that has not happened yet,
                        // user is null, the call throws, and the catch below turns the tap into a
                        // no-op.
                        case R.id.favorite_share_pic_tv:
                            PersonShareMenuDialog personShareMenuDialog = new PersonShareMenuDialog(this, user.getUserid(), user
                                    .getNickname(), user.getHeadPic(), user.getMarkQuantity(), user.getGoodsQuantity(), 1, 1);
                            personShareMenuDialog.show();
                            break;
                        case R.id.my_pocket_head_talent:
                            Intent intent = new Intent(this, SimpleHtmlActivity.class);
                            // The intro page URL carries the current user id as a userId query
                            // parameter appended to Constants.APP_MASTER_INTRO.
                            intent.putExtra("url", Constants.APP_MASTER_INTRO + "?userId=" + ZalteriaApplication.getUserId_2());
                            startActivity(intent);
                            break;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

    /**
     * Any RefreshMarkListResponse on a registered bus makes userRestSource reload the user's info.
     */
    @Subscribe
    public void refreshMarkListResponse(MarkViewResponse.RefreshMarkListResponse response) {
        userRestSource.getInfo();
    }

    /**
     * The DTO from the presenter is ignored; the header is rebuilt from the user row stored in the
     * local database instead.
     */
    @Override
    public void getUserInfo(UserDTO userDTO) {
        initUserInfo();
    }

    /**
     * Fills the header from the stored user; a null result leaves the header untouched. Null
     * fields are replaced first so the string building and the follow-count addition below cannot
     * unbox a null. Any other exception is printed and the rest of the header stays as it was.
     */
    private void initUserInfo() {
        try {
            user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
            if (user != null) {
                updateBgPic(false);
                if (user.getHeadPic() == null)
                    user.setHeadPic("");
                if (user.getNickname() == null)
                    user.setNickname("");
                if (user.getFansCount() == null)
                    user.setFansCount(0);
                if (user.getHeat() == null)
                    user.setHeat(0);
                if (user.getFollowCount() == null)
                    user.setFollowCount(0);
                if (user.getFollowSiteCount() == null)
                    user.setFollowSiteCount(0);
                // Without a picture URL, the avatars fall back to a letter background chosen from
                // the nickname's lowercase first letter via HeadLetterUtils.
                if (!TextUtils.isEmpty(user.getHeadPic())) {
                    my_pocket_headView.setImageURI(user.getHeadPic());
                    others_home_head.setImageURI(user.getHeadPic());
                } else {
                    my_pocket_headView.setImageURI("");
                    my_pocket_headView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user
                            .getNickname()))));
                    others_home_head.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user
                            .getNickname()))));
                }
                my_pocket_name.setText(user.getNickname());
                others_home_name.setText(user.getNickname());
                // The two halves together reduce to an empty nickname. Whether or not a head
                // picture exists, an empty nickname replaces the name label with the "设置头像和昵称"
                // prompt.
                if ((TextUtils.isEmpty(user.getHeadPic()) && TextUtils.isEmpty(user.getNickname())) || (!TextUtils
                        .isEmpty(user.getHeadPic()) && TextUtils.isEmpty(user.getNickname()))) {
                    my_pocket_name.setText("设置头像和昵称");
                }
                others_home_collect.setText("" + user.getMarkCount() + "条动态");
                my_pocket_name.invalidate();
                my_pocket_fans_num.setText("" + user.getFansCount());
                my_pocket_hot_num.setText(user.getShowHeat());
                // Follow count adds users and sites: 12 followed users and 3 followed sites show
                // "15". Both were defaulted to 0 above, so the addition cannot fail on null.
                my_pocket_follow_num.setText("" + (user.getFollowCount() + user.getFollowSiteCount()));
                if (TextUtils.isEmpty(user.getIntroduce())) {
                    favorite_user_flag_iv1.setVisibility(View.VISIBLE);
                    favorite_user_flag_iv.setVisibility(View.GONE);
                    favorite_user_content.setVisibility(View.GONE);
                } else {
                    favorite_user_flag_iv.setVisibility(View.VISIBLE);
                    favorite_user_flag_iv1.setVisibility(View.GONE);
                    favorite_user_content.setText(user.getIntroduce());
                    favorite_user_content.setVisibility(View.VISIBLE);
                }
                // Badge priority is super, then gaoyong, then isZhongji, otherwise common. A user
                // flagged both super and gaoyong shows only the super badge. Both badge views get
                // the same image so switching between them keeps it.
                if (user.getIsSuper() != null && user.getIsSuper() == 1) {//超级用户
                    favorite_user_flag_iv.setImageResource(R.drawable.super_user_flag);
                    favorite_user_flag_iv1.setImageResource(R.drawable.super_user_flag);
                } else if (user.getGaoyong() != null && user.getGaoyong() == 1) {//高佣用户
                    favorite_user_flag_iv.setImageResource(R.drawable.advanced_user_flag);
                    favorite_user_flag_iv1.setImageResource(R.drawable.advanced_user_flag);
                } else if (user.getIsZhongji() != null && user.getIsZhongji() == 1) {//中级
                    favorite_user_flag_iv.setImageResource(R.drawable.zhong_ji_user_flag);
                    favorite_user_flag_iv1.setImageResource(R.drawable.zhong_ji_user_flag);
                }else {//普通用户
                    favorite_user_flag_iv.setImageResource(R.drawable.common_user_flag);
                    favorite_user_flag_iv1.setImageResource(R.drawable.common_user_flag);
                }
                // The expert mark, which also opens the intro page, shows for any non-null,
                // non-zero isExpert value.
                if (user.getIsExpert() != null && user.getIsExpert() != 0) {
                    my_pocket_head_talent.setVisibility(View.VISIBLE);
                } else {
                    my_pocket_head_talent.setVisibility(View.GONE);
                }
                // A null or 0 isSplitCategory starts the category split on the category source
                // each time the header is filled.
                if (user.getIsSplitCategory() == null || user.getIsSplitCategory() == 0) {//需要分离 好文好物
                    DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).splitHaoWenHaoWuCategory();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Picks the background URL. A localPicId of exactly 0 uses the custom URL; null or any other
     * id uses the local URL; an empty choice falls back to defaultPic. The URL last applied is
     * kept in favorite_picture1's tag, so a repeated call with the same URL does nothing.
     */
    public void updateBgPic(boolean hasEffect) {
        if (user == null)
            return;
        final String bgPic;
        if (user.getLocalPicId() != null && user.getLocalPicId() == 0) {
            if (TextUtils.isEmpty(user.getCustomPicUrl())) {
                bgPic = defaultPic;
            } else {
                bgPic = user.getCustomPicUrl();
            }
        } else {
            if (TextUtils.isEmpty(user.getLocalPicUrl())) {
                bgPic = defaultPic;
            } else {
                bgPic = user.getLocalPicUrl();
            }
        }

        if (favorite_picture1.getTag() == null || (favorite_picture1.getTag() != null && !favorite_picture1.getTag().toString()
                .equals(bgPic))) {
            // With the effect, favorite_picture2 shows the previous URL (oldPic) at 0 ms and
            // covers the main image while it switches at 400 ms, then disappears at 800 ms. oldPic
            // is read by the 0 ms runnable before the 400 ms runnable overwrites it, which is what
            // keeps the old picture in the overlay.
            if (hasEffect) {
                favorite_picture1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        oldPic = bgPic;
                        favorite_picture1.setImageURI(bgPic);
                        favorite_picture1.setTag(bgPic);
                    }
                }, 400);
                favorite_picture2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        favorite_picture2.setVisibility(View.VISIBLE);
                        favorite_picture2.setImageURI(oldPic);
                    }
                }, 0);
                favorite_picture2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        favorite_picture2.setVisibility(View.GONE);
                    }
                }, 800);
            } else {
                // Without the effect, the overlay is hidden and the new URL is applied at once;
                // oldPic is updated so a later animated change starts from this picture.
                favorite_picture2.setVisibility(View.GONE);
                oldPic = bgPic;
                favorite_picture1.setTag(bgPic);
                favorite_picture1.setImageURI(bgPic);
            }
        }
    }

    /**
     * Chooses the list layout from the counts. Zero total shows the empty view. A delete-triggered
     * call keeps the layout if the current tab still has items, otherwise re-lays it out. Non-zero
     * and unequal counts show both tabs. Anything else falls to updateFragmentFromNum. Example:
     * yuanchuangNum 3 and dyncNum 10 show both tabs; 0 and 5 show only the full list.
     */
    @Override
    public void dynamicInfo(DynamicCollectDTO dynamicCollectDTO, boolean isFromDeleteComment) {
        this.dynamicCollectDTO = dynamicCollectDTO;
        if (dynamicCollectDTO.dyncNum == 0) {
            updateEmptyView();
        } else if (isFromDeleteComment) {
            // Example: on tab 0 with yuanchuangNum now 0 after a delete, the test fails and
            // updateFragmentFromNum switches to the full list; with it still 2, only the label
            // changes.
            if ((currentPage == 1 && dynamicCollectDTO.dyncNum != 0) || (currentPage == 0 && dynamicCollectDTO.yuanchuangNum != 0)) {
                if (currentPage == 0) {
                    personal_dynamic_num_tv.setText("热门" + "(" + dynamicCollectDTO.yuanchuangNum + ")");
                } else {
                    personal_dynamic_num_tv.setText("全部动态" + "(" + dynamicCollectDTO.dyncNum + ")");
                }
            } else {//删除动态可能会切换返回到全部动态或热门
                updateFragmentFromNum();
            }

        } else if (dynamicCollectDTO.yuanchuangNum != 0 && dynamicCollectDTO.dyncNum != 0 && dynamicCollectDTO.yuanchuangNum != dynamicCollectDTO
                .dyncNum) {
            // Both counts are non-zero and differ, so the tab row must show. This also restores it
            // after updateEmptyView or updateFragmentFromNum hid it.
            personal_dynamic_tab_fl.setVisibility(View.VISIBLE);
            personal_dynamic_tab.setVisibility(View.VISIBLE);
            personal_dynamic_fl.setVisibility(View.VISIBLE);
            // Replaces the collapsing bar's scroll flags with SCROLL_FLAG_SCROLL alone, so it
            // scrolls fully away with the list beneath it.
            AppBarLayout.LayoutParams collapsingParams = (AppBarLayout.LayoutParams) favorite_collapsing_bar.getLayoutParams();
            collapsingParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            favorite_collapsing_bar.setLayoutParams(collapsingParams);
            other_dynamic_empty.setVisibility(View.GONE);
            if (currentPage == 0) {
                personal_dynamic_num_tv.setText("热门" + "(" + dynamicCollectDTO.yuanchuangNum + ")");
                if (getDynamicInfoCnt > 0) {
                    newFragment2.updateFragment();
                }
            } else {
                personal_dynamic_num_tv.setText("全部动态" + "(" + dynamicCollectDTO.dyncNum + ")");
                if (getDynamicInfoCnt > 0) {
                    newFragment.updateFragment();
                }
            }
        } else {
            updateFragmentFromNum();
        }
        // Incremented on every branch, including the empty one, so only the first call of the
        // page's life skips the fragment refresh.
        getDynamicInfoCnt++;
    }

    @Override
    public void netWorkError() {

    }

    /**
     * Takes the user from the application object rather than the database and animates the
     * background change.
     */
    @Override
    public void alterInfoResponse() {
        user = ZalteriaApplication.getUser_2();
        updateBgPic(true);
    }

    /**
     * Reloads the draft badge count before playing the tip, so the tip appears next to an
     * up-to-date number.
     */
    @Override
    public void showDraftsTipAnimation() {
        initDraftCount();
        initAddDraftsTipAnimation();
    }

    /**
     * Hides the tab row and the list and shows the empty view. The empty view's height is set to
     * the second value of ScreenCalcUtil.getWidthAndHeight so it fills the page below the header.
     */
    private void updateEmptyView() {
        other_dynamic_empty.setVisibility(View.VISIBLE);
        other_dynamic_empty.setLayoutParams(new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenCalcUtil
                .getWidthAndHeight(activity)[1]));
        personal_dynamic_tab_fl.setVisibility(View.GONE);
        personal_dynamic_fl.setVisibility(View.GONE);
    }

    /**
     * Shows one list when the hot list would duplicate or be empty. With equal counts, the hot
     * list stays and the tab row hides. With yuanchuangNum 0, the full list shows instead.
     * Otherwise both tabs show and the hot tab is selected. Each path refreshes the fragment it
     * shows.
     */
    private void updateFragmentFromNum() {
        other_dynamic_empty.setVisibility(View.GONE);
        personal_dynamic_fl.setVisibility(View.VISIBLE);
        AppBarLayout.LayoutParams collapsingParams = (AppBarLayout.LayoutParams) favorite_collapsing_bar.getLayoutParams();
        collapsingParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        favorite_collapsing_bar.setLayoutParams(collapsingParams);
        // Example: 4 and 4 give the hot list alone with the label count 4; 0 and 7 give the full
        // list alone with the label count 7.
        if (dynamicCollectDTO.yuanchuangNum == dynamicCollectDTO.dyncNum || dynamicCollectDTO.yuanchuangNum == 0) {
            personal_dynamic_tab_fl.setVisibility(View.GONE);
            personal_dynamic_tab.setVisibility(View.INVISIBLE);
            if (dynamicCollectDTO.yuanchuangNum == 0) {
                currentPage = 1;
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.personal_dynamic_fl, newFragment);
                newFragment.updateFragment();
                personal_dynamic_num_tv.setText("全部动态" + "(" + dynamicCollectDTO.dyncNum + ")");
            } else {
                currentPage = 0;
                FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.personal_dynamic_fl, newFragment2);
                newFragment2.updateFragment();
                personal_dynamic_num_tv.setText("热门" + "(" + dynamicCollectDTO.yuanchuangNum + ")");
            }
        } else {
            personal_dynamic_tab_fl.setVisibility(View.VISIBLE);
            personal_dynamic_tab.setVisibility(View.VISIBLE);
            currentPage = 0;
            FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.personal_dynamic_fl, newFragment2);
            newFragment2.updateFragment();
            personal_dynamic_num_tv.setText("热门" + "(" + dynamicCollectDTO.yuanchuangNum + ")");
        }
        // Moves the tab highlight to match the currentPage just forced above, even though the tab
        // row may be hidden.
        personal_dynamic_tab.setCurrentTab(currentPage);
    }

    /**
     * Request code 1 receives a Bitmap in the "data" extra, 2 a picked content Uri; both upload as
     * a comment picture tagged 4. Code 3 uploads a picked Uri as the main page picture. Decoding
     * and uploading run on a ThreadManager worker so they do not block the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null && data.getExtras() != null) {
                    final Bitmap photo = (Bitmap) data.getExtras().get("data");
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {//为了防止主线程耗时
                        @Override
                        public void run() {
                            if (photo != null) {
                                protraitBitmap = ImageUtils.compressImage(photo);
                                snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 4);
                            }
                        }
                    });
                }
                break;
            case 2:
                if (data != null && data.getData() != null) {
                    final Uri origUri = data.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {//为了防止主线程耗时
                        @Override
                        public void run() {
                            protraitBitmap = pickImage(origUri, activity);
                            // The picked bitmap is rotated by the degree that PhotoImageUtil
                            // reports for theLarge before the null check.
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 4);
                            }
                        }
                    });
                }
                break;
            case 3:
                if (data != null && data.getData() != null) {
                    final Uri origUri = data.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {//为了防止主线程耗时
                        @Override
                        public void run() {
                            // Uses a local bitmap that shadows the shared protraitBitmap, so a
                            // background upload leaves the bitmap that uploadCommentPic later
                            // posts unchanged.
                            Bitmap protraitBitmap = pickImage(origUri, activity);
                            if (protraitBitmap != null) {
                                userRestSource.uploadMainPagePic("mainPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap));
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Only a 200 response with a non-empty picSrc triggers a user-info reload; any failure is
     * dropped without feedback.
     */
    @Subscribe
    public void uploadMainPagePicResponse(UserRestResponse.UploadMainPagePicResponse response) {
        if (response.code == 200) {
            if (response.data != null) {
                if (!TextUtils.isEmpty(response.data.picSrc)) {
                    DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
                }
            }
        }
    }

    @Subscribe
    public void refreshDynamicNumResponse(DynamicRestResponse.RefreshDynamicNumResponse response) {
        presenter.getDynamicInfo(false);
    }

    @Subscribe
    public void refreshDynamicNumFromCommentResponse(DynamicRestResponse.RefreshDynamicNumFromCommentResponse response) {
        presenter.getDynamicInfo(false);
    }

    /**
     * Of the three count-refresh events, only this delete event passes true, which lets
     * dynamicInfo keep the current tab when it still has items.
     */
    @Subscribe
    public void deleteRefreshDynamicNumResponse(DynamicRestResponse.DeleteRefreshDynamicNumResponse response) {
        presenter.getDynamicInfo(true);
    }

    /**
     * The value 4 identifies this screen. Other screens post the same event with their own number,
     * and only a 4 opens the picker here.
     */
    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog event) {
        if (event.notifyActivity == 4) {
            showSelectPicDialog();
        }
    }

    /**
     * Accepts only uploads tagged 4, the same number used in onActivityResult. It records the
     * returned path, then posts the local bitmap and the path on the UI bus for whoever shows the
     * picture.
     */
    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse event) {
        if (event != null && event.data != null
                && !TextUtils.isEmpty(event.data.picSrc)
                && event.data.fromActivity == 4) {
            commentPic = event.data.picSrc;
            BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
            BusProvider.getUiBusInstance().post(new SnsRestResponse.SendCommentPicResponse(commentPic, event.data.fromActivity));
        }

    }

    /**
     * On logout, hides the list, resets the label to the bare hot title and moves back to tab 0.
     * The next dynamicInfo call decides what shows again.
     */
    @Subscribe
    public void logoutHideDynamicViewPagerResponse(MainViewResponse.LogoutHideDynamicViewPagerResponse response) {
        personal_dynamic_fl.setVisibility(View.GONE);
        personal_dynamic_num_tv.setText("热门");
        currentPage = 0;
        personal_dynamic_tab.setCurrentTab(currentPage);
    }

    /**
     * The stop event may be posted from a worker thread, so the spinner change is moved to the
     * main thread.
     */
    @Subscribe
    public void myRefreshDataStopResponse(MainViewResponse.MyRefreshDataStopResponse response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Resets both fragments' arguments with the current user id and requests fresh counts. It then
     * puts the hot list back in the container and refreshes it; currentPage is not reset here.
     */
    public void updateFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("_userId", ZalteriaApplication.getUserId_2());
        bundle.putString("fromPage", fromPage);
        bundle.putSerializable("fromPageParams", fromPageParams);
        newFragment.setArguments(bundle);
        newFragment2.setArguments(bundle);
        presenter.getDynamicInfo(false);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.personal_dynamic_fl, newFragment2);
        newFragment2.updateFragment();
    }

    /**
     * Fetches the draft count on a worker and applies it on the main thread. A count above 0 shows
     * the badge with that number, for example 3 shows "3". A count of 0, a non-200 code or a null
     * response hides both the badge and its tip.
     */
    private void initDraftCount() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final PocketRestResponse.DraftBoxCountResponse response = DataCenter.getPocketRestSource(ZalteriaApplication.getContext())
                        .draftBoxCount();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response != null && response.code == 200 && response.data != null) {
                                JsonObject jsonObject = response.data;
                                // Reads the "count" member of the response JSON as an int; this
                                // runs outside any try block, so a missing member would throw on
                                // the main thread.
                                int draftsNum = jsonObject.get("count").getAsInt();
                                if (draftsNum > 0) {
                                    favorite_drafts_fl.setVisibility(View.VISIBLE);
                                    favorite_drafts_num_tv.setText(draftsNum + "");
                                } else {
                                    favorite_drafts_fl.setVisibility(View.INVISIBLE);
                                    favorite_drafts_tip.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                favorite_drafts_fl.setVisibility(View.INVISIBLE);
                                favorite_drafts_tip.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            }
        });


    }


}

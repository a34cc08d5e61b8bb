/*
 * Hosts a two-page register/login ViewPager driven by a tab strip, and fades single-page fragments
 * (UserModifyPassFragment, UserInfoPerfectFragment) in over it on request. Callers drive it
 * through the public handler, whose message codes are the static constants below. The presenter is
 * started with this view, and results come back through loginSuccess, loginFailed and
 * setLoginItem. onCreate creates the presenter, share API and page list, onCreateView binds views,
 * and onActivityCreated builds pages and tabs; the handler and click paths depend on all three
 * having run. PageType, isShowForget and isShowUserInfo are static, so every instance shares them.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.AppIsExsitUtils;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.FragmentUtil;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.UserLoginPresenter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.beans.TabEntity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.tablayout.CommonTabLayout;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.CustomTabEntity;
import com.zalteria.mommypocket.views.custom_views.tablayout.listener.OnTabSelectListener;
import com.zalteria.mommypocket.views.dialog.CustomDialog;
import com.zalteria.mommypocket.views.iviews.UserLoginView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class UserLoginRegisterFragment extends BaseFragment implements UserLoginView {
	
	@Bind(R.id.user_login_thirdpart_tv)
	TextView userLoginThirdpartTv;
	@Bind(R.id.page_title_ll)
	LinearLayout page_title_ll;
	@Bind(R.id.commone_tabl)
	CommonTabLayout commone_tabl;
	@Bind(R.id.page_title_content_tv)
	TextView page_title_content_tv;
	@Bind(R.id.page_content_ll)
	LinearLayout page_content_ll;
    @Bind(R.id.fragment_content_ll)
    LinearLayout fragment_content_ll;
	@Bind(R.id.viewpager)
	ViewPager viewpager;

	@Bind(R.id.user_login_thirdpart_rl)
	RelativeLayout user_login_thirdpart_rl;
	@Bind(R.id.user_login_thirdpart_tip_rl)
	RelativeLayout user_login_thirdpart_tip_rl;
	/**
	 * Index 0 titles the UserRegisterFragment page and index 1 the UserLoginFragment page.
	 * getPageTitle and the tab entities read this array by the same index as mFragments.
	 */
	private final String mTitles[] = new String[]{"注册", "登录"};
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Codes for the handler's what field; QQLOGIN, SINALOGIN and WEIXINLOGIN start the same
     * third-party logins as the matching buttons in onClick, without the app check.
     */
    public final static int SHOWUSERFORGET = 101;
    public final static int SHOWBACKBTN = 102;
    public final static int CLOASEFORGET = 103;
    public final static int CLOASEPAGE = 109;
    public final static int SHOWUSERINFO = 100;
	public final static int QQLOGIN = 501;
	public final static int SINALOGIN = 502;
	public final static int WEIXINLOGIN = 503;
	private UserModifyPassFragment userModifyPassFragment;
    private ArrayList<Fragment> mFragments ;
    private UMShareAPI mShareAPI = null;
    @Bind(R.id.back_page_login_iv)
    ImageView backPageLoginIv;
    private Animation closeAnimation;
    @Bind(R.id.close_page_login_iv)
    ImageView close_page_login_iv;

	private MyPagerAdapter mAdapter;

    private UserLoginPresenter userLoginPresenter;
    /**
     * initView resets it to 0, and only the value 3 is tested here: it lets onPageSelected show
     * the back button on page 0, and lets the back button refresh the pager.
     */
    public static int PageType = 0;
    private String password;
    private ProgressDialog progressDialog;
    private OnButtonClickedListener buttonClickedListener;

    private CustomDialog customDialog;
    @Bind(R.id.user_login_qq_imgBtn)
	ImageButton userLoginQqImgBtn;
	@Bind(R.id.user_login_sina_imgBtn)
	ImageButton userLoginSinaImgBtn;
	@Bind(R.id.user_login_webchat_imgBtn)
	ImageButton userLoginWebchatImgBtn;
    /**
     * phone is stored by setLoginItem; from_which is compared with "NoLoginActivity" in
     * loginSuccess to pick which event to post.
     */
    public String phone;
	public String from_which;
    /**
     * Set by the handler when an overlay page opens, and read by the back button to choose what to
     * report and whether to refresh the pager.
     */
    public static boolean isShowForget = false;
    public static boolean isShowUserInfo = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The presenter is given this fragment, which implements UserLoginView; stop() in
        // onDestroy pairs with this start().
        userLoginPresenter = new UserLoginPresenter(this, getActivity());
        userLoginPresenter.start();

		mShareAPI = UMShareAPI.get( getActivity() );
        // Created empty here and filled in initView; the adapter reads its size and items
        // directly, so it must be filled before setAdapter.
        mFragments= new  ArrayList<Fragment>();
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the parent means the root's layout params from the XML are not resolved
        // against container.
        View v = inflater.inflate(R.layout.fragment_user_login_register, null);
        ButterKnife.bind(this, v);
		return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressDialog = null;
        viewpager.removeAllViews();
        userLoginPresenter.stop();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     *  Description:Fragment 数据初始化
     */
    public void initView() {
        // Reset on each build so a value left in the shared static field does not make page 0 show
        // the back button.
        PageType = 0;
        progressDialog = new ProgressDialog(getActivity());
        customDialog = new CustomDialog(getActivity(), R.layout.layout_tips_dialog);
        // One loop builds each position's fragment and tab entry together, so index i matches
        // across mFragments, mTabEntities and mTitles. With two titles this gives
        // [UserRegisterFragment, UserLoginFragment].
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                mFragments.add(UserRegisterFragment.getInstance());
            }else{
                mFragments.add(UserLoginFragment.getInstance());
            }
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        // The child fragment manager makes the page fragments belong to this fragment instead of
        // the activity.
        mAdapter =new MyPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        initCommoneTab();
    }
    /**
     *  Description:TabLayout 数据初始化
     */
    private void initCommoneTab() {
        commone_tabl.setTabData(mTabEntities);
        // Tab selection moves the pager, and the page listener below moves the tab, so the two
        // stay in step whichever one the user touches.
        commone_tabl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                commone_tabl.setCurrentTab(position);
                // Page 0 shows the back button only when PageType is 3; page 1 hides it with
                // INVISIBLE, which keeps its layout space.
                if(position == 0) {
                    if (PageType == 3) {
                        backPageLoginIv.setVisibility(View.VISIBLE);
                    }
                }else{
                    backPageLoginIv.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on index 0, the UserRegisterFragment page.
        viewpager.setCurrentItem(0);
    }
    /**
     *  Description:切换Fragment加载显示相应的Fragment
     *
     *  @param:Fragment 加载fragment, String title为TabLayout区域显示的标题
     */
    public void showPageFragment(final Fragment fragment, final String title){
        // The replace happens in onAnimationEnd, so the new fragment shows in fragment_content_ll
        // only after the pager, tabs and content area have faded out.
        Animation hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guidepophiden_anim);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the tab strip and content area and shows the title row with the given
                // title; closeForgetPassPage reverses these visibility changes.
                FragmentUtil.replaceFragment(getChildFragmentManager(), R.id.fragment_content_ll, fragment);
                commone_tabl.setVisibility(View.GONE);
                page_title_ll.setVisibility(View.VISIBLE);
                page_title_content_tv.setText(title);
                fragment_content_ll.setVisibility(View.VISIBLE);
                page_content_ll.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewpager.startAnimation(hideAnimation);
        commone_tabl.startAnimation(hideAnimation);
        page_content_ll.startAnimation(hideAnimation);
    }
    /**
     *  Description:关闭忘记密码页面
     */
    public void closeForgetPassPage(){
        Animation hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guidepophiden_anim);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                commone_tabl.setVisibility(View.VISIBLE);
                page_title_ll.setVisibility(View.GONE);
                page_title_content_tv.setText("");
                fragment_content_ll.setVisibility(View.GONE);
                page_content_ll.setVisibility(View.VISIBLE);
                // isShown is true only if this view and all its ancestors are visible.
                if (backPageLoginIv.isShown()){
                    backPageLoginIv.setVisibility(View.INVISIBLE);
                }
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Removing the fragment after the views revert leaves fragment_content_ll empty.
                // This needs userModifyPassFragment to have been set by a SHOWUSERFORGET message.
                ft.remove(userModifyPassFragment).commit();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fragment_content_ll.startAnimation(hideAnimation);
    }

    @OnClick({R.id.back_page_login_iv,R.id.close_page_login_iv,R.id.user_login_webchat_imgBtn,R.id.user_login_qq_imgBtn,R.id.user_login_sina_imgBtn})
    public void  onClick(View v) {
        switch (v.getId()) {
            case R.id.back_page_login_iv:
                if (backPageLoginIv.isShown()){
                    backPageLoginIv.setVisibility(View.INVISIBLE);
                }
                if (buttonClickedListener!=null){
                    // Reports 1 while the UserModifyPassFragment overlay is up and 0 otherwise, so
                    // the listener can tell which back action applies.
                    buttonClickedListener.onclicked(isShowForget? 1:0);
                }
                // notifyDataSetChanged makes the adapter call getItemPosition on each page, and
                // MyPagerAdapter reloads login and register content there.
                if (PageType == 3 && !isShowForget&&!isShowUserInfo) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.close_page_login_iv:
                BusProvider.getUiBusInstance().post(new UserViewResponse.CloseUserLoginActivityResponse());
                break;
            case R.id.user_login_webchat_imgBtn:
					// Only the WEIXIN path checks that the client app is installed. The progress
					// dialog shown before each call is dismissed in loginSuccess or loginFailed.
					if (AppIsExsitUtils.isWeixinAvilible(getActivity())) {
						progressDialog.show();
						userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.WEIXIN);
					} else {
						ToastFactory.showNormalToast("请安装微信客户端");
					}
                    break;
            case R.id.user_login_qq_imgBtn:
                    progressDialog.show();
                    userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.QQ);
                    break;
            case R.id.user_login_sina_imgBtn:
                    progressDialog.show();
                    userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.SINA);
                    break;
        }
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 将授权结果转交给分享SDK */
		try {
			// Passes the result to the share SDK so its authorization flow can finish; any
			// exception it throws is caught and ignored.
			UMShareAPI.get(getActivity() ).onActivityResult( requestCode, resultCode, data);
		}catch (Exception e){
		}
	}
    @Override
    public void loginSuccess(UserDTO userDTO) {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // The activity finishes before the event is posted. from_which equal to "NoLoginActivity"
        // posts a close event; any other value, including null, posts the logged-in user.
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
        if(TextUtils.equals(from_which,"NoLoginActivity")){
            BusProvider.getDataBusInstance().post(new UserViewResponse.CloseNoLoginActivityResponse());
        }else {
            BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginResponse(userDTO));
        }
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this fragment. Every
     * case touches bound views or initView's dialogs and adapter, so messages must arrive after
     * onActivityCreated.
     */
    public  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SHOWUSERINFO://个人信息补充
                    isShowUserInfo = true;
                    backPageLoginIv.setVisibility(View.INVISIBLE);
                    close_page_login_iv.setVisibility(View.INVISIBLE);
                    // The sender must put a Serializable UserDTO under "userDTO" in the message
                    // data; if it is missing, getInstance receives null.
                    UserDTO userDTO = (UserDTO)msg.getData().getSerializable("userDTO");
                    UserInfoPerfectFragment userInfoPerfectFragment = UserInfoPerfectFragment.getInstance(userDTO);
                    showPageFragment(userInfoPerfectFragment, "个人信息");
                    break;
                case SHOWUSERFORGET://显示忘记密码
                    isShowForget = true;
                    // Toggles the back button instead of forcing it on: visible becomes invisible
                    // and hidden becomes visible.
                    if (backPageLoginIv.isShown()) {
                        backPageLoginIv.setVisibility(View.INVISIBLE);
                    } else {
                        backPageLoginIv.setVisibility(View.VISIBLE);
                    }
                    userModifyPassFragment = UserModifyPassFragment.getInstance();
                    showPageFragment(userModifyPassFragment, "忘记密码");
                    break;
                case SHOWBACKBTN://是否显示返回按钮
                    // arg1 of 0 shows the back button; any other value hides it.
                    if (msg.arg1 == 0) {
                        backPageLoginIv.setVisibility(View.VISIBLE);
                    } else {
                        backPageLoginIv.setVisibility(View.INVISIBLE);
                    }
                    break;
                case CLOASEFORGET://关闭forget密码界面
                    // The pages are refreshed through getItemPosition before the overlay fades out
                    // and the pager is shown again.
                    mAdapter.notifyDataSetChanged();
                    isShowForget = false;
                    closeForgetPassPage();
                    break;
                case CLOASEPAGE://关闭登陆注册界面
                    BusProvider.getUiBusInstance().post(new UserViewResponse.CloseUserLoginActivityResponse());
                    break;
				case QQLOGIN:
					progressDialog.show();
					userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.QQ);
					break;
				case SINALOGIN:
					progressDialog.show();
					userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.SINA);
					break;
				case WEIXINLOGIN:
					progressDialog.show();
					userLoginPresenter.thirdPartyLogin(mShareAPI, SHARE_MEDIA.WEIXIN);
					break;
            }
        	super.handleMessage(msg);
        }
    };
	/**
	 * 内部类 用于控制页面的切换显示
	 */
    private class MyPagerAdapter extends FragmentStatePagerAdapter{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // The count follows mFragments, while getPageTitle indexes mTitles, so the two must
            // keep the same length.
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView instead of a new one, so the adapter gets the
            // same fragment object each time it needs this page.
            return mFragments.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof UserLoginFragment){
                ((UserLoginFragment) object).updateContent();
            }else if(object instanceof UserRegisterFragment){
                ((UserRegisterFragment) object).updateRegisterContent();
            }
            // Reloads the page content as a side effect, then returns the default
            // POSITION_UNCHANGED, so notifyDataSetChanged updates the existing pages in place
            // without rebuilding them.
            return super.getItemPosition(object);
        }
    }

    @Override
    public void loginFailed(int type,String message) {
        if (progressDialog !=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // No error dialog is shown once the activity is gone or finishing; a null or empty message
        // is replaced by the fixed fallback text.
        if (getActivity()!=null&&!getActivity().isFinishing()) {
            customDialog.show(TextUtils.isEmpty(message) ? "网络错误":message);
        }
        // Both pages are reloaded after a failure through getItemPosition.
        mAdapter.notifyDataSetChanged();
    }
    /**
     *  Description:记录手机号并延时切换到登录页
     */
    @Override
    public void setLoginItem(String phone) {
        this.phone = phone;
        // Stores phone on the public field, then switches to index 1, the UserLoginFragment page,
        // 300 ms later through the same handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setCurrentItem(1);
            }
        },300);
    }

    /**
     * The back button calls it with 1 while isShowForget is set and 0 otherwise.
     */
    public interface OnButtonClickedListener{
        void onclicked(int isClicked);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns the callback off because
     * onClick checks for null.
     */
    public void setButtonClickedListener(OnButtonClickedListener buttonClickedListener) {
        this.buttonClickedListener = buttonClickedListener;
    }
}

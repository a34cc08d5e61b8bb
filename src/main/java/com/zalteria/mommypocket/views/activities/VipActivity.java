/*
 * Shows a membership screen for the User passed in the launching intent's "user" extra. Members
 * see their avatar, name and status; other users see a purchase page and buy buttons. onCreate
 * binds the views, fills the screen in init, and then hands the user to a VipPresenter that was
 * built with this activity as its VipView. updatePage and setPrice are how that view interface
 * changes the screen. A WebViewClient intercepts two custom link schemes from the page, and
 * onDestroy calls stop and destoryBrocast on the presenter.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.presenters.VipPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.iviews.VipView;

public class VipActivity extends BaseActivity implements VipView{

    @Bind(R.id.im_vip)
    ImageView im_vip;
    @Bind(R.id.ll_vip)
    LinearLayout ll_vip;
    @Bind(R.id.person_head_iv)
    SimpleDraweeView personHeadIv;
    @Bind(R.id.tv_person_name)
    TextView tvPersonName;
    @Bind(R.id.tv_vip_content)
    TextView tvVipContent;

    @Bind(R.id.comment_right_tv)
    TextView commentRightTv;

    @Bind(R.id.common_title_return_imgBtn)
    ImageButton commonTitleReturnImgBtn;
    @Bind(R.id.common_title_tv)
    TextView commonTitleTv;
    @Bind(R.id.vip_submit)
    TextView vipSubmit;
    @Bind(R.id.vip_submit_fun_money)
    TextView vip_submit_fun_money;
    @Bind(R.id.vip_webView)
    WebView vip_webView;
    @Bind(R.id.common_title_line)
    View commonTitleLine;
    @Bind(R.id.rl_bottom)
    LinearLayout rl_bottom;
    @Bind(R.id.view_bottom)
    View view_bottom;

    /**
     * Holds the current user. updatePage replaces it, and the WebView link handler reads it on
     * each click, so a later update changes how shop links are handled.
     */
    private User user;
    /**
     * URL is loaded for non-members in init. VIP_URL adds isVip=1 and is loaded by updatePage for
     * members.
     */
    private static final String URL = "https://help.app.example/help/vip/index-android.html";
    private static final String VIP_URL = "https://help.app.example/help/vip/index-android.html?isVip=1";
    VipPresenter vipPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // This must run before init, because init uses the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // This requires extras carrying a User under "user". It is read before init because init
        // dereferences user straight away.
        user = (User) intent.getExtras().get("user");
        init();
        // The presenter is created after init. That is possible because init never calls it
        // directly; the link handler reads vipPresenter only when a shop link is clicked.
        vipPresenter = new VipPresenter(this, this);
        vipPresenter.setUser(user);
        vipPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        vipPresenter.stop();
        vipPresenter.destoryBrocast();
    }

    private void init(){
        // A memberStatus of 1 marks a member. The null check keeps a null Integer from being
        // unboxed in the comparison.
        if (user.getMemberStatus() != null && user.getMemberStatus() == 1){
            ll_vip.setVisibility(View.VISIBLE);
            im_vip.setVisibility(View.GONE);
            GenericDraweeHierarchy hierarchy = personHeadIv.getHierarchy();
            // The placeholder is a letter drawable chosen from the nickname, shown while the head
            // picture loads or when there is none.
            hierarchy.setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
            // An empty or null head-picture path becomes an empty string, so Uri.parse never
            // receives null.
            personHeadIv.setImageURI(Uri.parse(TextUtils.isEmpty(user.getHeadPic())?"":user.getHeadPic()));

        } else {
            rl_bottom.setVisibility(View.VISIBLE);
            im_vip.setVisibility(View.VISIBLE);
            ll_vip.setVisibility(View.GONE);
            vip_webView.loadUrl(URL);
            // The button is shown only for a positive integral. For example, an integral of 0 or
            // null leaves the button at its layout visibility.
            if (user.getIntegral() != null && user.getIntegral() > 0)
                vip_submit_fun_money.setVisibility(View.VISIBLE);
        }

            commonTitleTv.setText("美物清单会员");

        WebSettings webSettings = vip_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This runs after the branch above. For members it loads VIP_URL and fills the name and
        // status labels; for non-members it changes nothing.
        updatePage(user);
        vip_webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true consumes these links, so the WebView does not try to load them.
                if(url.startsWith("sq://help?action=backupImage")){
                    if (url.contains("=")){
                        String[] split = url.split("=");
                        try {
                            Integer.parseInt(split[split.length - 1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else if (url.startsWith("shop.example://")) {
                    // Members open shop links in another app through a browsable ACTION_VIEW
                    // intent; everyone else is sent to the purchase flow instead.
                    if (user.getMemberStatus() != null&&user.getMemberStatus() == 1){
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        vipPresenter.buyVip();
                    }
                    return true;
                }
                // All other URLs get the default handling, so the WebView loads them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
    @Override
    public void updatePage(User user) {
        this.user = user;
        if (user.getMemberStatus() != null&&user.getMemberStatus() == 1) {
            vip_webView.loadUrl(VIP_URL);
            im_vip.setVisibility(View.GONE);
            ll_vip.setVisibility(View.VISIBLE);
            GenericDraweeHierarchy hierarchy = personHeadIv.getHierarchy();
            hierarchy.setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(user.getNickname()))));
            personHeadIv.setImageURI(Uri.parse(TextUtils.isEmpty(user.getHeadPic())?"":user.getHeadPic()));

            rl_bottom.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);

            /****************设置vip终身会员****************/
            if (user.getIsVip() != null && user.getIsVip() == 1 && user.getMemberExpire() == 0){
                tvPersonName.setText(user.getNickname());
                // Limiting the name to 8 ems with END ellipsizing cuts long nicknames with a
                // trailing ellipsis.
                tvPersonName.setMaxEms(8);
                tvPersonName.setEllipsize(TextUtils.TruncateAt.END);

                ViewGroup.LayoutParams layoutParams = tvVipContent.getLayoutParams();
                tvVipContent.setText("种子终身会员");
                tvVipContent.setTextColor(Color.parseColor("#666666"));
                tvVipContent.setBackgroundResource(R.color.primary);
                // Wrap-content sizing makes the label fit its text instead of the size set by the
                // layout.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvVipContent.setLayoutParams(layoutParams);
            } else {
                tvVipContent.setBackgroundResource(R.drawable.vip_bt_bg);
                tvVipContent.setText("续费");
                tvVipContent.setTextColor(Color.parseColor("#ffffff"));
                // The name view shows the expiry date formatted by DateUtil, followed by a fixed
                // suffix.
                tvPersonName.setText(DateUtil.getFormTxtData(user.getMemberExpire()) + "到期");
            }
        }
    }

    @Override
    public void setPrice(String price) {
        // The price string goes between a fixed title and a per-year suffix. For example, "98"
        // produces the title, then 98, then the suffix.
        vipSubmit.setText("美物清单会员" + price + "元/年");
    }

    @OnClick({R.id.common_title_return_imgBtn,R.id.tv_vip_content,R.id.vip_submit, R.id.vip_submit_fun_money})
    void click(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                onBackPressed();
                break;
            case R.id.tv_vip_content:
                // A purchase starts only when the label holds the renewal text set in updatePage.
                // For lifetime members the label holds other text, so tapping it does nothing.
                if (TextUtils.equals("续费", tvVipContent.getText().toString())) {
                    vipPresenter.buyVip();
                }
                break;
            case R.id.vip_submit:
                vipPresenter.buyVip();
                break;
            case R.id.vip_submit_fun_money:
                // This opens ShoppingActivity; the button is shown only when init finds a positive
                // integral.
                startActivity(new Intent(this, ShoppingActivity.class));
                break;
        }
    }
}

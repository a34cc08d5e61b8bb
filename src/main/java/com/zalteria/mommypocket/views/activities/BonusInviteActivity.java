/*
 * Shows a bottom panel of invite channels over a backdrop and shares an invite link, tagged with
 * the current user's id, through a chosen platform or as a QR code. onCreate registers on the data
 * bus and requests share info, and getShareResponse fills shareInfoDTO from the reply.
 * onViewClicked runs a ClickRunnable at once when that info is known; otherwise it stores the
 * runnable in runningAction and asks again, and the reply posts it. showInventDialog records which
 * panel is current, so touch-outside, back and pause each slide the right one away before
 * finishing.
 */
package com.zalteria.mommypocket.views.activities;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.ShareInfoDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.common.ZXingUtils;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class BonusInviteActivity extends BaseActivity {


    @Bind(R.id.bonus_invite_ll)
    LinearLayout bonus_invite_ll;
    @Bind(R.id.bonus_invite_rl)
    RelativeLayout bonus_invite_rl;
    @Bind(R.id.bonus_invite_qrcode_rl)
    RelativeLayout bonus_invite_qrcode_rl;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.item_icon)
    SimpleDraweeView item_icon;
    @Bind(R.id.bonus_invite_more_resource)
    TextView bonus_invite_more_resource;

    /**
     * Source of the share-info requests. Its replies come back through the data bus as
     * ShareInfoResponse, not as a return value.
     */
    private UserRestSource userRestSource;

    /**
     * Built on the first QR click and reused after that, so the link is encoded only once per
     * activity instance.
     */
    Bitmap qrcodeBitmap;
    ShareInfoDTO shareInfoDTO;

    /**
     * Main-thread handler that runs click actions. runningAction holds at most one click waiting
     * for share info, and a newer click replaces it.
     */
    Handler handler = new Handler();
    Runnable runningAction;

    /**
     * False while the channel list is shown and true once the QR card has replaced it. It decides
     * which panel the outside-touch, back and pause paths slide away.
     */
    private boolean showInventDialog;

    /**
     * Result callback attached to each platform before sharing. Only a completed share posts
     * InviateUserSuccessResponse on the data bus; errors and cancels just show a toast.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            BusProvider.getDataBusInstance().post(new UserViewResponse.InviateUserSuccessResponse());
            ToastFactory.showNormalToast("已发送邀请");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };

    /**
     * 点击运行类
     */
    public class ClickRunnable implements Runnable {

        /**
         * Clicked view whose id selects the channel when the runnable runs.
         */
        View view;

        public ClickRunnable(View view){
            this.view = view;
        }

        /**
         * Maps the view id to a platform key, falling back to wechat for invent_vxin or any
         * unlisted id. It then shares the title, content, logo and the link with ?userId=
         * appended. The QR branch swaps panels instead and returns before any share call. Any
         * exception is caught and printed, so a failing share leaves the screen as it was.
         */
        @Override
        public void run() {
            try{
                Map map = new HashMap<>();
                String platform = "wechat";
                switch (view.getId()){
                    case R.id.invent_qrcode:
                        // Set before closeActivity so that later closes target the QR card.
                        // isFinish false keeps the activity alive while the channel list slides
                        // away.
                        showInventDialog = true;
                        closeActivity(bonus_invite_ll, false);
                        // The avatar loads only when a user with a non-empty head picture URL
                        // exists; otherwise item_icon keeps what the layout gives it.
                        if(ZalteriaApplication.getUser_2() != null && !TextUtils.isEmpty(ZalteriaApplication.getUser_2().getHeadPic())) {
                            item_icon.setImageURI(Uri.parse(ZalteriaApplication.getUser_2().getHeadPic()));
                        }
                        // Encodes the same URL the share path uses into a 250 by 250 dp square,
                        // converted to pixels for the screen's density.
                        if(qrcodeBitmap == null){
                            qrcodeBitmap = ZXingUtils.createQRImage(shareInfoDTO.share_url + "?userId=" + ZalteriaApplication.getUserId_2(),
                                    ScreenCalcUtil.dip2px(BonusInviteActivity.this, 250f), ScreenCalcUtil.dip2px(BonusInviteActivity.this, 250f));
                        }
                        iv_qrcode.setImageBitmap(qrcodeBitmap);
                        bonus_invite_qrcode_rl.setVisibility(View.VISIBLE);

                        showAnim(bonus_invite_qrcode_rl);
                        map.put("channel", "二维码");
                        // Returning here skips the platform share below.
                        return;
                    case R.id.invent_vxin_friends:
                        platform = "wxcircle";
                        break;
                    case R.id.invent_qq:
                        platform = "qq";
                        break;
                    case R.id.invent_qzone:
                        platform = "qzone";
                        break;
                    case R.id.invent_sina:
                        platform = "sina";
                        break;
                }
                // Skipped when share info is absent, although onViewClicked only posts this
                // runnable once shareInfoDTO is set.
                if(shareInfoDTO != null){
                    Platform plat = ShareSDK.getPlatform(ShareUtils.getSharePlatform(platform));
                    plat.setPlatformActionListener(shareListener);
                    plat.share(ShareUtils.getShareParamsForURL(platform, shareInfoDTO.share_title, shareInfoDTO.share_content,
                            shareInfoDTO.share_url + "?userId=" + ZalteriaApplication.getUserId_2(), shareInfoDTO.share_logo));
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示动画
     */
    private void showAnim(final View view) {
        // Starts the slide-up animation and marks the view VISIBLE only when it ends.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_slide_up_default_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    /**
     * 关闭界面
     */
    public void closeActivity(final View view, final boolean isFinish) {
        // Slides the panel down and hides it when the animation ends. When isFinish is true it
        // also hides the backdrop and finishes. The transition override runs on every close,
        // including the swap to the QR card.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.dialog_slide_down_default_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                if (isFinish) {
                    bonus_invite_rl.setVisibility(View.GONE);
                    finish();
                }
                overridePendingTransition(R.anim.launch_fade, R.anim.launch_hold);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_invite);
        // bind must follow setContentView, because the binder looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so that getShareResponse receives the
        // reply to getShareInfo.
        BusProvider.getDataBusInstance().register(this);
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        userRestSource.getShareInfo();

        // Treats the root as a backdrop: a touch whose screen position falls outside the current
        // panel's on-screen rectangle closes that panel and finishes. For example, a tap at raw
        // (100, 200) above a panel spanning y 900 to 1900 is outside it and closes the screen.
        // Returning false leaves the event unconsumed.
        bonus_invite_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int curX = (int)event.getRawX();
                int curY = (int)event.getRawY();
                Rect frame = new Rect();
                if(showInventDialog){
                    bonus_invite_qrcode_rl.getGlobalVisibleRect(frame);
                }else{
                    bonus_invite_ll.getGlobalVisibleRect(frame);
                }
                if (!frame.contains(curX, curY)) {
                    if(showInventDialog){
                        closeActivity(bonus_invite_qrcode_rl, true);
                    }else{
                        closeActivity(bonus_invite_ll, true);
                    }
                }
                return false;
            }
        });
        showAnim(bonus_invite_ll);
        // The materials link shows only when the stored flag equals 1. Its text comes from
        // invitation_material_tip and keeps the layout default when that preference is empty.
        if(SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "show_invitation_material") == 1){
            bonus_invite_more_resource.setVisibility(View.VISIBLE);
            String resource = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "invitation_material_tip");
            if(!TextUtils.isEmpty(resource)){
                bonus_invite_more_resource.setText(resource);
            }
        }else{
            bonus_invite_more_resource.setVisibility(View.GONE);
        }
    }
    @Subscribe
    public void getShareResponse(UserRestResponse.ShareInfoResponse response){
        shareInfoDTO = response.data;
        // A reply with null data leaves any queued click waiting until a later click triggers
        // another request.
        if(shareInfoDTO == null) return;
        if(runningAction != null){
            // Posted to the handler rather than run inline, and cleared so a second reply never
            // replays the same click.
            handler.post(runningAction);
            runningAction = null;
        }
    }

    @OnClick({R.id.invent_vxin, R.id.invent_vxin_friends, R.id.invent_qq, R.id.invent_qzone, R.id.invent_sina,
             R.id.invent_qrcode, R.id.bonus_invite_more_resource })
    public void onViewClicked(View view) {
        // The materials link opens a deep link directly and needs no share info.
        if(view.getId() == R.id.bonus_invite_more_resource){
            DeepLinkUtil.openDeepLink(Constants.INVITE_MATERIALS, 0, null, null);
            return;
        }
        if(shareInfoDTO == null){
            // Only the latest click is kept, and earlier waiting clicks are dropped. Each click on
            // this path sends another request.
            runningAction = new ClickRunnable(view);
            userRestSource.getShareInfo();
        }else{
            // Clears any queued click so a late reply cannot replay an older choice after this
            // one.
            runningAction = null;
            handler.post(new ClickRunnable(view));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also starts the close animation with isFinish true, so the activity finishes
        // once the slide-down ends.
        if(showInventDialog){
            closeActivity(bonus_invite_qrcode_rl, true);
        }else{
            closeActivity(bonus_invite_ll, true);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity finishes only after the slide-down in closeActivity
        // completes.
        if(showInventDialog){
            closeActivity(bonus_invite_qrcode_rl, true);
        }else{
            closeActivity(bonus_invite_ll, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}

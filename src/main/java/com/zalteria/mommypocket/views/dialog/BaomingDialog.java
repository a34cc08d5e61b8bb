/*
 * Dialog shown after signing up. It shows a QR code image loaded from the signupResult string, and
 * a tip saying how many people must scan it. Either share button dismisses the dialog and sends
 * that image through the UMeng share API to WeChat Moments or a WeChat chat. The share listener
 * reports a forward to the data layer only on success, and shows a toast for success, failure and
 * cancel.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class BaomingDialog extends Dialog {

    @Bind(R.id.dialog_baoming_container_ll)
    LinearLayout dialog_baoming_container_ll;
    @Bind(R.id.dialog_baoming_success_ll)
    LinearLayout dialog_baoming_success_ll;
    @Bind(R.id.dialog_baoming_success_qrcode)
    SimpleDraweeView dialog_baoming_success_qrcode;
    @Bind(R.id.dialog_baoming_success_tip_tv)
    TextView dialog_baoming_success_tip_tv;

    public Activity context;
    public View view;
    private int num;
    private String qrcode;

    /**
     * reportUserCount becomes the number in the tip text. signupResult is the QR code image
     * location, used both for display and for sharing.
     */
    public BaomingDialog(Activity context, int reportUserCount, String signupResult) {
        super(context, R.style.dialog);
        this.context = context;
        this.num = reportUserCount;
        this.qrcode = signupResult;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_baoming);
        ButterKnife.bind(this);
        // A null or empty qrcode is parsed as an empty Uri, so the image view stays blank instead
        // of failing on a null string.
        dialog_baoming_success_qrcode.setImageURI(Uri.parse(TextUtils.isEmpty(qrcode) ? "" : qrcode));
        // With num = 5 the tip reads that five people must scan the code to qualify; the line
        // break splits it over two lines.
        dialog_baoming_success_tip_tv.setText("请转发以下海报，只要有" + num + "个人扫描二维码，\n立即获得报名资格！");
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Fixes the dialog width at 310 dp converted to pixels for this screen, with height
        // wrapping the content.
        lp.width = ScreenCalcUtil.dip2px(context, 310);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.type = 1000;
    }
    @OnClick({R.id.dialog_baoming_success_weixin_circle, R.id.dialog_baoming_success_weixin})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_baoming_success_weixin_circle://微信朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.dialog_baoming_success_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
        }
    }
    /**
     * The dialog is dismissed before the share sheet opens, so the share result toasts appear over
     * the activity. The same qrcode string is passed to UMImage as the shared image.
     */
    public void share(SHARE_MEDIA platform) {
        dismiss();
        UMImage imageShareContent = new UMImage(context, qrcode);
        imageShareContent.setTitle("玩转美物清单，每周赢大奖");
        new ShareAction(context).withMedia(imageShareContent).setPlatform(platform).setCallback(umShareListener).share();
    }
    /**
     * Receives the outcome of every share started by share(); only onResult triggers a server
     * call.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {}
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports the successful forward for the current user, then confirms with a toast; a
            // failed or cancelled share reports nothing.
            DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).forwardSignUp(ZalteriaApplication.getUserId_2());
            ToastFactory.showNormalToast("分享成功啦");
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastFactory.showNormalToast("分享失败啦");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastFactory.showNormalToast("分享取消啦");
        }
    };
}

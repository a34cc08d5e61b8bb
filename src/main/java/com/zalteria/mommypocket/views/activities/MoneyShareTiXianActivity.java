/*
 * Shows a share card with three amounts and a QR code, and lets the user save the card as an image
 * or send it to a social platform. onCreate binds views, registers on both event buses and asks
 * for the card data; the data arrives later in shaiYiShaiInfoResponse, which fills the texts and
 * fades the card in. Saving and sharing draw the card layout into the shared bitmap field; QQ and
 * QZone go through storage permission and saveToPhoto, which writes a PNG on a worker thread and
 * shares the file path. The other platforms share the in-memory bitmap. loadingDialog, created in
 * initShareMenu, is shown before saving or sharing and closed by the save result or shareListener.
 * A touch outside the excluded views fades the card out and closes the activity.
 */
package com.zalteria.mommypocket.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.encryption.MD5;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DateUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.MenuDTO;
import com.zalteria.model.rest.bean.ShaiYiShaiInfoDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.common.ZXingUtils;
import com.zalteria.mommypocket.views.adapters.ImageShareMenuItemAdapter;
import com.zalteria.mommypocket.views.adapters.ShareMenuItemAdapter;
import com.zalteria.mommypocket.views.custom_views.HorizontalRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.PermissionDescriptionDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoneyShareTiXianActivity extends Activity {
    /**
     * Root card container; its alpha is animated to 0 and back to 1 for the opening and closing
     * fades.
     */
    RelativeLayout money_share_rl;
    /**
     * The part of the card that gets drawn into the saved or shared image.
     */
    RelativeLayout money_share_img_rl;

    HorizontalRecyclerView good_image_share_recycleView;

    TextView sheng_le_tv,lei_ji_fan_xian_tv,gang_gang_tv,xiu_gai_tv;

    ImageView money_share_qrcode;

    /**
     * Views whose touches must not close the activity; filled in initInfo.
     */
    List<View> excludeViews = new ArrayList<>();

    Handler handler= new Handler();
    /**
     * Menu key of the last tapped share item; saveToPhoto reads it later on the UI thread to pick
     * the QQ or QZone platform.
     */
    String clickMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any failure while binding or setting up closes the activity instead of leaving a
        // half-built screen.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_money_share_ti_xian);
            ButterKnife.bind(this);
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);
            initInfo();
            // initShareMenu also creates loadingDialog, which share and saveToPhoto use without a
            // null check, so it must run before any menu tap.
            initShareMenu();
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
        // The null check covers a setup failure in onCreate that happened before initShareMenu
        // created the dialog.
        if(loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the two registrations in onCreate so the buses stop delivering responses to this
        // instance.
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Starts the card data request first; the result comes back through the data bus to
     * shaiYiShaiInfoResponse, not as a return value.
     */
    public void initInfo(){
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getShaiyishaiInfo();
        // The card, the edit link and the share menu are excluded so tapping them does not trigger
        // the close fade.
        excludeViews.add(money_share_img_rl);
        excludeViews.add(xiu_gai_tv);
        excludeViews.add(good_image_share_recycleView);
        xiu_gai_tv.setText(Html.fromHtml("<u>编辑金额</u>"));
        xiu_gai_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转编辑页面
                maiDianUpload(7);
                Intent intent = new Intent(MoneyShareTiXianActivity.this, EditMoneyActivity.class);
                // Passes the current infoDTO, which is still null if the card data has not arrived
                // yet.
                intent.putExtra("infoDTO", infoDTO);
                startActivity(intent);
            }
        });
        JSONObject props = new JSONObject();
        props.put("showType", 2);
        // Records an impression for popup 20 with showType 2, the same ids maiDianUpload sends
        // with each click.
        UploadMaidianStatsUtil.sendPopImpression(20, props);
    }

    public void initShareMenu(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        good_image_share_recycleView.setLayoutManager(linearLayoutManager);
        good_image_share_recycleView.addItemDecoration(new SpacesItemDecoration(this));
        // The three arrays are parallel: index i gives the menu key, icon and label of item i, and
        // the keys are what the click listener and share expect.
        MenuDTO[] menuDTOs = MenuDTO.buildMenuArray(new String[] {"pic", "wechat", "wxcircle", "qq", "qzone", "sina"},
                new int[] {R.drawable.save_to_photo_money, R.drawable.share_wechat, R.drawable.share_wxcircle,
                        R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_sina},
                new String[] {"保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博"});
        ImageShareMenuItemAdapter shareMenuItemAdapter = new ImageShareMenuItemAdapter(this,menuDTOs);

        good_image_share_recycleView.setAdapter(shareMenuItemAdapter);
        shareMenuItemAdapter.setOnItemClickListener(new SharetemClickListener());
        loadingDialog = new Dialog(this, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
    }

    /**
     * Spaces the horizontal menu items. Every item gets 15dp on the right; the left is 24dp for
     * the first item, 6dp for the second and 15dp for the rest. So the gap between items 0 and 1
     * is 15+6 = 21dp, and later gaps are 15+15 = 30dp.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        Context context;
        public SpacesItemDecoration(Context context) {
            this.context =context;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.right = ScreenCalcUtil.dip2px(context, 15)  ;
            if(parent.getChildAdapterPosition(view) == 0){
                outRect.left = ScreenCalcUtil.dip2px(context, 24) ;
            }else if(parent.getChildAdapterPosition(view) == 1){
                outRect.left = ScreenCalcUtil.dip2px(context, 6) ;
            }else{
                outRect.left = ScreenCalcUtil.dip2px(context, 15) ;

            }

        }
    }
    /**
     * Routes a menu tap: "pic" only saves to the album, and any other key goes to share.
     */
    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener{
        @Override
        public void onItemClick(View view, Object item) {
            MenuDTO menuDTO = (MenuDTO) item;
            clickMenu = menuDTO.menuNum;
            if (clickMenu.equals("pic")) {
                maiDianUpload(1);
                //保存到相册
                requestStorePermission(true);
            } else {
                share(clickMenu);
            }
        }
    }

    protected Dialog loadingDialog;

    /**
     * Sends a click event for popup 20 with showType 2. Click types in use: 1 save, 2 WeChat, 3
     * Moments, 4 QQ, 5 QZone, 6 Weibo, 7 edit amount.
     */
    private void maiDianUpload(int clickType){
        JSONObject props = new JSONObject();
        props.put("showType", 2);
        props.put("clickType", clickType);
        UploadMaidianStatsUtil.sendPopClick(20, props);
    }

    /**
     * Maps a menu key to a channel number: wechat 1, wxcircle 2, qq 3, qzone 4, sina 5, kindle 7,
     * and anything else, including "pic", to 0.
     */
    public Short getShareChannel(String menuNum){

        if("wechat".equals(menuNum)) {
            return 1;
        }else if("wxcircle".equals(menuNum)){
            return 2;
        }else if("qq".equals(menuNum)){
            return 3;
        }else if("qzone".equals(menuNum)){
            return 4;
        }else if("sina".equals(menuNum)){
            return 5;
        }else if("kindle".equals(menuNum)){
            return 7;
        }else{
            return 0;
        }
    }


    public void share(String menuNum){
        // The dialog stays up until shareListener or the save result closes it.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        if("wechat".equals(menuNum)){
            maiDianUpload(2);
        }else if("wxcircle".equals(menuNum)){
            maiDianUpload(3);
        }else if("qq".equals(menuNum)){
            maiDianUpload(4);
        }else if("qzone".equals(menuNum)){
            maiDianUpload(5);
        }else if("sina".equals(menuNum)){
            maiDianUpload(6);
        }

        //qq 或者 qq空间分享 先保存到本地 再分享
        if(menuNum.equals("qq") || menuNum.equals("qzone")){
            // Passing false makes saveToPhoto share the saved file afterwards instead of only
            // showing a toast.
            requestStorePermission(false);
        }else {
            // Draws the card now, so the shared image shows the amounts on screen at the time of
            // the tap.
            getBitmaps();
            if (bitmap != null) {
                Platform.ShareParams shareParams = ShareUtils.getShareParamsForImage(menuNum, bitmap);
                Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(menuNum));
                platform.setPlatformActionListener(shareListener);
                platform.share(shareParams);
            }
        }
    }

    private Bitmap bitmap;
    /**
     * Draws money_share_img_rl through its drawing cache and copies the result into the bitmap
     * field. The copy has to happen before the cache is disabled, because disabling it releases
     * the cached bitmap.
     */
    public void getBitmaps() {
        money_share_img_rl.setDrawingCacheEnabled(true);
        money_share_img_rl.buildDrawingCache();
        bitmap = Bitmap.createBitmap(money_share_img_rl.getDrawingCache());
        money_share_img_rl.setDrawingCacheEnabled(false);
    }

    /**
     * 请求存储权限
     */
    private void requestStorePermission(final boolean onlySave){
        // The runtime check only applies from API 23 on; older systems, or an app that already
        // holds every storage permission, save at once.
        if(Build.VERSION.SDK_INT >= 23 && PermissionUtil.getDeniedPermissions(this, PermissionUtil.storagePermissions).length > 0){
            // 系统是6.0以上，而且权限未通过
            final PermissionDescriptionDialog descriptionDialog = new PermissionDescriptionDialog(this);
            // Explains the request in a dialog shown alongside the system prompt; both callbacks
            // close it.
            descriptionDialog.setContent(1, "文件存储权限", "允许后，您可以将海报下载保存到相册中");
            descriptionDialog.show();

            // 225 is the request code passed to PermissionUtil; on grant, saving continues with
            // the same onlySave flag.
            PermissionUtil.requestPermissions(this, 225, PermissionUtil.storagePermissions, new PermissionUtil.OnPermissionListener(){
                @Override
                public void onPermissionGranted() {
                    descriptionDialog.dismiss();
                    saveToPhoto(onlySave);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    descriptionDialog.dismiss();
                }
            },null);

        }else{
            saveToPhoto(onlySave);
        }
    }

    /**
     * Draws the card on the calling UI thread, then writes it on a ThreadManager worker, and
     * returns to the UI thread to close the dialog and either toast or share. The onlySave flag
     * picks the last step: true shows the saved toast, false shares the file to the platform in
     * clickMenu.
     */
    public void saveToPhoto(final boolean onlySave){

        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }

        getBitmaps();

        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // Target folder is a "zalteria" subfolder of the public Pictures directory on
                    // external storage; mkdirs creates any missing parent folders.
                    String dir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
                    File fileDir = new File(dir);
                    if(!fileDir.exists()){
                        fileDir.mkdirs();
                    }

                    // Scans the folder and, when the scan ends, broadcasts the two new-picture
                    // actions with the scanned uri.
                    MediaScannerConnection.scanFile(MoneyShareTiXianActivity.this, new String[]{fileDir.getAbsolutePath()}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
                            sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                        }
                    });

                    String cacheFile = null;
                    if(bitmap != null){
                        // The file name is the MD5 of the current time as text plus ".png", so
                        // each save makes a new file.
                        cacheFile = dir + File.separator + MD5.MD5Encode(""+ DateUtil.getCurrentTime()) + ".png";
                        FileOutputStream image_file = new FileOutputStream(cacheFile);
                        // Quality 100 is ignored for PNG, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, image_file);
                        image_file.flush();
                        image_file.close();

                        // Asks the media scanner to index the new file so it appears in the album.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(cacheFile));
                        intent.setData(uri);
                        sendBroadcast(intent);
                    }

                    // A final copy so the UI runnable can read the path; it stays null when no
                    // bitmap was drawn.
                    final String finalCacheFile = cacheFile;

                    // The dialog, toast and platform share run on the UI thread, so they are
                    // posted back from the worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            if(onlySave){
                                ToastFactory.showNormalToast("已保存到本地相册");
                            }else{
                                Platform.ShareParams shareParams = ShareUtils.getShareParamsForImageLocalQQAndQQZone(clickMenu, finalCacheFile);
                                Platform platform = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                                platform.setPlatformActionListener(shareListener);
                                platform.share(shareParams);
                            }
                        }
                    });

                }catch (Exception e){
                    // Any failure while writing logs the message, closes the dialog if it is
                    // showing and shows the failure toast.
                    LogUtil.e(e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(loadingDialog.isShowing()){
                                loadingDialog.dismiss();
                            }
                            ToastFactory.showNormalToast("保存失败啦");
                        }
                    });
                }
            }
        });
    }

    /**
     * Shared by both share paths: success closes the dialog and shows the share popup; error and
     * cancel close it and show a toast.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            PopShowUtil.showShareDialog(MoneyShareTiXianActivity.this);

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if(loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            ToastFactory.showNormalToast("分享取消啦");
        }
    };
    private ShaiYiShaiInfoDTO infoDTO;

    @Subscribe
    public void shaiYiShaiInfoResponse(final GoodsRestResponse.ShaiYiShaiInfoResponse response){
        if(response.code == 200){
            infoDTO = response.data;
            if(infoDTO!=null){

                ObjectAnimator alpha = ObjectAnimator.ofFloat(money_share_rl, "alpha", 0f, 1f);
                alpha.setDuration(300);
                alpha.start();
                sheng_le_tv.setText(String.valueOf((int)infoDTO.shengle));
                lei_ji_fan_xian_tv.setText(String.valueOf((int)infoDTO.tixian));
                gang_gang_tv.setText(String.valueOf((int)infoDTO.ggtx));
                // 绘制二维码
                Bitmap bitmap = ZXingUtils.createQRImage(infoDTO.url, ScreenCalcUtil.dip2px(this,50), ScreenCalcUtil.dip2px(this,50));
                money_share_qrcode.setImageBitmap(bitmap);
            }
        }
    }

    @Subscribe
    public void editMoneyResponse(MainViewResponse.EditMoneyResponse response){
        infoDTO = response.infoDTO;
        if(infoDTO!=null){
            sheng_le_tv.setText(String.valueOf((int)infoDTO.shengle));
            lei_ji_fan_xian_tv.setText(String.valueOf((int)infoDTO.fanxian));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks the touch before normal dispatch; the event is always passed on, so child views
        // still get it.
        hideInputWhenTouchOtherView(ev, excludeViews);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Acts only on ACTION_DOWN. A press inside any excluded view returns early; any other press
     * fades money_share_rl from 1 to 0 over 300ms and finishes the activity when the fade ends.
     */
    protected void hideInputWhenTouchOtherView(MotionEvent ev, List<View> excludeViews) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            if(excludeViews != null && !excludeViews.isEmpty()){
                for (int i = 0; i < excludeViews.size(); i++) {
                    View view = excludeViews.get(i);
                    if (isTouchView(view, ev)) {
                        return;
                    }
                }
            }
            ObjectAnimator alpha0 = ObjectAnimator.ofFloat(money_share_rl, "alpha", 1f, 0f);
            alpha0.setDuration(300);
            alpha0.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finish();
                }
            });
            alpha0.start();

        }
    }


    /**
     * 判断触摸区域是否view的区域
     */
    private boolean isTouchView(View v, MotionEvent event) {
        // A null view or event counts as outside, so that entry never blocks the close.
        if(v == null || event == null){
            return false;
        }

        int[] l={0,0};
        v.getLocationInWindow(l);
        // Builds the view's box from its position in the window and its size.
        int left=l[0],top=l[1],bottom=top+v.getHeight(),right=left+v.getWidth();
        // The bounds are strict, so a touch exactly on an edge counts as outside. For a view at
        // left 100 and width 50, raw x 100 and 150 are outside, and 101 to 149 are inside.
        if (event.getRawX() > left && event.getRawX() < right
                && event.getRawY() > top && event.getRawY() < bottom) {
            return true;
        } else {
            return false;
        }
    }

}

/*
 * Shows a money summary card with a QR code, lets the user save the card as an image or share it
 * through ShareSDK platforms, and fades the page out when the user taps outside it. onCreate binds
 * views, registers on both Otto buses, requests the summary and builds the share menu. The summary
 * later arrives in shaiYiShaiInfoResponse, which fills the card and fades it in; editMoneyResponse
 * refreshes the amounts from another bus event. Saving and sharing both snapshot
 * money_share_img_rl into the shared bitmap field. loadingDialog covers the wait until a share
 * callback, the save worker or onResume closes it.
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
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalteria.model.rest.response.TbkRestResponse;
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

public class MoneyShareActivity extends Activity {
    RelativeLayout money_share_rl;
    LinearLayout money_share_ll;
    RelativeLayout money_share_img_rl;
    HorizontalRecyclerView good_image_share_recycleView;
    TextView sheng_le_tv;
    TextView fan_xian_tv;
    TextView yi_ti_xian_tv;
    TextView you_hui_tv;
    TextView xiu_gai_tv;
    ImageView money_share_qrcode;
    /**
     * Views where a touch-down does not close the page. initInfo fills this list with the image
     * card, the share menu and the edit link.
     */
    List<View> excludeViews = new ArrayList<>();
    /**
     * Created in initShareMenu, so share and saveToPhoto must not run before onCreate has reached
     * that call.
     */
    protected Dialog loadingDialog;
    Handler handler = new Handler();
    /**
     * Latest summary from either bus event, and it is passed to EditMoneyActivity as an extra. It
     * stays null until the first non-null response arrives.
     */
    private ShaiYiShaiInfoDTO infoDTO;
    /**
     * Snapshot of money_share_img_rl. Each getBitmaps call overwrites it, and share and the save
     * worker both read it.
     */
    private Bitmap bitmap;
    /**
     * Menu key of the last tapped item. The UI callback in saveToPhoto reads it to pick the share
     * platform.
     */
    String clickMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception while binding, registering or building the menu is printed and ends the
        // activity, so a half-built page is never left on screen.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_money_share);
            ButterKnife.bind(this);
            // The @Subscribe methods below only receive events while the activity is registered;
            // onDestroy unregisters it from both buses.
            BusProvider.getDataBusInstance().register(this);
            BusProvider.getUiBusInstance().register(this);
            initInfo();
            initShareMenu();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
        // A loading dialog left showing by share or saveToPhoto is closed whenever the activity
        // returns to the foreground.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        BusProvider.getUiBusInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void initInfo() {
        // Only starts the request. The result comes back to shaiYiShaiInfoResponse, so the amount
        // views stay unfilled until then.
        DataCenter.getGoodsRestSource(ZalteriaApplication.getContext()).getShaiyishaiInfo();
        excludeViews.add(money_share_img_rl);
        excludeViews.add(good_image_share_recycleView);
        excludeViews.add(xiu_gai_tv);
        // Html.fromHtml renders the u tags, so the edit label appears underlined.
        xiu_gai_tv.setText(Html.fromHtml("<u>编辑金额</u>"));
        xiu_gai_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maiDianUpload(7);
                Intent intent = new Intent(MoneyShareActivity.this, EditMoneyActivity.class);
                // infoDTO is null here if the tap comes before the summary response.
                intent.putExtra("infoDTO", infoDTO);
                startActivity(intent);
            }
        });
        JSONObject json = new JSONObject();
        json.put("showType", 1);
        // Sends one impression for popup id 20 with showType 1, the same pair that maiDianUpload
        // sends with each click.
        UploadMaidianStatsUtil.sendPopImpression(20, json);
    }

    public void initShareMenu() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        good_image_share_recycleView.setLayoutManager(linearLayoutManager);
        good_image_share_recycleView.addItemDecoration(new SpacesItemDecoration(this));
        // The three arrays are parallel: index i of each gives one item's key, icon and label.
        // They must keep the same length and order. SharetemClickListener and share compare
        // against the key.
        String[] shareItemName = new String[] {
            "pic", "wechat", "wxcircle", "qq",
            "qzone", "sina",
        };
        int[] shareItemIcon = new int[] {
            R.drawable.save_to_photo_money, R.drawable.share_wechat, R.drawable.share_wxcircle, R.drawable.share_qq,
            R.drawable.share_qzone, R.drawable.share_sina,
        };
        String[] shareItemNum = new String[] {
            "保存到相册", "微信", "朋友圈", "QQ", "QQ空间", "微博",
        };
        MenuDTO[] menuDTOArray = MenuDTO.buildMenuArray(shareItemName, shareItemIcon, shareItemNum);
        ImageShareMenuItemAdapter adapter = new ImageShareMenuItemAdapter(this, menuDTOArray);
        good_image_share_recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SharetemClickListener());
        // A single dialog is reused as the progress overlay for every save and share.
        loadingDialog = new Dialog(this, R.style.dialog_no_bg);
        loadingDialog.setContentView(R.layout.dialog_loading_withtv);
    }

    /**
     * Below API 23, or when the storage permissions are already granted, this calls saveToPhoto at
     * once. Otherwise it shows an explanation dialog and requests the permissions with code 225,
     * and saves only on a grant. A denial only closes the explanation.
     */
    private void requestStorePermission(final boolean isSave) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] denyPermissions = PermissionUtil.getDeniedPermissions(this, PermissionUtil.storagePermissions);
            if (denyPermissions.length > 0) {
                final PermissionDescriptionDialog descriptionDialog = new PermissionDescriptionDialog(this);
                descriptionDialog.setContent(1, "文件存储权限", "允许后，您可以将海报下载保存到相册中");
                descriptionDialog.show();
                PermissionUtil.requestPermissions(this, 225, PermissionUtil.storagePermissions, new PermissionUtil.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        descriptionDialog.dismiss();
                        saveToPhoto(isSave);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        descriptionDialog.dismiss();
                    }
                }, null);
            } else {
                saveToPhoto(isSave);
            }
        } else {
            saveToPhoto(isSave);
        }
    }

    /**
     * clickType values sent by this class are 1 for save, 2 to 6 for the five share keys in menu
     * order, and 7 for the edit link.
     */
    private void maiDianUpload(int clickType) {
        JSONObject json = new JSONObject();
        json.put("showType", 1);
        json.put("clickType", clickType);
        UploadMaidianStatsUtil.sendPopClick(20, json);
    }

    /**
     * Maps a menu key to a channel number; for example, "qzone" gives 4 and "kindle" gives 7. Any
     * other key, "pic" included, gives 0, and the int literals are boxed into Short.
     */
    public Short getShareChannel(String menuNum) {
        if ("wechat".equals(menuNum)) {
            return 1;
        } else if ("wxcircle".equals(menuNum)) {
            return 2;
        } else if ("qq".equals(menuNum)) {
            return 3;
        } else if ("qzone".equals(menuNum)) {
            return 4;
        } else if ("sina".equals(menuNum)) {
            return 5;
        } else if ("kindle".equals(menuNum)) {
            return 7;
        }
        return 0;
    }

    /**
     * Shows the overlay and records the click. Then "qq" and "qzone" go through the permission and
     * file-save path, while every other key shares the in-memory snapshot directly.
     */
    private void share(String menu) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        if ("wechat".equals(menu)) {
            maiDianUpload(2);
        } else if ("wxcircle".equals(menu)) {
            maiDianUpload(3);
        } else if ("qq".equals(menu)) {
            maiDianUpload(4);
        } else if ("qzone".equals(menu)) {
            maiDianUpload(5);
        } else if ("sina".equals(menu)) {
            maiDianUpload(6);
        }
        // QQ and Qzone share a locally saved file, so storage permission is needed first
        if (menu.equals("qq") || menu.equals("qzone")) {
            // false makes saveToPhoto share the written file instead of just showing a toast.
            requestStorePermission(false);
        } else {
            getBitmaps();
            if (bitmap != null) {
                Platform.ShareParams shareParams = ShareUtils.getShareParamsForImage(menu, bitmap);
                Platform p = ShareSDK.getPlatform(ShareUtils.getSharePlatform(menu));
                // shareListener closes the overlay on completion, error or cancel.
                p.setPlatformActionListener(shareListener);
                p.share(shareParams);
            }
        }
    }

    /**
     * Renders the card through its drawing cache and copies the result with createBitmap. The copy
     * is needed because disabling the cache on the next line releases the cache bitmap.
     */
    public void getBitmaps() {
        money_share_img_rl.setDrawingCacheEnabled(true);
        money_share_img_rl.buildDrawingCache();
        bitmap = Bitmap.createBitmap(money_share_img_rl.getDrawingCache());
        money_share_img_rl.setDrawingCacheEnabled(false);
    }

    @Subscribe
    public void getPicShareTextResponse(TbkRestResponse.GetPicShareTextResponse response) {
        try {
            String picShareText = "";
            if (response.data.has("shareText")) {
                picShareText = response.data.get("shareText").getAsString();
            }
            if (!TextUtils.isEmpty(picShareText)) {
                picShareText = picShareText.replace("\\r\\n", "\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The snapshot is taken on the UI thread, where view drawing must happen, before the file work
     * moves to a ThreadManager worker. isOnlySave chooses between a toast and a share once the
     * file is written.
     */
    public void saveToPhoto(final boolean isOnlySave) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        getBitmaps();
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Files go to the Pictures/zalteria folder on external storage, which is created
                    // if it is missing.
                    String savePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "zalteria";
                    File filePath = new File(savePath);
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                    // Scans the folder. When the scan completes, it broadcasts both new-picture
                    // intents with the URI the scanner reports.
                    MediaScannerConnection.scanFile(MoneyShareActivity.this, new String[] {
                        filePath.getAbsolutePath()
                    }, new String[] {
                        "image/*"
                    }, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
                            sendBroadcast(new Intent("com.android.activity_capure.NEW_PICTURE", uri));
                        }
                    });
                    String shareFilePath = null;
                    if (bitmap != null) {
                        // The name is MD5Encode of the current time followed by .png, so it
                        // changes with the time of each save; the file lands under
                        // Pictures/zalteria.
                        shareFilePath = savePath + File.separator + MD5.MD5Encode(DateUtil.getCurrentTime() + "") + ".png";
                        FileOutputStream fos = new FileOutputStream(shareFilePath);
                        try {
                            // PNG is lossless, so the quality value of 100 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                        // Asks the media scanner to index the new file so the gallery can show it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(new File(shareFilePath)));
                        sendBroadcast(intent);
                    }
                    // When bitmap is null, no file is written and the path handed to the UI step
                    // stays null.
                    final String finalCacheFile = shareFilePath;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                if (isOnlySave) {
                                    ToastFactory.showNormalToast("已保存到本地相册");
                                } else {
                                    // clickMenu is read at this point rather than when saveToPhoto
                                    // was called, so it holds whichever key was tapped last.
                                    Platform.ShareParams shareParams = ShareUtils.getShareParamsForImageLocalQQAndQQZone(clickMenu, finalCacheFile);
                                    Platform p = ShareSDK.getPlatform(ShareUtils.getSharePlatform(clickMenu));
                                    p.setPlatformActionListener(shareListener);
                                    p.share(shareParams);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception in the file work is logged. The overlay is then closed on the
                    // UI thread, with a toast worded for either a failed save or a failed share
                    // depending on isOnlySave.
                    LogUtil.e(e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastFactory.showNormalToast(isOnlySave ? "保存失败" : "分享失败啦");
                        }
                    });
                }
            }
        });
    }


    @Subscribe
    public void shaiYiShaiInfoResponse(GoodsRestResponse.ShaiYiShaiInfoResponse response) {
        // The card is filled only when the code is 200 and the data is non-null.
        if (response.code == 200) {
            infoDTO = response.data;
            if (infoDTO != null) {
                // Fades the card from fully transparent to opaque over 300 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(money_share_rl, "alpha", new float[] {
                    0f, 1f
                });
                animator.setDuration(300);
                animator.start();
                // Each amount is cast to int, which drops the fraction; for example, 12.9 shows as
                // 12.
                sheng_le_tv.setText(String.valueOf((int)infoDTO.shengle));
                fan_xian_tv.setText(String.valueOf((int)infoDTO.fanxian));
                // A withdrawn amount of exactly zero hides this line. Otherwise the amount appears
                // in bold red inside the HTML text.
                if (infoDTO.tixian == 0.0) {
                    yi_ti_xian_tv.setVisibility(View.GONE);
                } else {
                    yi_ti_xian_tv.setVisibility(View.VISIBLE);
                    yi_ti_xian_tv.setText(Html.fromHtml("（已提现<strong><font color=\"#FF4C61\">" + (int)infoDTO.tixian + "</font></strong>元）"));
                }
                you_hui_tv.setText(String.valueOf((int)infoDTO.youhui));
                // Encodes infoDTO.url as a QR image 50 dp square, converted to pixels for the
                // screen density.
                Bitmap qrcodeBitmap = ZXingUtils.createQRImage(infoDTO.url, ScreenCalcUtil.dip2px(this, 50), ScreenCalcUtil.dip2px(this, 50));
                money_share_qrcode.setImageBitmap(qrcodeBitmap);
            }
        }
    }

    @Subscribe
    public void editMoneyResponse(MainViewResponse.EditMoneyResponse response) {
        // Updates only the four amount views. The QR code and the card's transparency are left as
        // they were.
        infoDTO = response.infoDTO;
        if (infoDTO != null) {
            sheng_le_tv.setText(String.valueOf((int)infoDTO.shengle));
            fan_xian_tv.setText(String.valueOf((int)infoDTO.fanxian));
            you_hui_tv.setText(String.valueOf((int)infoDTO.youhui));
            yi_ti_xian_tv.setText(String.valueOf((int)infoDTO.tixian));
            if (infoDTO.tixian == 0.0) {
                yi_ti_xian_tv.setVisibility(View.GONE);
            } else {
                yi_ti_xian_tv.setVisibility(View.VISIBLE);
                yi_ti_xian_tv.setText(Html.fromHtml("（已提现<strong><font color=\"#FF4C61\">" + (int)infoDTO.tixian + "</font></strong>元）"));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The outside-tap check runs before normal dispatch, so the touched view still gets the
        // event while the fade starts.
        hideInputWhenTouchOtherView(ev, excludeViews);
        return super.dispatchTouchEvent(ev);
    }

    // A touch outside the excluded views fades the page out and closes it
    protected void hideInputWhenTouchOtherView(MotionEvent ev, List<View> excludeView) {
        // Only ACTION_DOWN is checked, so moves and lifts never close the page. A touch-down
        // inside any excluded view returns early.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (excludeView != null && !excludeView.isEmpty()) {
                for (int i = 0; i < excludeView.size(); i++) {
                    if (isTouchView(excludeView.get(i), ev)) {
                        return;
                    }
                }
            }
            // Fades the card out over 300 ms, and finish runs only after the fade ends.
            ObjectAnimator animator = ObjectAnimator.ofFloat(money_share_rl, "alpha", new float[] {
                1f, 0f
            });
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finish();
                }
            });
            animator.start();
        }
    }

    /**
     * Compares the touch's raw coordinates with the view's bounds from getLocationInWindow. The
     * comparisons are strict, so edges do not count. Example: a view at (100, 200) sized 50 by 40
     * matches x strictly between 100 and 150 and y strictly between 200 and 240.
     */
    private boolean isTouchView(View view, MotionEvent ev) {
        if (view == null || ev == null) {
            return false;
        }
        int[] location = new int[] {
            0, 0
        };
        int leftBorder = 0;
        int topBorder = 0;
        int rightBorder = 0;
        int bottomBorder = 0;
        view.getLocationInWindow(location);
        leftBorder = location[0];
        topBorder = location[1];
        bottomBorder = topBorder + view.getHeight();
        rightBorder = leftBorder + view.getWidth();
        if (ev.getRawX() > leftBorder && ev.getRawX() < rightBorder && ev.getRawY() > topBorder && ev.getRawY() < bottomBorder) {
            return true;
        }
        return false;
    }

    /**
     * Each callback closes the overlay if it is showing. Completion opens the dialog from
     * PopShowUtil, while error and cancel each show a toast.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            PopShowUtil.showShareDialog(MoneyShareActivity.this);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastFactory.showNormalToast("分享失败啦");
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            ToastFactory.showNormalToast("分享取消啦");
        }
    };


    /**
     * Stores the tapped key in clickMenu first, then routes it. "pic" records click 1 and saves
     * without sharing; every other key goes to share.
     */
    class SharetemClickListener implements ShareMenuItemAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, Object data) {
            MenuDTO menuDTO = (MenuDTO)data;
            clickMenu = menuDTO.menuNum;
            if (clickMenu.equals("pic")) {
                maiDianUpload(1);
                requestStorePermission(true);
            } else {
                share(clickMenu);
            }
        }
    }

    /**
     * Spaces the share items with 15 dp after each one. The space before an item is 24 dp for the
     * first, 6 dp for the second and 15 dp for the rest.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        Context context;

        public SpacesItemDecoration(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = ScreenCalcUtil.dip2px(context, 15);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenCalcUtil.dip2px(context, 24);
            } else if (parent.getChildAdapterPosition(view) == 1) {
                outRect.left = ScreenCalcUtil.dip2px(context, 6);
            } else {
                outRect.left = ScreenCalcUtil.dip2px(context, 15);
            }
        }
    }
}

package com.zalteria.mommypocket.views.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.PermissionUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MessageManager;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.custom_views.HandAnimationView;
import com.zalteria.mommypocket.views.dialog.OpenTaoPasswordDialog;
import com.zalteria.mommypocket.views.dialog.OpenTaobaoDialog;
import com.zalteria.mommypocket.views.dialog.PermissionDescriptionDialog;
import com.zalteria.mommypocket.views.dialog.PicSelectDialog;
import com.zalteria.mommypocket.views.dialog.PopCatDialog;
import com.zalteria.mommypocket.views.dialog.PopMeidouDialog;
import com.zalteria.mommypocket.views.dialog.PopOrderStatusDialog;
import com.zalteria.mommypocket.views.dialog.PopOrderStatusMyDialog;
import com.zalteria.mommypocket.views.dialog.PopTbkInquireDialog;
import com.zalteria.mommypocket.views.dialog.PushSettingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the app's screens. On resume it sets the status bar, sends the page-view stat, shows the
 * lock screen once the app was away longer than the span the user set ("lock_app_time_span", in
 * minutes) and looks at the clipboard once per return to the foreground (checkClipboard) for a
 * Taobao password or link.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set when the app comes back to the foreground; the next resumed screen reads the clipboard
     * once and clears it.
     */
    public static boolean checkClipboard = true;
    /**
     * The list (qingdan) being published; the publish response fills in its ids.
     */
    public static PublishContentDTO publishContent;
    /**
     * Built-in pattern of a Taobao password or link, used while no "taobao_code_regular" is stored.
     */
    private static final String TAOBAO_CODE_PATTERN = "(\\uFFE5|\\u20AC|\\u00A2|\\u20A4|\\$|\\()[0-9a-zA-Z]{8,16}(\\uFFE5|\\u20AC|\\u00A2|\\u20A4|\\$|\\))"
            + "|https?://.*((item\\.taobao\\.com)|(detail\\.tmall\\.com))/item\\.htm.*id=[0-9]{8,16}"
            + "|https?://m\\.tb\\.cn/|https?://s\\.click\\.taobao\\.com|https?://a\\.m\\.taobao\\.com/|https?://uland\\.taobao\\.com/";

    // screens started from here, named so that this base does not wait for them to build
    private static final String ACTIVITIES = "com.zalteria.mommypocket.views.activities.";
    public static final String LOCK_APP_ACTIVITY = ACTIVITIES + "LockAppActivity";
    public static final String MAIN_ACTIVITY = ACTIVITIES + "MainActivity";
    public static final String SCREEN_SHOT_SHARE_ACTIVITY = ACTIVITIES + "ScreenShotShareActivity";
    public static final String USER_LOGIN_ACTIVITY = ACTIVITIES + "UserLoginActivity";

    /**
     * Number of started screens; 0 means the app is in the background.
     */
    private static int startedCount;

    public BaseActivity activity;
    public DialogManager dialogManager = new DialogManager();
    public OpenTaobaoDialog openTaobaoDialog;
    public Handler baseHander = new Handler();
    public ClipboardManager clipboardManager;

    public JSONObject pageParams = new JSONObject();
    public String fromPage;
    public JSONObject fromPageParams;
    /**
     * A screen that sends its own page-view stat sets this in initMaidianParams.
     */
    public boolean hasUploadMaidianStat;
    private long pageStartTime;

    // picture picked for a comment: the uploaded path, the bitmap and the file it came from
    public String commentPic;
    public Bitmap protraitBitmap;
    public String theLarge;

    private ContentObserver screenShotObserver;
    /** Between onResume and onPause: the screen in front, the one that reacts to a screenshot. */
    protected boolean inFront;
    private GestureDetector swipeBackDetector;
    private PopCatDialog popCatDialog;
    /** The bean notices shown or waiting on this screen: the two polls of the pop-ups may both bring one. */
    private Set<String> meidouIds = new HashSet<>();

    /**
     * MessageManager's broadcast of the pushed messages, heard by the screen in front: each list
     * is shown in its dialog.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<MessageDTO> order = (List<MessageDTO>) intent.getSerializableExtra("orderMessage");
            if (order != null) {
                PopOrderStatusDialog dialog = new PopOrderStatusDialog(BaseActivity.this);
                dialog.setData(order);
                dialogManager.showDialog(dialog);
            }
            List<MessageDTO> orderMy = (List<MessageDTO>) intent.getSerializableExtra("orderMyMessage");
            if (orderMy != null) {
                PopOrderStatusMyDialog dialog = new PopOrderStatusMyDialog(BaseActivity.this);
                dialog.setData(orderMy);
                dialogManager.showDialog(dialog);
            }
            List<MessageDTO> cat = new ArrayList<>();
            for (String key : new String[]{"activityMessage", "miniMessage", "catMessage"}) {
                if (intent.getSerializableExtra(key) != null) {
                    cat.addAll((List<MessageDTO>) intent.getSerializableExtra(key));
                }
            }
            if (!cat.isEmpty()) {
                if (popCatDialog == null) {
                    popCatDialog = new PopCatDialog(BaseActivity.this);
                }
                popCatDialog.setData(cat);
                if (!popCatDialog.isShowing()) {
                    popCatDialog.show(); // a bubble in the corner: the screen's other pop-ups don't wait for it
                }
            }
            List<MessageDTO> meidou = (List<MessageDTO>) intent.getSerializableExtra("meidouMessage");
            for (int i = 0; meidou != null && i < meidou.size(); i++) {
                if (TextUtils.isEmpty(meidou.get(i).id) || meidouIds.add(meidou.get(i).id)) {
                    dialogManager.showDialog(new PopMeidouDialog(BaseActivity.this, meidou.get(i)));
                }
            }
            List<MessageDTO> tbkInquire = (List<MessageDTO>) intent.getSerializableExtra("tbkInquireMessage");
            for (int i = 0; tbkInquire != null && i < tbkInquire.size(); i++) {
                dialogManager.showDialog(new PopTbkInquireDialog(BaseActivity.this, tbkInquire.get(i)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        Intent intent = getIntent();
        if (intent != null) {
            fromPage = intent.getStringExtra("fromPage");
            Object params = intent.getSerializableExtra("fromPageParams");
            if (params instanceof JSONObject) {
                fromPageParams = (JSONObject) params;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeBase(false);
    }

    /**
     * Resume for screens that draw under a transparent status bar; called instead of onResume.
     */
    protected void onResumeTanslucentStatusBar() {
        super.onResume();
        onResumeBase(true);
    }

    private void onResumeBase(boolean translucent) {
        inFront = true;
        registerReceiver(messageReceiver, new IntentFilter("com.zalteria.mommypocket.broadcast.receiver.message"));
        if (StatusBarUtil.canTransparent()) {
            StatusBarUtil.initStatusBar(this, translucent);
        }
        pageStartTime = System.currentTimeMillis();
        initMaidianParams();
        if (!hasUploadMaidianStat) {
            UploadMaidianStatsUtil.sendPageView(getClass().getSimpleName(), pageParams, fromPage, fromPageParams);
        }
        if (SharedPreferenesUtil.getDefultBoolean(this, SharedPreferenesUtil.SEND_MESSAGE)) {
            MessageManager.getInstance().sendOnResume();
        }
        if (checkLockApp()) {
            return;
        }
        // a link opened while the app was in the background (Open*, PushOpen*) opens now
        String openDeep = SharedPreferenesUtil.getDefultString(this, SharedPreferenesUtil.OPEN_DEEP);
        if (!TextUtils.isEmpty(openDeep) && !getClass().getName().equals(LOCK_APP_ACTIVITY)) {
            SharedPreferenesUtil.setDefultString(this, SharedPreferenesUtil.OPEN_DEEP, "");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openDeep)).setPackage(getPackageName()));
        }
        if (checkClipboard) {
            baseHander.post(new Runnable() {
                @Override
                public void run() {
                    checkClipboard();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        inFront = false;
        unregisterReceiver(messageReceiver);
        if (!hasUploadMaidianStat) {
            UploadMaidianStatsUtil.sendPageExit(getClass().getSimpleName(), pageParams, fromPage, fromPageParams,
                    System.currentTimeMillis() - pageStartTime);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        if (startedCount <= 0) {
            startedCount = 0;
            // the app went to the background: the lock span counts from now
            SharedPreferenesUtil.storeBackgroundTime(this, System.currentTimeMillis());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baseHander.removeCallbacksAndMessages(null);
        if (screenShotObserver != null) {
            getContentResolver().unregisterContentObserver(screenShotObserver);
            screenShotObserver = null;
        }
        dialogManager.clear();
    }

    /**
     * Fills pageParams before the page-view stat; a screen that sends its own stat sets
     * hasUploadMaidianStat here.
     */
    public void initMaidianParams() {
    }

    /**
     * Called by ProcessMonitor when a swipe-back screen opens above this one.
     */
    public void stop() {
    }

    /**
     * Called by ProcessMonitor when the screen above this one is gone.
     */
    public void start() {
    }

    /**
     * Starts the lock screen when the lock is on and the app was in the background at least the
     * set number of minutes.
     */
    private boolean checkLockApp() {
        if (getClass().getName().equals(LOCK_APP_ACTIVITY)) {
            return false;
        }
        long backgroundTime = SharedPreferenesUtil.getBackgroundTime(this);
        if (backgroundTime <= 0) {
            return false;
        }
        // one check for each return to the foreground
        SharedPreferenesUtil.storeBackgroundTime(this, 0);
        if (!"yes".equals(SharedPreferenesUtil.getUserString(this, "lock_app_switch"))) {
            return false;
        }
        long span = SharedPreferenesUtil.getUserInt(this, "lock_app_time_span") * 60 * 1000L;
        if (System.currentTimeMillis() - backgroundTime < span) {
            return false;
        }
        startActivity(new Intent().setClassName(this, LOCK_APP_ACTIVITY));
        overridePendingTransition(R.anim.guidepopshow_anim, R.anim.guidepophiden_anim);
        return true;
    }

    /**
     * Reads the clipboard once after a return to the foreground. The code the app copied itself
     * ("copy_code") offers to open Taobao; another Taobao password or link opens its good.
     */
    public void checkClipboard() {
        if (!checkClipboard || isFinishing() || getClass().getName().equals(LOCK_APP_ACTIVITY)) {
            return;
        }
        checkClipboard = false;
        String content = getClipboardContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String copyCode = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "copy_code");
        if (!TextUtils.isEmpty(copyCode) && content.contains(copyCode)) {
            openTaobaoDialog = new OpenTaobaoDialog(this);
            openTaobaoDialog.show();
            return;
        }
        String regular = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "taobao_code_regular");
        Matcher matcher = Pattern.compile(TextUtils.isEmpty(regular) ? TAOBAO_CODE_PATTERN : regular).matcher(content);
        if (matcher.find() && !ZalteriaApplication.openPasswordDialogShow) {
            ZalteriaApplication.openPasswordDialogShow = true;
            ZalteriaApplication.getTKLStartTime = System.currentTimeMillis();
            dialogManager.showDialog(new OpenTaoPasswordDialog(this, content));
        }
    }

    /**
     * The text of the clipboard's first item, or "" when there is none.
     */
    public String getClipboardContent() {
        try {
            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                ClipData data = clipboardManager.getPrimaryClip();
                if (data != null && data.getItemCount() > 0 && data.getItemAt(0).getText() != null) {
                    return data.getItemAt(0).getText().toString().trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean checkLogin() {
        return ZalteriaApplication.checkLogin();
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the login screen when no user is logged in; returns true then.
     */
    public boolean intoLoginActivity() {
        if (ZalteriaApplication.checkLogin()) {
            return false;
        }
        startActivity(new Intent().setClassName(this, USER_LOGIN_ACTIVITY));
        return true;
    }

    /**
     * Opens the login screen; the two codes tell the stats where login was asked for
     * (UploadMaidianStatsUtil's *_LOGIN constants).
     */
    public void startLoginActivity(int maiDianType, int maiDianSubType) {
        Intent intent = new Intent().setClassName(this, USER_LOGIN_ACTIVITY);
        intent.putExtra("maiDianType", maiDianType);
        intent.putExtra("maiDianSubType", maiDianSubType);
        startActivity(intent);
    }

    public void startMainActivity() {
        Intent intent = new Intent().setClassName(this, MAIN_ACTIVITY);
        startActivity(intent);
    }

    /**
     * With true, a fling to the right that starts at the left edge closes the screen.
     */
    public void initSwipeBackFinish(boolean enable) {
        if (!enable) {
            swipeBackDetector = null;
            return;
        }
        final float edge = 40 * getResources().getDisplayMetrics().density;
        swipeBackDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && e1.getX() < edge && e2.getX() - e1.getX() > edge * 3
                        && Math.abs(velocityX) > Math.abs(velocityY)) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackDetector != null && swipeBackDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showHandAnimationBase(HandAnimationView handAnimationView, HandAnimationDTO animationDTO) {
        showHandAnimation(handAnimationView, animationDTO, getClass().getSimpleName(), pageParams);
    }

    /**
     * Shows the tapping-hand hint of a page and counts it; a tap on it hides it for good.
     */
    static void showHandAnimation(final HandAnimationView handAnimationView, final HandAnimationDTO animationDTO,
                                  final String pageName, final JSONObject pageParams) {
        if (handAnimationView == null || animationDTO == null) {
            return;
        }
        final JSONObject itemParams = new JSONObject();
        itemParams.put("id", animationDTO.id);
        itemParams.put("pindaoId", animationDTO.pindaoId);
        handAnimationView.setVisibility(View.VISIBLE);
        UploadMaidianStatsUtil.sendHandImpression(itemParams, pageName, pageParams);
        handAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handAnimationView.setVisibility(View.GONE);
                ZalteriaApplication.handAnimationDTOS.remove(animationDTO);
                UploadMaidianStatsUtil.sendHandClick(itemParams, pageName, pageParams);
            }
        });
    }

    /**
     * Measure spec for a pop-up's content from its width or height (WRAP_CONTENT measures freely).
     */
    public static int makeDropDownMeasureSpec(int measureSpec) {
        int mode = measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * Watches the pictures store; a new screenshot opens the share screen with it, while this
     * screen is in front.
     */
    public void startScreenShotListenManager() {
        if (screenShotObserver != null) {
            return;
        }
        screenShotObserver = new ContentObserver(baseHander) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = latestScreenShot();
                if (!TextUtils.isEmpty(path) && !path.equals(theLarge) && !isFinishing() && inFront) {
                    Intent intent = new Intent().setClassName(BaseActivity.this, SCREEN_SHOT_SHARE_ACTIVITY);
                    intent.putExtra("fromPage", 0); // ScreenShotShareActivity.DEFAULT
                    intent.putExtra("imagePath", path);
                    startActivity(intent);
                }
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
    }

    private String latestScreenShot() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                long added = cursor.getLong(1);
                // only a picture added in the last 10 seconds whose path names a screenshot
                if (path != null && path.toLowerCase().contains("screenshot")
                        && System.currentTimeMillis() / 1000 - added < 10) {
                    return path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public void showSelectPicDialog() {
        showSelectPicDialog("允许后，您可以拍摄照片发表评论");
    }

    /**
     * Offers the album (request 2, the picture's Uri in the result) or the camera (request 1, the
     * bitmap under "data"); the camera asks for its permission first, explained by the given text.
     */
    public void showSelectPicDialog(final String permissionTip) {
        final PicSelectDialog dialog = new PicSelectDialog(this, R.style.dialog);
        dialog.setOnClickLisener(new PicSelectDialog.OnClickLisener() {
            @Override
            public void onSelectPicClick() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
            }

            @Override
            public void onTackPicClick() {
                if (PermissionUtil.getDeniedPermissions(BaseActivity.this, PermissionUtil.carmeraPermissions).length == 0) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                    return;
                }
                final PermissionDescriptionDialog descriptionDialog = new PermissionDescriptionDialog(BaseActivity.this);
                descriptionDialog.setContent(0, "相机权限", permissionTip);
                descriptionDialog.show();
                PermissionUtil.requestPermissions(BaseActivity.this, 225, PermissionUtil.carmeraPermissions, new PermissionUtil.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        descriptionDialog.dismiss();
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        descriptionDialog.dismiss();
                    }
                }, null);
            }
        });
        dialog.show();
    }

    /**
     * Asks for the storage permission (explained first) and tells whether it is held.
     */
    protected void requestStorePermission(final PermissionListener permissionListener) {
        if (PermissionUtil.getDeniedPermissions(this, PermissionUtil.storagePermissions).length == 0) {
            permissionListener.isAgree(true);
            return;
        }
        final PermissionDescriptionDialog descriptionDialog = new PermissionDescriptionDialog(this);
        descriptionDialog.setContent(1, "文件存储权限", "允许后，您可以将海报下载保存到相册中");
        descriptionDialog.show();
        PermissionUtil.requestPermissions(this, 225, PermissionUtil.storagePermissions, new PermissionUtil.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                descriptionDialog.dismiss();
                permissionListener.isAgree(true);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                descriptionDialog.dismiss();
                permissionListener.isAgree(false);
            }
        }, null);
    }

    public interface PermissionListener {
        void isAgree(boolean isAgree);
    }

    /**
     * Decodes the picked picture at most 1080 pixels wide; its file path is kept in theLarge.
     */
    public Bitmap pickImage(Uri uri, Activity context) {
        try {
            theLarge = uri.getPath();
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    theLarge = cursor.getString(0);
                }
                cursor.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeUri(context, uri, options);
            int sample = 1;
            while (options.outWidth / sample > 1080) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return decodeUri(context, uri, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap decodeUri(Activity context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Forgets the picture of the comment being written.
     */
    public void clearCommentFile() {
        commentPic = null;
        protraitBitmap = null;
    }

    /**
     * Setting a chrome client lets a page's JavaScript dialogs and progress reach the WebView.
     */
    public static class MyWebChromeClient extends WebChromeClient {
    }

    /**
     * Shows the screen's pop-up dialogs one at a time: a dialog asked for while another is showing
     * waits in ZalteriaApplication.dialogCashList until that one is dismissed.
     */
    public class DialogManager {
        private BaseDialog showing;

        public void showDialog(BaseDialog dialog) {
            if (isFinishing()) {
                return;
            }
            if (showing != null && showing.isShowing()) {
                ZalteriaApplication.dialogCashList.add(dialog);
                return;
            }
            showing = dialog;
            dialog.setManagerDismissListener(new Runnable() {
                @Override
                public void run() {
                    showing = null;
                    showNext();
                }
            });
            dialog.show();
        }

        private void showNext() {
            for (int i = 0; i < ZalteriaApplication.dialogCashList.size() && !isFinishing(); i++) {
                BaseDialog next = ZalteriaApplication.dialogCashList.get(i);
                if (next.getOwnerActivity() == null || next.getOwnerActivity() == BaseActivity.this) {
                    ZalteriaApplication.dialogCashList.remove(i);
                    showDialog(next);
                    return;
                }
            }
        }

        /**
         * Drops the notification prompt, shown or waiting: notifications are on now.
         */
        public void removeNotificationDialog() {
            for (int i = ZalteriaApplication.dialogCashList.size() - 1; i >= 0; i--) {
                if (ZalteriaApplication.dialogCashList.get(i) instanceof PushSettingDialog) {
                    ZalteriaApplication.dialogCashList.remove(i);
                }
            }
            if (showing instanceof PushSettingDialog && showing.isShowing()) {
                showing.dismiss();
            }
        }

        void clear() {
            for (int i = ZalteriaApplication.dialogCashList.size() - 1; i >= 0; i--) {
                if (ZalteriaApplication.dialogCashList.get(i).getOwnerActivity() == BaseActivity.this) {
                    ZalteriaApplication.dialogCashList.remove(i);
                }
            }
            if (showing != null && showing.isShowing()) {
                showing.dismiss();
            }
            showing = null;
        }
    }
}

package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.ReadRewardDTO;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ScrollListenerWebView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

/**
 * 收藏内容页的共同部分（他人 / 公开的和我自己的内容页都由它派生）：打开时的参数、网页和滚动位置、
 * 底部的计数和分隔线、点赞、阅读奖励与分享 / 评论提示、阅读中复制口令，以及截屏分享。
 * 子类自己 setContentView 并绑定视图，这里的视图都是可有可无的。
 */
public class MarkContentBaseActivity extends BaseActivity {

    /** Sent to the handler when the source, comment and copyright blocks may be shown. */
    private static final int SHOW_SOURCE = 5;

    // bound by MarkContentBaseActivity$$ViewBinder, each optional
    RelativeLayout collect_same_mark_user_rl;
    View like_and_commend_bottom_line;
    TextView mark_content_nav_addmark_iv_num;
    TextView mark_content_bottom_toolbar_share_num;
    View bottom_fl_shop_ll;
    View mark_content_ad_rl_top_line;
    View mark_content_ad_rl_bottom_line;
    TextView mark_content_title;

    public ScrollListenerWebView mark_content_detail_wv;
    public Handler handler = new Handler();

    // what the opening screen passes
    public Mark mark;
    public int dyncId;
    public int position;
    public int fromWhichCode;
    public int fromWhichActivity;
    /** 1 for another user's or a public mark; set by the subclass before onCreate. */
    public int type;
    public boolean isVideo;

    // scrolling of the page and of the screen around it
    public int scrollPosition;
    public int oldScrollY_;
    public int oldScrollCurrentY;
    public int expendScrollY;
    public boolean isClickCommentCurrentY;
    public float webViewContentHeight;
    /** Set from the page's script when it pins its own bottom (tuiPinIndex, tuiPinIndexBottom). */
    public boolean isTuiPin;
    public boolean isTuiPinBottom;

    public int canClickSourceAndShowAttention = 1;
    public boolean isShowShareComment;
    public boolean uploadReadRewardShare;
    public boolean uploadReadRewardComment;
    public boolean isPagePause;

    /**
     * Started when the page starts loading: a page still loading after three seconds gets its
     * source and bottom blocks anyway.
     */
    public CountDownTimer barTimeCount = new CountDownTimer(3000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            handler.sendEmptyMessage(SHOW_SOURCE);
        }
    };

    private int screenShotFromPage;
    private String screenShotQrCode;
    private Mark screenShotMark;
    private String screenShotTitle;
    private ContentObserver screenShotObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromWhichActivity = getIntent().getIntExtra("fromWhichActivity", 0);
    }

    /**
     * The part of the subclasses' initView that all content pages share.
     */
    public void initView(Mark mark) {
        this.mark = mark;
        if (mark != null) {
            setText(mark_content_title, mark.getTitle());
        }
    }

    /**
     * Height of the page in original mode, where it scrolls inside the screen: one screen.
     */
    public int getWebviewHeight() {
        return ScreenCalcUtil.getWidthAndHeight(this)[1];
    }

    /**
     * 点赞这篇文章（要先登录），同列表里的赞。
     */
    public void clickLike() {
        if (intoLoginActivity() || mark == null) {
            return;
        }
        DataCenter.getSnsRestSource(this).like(1, "" + mark.getArticleId(), null, null);
    }

    public void showReadRewardBase(ReadRewardDTO readRewardDTO) {
        ToastFactory.showNormalToast("阅读奖励已到账");
    }

    public void showShareTip(boolean isShowTipShare) {
        if (isShowTipShare) {
            ToastFactory.showNormalToast("喜欢就分享给好友吧");
        }
    }

    public void showCommentTip() {
        ToastFactory.showNormalToast("说说你的看法吧");
    }

    /**
     * Text copied while reading: the copied-password check of every screen runs on it now.
     */
    public void markContentShowTBKDialog(String contents) {
        checkClipboard = true;
        checkClipboard();
    }

    /**
     * A screenshot of this page opens the share screen with the page's link as QR code, the mark
     * and a second title (fromPage 1 my mark, 2 another's).
     */
    public void initScreenShotContent(int fromPage, String qrCodeContent, Mark mark, String secondTitle) {
        screenShotFromPage = fromPage;
        screenShotQrCode = qrCodeContent;
        screenShotMark = mark;
        screenShotTitle = secondTitle;
        if (screenShotObserver != null) {
            return;
        }
        screenShotObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = latestScreenShot();
                if (path != null && !isFinishing() && inFront) {
                    Intent intent = new Intent(MarkContentBaseActivity.this, ScreenShotShareActivity.class);
                    intent.putExtra("fromPage", screenShotFromPage);
                    intent.putExtra("imagePath", path);
                    intent.putExtra("qrCodeContent", screenShotQrCode);
                    intent.putExtra("mark", screenShotMark);
                    intent.putExtra("second_title", screenShotTitle);
                    startActivity(intent);
                }
            }
        };
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
    }

    /**
     * A picture added in the last ten seconds whose path names a screenshot, or null.
     */
    private String latestScreenShot() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && path.toLowerCase().contains("screenshot")
                        && System.currentTimeMillis() / 1000 - cursor.getLong(1) < 10) {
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

    public void loadUrl(ScrollListenerWebView webView, String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    // null-safe view helpers: the layouts of the content pages differ in which views they have
    public void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setImageURI(SimpleDraweeView draweeView, String uri) {
        if (draweeView != null && !TextUtils.isEmpty(uri)) {
            draweeView.setImageURI(Uri.parse(uri));
        }
    }

    public void setImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        barTimeCount.cancel();
        if (screenShotObserver != null) {
            getContentResolver().unregisterContentObserver(screenShotObserver);
        }
    }
}

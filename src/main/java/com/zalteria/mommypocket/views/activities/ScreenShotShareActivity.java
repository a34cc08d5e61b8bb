/*
 * Shows a screenshot next to a QR code and lets the user share it, reporting each share through
 * the presenter. onCreate reads from the intent which page opened the screen (fromPage), plus an
 * image path, QR text, titles and an optional mark. initView then works out the final QR text for
 * each fromPage value; most cases build a share URL whose data parameter is the Base64 of
 * ampersand-joined ids ending in a share id made from the current user id. The QR bitmap and the
 * screenshot fill the image views, and the screenshot panel appears after 500 ms. A share button
 * sets share_type and reports the share, and uploadShareResponse posts share_type, or 5 on
 * failure, to the inherited handler.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.ShareUtils;
import com.zalteria.mommypocket.common.ZXingUtils;
import com.zalteria.mommypocket.presenters.ScreenShotSharePresenter;
import com.zalteria.mommypocket.views.custom_views.DragView;
import com.zalteria.mommypocket.views.custom_views.shadow.ShadowProperty;
import com.zalteria.mommypocket.views.custom_views.shadow.ShadowViewDrawable;
import com.zalteria.mommypocket.views.iviews.ScreenShotShareView;

import java.io.File;

public class ScreenShotShareActivity extends ShareBaseActivity implements ScreenShotShareView, DragView.OnDismissLisenter{

    LinearLayout screenshot_share_ll;
    ImageView screenshotSharePicIv;
    ImageView screenshotShareQrCodeIv;

    ImageView screenshot_pic_iv;
    LinearLayout screenshot_pic_ll;

    /**
     * One of the constants below. It selects the QR format in initView and the upload call in
     * onViewClicked.
     */
    private int fromPage;
    private String imagePath;
    /**
     * Arrives from the intent and is overwritten in initView. For SOURCE_MARK_LIST it carries the
     * source id, and for OTHERS_PAGE the other user's id sits between its first and second '='.
     */
    private String qrCodeContent;
    private Mark mark;
    private ScreenShotSharePresenter presenter;
    private String markId;
    private String sourceId;
    private String userId;
    private String _userId;
    /**
     * Created once in initView. The same value goes into the QR data and into every upload call
     * from this screen.
     */
    private String shareId;
    private String first_title, second_title;

    // 0：我的页面点击邀请好友, 1:我的书签详情分享, 2:他人的公开书签详情分享, 3:书源分享, 4.他人的主页上面点击邀请好友
    // 5:“我的页面”点击“我的书签”分享
    public static final int DEFAULT = 0;
    /**
     * The constants run 0 to 5 in order, matching the page list in the comment above.
     */
    public static final int MY_MARK_CONTENT = DEFAULT + 1;
    public static final int OTERS_MARK_CONTENT = DEFAULT + 2;
    public static final int SOURCE_MARK_LIST = DEFAULT + 3;
    public static final int OTHERS_PAGE = DEFAULT +4;
    public static final int MY_MARK_LIST = DEFAULT +5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_share);
        ButterKnife.bind(this);
        presenter = new ScreenShotSharePresenter(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            // With no fromPage extra the screen behaves as DEFAULT.
            fromPage = intent.getIntExtra("fromPage", 0);
            imagePath = intent.getStringExtra("imagePath");
            qrCodeContent = intent.getStringExtra("qrCodeContent");
            second_title = intent.getStringExtra("second_title");
            mark = (Mark) intent.getSerializableExtra("mark");
            // A mark's own title takes precedence over any first_title extra.
            if (mark != null) {
                first_title = mark.getTitle();
            } else {
                first_title = intent.getStringExtra("first_title");
            }
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        dargView.setOnDismissLisenter(this);
        ShadowProperty shadowProperty1 = new ShadowProperty()
                .setShadowColor(0x77000000)
                .setShadowDy(ScreenCalcUtil.dip2px(this, 5))
                .setShadowSide(4369);
        new ShadowViewDrawable(shadowProperty1, Color.WHITE, 0, 0);
        setView(screenshot_share_ll);

        userId = ZalteriaApplication.getUserId_2();
        // The share id is derived from userId, so the user id must be read first.
        shareId = BookMarkUtil.createShareId(userId);
        switch (fromPage){
            case DEFAULT:
                // DEFAULT and MY_MARK_LIST build the same personShare data: the user id twice,
                // then the share id. For example, with userId "u1" and shareId "s1", the text
                // "u1&u1&s1" is Base64 encoded into data.
                String data = userId + "&" + userId + "&" + shareId;
                qrCodeContent = ShareUtils.getShareUrl() + "/personShare?" + "userChannelId=6&&data=" + Base64.encodeToString(data.getBytes(), true);
                break;

            case MY_MARK_CONTENT:
                // A non-empty QR text from the caller is kept as given. Only when it is empty is a
                // /share URL built from markId&shareId, so markId is set only on that path.
                if (TextUtils.isEmpty(qrCodeContent)) {
                    markId = mark.getMarkid();
                    String d1 = markId + "&" + shareId;
                    qrCodeContent = ShareUtils.getShareUrl() + "/share?" + "userChannelId=6&&data=" + Base64.encodeToString(d1.getBytes(), true);
                }
                break;

            case OTERS_MARK_CONTENT:
                // This case reads the mark without a null check, so callers must pass a mark.
                markId = mark.getMarkid();
                int fromWhichCode = 1;
                // fromWhichCode defaults to 1. When the incoming text names it, the text between
                // the first and second '=' must parse as an int, as in "fromWhichCode=2" giving 2;
                // otherwise Integer.valueOf throws NumberFormatException.
                if (qrCodeContent != null && qrCodeContent.contains("fromWhichCode")) {
                    fromWhichCode = Integer.valueOf(qrCodeContent.split("=")[1]);
                }
                // Here the presenter builds the final QR text from the code, the article id and
                // the share id.
                qrCodeContent = presenter.getScreenShotUrl(fromWhichCode, mark.getArticleId(), shareId);
                break;

            case SOURCE_MARK_LIST:
                // For a source list the caller passes the source id in qrCodeContent; the data
                // becomes sourceId&userId&shareId.
                sourceId = qrCodeContent;
                String data2 = sourceId + "&" + userId + "&" + shareId;
                qrCodeContent = ShareUtils.getShareUrl() + "/sourceShare?" + "userChannelId=6&&data=" + Base64.encodeToString(data2.getBytes(), true);
                break;

            case OTHERS_PAGE:
                // The text must contain '=', since split on a string without one yields a single
                // element and index 1 throws ArrayIndexOutOfBoundsException.
                _userId = qrCodeContent.split("=")[1];
                String data3 = _userId + "&" + userId + "&" + shareId;
                qrCodeContent = ShareUtils.getShareUrl() + "/personShare?" + "userChannelId=6&&data=" + Base64.encodeToString(data3.getBytes(), true);
                break;

            case MY_MARK_LIST:
                String data4 = userId + "&" + userId + "&" + shareId;
                qrCodeContent = ShareUtils.getShareUrl() + "/personShare?" + "userChannelId=6&&data=" + Base64.encodeToString(data4.getBytes(), true);
                break;
        }
        // A fromPage outside 0 to 5 skips every case and encodes the caller's text unchanged. The
        // code is drawn 60 dp square, converted to pixels for this screen.
        Bitmap bitmap = ZXingUtils.generateBitmap(qrCodeContent, ScreenCalcUtil.dip2px(this, 60),
                ScreenCalcUtil.dip2px(this, 60));
        screenshotShareQrCodeIv.setImageBitmap(bitmap);

        // A null or empty path leaves both image views without a picture. Glide shows the primary
        // color while loading and on error.
        if (!TextUtils.isEmpty(imagePath)) {
            File picFile = new File(imagePath);
            Uri uri = Uri.fromFile(picFile);
            Glide.with(ZalteriaApplication.getContext()).load(uri).placeholder(R.color.primary).error(R.color.primary).into(screenshotSharePicIv);
            Glide.with(ZalteriaApplication.getContext()).load(uri).placeholder(R.color.primary).error(R.color.primary).into(screenshot_pic_iv);
        }
        // The panel stays hidden for 500 ms; onDestroy removes this runnable if the screen closes
        // first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                screenshot_pic_ll.setVisibility(View.VISIBLE);
            }
        },500);
    }

    /**
     * Every share button runs the same dispatch: it sets share_type (2, 3, 4 or 1 by button) and
     * then picks the upload by fromPage. Own-mark shares send 0 as the last argument and others'
     * marks send 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screenshot_share_close_iv:
                // Close goes through onBackPressed, so any back handling in the base class
                // applies.
                onBackPressed();
                break;
            case R.id.screenshot_share_wechat_iv: {
                share_type = 2;
                // DEFAULT, OTHERS_PAGE and MY_MARK_LIST report a person share; a fromPage that
                // matches no branch sends nothing.
                if (fromPage == DEFAULT || fromPage == OTHERS_PAGE)
                    presenter.uploadPersonShareStat(share_type,shareId);
                else if (fromPage == MY_MARK_CONTENT)
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(),0);
                else if (fromPage == OTERS_MARK_CONTENT)
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 1);
                else if (fromPage == SOURCE_MARK_LIST)
                    presenter.uploadSourceShare(sourceId, share_type, shareId);
                else if (fromPage == MY_MARK_LIST)
                    presenter.uploadPersonShareStat(share_type,shareId);
            }
            break;
            case R.id.screenshot_share_wechat_circle_iv: {
                share_type = 3;
                if (fromPage == DEFAULT || fromPage == OTHERS_PAGE)
                    presenter.uploadPersonShareStat(share_type,shareId);
                else if (fromPage == MY_MARK_CONTENT)
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(),0);
                else if (fromPage == OTERS_MARK_CONTENT)
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 1);
                else if (fromPage == SOURCE_MARK_LIST)
                    presenter.uploadSourceShare(sourceId, share_type, shareId);
                else if (fromPage == MY_MARK_LIST)
                    presenter.uploadPersonShareStat(share_type,shareId);
            }
            break;
            case R.id.screenshot_share_sina_iv: {
                share_type = 4;
                if (fromPage == DEFAULT || fromPage == OTHERS_PAGE)
                    presenter.uploadPersonShareStat(share_type,shareId);
                else if (fromPage == MY_MARK_CONTENT)
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(),0);
                else if (fromPage == OTERS_MARK_CONTENT)
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 1);
                else if (fromPage == SOURCE_MARK_LIST)
                    presenter.uploadSourceShare(sourceId, share_type, shareId);
                else if (fromPage == MY_MARK_LIST)
                    presenter.uploadPersonShareStat(share_type,shareId);
            }
            break;
            case R.id.screenshot_share_more_iv: {
                share_type = 1;
                if (fromPage == DEFAULT || fromPage == OTHERS_PAGE)
                    presenter.uploadPersonShareStat(share_type,shareId);
                else if (fromPage == MY_MARK_CONTENT)
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(),0);
                else if (fromPage == OTERS_MARK_CONTENT)
                    presenter.uploadShare(markId, share_type, shareId, mark.getArticleId(), 1);
                else if (fromPage == SOURCE_MARK_LIST)
                    presenter.uploadSourceShare(sourceId, share_type, shareId);
                else if (fromPage == MY_MARK_LIST)
                    presenter.uploadPersonShareStat(share_type,shareId);
            }
            break;
            default:
        }
    }

    @Override
    public void uploadShareResponse(int status) {
        // Status 200 posts the current share_type as the message code (1 to 4), and any other
        // status posts 5. Because share_type is a field, the code posted is that of the most
        // recent button pressed.
        if (status == 200) {
            handler.sendEmptyMessage(share_type);
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending visibility runnable and any share messages so they do not run after
        // destroy, and takes the presenter off the data bus, where later shares' counts answer.
        handler.removeCallbacksAndMessages(null);
        presenter.stop();
    }
}

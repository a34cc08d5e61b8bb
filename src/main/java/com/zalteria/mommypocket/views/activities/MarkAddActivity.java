/*
 * Takes text shared into the app, pulls the first http or https link out of it and hands that link
 * to NewMarkEditActivity. onResume checks the login, reads the intent and calls addUrl, which
 * copies the caller's extras into fields; showContent then rebuilds those fields into a new intent
 * and closes this activity. Registration with the data bus in onCreate is undone in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarkAddActivity extends Activity {

    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    private String articleId;
    private boolean isCloseActivity = true;

    private String _userId;
    private String _markId;
    private String _title;
    private UserDbSource userDbSource;
    /**
     * Stays 0 when the intent has no channel extra, and showContent turns 0 into channel 2.
     */
    private short mChannel = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Checked on every resume; without a login the activity shows a toast and closes
            // before it reads the intent.
            if (!ZalteriaApplication.checkLogin()) {
                ToastFactory.showNotLoginToast();
                finish();
                return;
            }
            Intent i = getIntent();
            articleId = i.getStringExtra("articleId");
            String type = i.getType();
            // A missing MIME type is treated as plain text, so an intent that carries only
            // EXTRA_TEXT and no type is still processed.
            if (TextUtils.isEmpty(type)) {
                type = "text/plain";
            }
            if (type.equals("text/plain")) {
                String bundle = i.getStringExtra(Intent.EXTRA_TEXT);
                if (!TextUtils.isEmpty(bundle)) {
                    addUrl(i, bundle);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void addUrl(Intent i, String url) {
        mChannel = i.getShortExtra("channel", (short) 0);
        _userId = i.getStringExtra("_userId");
        _markId = i.getStringExtra("_markId");
        _title = i.getStringExtra("_title");
        // The match is case-insensitive and runs from the scheme up to the first whitespace
        // character. Only the first match in the text is used.
        Pattern p = Pattern.compile("(http|https)+://[^\\s]*", Pattern.CASE_INSENSITIVE);// 匹配字串
        Matcher m = p.matcher(url);
        StringBuffer strBuffer = new StringBuffer();
        if (m.find()) {
            strBuffer.append(m.group());
            showContent(strBuffer.toString(), "", 0);
        } else {
            // Text without any link shows an error toast and closes the activity.
            ToastFactory.showNormalToast("请输入正确的超链接地址");
            finish();
        }
    }

    /**
     * addUrl is the only caller and passes an empty title and mark type 0.
     */
    private void showContent(String url, String title, int markType) {
        Intent intent = new Intent(MarkAddActivity.this, NewMarkEditActivity.class);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(articleId)) {
            intent.putExtra("articleId", articleId);
        }
        intent.putExtra("text", title);
        // The optional ids are forwarded only when they are non-empty, but _title below is always
        // put, even when it is null.
        if (!TextUtils.isEmpty(_userId)) {
            intent.putExtra("_userId", _userId);
        }
        if (!TextUtils.isEmpty(_markId)) {
            intent.putExtra("_markId", _markId);
        }
        intent.putExtra("type_step", 1);
        // Example: with no channel extra, mChannel is 0 and the editor receives (short) 2; a
        // channel of 5 is passed on unchanged.
        if (mChannel == 0) {
            intent.putExtra("channel", (short) 2);
        } else {
            intent.putExtra("channel", mChannel);
        }
        intent.putExtra("mark_type", markType);
        intent.putExtra("_title", _title);
        startActivity(intent);
        finish();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // SUCCESS schedules FAILED 3000 ms later. The activity then closes three
                    // seconds after a success message, unless isCloseActivity is false by then.
                    handler.sendEmptyMessageDelayed(FAILED, 3000);
                    break;
                case FAILED:
                    if (isCloseActivity) {
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

}

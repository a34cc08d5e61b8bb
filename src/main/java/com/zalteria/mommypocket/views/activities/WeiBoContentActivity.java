/*
 * Builds the Weibo post screen. It sets the title, makes the back button finish the activity, and
 * then loads the mark detail on a ThreadManager worker. The view updates are posted back with
 * runOnUiThread. A result is applied only when code is 200 and data is present.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * 微博内容: a Weibo post saved as a mark, by its "articleId": who wrote it and what it says.
 */
public class WeiBoContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_bo_content);
        ((TextView) findViewById(R.id.common_title_tv)).setText("微博");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra reads as 0, so the request is then made for "0". The long becomes a
        // string because dailyMarkDetail takes a string id.
        final String articleId = String.valueOf(getIntent().getLongExtra("articleId", 0));
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This runs on the worker thread, so no view may be touched here. That is why the
                // result is handed to runOnUiThread below.
                final MarkRestResponse.DailyMarkDetailResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).dailyMarkDetail(articleId);
                // code is boxed, so it is checked for null before the comparison. A non-200 code
                // or empty data returns silently, and the layout's own text stays on screen.
                if (response.code == null || response.code != 200 || response.data == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each field has a fallback: the name uses sourceName when nickname is
                        // empty, and the text uses title when introduct is empty.
                        DayMarkDTO weibo = response.data;
                        ((TextView) findViewById(R.id.wei_bo_content_name_tv)).setText(TextUtils.isEmpty(weibo.nickname) ? weibo.sourceName : weibo.nickname);
                        ((TextView) findViewById(R.id.wei_bo_content_text_tv)).setText(TextUtils.isEmpty(weibo.introduct) ? weibo.title : weibo.introduct);
                    }
                });
            }
        });
    }
}

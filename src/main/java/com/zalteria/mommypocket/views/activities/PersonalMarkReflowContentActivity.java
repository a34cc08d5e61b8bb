package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.R;

import butterknife.ButterKnife;

/**
 * 转码阅读: one of the user's marks, reflowed by the server (its h5 page); set read by itself
 * when the user chose so.
 */
public class PersonalMarkReflowContentActivity extends PersonalMarkContentBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getUiBusInstance().register(this);
        setContentView(R.layout.activity_personal_mark_original_content);
        try {
            original = false;
            initView();
            markContentPresenter.getMarkContent(original, mark.getMarkid(), mark.getArticleId(), mark.getType() == null ? (short) 0 : mark.getType().shortValue());
            if (autoSetReadedStatus == 1 && (mark.getStatus() == null || mark.getStatus().shortValue() != 1)) {
                time = new TimeCount(5000, 1000);
                time.start();
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();
    }

    /**
     * The reflowed page comes as its h5 text.
     */
    @Override
    public void loadHtmlComplete(final String html) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mark_content_detail_wv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        });
    }

    /**
     * Back leaves the page as the original view does: the mark goes back as result 3.
     */
    @Override
    public void close(boolean isDeletedMark) {
        Intent intent = new Intent();
        intent.putExtra("mark", mark);
        intent.putExtra("isDeleted", isDeletedMark);
        setResult(3, intent);
        cancelTimeCount();
        markContentPresenter.stopRewardTimer();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
    }
}

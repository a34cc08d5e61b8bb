package com.zalteria.mommypocket.views.activities;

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
     * The reflowed page comes as the address of its h5.
     */
    @Override
    public void loadHtmlComplete(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                originalurl = url;
                loadUrl(mark_content_detail_wv, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
    }
}

/*
 * Shows a list before it is published, built from the title, text and goods in the intent, and
 * publishes it on request. The goods are shown through PersonalMarkListAdapter in its
 * QINGDAN_GOOD_LIST mode. The publish click fills a PublishContentDTO, stores it in the static
 * field, and sends title, text and a comma-joined id string. The reply comes to
 * publishContentResponse through the data bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 清单预览: the list as it will be shown ("title", "content", the goods of "qingdan"), and its
 * publishing; the published list is kept in BaseActivity.publishContent for its share picture.
 */
public class QingdanPreviewActivity extends BaseActivity implements View.OnClickListener {

    private String title;
    private String content;
    private QingdanPreviewDTO qingdan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingdan_preview);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        qingdan = (QingdanPreviewDTO) getIntent().getSerializableExtra("qingdan");
        ((TextView) findViewById(R.id.common_title_tv)).setText(title);
        ((TextView) findViewById(R.id.qingdan_preview_content_tv)).setText(content);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.qingdan_preview_publish_tv).setOnClickListener(this);
        // The adapter gets the current user; getUser_2 may return null, which the publish click
        // also allows for.
        PersonalMarkListAdapter adapter = new PersonalMarkListAdapter(this, PersonalMarkListAdapter.QINGDAN_GOOD_LIST, ZalteriaApplication.getUser_2(), null);
        // A missing extra or good list leaves the preview empty. Publishing then sends an empty id
        // string.
        if (qingdan != null && qingdan.goodList != null) {
            adapter.markList.addAll(qingdan.goodList);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.qingdan_preview_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.qingdan_preview_publish_tv:
                PublishContentDTO publishContent = new PublishContentDTO();
                publishContent.title = title;
                publishContent.content = content;
                // Set to 1, the same value passed as the last argument of the request below.
                publishContent.qingdanType = 1;
                // The nickname is null when no user is stored.
                publishContent.nickname = ZalteriaApplication.getUser_2() == null ? null : ZalteriaApplication.getUser_2().getNickname();
                publishContent.goodsArticleIds = new ArrayList<>();
                StringBuilder ids = new StringBuilder();
                if (qingdan != null && qingdan.goodList != null) {
                    // Every good becomes a GoodDTO in the stored DTO. Only goods with a non-empty
                    // articleId are added to the id string.
                    for (MarkDTO markDTO : qingdan.goodList) {
                        GoodDTO good = new GoodDTO();
                        good.title = markDTO.title;
                        good.articleId = markDTO.articleId;
                        publishContent.goodsArticleIds.add(good);
                        if (!TextUtils.isEmpty(markDTO.articleId)) {
                            // A comma goes before each id except the first. For example, ids "11",
                            // "" and "12" give "11,12".
                            ids.append(ids.length() > 0 ? "," : "").append(markDTO.articleId);
                        }
                    }
                }
                // Stored before the request is sent. The field is static, so it outlives this
                // screen.
                BaseActivity.publishContent = publishContent;
                // The request carries the id string, not the GoodDTO list, which lives only in the
                // stored DTO.
                DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).publishContent(title, content, ids.toString(), 1);
                break;
        }
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse response) {
        if (response.code != null && response.code == 200) {
            // A status of 0 shows the kept-as-draft toast and any other status the published
            // toast. Both cases close the screen.
            ToastFactory.showNormalToast(response.status != 0 ? "发布成功" : "已存入草稿箱");
            finish();
        } else {
            // On failure the screen stays open so the user can publish again. An empty server
            // message falls back to a fixed text.
            ToastFactory.showNormalToast(TextUtils.isEmpty(response.message) ? "发布失败" : response.message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }
}

/*
 * Gathers a list's title, text and goods, then opens QingdanPreviewActivity with them. Goods come
 * from the "qingdan" extra at start and from CommentSelectResponse events later. Each good is
 * added to goods and shown as a plain text row. The preview click needs a title and at least one
 * good. A PublishContentResponse with code 200 also closes this form, so a successful publish from
 * the preview closes the form behind it.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.QingdanPreviewDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 发布清单: a title, a text and goods; goods come with the "qingdan" extra or are added from a
 * copied Taobao password (the password dialog hands them over the UI bus). The preview publishes;
 * the form closes once the list is published or kept as a draft.
 */
public class PublishQingdanActivity extends BaseActivity implements View.OnClickListener {

    private EditText publish_qingdan_title_et;
    private EditText publish_qingdan_content_et;
    private LinearLayout publish_qingdan_goods_ll;
    /**
     * Kept in step with the rows of publish_qingdan_goods_ll, because addGoods appends to both.
     */
    private ArrayList<MarkDTO> goods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_qingdan);
        ((TextView) findViewById(R.id.common_title_tv)).setText("发布清单");
        publish_qingdan_title_et = (EditText) findViewById(R.id.publish_qingdan_title_et);
        publish_qingdan_content_et = (EditText) findViewById(R.id.publish_qingdan_content_et);
        publish_qingdan_goods_ll = (LinearLayout) findViewById(R.id.publish_qingdan_goods_ll);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.publish_qingdan_preview_tv).setOnClickListener(this);
        QingdanPreviewDTO qingdan = (QingdanPreviewDTO) getIntent().getSerializableExtra("qingdan");
        if (qingdan != null && qingdan.goodList != null) {
            addGoods(qingdan.goodList);
        }
        // Both buses are registered so that goods events and publish answers reach this form. Both
        // are unregistered in onDestroy.
        BusProvider.getUiBusInstance().register(this);
        BusProvider.getDataBusInstance().register(this);
    }

    /**
     * Duplicates are not checked, so a good added twice is listed twice.
     */
    private void addGoods(java.util.List<MarkDTO> list) {
        for (MarkDTO markDTO : list) {
            goods.add(markDTO);
            TextView item = new TextView(this);
            // Shows customTitle, falling back to title when customTitle is empty.
            item.setText(TextUtils.isEmpty(markDTO.customTitle) ? markDTO.title : markDTO.customTitle);
            // setPadding takes pixels, so this is 12 px above and below, not dp.
            item.setPadding(0, 12, 0, 12);
            publish_qingdan_goods_ll.addView(item);
        }
    }

    @Subscribe
    public void commentSelectResponse(MarkRestResponse.CommentSelectResponse response) {
        if (response.list != null) {
            addGoods(response.list);
        }
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse response) {
        // Other codes leave the form open, and this screen shows nothing for them.
        if (response.code != null && response.code == 200) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.publish_qingdan_preview_tv:
                String title = publish_qingdan_title_et.getText().toString().trim();
                // A non-blank title and at least one good are both required, but the text may be
                // empty.
                if (TextUtils.isEmpty(title) || goods.isEmpty()) {
                    ToastFactory.showNormalToast("请填写标题并添加商品");
                    return;
                }
                QingdanPreviewDTO qingdan = new QingdanPreviewDTO();
                qingdan.goodList = goods;
                Intent intent = new Intent(this, QingdanPreviewActivity.class);
                intent.putExtra("qingdan", qingdan);
                intent.putExtra("title", title);
                intent.putExtra("content", publish_qingdan_content_et.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }
}

/*
 * Shows a guide screen chosen by a short "channel" extra. `initView` picks the title and images
 * for channel 1, 2 or 9 and animates the start image and simulate button. Clicks go back, open the
 * details screen with the same channel, or open ZalteriaSECActivity.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;

public class CollectGuideActivity extends BaseActivity {

    @Bind(R.id.collect_guide_title_tv)
    TextView collect_guide_title_tv;
    @Bind(R.id.collect_guide_bg_iv)
    ImageView collect_guide_bg_iv;
    @Bind(R.id.collect_guide_start_iv)
    ImageView collect_guide_start_iv;
    @Bind(R.id.collect_guide_title_config_tv)
    TextView collect_guide_title_config_tv;
    @Bind(R.id.collect_guide_simulate_btn)
    Button collect_guide_simulate_btn;

    /**
     * Stays 0 unless the intent carries a "channel" short. It is passed on unchanged to
     * CollectGuideDetailsActivity.
     */
    private short channel = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_guide);
        ButterKnife.bind(this);

        // `getShortExtra` only matches an extra stored as a short; an int extra under this key
        // yields the default 0.
        channel = getIntent().getShortExtra("channel", (short) 0);

        initView();
    }

    private void initView() {

        // Only 1, 2 and 9 change the views. Any other value, 0 included, keeps the layout's own
        // text, images and config-link visibility. Channel 1 is the only one that shows the config
        // link.
        if (channel == 2) {
            collect_guide_title_tv.setText("通过系统分享收藏");
            collect_guide_bg_iv.setBackgroundResource(R.drawable.help_sys_bg);
            collect_guide_start_iv.setBackgroundResource(R.drawable.help_sys_start);
            collect_guide_title_config_tv.setVisibility(View.GONE);
        } else if (channel == 9) {
            collect_guide_title_tv.setText("通过复制链接收藏");
            collect_guide_bg_iv.setBackgroundResource(R.drawable.help_copy_bg);
            collect_guide_start_iv.setBackgroundResource(R.drawable.help_copy_start);
            collect_guide_title_config_tv.setVisibility(View.GONE);
        } else if (channel == 1) {
            collect_guide_title_tv.setText("通过微信转发收藏");
            collect_guide_bg_iv.setBackgroundResource(R.drawable.help_wechat_bg);
            collect_guide_start_iv.setBackgroundResource(R.drawable.help_wechat_start);
            collect_guide_title_config_tv.setVisibility(View.VISIBLE);
        }

        // These animations run for every channel, including unmatched values.
        collect_guide_start_iv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.collect_guide_image_show_anim));
        collect_guide_simulate_btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.collect_guide_image_show_anim));
    }

    @OnClick({R.id.collect_guide_title_return_imgBtn, R.id.collect_guide_simulate_btn, R.id.collect_guide_title_config_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_guide_title_return_imgBtn:
                finish();
                break;
            case R.id.collect_guide_simulate_btn:

                Intent intent = new Intent(CollectGuideActivity.this, CollectGuideDetailsActivity.class);
                // `channel` is a short, so `putExtra` stores a short and the receiver must read it
                // with `getShortExtra`.
                intent.putExtra("channel", channel);
                startActivity(intent);
                // Finishing here means that going back from the details screen skips this guide.
                finish();

                break;
            case R.id.collect_guide_title_config_tv:
                startActivity(new Intent(CollectGuideActivity.this, ZalteriaSECActivity.class));
                break;
        }
    }
}

/*
 * Shows how much cache is in use and what cache capacity is set, and runs a cache clean with a
 * progress overlay. The activity binds its views in onCreate and builds a presenter, passing
 * itself as both arguments. On every resume it asks the presenter for fresh values, which come
 * back through setCleanSize, setCacheCapacitySize and completeClean. The cleaning flag blocks a
 * second clean from the time one starts until two seconds after completeClean.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.CacheSettingPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.iviews.CacheSettingView;

public class CacheSettingActivity extends BaseActivity implements CacheSettingView {
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    @Bind(R.id.cache_setting_clean_rl)//清理缓存
            RelativeLayout cache_setting_clean_rl;
    @Bind(R.id.cache_setting_clean_size_tv)
    TextView cache_setting_clean_size_tv;
    @Bind(R.id.cache_setting_capacity_size_tv)
    TextView cache_setting_capacity_size_tv;

    CacheSettingPresenter cacheSettingPresenter;
    @Bind(R.id.cache_setting_progress_ll)
    LinearLayout cache_setting_progress_ll;
    @Bind(R.id.cache_setting_progress_pb)
    ProgressBar cache_setting_progress_pb;
    @Bind(R.id.cache_setting_progress_complete_iv)
    ImageView cache_setting_progress_complete_iv;
    @Bind(R.id.cache_setting_progress_tip_tv)
    TextView ache_setting_progress_tip_tv;
    /**
     * Set true in onClick and set back to false only by the delayed runnable in completeClean.
     * Both run on the UI thread, so the flag is never written from two threads.
     */
    boolean cleaning = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_setting);
        ButterKnife.bind(this);
        common_title_tv.setText("缓存设置");
        // Built after binding, so any callback the presenter makes finds the views already
        // assigned. onResume always runs after onCreate, so the presenter is set before it is used
        // there.
        cacheSettingPresenter = new CacheSettingPresenter(this,this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from the capacity screen refreshes both sizes. It
        // also refills the used-size text that completeClean leaves empty.
        cacheSettingPresenter.computeCacheSize();
        cacheSettingPresenter.setCacheCapacitySize();
    }

    @OnClick({R.id.cache_setting_clean_rl,R.id.cache_setting_capacity_rl,R.id.common_title_return_imgBtn})
    void onClick(View view){
        switch (view.getId()){
            case  R.id.cache_setting_clean_rl:
                // Taps while a clean is running are ignored. showProgress only posts its work, so
                // if cleanCache calls completeClean at once, completeClean's post is queued after
                // it and the overlay still shows the finished state last.
                if(!cleaning){
                    showProgress();
                    cleaning = true;
                    cacheSettingPresenter.cleanCache();
                }

                break;
            case R.id.cache_setting_capacity_rl:
                Intent capacityIntent = new Intent(this,CacheCapacitySettingActivity.class);
                startActivity(capacityIntent);
            break;
            case R.id.common_title_return_imgBtn:
                finish();
                break;
        }
        }

    /**
     * Posting to the container lets this run from any thread. It also resets the overlay to the
     * spinner, because a previous clean leaves the tick icon showing.
     */
    public void  showProgress(){
        cache_setting_progress_ll.post(new Runnable() {
            @Override
            public void run() {
                cache_setting_progress_pb.setVisibility(View.VISIBLE);
                cache_setting_progress_complete_iv.setVisibility(View.GONE);
                ache_setting_progress_tip_tv.setText("正在清除缓存");
                cache_setting_progress_ll.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * The first post swaps the spinner for the tick and shows the freed amount, so a size of
     * "12MB" shows as 成功释放12MB. The used-size text is blanked until the next resume recomputes it.
     */
    @Override
    public void completeClean(final String size) {

        cache_setting_progress_ll.post(new Runnable() {
            @Override
            public void run() {
                cache_setting_clean_size_tv.setText("");
                cache_setting_progress_pb.setVisibility(View.GONE);
                cache_setting_progress_complete_iv.setVisibility(View.VISIBLE);
                ache_setting_progress_tip_tv.setText("成功释放" + size);
            }
        });


        // The overlay hides and the flag clears 2000 ms after the call, so a tap on the clean row
        // within those two seconds starts nothing.
        cache_setting_progress_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                cleaning = false;
                cache_setting_progress_ll.setVisibility(View.GONE);

            }
        },2000);

    }

    /**
     * runOnUiThread runs the update at once when already on the UI thread and posts it otherwise,
     * so the presenter may call this from a worker thread.
     */
    @Override
    public void setCleanSize(final String size) {
        CacheSettingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cache_setting_clean_size_tv.setText("已使用" + size);
            }
        });

    }

    /**
     * Unlike the other callbacks, this sets the text directly with no thread hop, so callers must
     * already be on the UI thread.
     */
    @Override
    public void setCacheCapacitySize(String size) {
        cache_setting_capacity_size_tv.setText(size);

    }
}

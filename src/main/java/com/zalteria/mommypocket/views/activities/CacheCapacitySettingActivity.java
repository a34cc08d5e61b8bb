/*
 * Offers cache size limits. The rows are built from two parallel arrays, each row tagged with its
 * size in MB. A tap saves that size to the user's "cache_capacity" preference, moves the check
 * mark, and posts a change event. Nothing is sent to a server.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

/**
 * 缓存容量：离线内容最多占用的空间（"cache_capacity"，单位 MB，0 为不限），MarkCleanService 按它清理，
 * 缓存设置页回来时显示新的值。
 */
public class CacheCapacitySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index i pairs with NAMES[i]. Sizes are in MB, so "1G" is 1024.
     */
    private static final int[] CAPACITIES = {0, 100, 300, 500, 800, 1024};
    private static final String[] NAMES = {"不限", "100MB", "300MB", "500MB", "800MB", "1G"};

    LinearLayout optionsLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_options);
        ((TextView) findViewById(R.id.common_title_tv)).setText("缓存容量");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        optionsLl = (LinearLayout) findViewById(R.id.setting_options_ll);
        for (int i = 0; i < CAPACITIES.length; i++) {
            TextView option = new TextView(this);
            option.setPadding(30, 30, 30, 30);
            // The tag is the size itself, not the row index, so onClick can save it directly.
            option.setTag(CAPACITIES[i]);
            option.setOnClickListener(this);
            optionsLl.addView(option);
        }
        // A stored value that matches none of CAPACITIES leaves every row unchecked.
        showChecked(SharedPreferenesUtil.getUserInt(this, "cache_capacity"));
    }

    /**
     * Checks the row whose size equals capacity.
     */
    private void showChecked(int capacity) {
        for (int i = 0; i < CAPACITIES.length; i++) {
            ((TextView) optionsLl.getChildAt(i)).setText(NAMES[i] + (CAPACITIES[i] == capacity ? "  ✓" : ""));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_title_return_imgBtn) {
            finish();
            return;
        }
        int capacity = (Integer) v.getTag();
        // Saved immediately; there is no confirm step.
        SharedPreferenesUtil.setUserInt(this, capacity, "cache_capacity");
        showChecked(capacity);
        // The event carries no value.
        BusProvider.getDataBusInstance().post(new UserViewResponse.CacheCapacityChangeResponse());
    }
}

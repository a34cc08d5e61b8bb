/*
 * Shows the bean detail list in one screen: it sets the title and back button and adds
 * MeiDouFragment to its container.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.fragments.MeiDouFragment;

/**
 * 美豆明细：美豆的收支记录（MeiDouFragment，同提现/明细页的美豆栏）。
 */
public class MeidouDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meidou_detail);
        ((TextView) findViewById(R.id.common_title_tv)).setText("美豆明细");
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.meidou_detail_fl, new MeiDouFragment()).commit();
        }
    }
}

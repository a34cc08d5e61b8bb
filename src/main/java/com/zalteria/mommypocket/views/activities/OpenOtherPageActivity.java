/*
 * Relays a page-change request from its intent to the UI bus and finishes at once. pageType and
 * pindaoId both default to 0 when absent, and they are posted together as a ChangePageResponse for
 * the UI-bus subscriber that switches pages.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

public class OpenOtherPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int pageType = intent.getIntExtra("pageType", 0);
        int pindaoId = intent.getIntExtra("pindaoId", 0);

        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangePageResponse(pageType, pindaoId));
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

}

/*
 * Shows the age-selection dialog in deep-link mode and keeps this activity open until a
 * DismissOpenSelectAgeSexActivityResponse arrives on the UI bus. It then finishes after 500 ms.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.views.dialog.PopAgeSelectDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

//弹出选择年龄的弹窗
public class OpenSelectAgeSexActivity extends Activity {

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before the dialog can post the dismiss event, and it is paired
        // with unregister in onDestroy.
        BusProvider.getUiBusInstance().register(this);

        PopAgeSelectDialog dialog = new PopAgeSelectDialog(this);
        // Marks the dialog as opened from a deep link, which it can use to change how it behaves.
        dialog.setDeepLinkOpen(true);//深度链接打开
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getUiBusInstance().unregister(this);//反注册
    }

    public void close() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }


    @Subscribe
    public void getData(MainViewResponse.DismissOpenSelectAgeSexActivityResponse dismissOpenSelectAgeSexActivityResponse) {
        close();
    }
}

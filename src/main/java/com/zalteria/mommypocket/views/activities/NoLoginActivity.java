/*
 * Full-screen entry page shown before login, where NoLoginAnimView draws the animation and reports
 * item clicks back through click. The login item opens UserLoginActivity without finishing this
 * activity. Any other item opens either the new-function screen or the main activity, depending on
 * the "show_new_function" flag, and then finishes. The activity also listens on the data bus for a
 * close event that takes the same route.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.NoLoginAnimView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

public class NoLoginActivity extends BaseActivity implements NoLoginAnimView.NoLoginClickItem{

    NoLoginAnimView animView;
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animView = new NoLoginAnimView(this);
        animView.setNoLoginClickItem(this);
        setContentView(animView);
        BusProvider.getDataBusInstance().register(this);
    }

    /**
     * translateAnim is cleared while the activity is paused and set again on resume, and loop is
     * cleared on destroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        animView.translateAnim = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        animView.translateAnim = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
        animView.loop = false;
    }

    @Subscribe
    public void closeActivity(UserViewResponse.CloseNoLoginActivityResponse response){
        // A false flag opens ShowNewFunctionActivity; a true flag calls startMainActivity.
        boolean isShow = SharedPreferenesUtil.getDefultBoolean(this,"show_new_function");
        if (!isShow){
            startActivity(new Intent(this, ShowNewFunctionActivity.class));
        }else {
            startMainActivity();
        }
        // The next screen starts at once, while this activity finishes 1000 ms later with the fade
        // and hold transition.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(R.anim.fade, R.anim.hold);
            }
        },1000);
    }

    @Override
    public void click(String name) {
        // Only an exact match on the login label leads to the login screen, which is told it was
        // opened from here.
        if (TextUtils.equals("登录",name)){
            Intent intent = new Intent(this,UserLoginActivity.class);
            intent.putExtra("from_which","NoLoginActivity");
            startActivity(intent);
        }else {
            boolean isShow = SharedPreferenesUtil.getDefultBoolean(this,"show_new_function");
            if (!isShow){
                startActivity(new Intent(this, ShowNewFunctionActivity.class));
            }else {
                startMainActivity();
            }
            finish();
            overridePendingTransition(R.anim.fade, R.anim.hold);
        }
    }
}

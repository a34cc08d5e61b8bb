/*
 * Opens the points shop in SimpleHtmlActivity's web page, using the shop's home page as the url
 * when none is given. Each bus handler of the parent is declared again here with @Subscribe and
 * only calls super, so this screen receives the same events as its parent and handles them the
 * same way.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;

import com.zalteria.common.constants.Constants;
import com.squareup.otto.Subscribe;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

/**
 * 美豆商城: the points shop, the web page that SimpleHtmlActivity shows.
 */
public class ShoppingActivity extends SimpleHtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so the url is already in the intent when the parent's setup
        // runs. A url the caller gave is kept.
        if (getIntent().getStringExtra("url") == null) {
            getIntent().putExtra("url", Constants.MEIDOU_SHANG_CHENG_HOME);
        }
        super.onCreate(savedInstanceState);
    }

    // Otto registers only the @Subscribe methods that this class itself declares: the parent's are declared again here.
    @Subscribe
    @Override
    public void webViewLoadSuccessResponse(MainViewResponse.GoOtherAppResponse webViewLoadSuccessResponse) {
        // Passes the event on unchanged; each handler below does the same with its own event.
        super.webViewLoadSuccessResponse(webViewLoadSuccessResponse);
    }

    @Subscribe
    @Override
    public void userLoginResponse(UserViewResponse.UserLoginResponse userLoginResponse) {
        super.userLoginResponse(userLoginResponse);
    }

    @Subscribe
    @Override
    public void bindPhoneSuccessResponse(UserViewResponse.BindPhoneSuccessResponse bindPhoneSuccessResponse) {
        super.bindPhoneSuccessResponse(bindPhoneSuccessResponse);
    }

    @Subscribe
    @Override
    public void inviateUserSuccessResponse(UserViewResponse.InviateUserSuccessResponse inviateUserSuccessResponse) {
        super.inviateUserSuccessResponse(inviateUserSuccessResponse);
    }

    @Subscribe
    @Override
    public void tBShouQuanResponse(MarkRestResponse.TBShouQuanResponse tbShouQuanResponse) {
        super.tBShouQuanResponse(tbShouQuanResponse);
    }

    @Subscribe
    @Override
    public void applyGetMoneySuccessResponse(UserViewResponse.ApplyGetMoneySuccessResponse applyGetMoneySuccessResponse) {
        super.applyGetMoneySuccessResponse(applyGetMoneySuccessResponse);
    }

    @Subscribe
    @Override
    public void addCalendarSuccessResponse(MainViewResponse.AddCalendarSuccessResponse response) {
        super.addCalendarSuccessResponse(response);
    }

    @Subscribe
    @Override
    public void calendarPermissionUserMainDeniedResponse(MainViewResponse.CalendarPermissionUserMainDeniedResponse response) {
        super.calendarPermissionUserMainDeniedResponse(response);
    }

    @Subscribe
    @Override
    public void payResultResponse(PayRestResponse.PayResultResponse response) {
        // Payment results reach the parent's handler the same way.
        super.payResultResponse(response);
    }
}

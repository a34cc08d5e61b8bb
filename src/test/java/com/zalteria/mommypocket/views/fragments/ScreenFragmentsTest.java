package com.zalteria.mommypocket.views.fragments;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.backend.BackendServer;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's fragments against the backend stand-in, each in a plain screen (the main
 * screen animates without end): the articles recommended on the "推荐" tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenFragmentsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        BaseActivity.checkClipboard = false;
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app); // as ZalteriaApplication does at start: the rows show drawees
        }
        // a running stand-in is kept; another test may have pointed the setting elsewhere
        System.setProperty(Constants.SERVER_PROPERTY, BackendServer.start(0));
        Constants.initDomain(app, null, "test");
    }

    @Test
    public void recommendPageShowsTheRecommendedArticles() throws Exception {
        // somebody saves an article in public
        signIn(login("13800000031"));
        assertEquals(200, DataCenter.getMarkRestSource(app).addInSync("宝宝辅食怎么做", (short) 1, "http://127.0.0.1/fushi-31",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).code.intValue());

        // the recommend tab's page as the tab makes it; the tab itself stays in the main screen,
        // whose channel pages take their host for the main screen
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", 0);
        bundle.putString("tagName", "推荐");
        bundle.putBoolean("isFirstTag", true);
        DiscoveryTagMarkListFragment recommend = new DiscoveryTagMarkListFragment();
        recommend.setArguments(bundle);
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, recommend).commitNow();

        long end = System.currentTimeMillis() + 10000;
        while (titleIn(recommend) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("the article is not on the recommend page", titleIn(recommend));
    }

    private static DayMarkDTO titleIn(DiscoveryTagMarkListFragment page) {
        if (page == null || page.mRecyclerViewAdapter == null) {
            return null;
        }
        for (DayMarkDTO mark : page.mRecyclerViewAdapter.markList) {
            if ("宝宝辅食怎么做".equals(mark.title)) {
                return mark;
            }
        }
        return null;
    }

    /** The user is the app's login user; the next request names them and brings their token. */
    private void signIn(UserDTO user) {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        SharedPreferenesUtil.storeLoginUserToken(app, "");
    }

    /** Opens a stand-in account for the phone with the code sent to it, as the login screen does. */
    private UserDTO login(String phone) throws Exception {
        BusRecorder recorder = BusRecorder.start();
        try {
            UserRestSource source = DataCenter.getUserRestSource(app);
            source.sendRegistrationCode(phone);
            recorder.await(UserRestResponse.SendRegistrationCodeResponse.class);
            source.loginv2(phone, BackendServer.lastCode(phone), null, 0, 0, "");
            return recorder.await(UserRestResponse.LoginResponse.class).data;
        } finally {
            recorder.stop();
        }
    }
}

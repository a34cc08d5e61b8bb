package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.views.fragments.UserLoginFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in by phone: the login screen, opened as the screens open it, asks the server for a
 * code, then logs in with the phone and the code, stores the user and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserLoginActivityTest {
    private static MockWebServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/user/loginMeiwu")) {
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":\"7\","
                            + "\"nickname\":\"小红\",\"phone\":\"13800000000\",\"isNewUser\":0,\"listViewMode\":1}}");
                }
                return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\"}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(Constants.SERVER_PROPERTY, server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        Constants.initDomain(app, null, "test");
        BaseActivity.checkClipboard = false;
    }

    @Test
    public void logsInByPhoneAndCode() throws Exception {
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        host.startLoginActivity(4, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.user_login_fragment_fl) instanceof UserLoginFragment);
        assertEquals(4, activity.getLoginClickParams().get("position"));

        ((EditText) activity.findViewById(R.id.user_login_phone_et)).setText("13800000000");
        ((CheckBox) activity.findViewById(R.id.yin_si_xie_yi_check_box)).setChecked(true);
        activity.findViewById(R.id.user_login_submit_btn).performClick();
        final View codeRow = activity.findViewById(R.id.user_login_code_ll);
        waitFor(new Condition() {
            public boolean holds() {
                return codeRow.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(paths.toString(), hasRequest("/user/sendRegistrationCode", "13800000000"));

        ((EditText) activity.findViewById(R.id.user_login_code_et)).setText("123456");
        activity.findViewById(R.id.user_login_submit_btn).performClick();
        final UserLoginActivity screen = activity;
        waitFor(new Condition() {
            public boolean holds() {
                return screen.isFinishing();
            }
        });
        assertTrue(paths.toString(), hasRequest("/user/loginMeiwu", "123456"));
        assertEquals("7", SharedPreferenesUtil.getLoginUser(activity));
        assertTrue(ZalteriaApplication.checkLogin());
    }

    private boolean hasRequest(String path, String value) {
        for (String p : paths) {
            if (p.startsWith(path) && p.contains(value)) {
                return true;
            }
        }
        return false;
    }

    interface Condition {
        boolean holds();
    }

    /**
     * The requests run on other threads and answer on the main looper, which runs only when told.
     */
    private void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.holds());
    }
}

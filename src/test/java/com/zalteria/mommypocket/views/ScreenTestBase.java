package com.zalteria.mommypocket.views;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalteria.backend.BackendServer;
import com.zalteria.common.constants.Constants;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.services.MarkSyncService;
import com.zalteria.mommypocket.views.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the application as ZalteriaApplication readies it for the screens,
 * the backend stand-in that the app is pointed at, a login through it, and waiting for answers.
 */
public abstract class ScreenTestBase {
    protected Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startAppAndStandIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        BaseActivity.checkClipboard = false;
        // ButterKnife's click debouncer is static and re-arms from a post on the tapped view, which
        // never runs once an earlier test's window is gone
        Field debounced = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounced.setAccessible(true);
        debounced.setBoolean(null, true);
        // the app's own double-tap guard is static too: an earlier test's last tap makes no double tap of this test's first
        Field lastClick = DoubleClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(app); // as ZalteriaApplication does at start: the screens show drawees
        }
        // a running stand-in is kept, and the setting pointed at it again
        BackendServer.start(0);
        Constants.initDomain(app, null, "test");
        // the mark and category sources (kept across tests) ask as this test's user, not an earlier test's
        Field restContext = RestSource.class.getDeclaredField("context");
        restContext.setAccessible(true);
        restContext.set(DataCenter.getMarkRestSource(app), app);
        restContext.set(DataCenter.getCategoryRestSource(app), app);
        synchronized (MarkSyncService.class) {
            // an earlier test's sync of marks and categories ends before this test's stores are filled
        }
    }

    @After
    public void closeScreens() {
        // the screens' presenters leave the static buses, where later tests' answers go
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle(); // their windows go now, not in the next test
    }

    /** Opens a screen as the app starts it; it is closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A request straight to the backend stand-in, as another user's phone or the shop side makes it. */
    protected static JsonObject get(String path) throws Exception {
        String url = BackendServer.start(0) + path;
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Opens a stand-in account for the phone with the code sent to it, as the login screen does. */
    protected UserDTO login(String phone) throws Exception {
        BusRecorder recorder = BusRecorder.start();
        try {
            UserRestSource source = DataCenter.getUserRestSource(app);
            source.sendRegistrationCode(phone);
            recorder.await(UserRestResponse.SendRegistrationCodeResponse.class);
            source.loginv2(phone, BackendServer.lastCode(phone), null, 0, 0, "");
            UserRestResponse.LoginResponse response = recorder.await(UserRestResponse.LoginResponse.class);
            assertEquals(200, response.code.intValue());
            return response.data;
        } finally {
            recorder.stop();
        }
    }

    protected interface Condition {
        boolean holds();
    }

    /** The requests run on other threads and answer on the main looper, which runs only when told. */
    protected static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.holds());
    }

    /** A mark in the phone's store, analysed, as a sync brings it down; in the category if one is given. */
    protected void storeMark(String markId, String title, String url, String categoryId) {
        Mark mark = new Mark();
        mark.setMarkid(markId);
        mark.setArticleId("a-" + markId);
        mark.setTitle(title);
        mark.setUrl(url);
        mark.setAnalysisStatus((short) 1);
        mark.setTemplate((short) 0);
        mark.setCollected((short) 0);
        mark.setPrivated((short) 0);
        mark.setCreatetime(System.currentTimeMillis());
        mark.setUpdatetime(System.currentTimeMillis());
        DataCenter.getMarkDbSource(app).insertMark(mark);
        if (categoryId != null) {
            DataCenter.getMarkDbSource(app).updateMarkCategory(Collections.singletonList(markId), Collections.singletonList(categoryId));
        }
    }
    /** The view under this one that shows the text, as a user finds it on the screen. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

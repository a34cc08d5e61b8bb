package com.zalteria.model.rest;

import android.app.Application;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.zalteria.backend.BackendServer;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.rest.response.UserRestResponse;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * For tests of the rest sources against the backend stand-in: starts it (a running one is kept,
 * the app's sources follow Constants.SERVER_IP), records every event on the data bus, and waits
 * for the one of a type, running the main looper that Retrofit's callbacks are handed to.
 */
public class BusRecorder {
    private final List<Object> events = new ArrayList<>();

    /** Starts the stand-in, points the app at it and records the data bus until stop(). */
    public static BusRecorder start() throws IOException {
        renewSources();
        BackendServer.start(0);
        Constants.initDomain(RuntimeEnvironment.getApplication(), null, "test");
        BusRecorder recorder = new BusRecorder();
        BusProvider.getDataBusInstance().register(recorder);
        return recorder;
    }

    public void stop() {
        BusProvider.getDataBusInstance().unregister(this);
        renewSources();
    }

    /**
     * The app keeps each source as a singleton made from the first Application it is given, and
     * Robolectric gives each test its own: the sources are made anew for each test.
     */
    private static void renewSources() {
        try {
            for (String name : new String[]{"Category", "Coupon", "Dynamic", "Follow", "Goods", "Jd", "Mark",
                    "Marktags", "Meiwu", "Note", "Notice", "Pay", "Pocket", "Popup", "Sns", "Source", "Stat", "Tag",
                    "Tbk", "User", "Welfare"}) {
                Class<?> source = Class.forName("com.zalteria.model.rest." + name + "RestSource");
                for (Field field : source.getDeclaredFields()) {
                    if (field.getType() == source && Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserDbSource.cleanUserDbSource();
    }

    @Subscribe
    public void onEvent(Object event) {
        synchronized (events) {
            events.add(event);
        }
    }

    /** The next event of the type that reaches the data bus within ten seconds. */
    public <T> T await(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (events) {
                for (int i = 0; i < events.size(); i++) {
                    if (type.isInstance(events.get(i))) {
                        return type.cast(events.remove(i));
                    }
                }
            }
            Thread.sleep(10);
        }
        fail("no " + type.getSimpleName() + " on the data bus");
        return null;
    }

    /**
     * Registers the phone with the code the stand-in sent, logs in through the app's UserRestSource
     * and stores the user as the login screen does; gives the user's id.
     */
    public String logIn(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserRestSource users = DataCenter.getUserRestSource(app);
        users.sendRegistrationCode(phone);
        assertEquals(200, await(UserRestResponse.SendRegistrationCodeResponse.class).code.intValue());
        users.register(phone, BackendServer.lastCode(phone), "secret1");
        assertEquals(200, await(UserRestResponse.RegisterResponse.class).code.intValue());
        users.loginv2(phone, "secret1", null, 0, 0, null);
        UserRestResponse.LoginResponse login = await(UserRestResponse.LoginResponse.class);
        assertEquals(login.message, 200, login.code.intValue());
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login.data));
        return login.data.id;
    }
}

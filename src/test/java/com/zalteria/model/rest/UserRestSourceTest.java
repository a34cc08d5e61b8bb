package com.zalteria.model.rest;

import android.app.Application;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.response.UserRestResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A rest source's request against a local server: the request the API names goes out with the
 * phone info, and the parsed answer, or the status of a failed one, reaches the data bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRestSourceTest {
    private static MockWebServer server;
    private final List<UserRestResponse.GetInfoResponse> received = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The setting every address is read from; the sources are made after it is set.
        System.setProperty(Constants.SERVER_PROPERTY, server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    @Subscribe
    public void onGetInfo(UserRestResponse.GetInfoResponse response) {
        received.add(response);
    }

    @Test
    public void getInfoPostsTheUserAndSendsTheNewToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Constants.initDomain(app, null, "test");
        SharedPreferenesUtil.storeLoginUser(app, "42");
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"token\":\"t-1\","
                + "\"data\":{\"id\":\"42\",\"nickname\":\"小明\",\"isVip\":1}}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        BusProvider.getDataBusInstance().register(this);
        try {
            UserRestSource userRestSource = DataCenter.getUserRestSource(app);
            userRestSource.getInfo();
            UserRestResponse.GetInfoResponse response = next();
            assertEquals(200, response.code.intValue());
            assertNotNull(response.data);
            assertEquals("小明", response.data.nickname);
            assertEquals(1, response.data.isVip.intValue());
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(request.getPath(), request.getPath().startsWith("/user/getInfo?"));
            assertTrue(request.getPath(), request.getPath().contains("userId=42"));

            // The token the answer brought goes out with the next request; a failed request still
            // reaches the subscriber, carrying the HTTP status.
            userRestSource.getInfo();
            assertEquals(500, next().code.intValue());
            request = server.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(request.getPath(), request.getPath().contains("token=t-1"));
        } finally {
            BusProvider.getDataBusInstance().unregister(this);
        }
    }

    /**
     * Retrofit hands its callbacks to the main looper, which Robolectric runs only when told.
     */
    private UserRestResponse.GetInfoResponse next() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no response on the data bus", !received.isEmpty());
        return received.remove(0);
    }
}

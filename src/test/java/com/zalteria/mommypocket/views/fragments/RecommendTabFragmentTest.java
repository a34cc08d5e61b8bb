package com.zalteria.mommypocket.views.fragments;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zalteria.common.constants.Constants;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.base.BaseActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discover: the main screen's first tab shows the follow, recommend and channel pages, and the
 * recommend page lists the articles the server recommends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendTabFragmentTest {
    private static MockWebServer server;
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getBody().readUtf8();
                requests.add(request.getPath() + "?" + body);
                if (request.getPath().startsWith("/pocket/listArticle")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"isLastPage\":1,\"list\":["
                            + "{\"id\":\"m1\",\"articleId\":\"11\",\"title\":\"宝宝辅食怎么做\",\"url\":\"http://127.0.0.1/a\"}]}}");
                }
                return new MockResponse().setBody("{\"code\":200}");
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
    public void recommendPageShowsTheRecommendedArticles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendTabFragment tab = null;
        DiscoveryTagMarkListFragment recommend = null;
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            tab = find(activity.getSupportFragmentManager().getFragments(), RecommendTabFragment.class);
            if (tab != null) {
                recommend = find(tab.getChildFragmentManager().getFragments(), DiscoveryTagMarkListFragment.class);
                if (recommend != null && recommend.mRecyclerViewAdapter != null && !recommend.mRecyclerViewAdapter.markList.isEmpty()) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull("no recommend tab", tab);
        assertEquals(1, RecommendTabFragment.currentPage);
        assertNotNull("no recommend page", recommend);
        assertEquals(1, recommend.mRecyclerViewAdapter.markList.size());
        assertEquals("宝宝辅食怎么做", recommend.mRecyclerViewAdapter.markList.get(0).title);
        boolean asked = false;
        for (String r : requests) {
            asked |= r.startsWith("/pocket/listArticle") && r.contains("tagId=0");
        }
        assertTrue(requests.toString(), asked);
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}

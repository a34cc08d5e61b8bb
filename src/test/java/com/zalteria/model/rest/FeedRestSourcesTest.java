/*
 * Drives the feed rest sources against BackendServer for a reader who is logged in as the app
 * keeps one. Setup data goes in through plain Retrofit calls on the test thread: registering,
 * logging in and adding marks. Then the reader's id and token are written to shared preferences,
 * so the DataCenter sources send their requests as the reader. Checked calls go through the Meiwu,
 * Dynamic and Sns sources. Answers that arrive on the data bus are taken with BusRecorder.await;
 * the calls that return a response hand it back directly. BusRecorder.start in setup and stop in
 * teardown bracket every test.
 */
package com.zalteria.model.rest;

import android.app.Application;

import com.zalteria.backend.BackendServer;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.api.MarkApi;
import com.zalteria.model.rest.api.UserApi;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.TagItem;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The content feeds through the app's own rest sources against the backend stand-in, for a user
 * logged in as the app keeps one: the article channels of the main screen and a channel's
 * articles, deals of a category and shop, and who else collected an article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedRestSourcesTest {
    /**
     * Records the data bus and remakes the source singletons for this test's Application.
     */
    private BusRecorder recorder;
    /**
     * Calls the API interfaces directly, outside the app's sources, to set up users and marks.
     */
    private Retrofit retrofit;

    @Before
    public void start() throws Exception {
        recorder = BusRecorder.start();
        // The value BackendServer.start returns serves as the base URL for the direct calls.
        retrofit = new Retrofit.Builder().baseUrl(BackendServer.start(0))
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    @After
    public void stop() {
        recorder.stop();
    }

    /** The values createPhoneInfoMap puts in every request of the user, then the given pairs. */
    private static Map<String, Object> params(UserRestResponse.LoginResponse user, Object... pairs) {
        // Keys and values come in alternating pairs, e.g. params(null, "phone", p) gives appId 2,
        // userChannelId 6 and phone p; an odd count of pairs throws.
        Map<String, Object> params = new HashMap<>();
        params.put("appId", 2);
        params.put("userChannelId", 6);
        // Before login there is no user, so userId and token are left out.
        if (user != null) {
            params.put("userId", user.data.id);
            params.put("token", user.token);
        }
        for (int i = 0; i < pairs.length; i += 2) params.put((String) pairs[i], pairs[i + 1]);
        return params;
    }

    /** Registers the phone with the code the stand-in sent, and logs in. */
    private UserRestResponse.LoginResponse logIn(String phone) throws Exception {
        UserApi users = retrofit.create(UserApi.class);
        // execute() runs synchronously on the test thread; only the login answer's code is
        // checked.
        users.sendRegistrationCode(params(null, "phone", phone)).execute();
        users.register(params(null, "phone", phone, "verifycode", BackendServer.lastCode(phone), "password", "secret1")).execute();
        UserRestResponse.LoginResponse login = users.loginv2(params(null, "account", phone, "password", "secret1")).execute().body();
        assertEquals(200, login.code.intValue());
        return login;
    }

    @Test
    public void channelsDealsAndCollectorsComeBackThroughTheSources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserRestResponse.LoginResponse reader = logIn("13900005101");
        // Logging in through Retrofit writes nothing to shared preferences, so two users can be
        // set up side by side.
        UserRestResponse.LoginResponse collector = logIn("13900005102");
        MarkApi marks = retrofit.create(MarkApi.class);
        // Already URL-encoded; both marks use the same page.
        String url = "https%3A%2F%2Fwww.example.com%2Ffeeds-1";
        // privated 0 makes the collector's mark public; its id is what the channel must return.
        String publicId = marks.add(params(collector, "channel", 1, "url", url, "title", "纸尿裤怎么选：母婴店员的话", "privated", 0))
                .execute().body().data.markId;
        // privated 1 keeps the reader's own mark private; it must never appear in the channel.
        String markId = marks.add(params(reader, "channel", 1, "url", url, "title", "纸尿裤怎么选", "privated", 1))
                .execute().body().data.markId;
        // From here the app's sources act as the reader, using the token from that login.
        SharedPreferenesUtil.storeLoginUser(app, reader.data.id);
        SharedPreferenesUtil.storeLoginUserToken(app, reader.token);

        // The main screen's channels: the catalogue's categories; the first one's tags find the
        // collector's public mark, and not the reader's private one.
        MeiwuRestSource meiwu = DataCenter.getMeiwuRestSource(app);
        // Asynchronous: the answer is posted on the data bus and awaited on the next line.
        meiwu.haowenPindaoGuanli();
        MeiwuRestResponse.ListHaoWenPindaoGuanliResponse channels = recorder.await(MeiwuRestResponse.ListHaoWenPindaoGuanliResponse.class);
        assertEquals(200, channels.code.intValue());
        // The first channel must be 母婴 and shown on the home page; its tags pick the articles
        // below.
        TagItem first = channels.data.listMyPindao.get(0);
        assertEquals("母婴", first.name);
        assertEquals(1, first.isHomePage.intValue());
        MeiwuRestResponse.ListHenghuaArticleResponse articles = meiwu.listHenghuaArticle(1, 20, first.tags, 0, 360);
        assertEquals(200, articles.code.intValue());
        DayMarkDTO found = null;
        for (DayMarkDTO article : articles.data.list) {
            // The reader's private mark must not appear in any item of the list.
            assertFalse(markId.equals(article.markId));
            if (publicId.equals(article.markId)) found = article;
        }
        assertEquals(collector.data.id, found.userId);
        // The nickname asserted is 用户 followed by the user's id.
        assertEquals("用户" + collector.data.id, found.nickname);

        // Deals of a category at one shop, as goods cards.
        DynamicRestResponse.ListYangmaoBaoliaoResponse deals = DataCenter.getDynamicRestSourceInstance(app)
                .listYangmaoBaoliao(1, 10, "母婴", "天猫", null, 1);
        assertEquals(200, deals.code.intValue());
        assertFalse(deals.data.list.isEmpty());
        for (DayMarkDTO deal : deals.data.list) {
            // Every deal is a goods card whose goods belong to the requested shop and have a
            // title.
            assertEquals(1, deal.isgoods);
            assertEquals("天猫", deal.goodsDTO.platformName);
            assertNotNull(deal.goodsDTO.title);
        }

        // Who else collected the reader's article.
        SnsRestResponse.ZhuangCangListResponse collectors = DataCenter.getSnsRestSource(app)
                .getSyncZhuanCangList(reader.data.id, markId, 10, 1, System.currentTimeMillis());
        assertEquals(200, collectors.code.intValue());
        // Only the collector appears, not the reader who owns the mark.
        assertEquals(1, collectors.data.list.size());
        assertEquals(collector.data.id, collectors.data.list.get(0).userId);
        assertEquals("用户" + collector.data.id, collectors.data.list.get(0).nickname);
    }
}

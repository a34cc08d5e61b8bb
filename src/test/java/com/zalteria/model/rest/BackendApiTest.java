package com.zalteria.model.rest;

import android.app.Application;

import com.zalteria.backend.BackendServer;
import com.zalteria.model.rest.api.GoodsApi;
import com.zalteria.model.rest.api.MarkApi;
import com.zalteria.model.rest.api.TbkApi;
import com.zalteria.model.rest.api.UserApi;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's Api interfaces, built as RestSource builds them, against the backend stand-in:
 * register with the code it sent, log in, add two marks and sync them, search goods by a title,
 * go to buy one and read the bill, and be refused a withdrawal that the balance does not cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendApiTest {
    private Retrofit retrofit;
    private String userId;
    private String token;

    /**
     * A running stand-in is kept (and left running): the app's rest sources in this JVM keep the
     * address they first read.
     */
    @Before
    public void start() throws Exception {
        retrofit = new Retrofit.Builder().baseUrl(BackendServer.start(0))
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /** The values createPhoneInfoMap puts in every request, then the given pairs. */
    private Map<String, Object> params(Object... pairs) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", 2);
        params.put("userChannelId", 6);
        if (userId != null) params.put("userId", userId);
        if (token != null) params.put("token", token);
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) params.put((String) pairs[i], pairs[i + 1]);
        }
        return params;
    }

    @Test
    public void registerLogInMarkSearchBuyAndReadTheBill() throws Exception {
        String phone = "13900001234";
        UserApi users = retrofit.create(UserApi.class);
        assertEquals(200, users.sendRegistrationCode(params("phone", phone)).execute().body().code.intValue());
        String code = BackendServer.lastCode(phone);
        String wrong = "000000".equals(code) ? "111111" : "000000";
        assertEquals(7005, users.register(params("phone", phone, "verifycode", wrong, "password", "secret1")).execute().body().code.intValue());
        UserRestResponse.RegisterResponse registered = users.register(params("phone", phone, "verifycode", code, "password", "secret1")).execute().body();
        assertEquals(200, registered.code.intValue());

        assertEquals(7003, users.loginv2(params("account", phone, "password", "wrong")).execute().body().code.intValue());
        UserRestResponse.LoginResponse login = users.loginv2(params("account", phone, "password", "secret1")).execute().body();
        assertEquals(200, login.code.intValue());
        assertEquals(registered.data.id, login.data.id);
        userId = login.data.id;
        token = login.token;

        MarkApi marks = retrofit.create(MarkApi.class);
        MarkRestResponse.AddResponse first = marks.add(params("channel", 1, "url", "https%3A%2F%2Fwww.example.com%2Fa",
                "categorys", "c1", "markId", "m-1", "privated", 0)).execute().body();
        assertEquals(200, first.code.intValue());
        assertEquals("m-1", first.data.markId);
        assertEquals(200, marks.add(params("channel", 1, "nodeText", "一段复制的文字", "categorys", "c1", "markId", "m-2",
                "privated", 1)).execute().body().code.intValue());
        MarkRestResponse.ListResponse synced = marks.list(params("lastUpdateTime", 0)).execute().body();
        assertEquals(200, synced.code.intValue());
        assertEquals(2, synced.data.markList.size());
        for (MarkDTO mark : synced.data.markList) {
            assertEquals("c1", mark.categorys.get(0).id);
        }
        assertEquals("https://www.example.com/a", synced.data.markList.get(0).url);
        assertEquals("nothing changed since the last sync", 0,
                marks.list(params("lastUpdateTime", synced.data.lastUpdateTime)).execute().body().data.markList.size());

        MarkRestResponse.TuiJianGoodsByTklResponse found = marks.tuiJianGoodsByTklV2(params("pageSize", 10, "pageNo", 1,
                "title", "纸尿裤")).execute().body();
        assertTrue(found.data.list.size() >= 2);
        for (GoodDTO good : found.data.list) {
            assertTrue(good.title, good.title.contains("尿裤"));
        }
        GoodDTO good = found.data.list.get(0);

        assertEquals(200, retrofit.create(TbkApi.class).clickBuyGoods(params("itemUrl", good.item_url)).execute().body().code.intValue());
        GoodsApi goods = retrofit.create(GoodsApi.class);
        GoodsRestResponse.BillListResponse bills = goods.billList(params("pageSize", 20, "pageNo", 1)).execute().body();
        assertEquals(200, bills.code.intValue());
        assertEquals(1, bills.data.list.size());
        assertEquals(good.numIid, bills.data.list.get(0).numIid);
        assertEquals(good.tkPrice, bills.data.list.get(0).income, 0.001);

        // The order is not paid, so nothing is settled and the balance covers no withdrawal.
        assertEquals(6003, goods.withdrawCash(params("weixin_open_id", "openid-1", "amount", 5)).execute().body().code.intValue());
        token = "not-a-token";
        assertEquals("another token is not the user", 401, goods.billList(params("pageSize", 20, "pageNo", 1)).execute().body().code.intValue());
    }
}

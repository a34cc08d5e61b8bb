package com.zalteria.model.rest;

import android.app.Application;

import com.zalteria.backend.BackendServer;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CouponDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.response.CouponRestResponse;
import com.zalteria.model.rest.response.GoodsRestResponse;
import com.zalteria.model.rest.response.JdRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PayRestResponse;
import com.zalteria.model.rest.response.TbkRestResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The money side's rest sources against the backend stand-in, for a user whom the app stores as
 * its login user: list goods, go to buy one, read the bill and watch its price; the to-buy list,
 * a share text, the Taobao authorisation (never granted) and the coupons. One test, as the rest
 * sources are singletons that keep the first test's application and its preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopRestSourcesTest {
    private BusRecorder recorder;
    private Application app;

    @Before
    public void start() throws Exception {
        recorder = BusRecorder.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        recorder.stop();
    }

    @Test
    public void buyReadTheBillAndAskEachSource() throws Exception {
        String userId = recorder.logIn("13900005501");
        // The best sellers first; the first of them is gone to buy, and the user's bill records it.
        GoodsRestSource goods = DataCenter.getGoodsRestSource(app);
        GoodsRestResponse.ListDtkRankGoodsResponse ranked = goods.listDtkRankGoods(0);
        assertEquals(200, ranked.code.intValue());
        List<GoodDTO> list = ranked.data.list;
        assertTrue(list.size() > 1);
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).volume >= list.get(i).volume);
        }
        GoodDTO good = list.get(0);
        // A search by (part of) its title finds it first, as the similar-goods list asks.
        String words = good.title.substring(0, 4);
        MarkRestResponse.TuiJianGoodsByTklResponse found = DataCenter.getMarkRestSource(app).tuiJianGoodsByTklSync(20, 1, words, null, null, 0);
        assertEquals(200, found.code.intValue());
        assertEquals(good.numIid, found.data.list.get(0).numIid);
        TbkRestResponse.ClickBuyGoodsResponse buy = DataCenter.getTbkRestSource(app).clickBuyGoods(good.item_url, 2, null, null, good.goodsSign, null);
        assertEquals(200, buy.code.intValue());
        assertNotNull(buy.data.click_url);

        goods.billList(20, 1, null);
        GoodsRestResponse.BillListResponse bills = recorder.await(GoodsRestResponse.BillListResponse.class);
        assertEquals(200, bills.code.intValue());
        assertEquals(1, bills.data.list.size());
        GoodDTO bill = bills.data.list.get(0);
        assertEquals(good.numIid, bill.numIid);
        assertEquals(good.tkPrice, bill.income, 0.001);
        assertEquals(1, bill.jiabaoBtn);

        GoodsRestResponse.GetBillInfoResponse info = goods.getBillInfo(bill.billNo, null, bill.platform);
        assertEquals(200, info.code.intValue());
        assertEquals(good.title, info.data.get(0).title);

        // Price watching runs for 7 to 90 days, and the bill keeps what was asked for.
        assertEquals(6011, goods.jiaBaoAdd(bill.platform, bill.billId, 3).code.intValue());
        assertEquals(200, goods.jiaBaoAdd(bill.platform, bill.billId, 15).code.intValue());
        GoodsRestResponse.GetJiaBaoInfoResponse watched = goods.getJiabaoInfo(bill.bill_id, bill.platform);
        assertEquals(15, watched.data.days);
        assertEquals(2, watched.data.jiabaoBtn);

        // The order is unpaid, so it brings no rebate yet.
        goods.getShaiyishaiInfo();
        GoodsRestResponse.ShaiYiShaiInfoResponse saved = recorder.await(GoodsRestResponse.ShaiYiShaiInfoResponse.class);
        assertEquals(200, saved.code.intValue());
        assertEquals(0, saved.data.fanxian, 0.001);
        assertTrue(saved.data.url, saved.data.url.startsWith("http"));

        // The unpaid order's good is on the to-buy list until it is taken off.
        JdRestSource jd = DataCenter.getJingdongRestSource(app);
        JdRestResponse.ListDaigouResponse toBuy = jd.listDaigou(1, 20, null, null);
        assertEquals(200, toBuy.code.intValue());
        assertEquals(1, toBuy.data.list.size());
        assertEquals(good.numIid, toBuy.data.list.get(0).numIid);
        jd.deleteDaigou(good.numIid, good.platform, good.goodsSign);
        assertEquals(200, recorder.await(JdRestResponse.DeleteDaigouResponse.class).code.intValue());
        assertEquals(0, jd.listDaigou(1, 20, null, null).data.list.size());

        DataCenter.getTbkRestSource(app).getPicShareText(good.platform, good.item_url, 2);
        TbkRestResponse.GetPicShareTextResponse share = recorder.await(TbkRestResponse.GetPicShareTextResponse.class);
        assertEquals(200, share.code.intValue());
        String text = share.data.get("shareText").getAsString();
        assertTrue(text, text.startsWith(good.title) && text.endsWith(good.item_url));

        // A copied Taobao password names its good, as the clipboard check asks the server.
        TbkRestResponse.GoodsByTklResponse byPassword = DataCenter.getTbkRestSource(app).goodsByTkl("【淘宝】￥Tb7wtnzqi0￥ 打开手机淘宝");
        assertEquals(620000001000L, byPassword.data.goods.numIid);

        PayRestResponse.TaobaoShouquanResponse authorised = DataCenter.getPayRestSource(app).taobaoShouquanSync("access-1", "key-1");
        assertEquals(200, authorised.code.intValue());
        assertNotEquals("200", authorised.data.resultCode);

        // Two more goods bought, both settled by the shop side's report: their rebates are the
        // balance, withdrawn with a coupon that the withdrawal uses up.
        double rebates = 0;
        for (GoodDTO bought : list.subList(1, 3)) {
            assertEquals(200, DataCenter.getTbkRestSource(app).clickBuyGoods(bought.item_url, 2, null, null, bought.goodsSign, null).code.intValue());
            try (okhttp3.Response report = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(BackendServer.start(0)
                    + "shop/orderReport?state=2&userId=" + userId + "&numIid=" + bought.numIid).build()).execute()) {
                assertEquals(200, report.code());
            }
            rebates += bought.tkPrice;
        }
        goods.getAccountInfo();
        assertEquals(rebates, recorder.await(GoodsRestResponse.GetAccountInfoResponse.class).data.balance, 0.001);
        DataCenter.getCouponRestSource(app).list(String.valueOf((int) rebates));
        CouponRestResponse.CouponResponse coupons = recorder.await(CouponRestResponse.CouponResponse.class);
        assertEquals(200, coupons.code.intValue());
        assertNotNull(coupons.token);
        CouponDTO coupon = coupons.data.get(0);
        assertEquals(1, coupon.isValid);
        goods.withdrawCash("wx-open-1", (int) rebates, coupon.id, null, null, null, false, null);
        assertEquals(200, recorder.await(GoodsRestResponse.WithdrawCashResponse.class).code.intValue());
        DataCenter.getCouponRestSource(app).list(String.valueOf((int) rebates));
        assertNotEquals(coupon.id, recorder.await(CouponRestResponse.CouponResponse.class).data.get(0).id);
    }
}

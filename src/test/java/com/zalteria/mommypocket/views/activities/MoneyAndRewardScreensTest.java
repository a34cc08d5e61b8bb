/*
 * Robolectric tests that drive the rebate, withdrawal, beans, invite, lottery, video,
 * food-delivery and membership screens against a backend reached over HTTP. Each test logs a user
 * in with ScreenTestBase's login, usually stores it as the current user, seeds data through
 * DataCenter's rest sources or direct HTTP calls, then opens activities and reads their views.
 * Answers arrive asynchronously, so every check after a screen opens is polled with waitFor, and
 * several conditions step the main looper clock so layout and posted callbacks run. Each test uses
 * phone numbers no other test uses. Three private helpers are shared: a settled-order seeder, a
 * reflective count of running OkHttp calls, and a depth-first view search.
 */
package com.zalteria.mommypocket.views.activities;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.graphics.SurfaceTexture;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import com.baidu.tts.client.SpeechSynthesizer;
import com.zalteria.backend.BackendServer;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.base.RestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.IntegralListAdapter;
import com.zalteria.mommypocket.views.adapters.MoneyFragmentAdapter;
import com.zalteria.mommypocket.views.adapters.WaiMaiAdapter;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.views.custom_views.MyVideoView;
import com.zalteria.mommypocket.views.custom_views.douyin.view.VideoListPlayerView;
import com.zalteria.mommypocket.views.dialog.BaomingDialog;
import com.zalteria.mommypocket.views.dialog.BindOtherZhiFuBaoDialog;
import com.zalteria.mommypocket.views.fragments.BonusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Videos, food delivery, money, withdrawing, invites and rewards, membership, on the screens where
 * they end, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyAndRewardScreensTest extends ScreenTestBase {
    /** Logs in with two orders (6.2 and 4.1 元 of rebate) that the shop side reports settled. */
    private void loginWithTwoSettledOrders(String phone) throws Exception {
        // The user is stored before the loop because the clicks and the order reports below are
        // made for the current user's id.
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login(phone));
        // Each item goes through two steps, a buy click through the tbk source and then a report
        // with state=2, in that order.
        for (long numIid : new long[]{620000001000L, 620000001137L}) {
            // The item is referred to only by a URL built from its numeric id; the remaining
            // arguments are passed as null.
            DataCenter.getTbkRestSource(app).clickBuyGoods("https://item.taobao.com/item.htm?id=" + numIid, 2, null, null, null, null);
            // The report is sent by a plain HttpURLConnection to the base URL that
            // BackendServer.start(0) returns; getResponseCode is what actually sends the request.
            HttpURLConnection report = (HttpURLConnection) new URL(BackendServer.start(0) + "shop/orderReport?userId="
                    + ZalteriaApplication.getUserId_2() + "&numIid=" + numIid + "&state=2").openConnection();
            // Checked here so that a rejected report fails at once, rather than surfacing later as
            // a waitFor on the screens that never holds.
            assertEquals(200, report.getResponseCode());
        }
    }

    @Test
    public void moneyDetailsShowTheBalanceAndTheSettledBills() throws Exception {
        // The two seeded orders give a balance of 6.2 + 4.1 = 10.3, which is the text awaited
        // below.
        loginWithTwoSettledOrders("13900002303");
        DataCenter.getPocketRestSource(app).getPageRewardAndTime("PindaoHtmlContentActivity", 1, 1); // a reading reward: 10 beans
        // a comment earns beans
        String markId = DataCenter.getMarkRestSource(app).addInSync("宝宝洗护", (short) 1, "http://127.0.0.1/wash/" + System.nanoTime(),
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        // Recording starts before the comment call so that its CommentResponse cannot be posted on
        // the bus before anyone listens for it.
        BusRecorder recorder = BusRecorder.start();
        DataCenter.getSnsRestSource(app).comment(0, markId, markId, "好用", null, null, null, 0, null, null);
        // Blocks until the comment's response has been seen, so the beans it earns exist before
        // the details screen loads them.
        recorder.await(SnsRestResponse.CommentResponse.class);
        recorder.stop();
        // The screen is opened only after all the seeding above is done, so its first load already
        // sees both bills and both bean rewards.
        GetMoneyDetailsActivity details = open(GetMoneyDetailsActivity.class, new Intent(app, GetMoneyDetailsActivity.class));
        final TextView balance = (TextView) details.findViewById(R.id.get_money_details_now);
        final RecyclerView rows = (RecyclerView) details.findViewById(R.id.moneyRecyclerView);
        final MoneyFragmentAdapter bills = (MoneyFragmentAdapter) rows.getAdapter();
        // All three parts must hold at once: the balance text, two bills in the adapter's data and
        // at least one row laid out on screen.
        waitFor(new Condition() {
            public boolean holds() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // frames come with the clock: the rows are laid out
                // list.size() == 2 is one entry per settled order; the child count checks that
                // rows were actually laid out, not just that data arrived.
                return "10.3".equals(balance.getText().toString()) && bills.list.size() == 2 && rows.getChildCount() > 0;
            }
        });
        // The incomes are summed so the order of the two bills does not matter, and they are
        // compared with a 0.001 delta because they are doubles.
        assertEquals(4.1 + 6.2, bills.list.get(0).income + bills.list.get(1).income, 0.001);
        assertTrue(rows.getChildAt(0).findViewById(R.id.shop_return_money_item_price).isShown()); // each row shows its rebate
        // the 美豆 tab lists the beans
        ((ViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The bean list lives on the second pager page; its adapter is fetched after that page is
        // selected.
        final IntegralListAdapter beans = (IntegralListAdapter) ((RecyclerView) details.findViewById(R.id.meiDouRecyclerView)).getAdapter();
        // Only the adapter's data is checked here, so no looper stepping for layout is needed.
        waitFor(new Condition() {
            public boolean holds() {
                return !beans.getIntegralList().isEmpty();
            }
        });
        // The first bean entry is checked against the comment reward's title.
        assertEquals("留言奖励", beans.getIntegralList().get(0).get("title"));
        // the account's answer came before the bills' view was made: its least withdrawal still shows
        assertEquals("没错，只要1元就提现！", ((TextView) details.findViewById(R.id.money_tip_min_tv)).getText().toString());
        // the 福利 tab counts the beans: 50 for the comment, 10 for the reading
        BonusFragment bonus = new BonusFragment();
        // The fragment is hosted in a plain activity under android.R.id.custom; commitNow runs the
        // transaction synchronously, so getView() below is not null.
        open(BaseActivityTest.PlainActivity.class, new Intent()).getSupportFragmentManager().beginTransaction().add(android.R.id.custom, bonus).commitNow();
        // Marks the fragment visible, as a pager does when its tab is selected; the bean count is
        // awaited only after this call.
        bonus.setUserVisibleHint(true);
        final TextView beanCount = (TextView) bonus.getView().findViewById(R.id.bonus_meidou_num_tv);
        waitFor(new Condition() {
            public boolean holds() {
                // The count must match both rewards seeded above.
                return "60".equals(beanCount.getText().toString());
            }
        });
    }

    /**
     * The amounts list is checked by its laid-out children, which is why this test pins a
     * phone-sized screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the amounts' list gets its rows
    public void withdrawsFiveYuanWithACashCouponToTheAlipayAccountBoundOnTheWay() throws Exception {
        // The two settled orders give this account a balance of 10.3 to withdraw from.
        loginWithTwoSettledOrders("13900002304");
        final ApplyGetMoneyActivity apply = open(ApplyGetMoneyActivity.class, new Intent(app, ApplyGetMoneyActivity.class));
        final RecyclerView amounts = (RecyclerView) apply.findViewById(R.id.apply_get_money_recyclerView);
        // Steps the clock in 20 ms slices until the list has laid out at least two rows.
        waitFor(new Condition() {
            public boolean holds() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // frames come with the clock: the list is laid out
                return amounts.getChildCount() >= 2; // 1, 5, ... 元
            }
        });
        // The second row is the 5 元 amount; the coupon and red-packet screens below are opened
        // with that same cash value.
        amounts.getChildAt(1).performClick();
        // the coupon row opens the coupons that fit 5 元
        Intent tickets = new Intent(app, MyGetMoneyTicketActivity.class);
        // cash must equal the chosen amount so the coupon screen lists only the coupons that fit 5
        // 元.
        tickets.putExtra("cash", 5);
        tickets.putExtra("isApply", true);
        // The coupon screen is opened directly with a built intent; the selection made on it is
        // then read back from the still-open apply screen.
        final RecyclerView coupons = (RecyclerView) open(MyGetMoneyTicketActivity.class, tickets).findViewById(R.id.select_money_ticket_rv);
        waitFor(new Condition() {
            public boolean holds() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                // Exactly two coupons must be listed for 5 元; the first is then chosen.
                return coupons.getChildCount() == 2;
            }
        });
        coupons.getChildAt(0).performClick();
        // The choice reaches the apply screen, whose total text is awaited until it shows the 1 元
        // coupon.
        final TextView chosen = (TextView) apply.findViewById(R.id.apply_get_money_total_tv);
        waitFor(new Condition() {
            public boolean holds() {
                return "已选择1元现金券".equals(chosen.getText().toString());
            }
        });
        // and the red packets for 5 元: the 0.5 元 one
        Intent packets = new Intent(app, MyGetMoneyBagActivity.class);
        packets.putExtra("cash", 5);
        packets.putExtra("isApply", true);
        // the answers come before the screen is first laid out, as they can on a device
        ActivityController<MyGetMoneyBagActivity> bagController = Robolectric.buildActivity(MyGetMoneyBagActivity.class, packets).create();
        // create() has started the bag screen's requests; waiting until the shared OkHttp client
        // has no running calls means their answers are in before the lifecycle goes on.
        waitFor(new Condition() {
            public boolean holds() {
                return requestsRunning() == 0;
            }
        });
        // Idling the main looper delivers those answers' callbacks while the screen is still only
        // created, before it is ever laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // The rest of the lifecycle is driven by hand so that it comes after the answers; the
        // controller must be torn down at the end of the test.
        final View bagScreen = bagController.start().postCreate(null).resume().visible().get().getWindow().getDecorView();
        final RecyclerView bags = (RecyclerView) bagScreen.findViewById(R.id.select_money_ticket_rv);
        waitFor(new Condition() {
            public boolean holds() {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return bags.getChildCount() > 0 && find(bagScreen, "未使用(1)") != null; // listed under its tab, with the count
            }
        });
        // Choosing the listed packet sends the selection back to the apply screen's second total
        // line.
        bags.getChildAt(0).performClick();
        final TextView bag = (TextView) apply.findViewById(R.id.apply_get_money_total_tv_bag);
        waitFor(new Condition() {
            public boolean holds() {
                return "已选择0.5元红包".equals(bag.getText().toString());
            }
        });
        // no Alipay yet: the first withdrawal binds one, then confirms with it
        Intent bind = new Intent(app, ApplyGetMoneyChangeFirstActivity.class);
        // The bind screen is opened with the 5 元 amount and a coupon id, as a first withdrawal
        // would carry them.
        bind.putExtra("money", 5);
        bind.putExtra("couponId", "c1");
        final ApplyGetMoneyChangeFirstActivity first = open(ApplyGetMoneyChangeFirstActivity.class, bind);
        // its other way, WeChat, is not on the device: the sign-in stand-in answers so, and the app says it
        first.findViewById(R.id.apply_get_money_zfb_no_zhifubao_tv).performClick();
        // The other-way screen is opened from the intent the bind screen started, which
        // getNextStartedActivity takes from the shadow's queue.
        ApplyGetMoneyOtherActivity other = open(ApplyGetMoneyOtherActivity.class, shadowOf(first).getNextStartedActivity());
        // Selects the other payment way, then submits it once the looper has been idled.
        other.findViewById(R.id.apply_get_money_other_no_zhifubao).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncer re-arms
        other.findViewById(R.id.apply_get_money_other_submit_ll).performClick();
        // The failed sign-in shows as a 授权失败 toast, which is the condition awaited.
        waitFor(new Condition() {
            public boolean holds() {
                return "授权失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) first.findViewById(R.id.apply_get_money_zfb_account_et)).setText("mama@example.com");
        ((EditText) first.findViewById(R.id.apply_get_money_zfb_name_et)).setText("王芳");
        // Submitting with an account and a name filled in closes the bind screen and raises a
        // confirmation dialog.
        first.findViewById(R.id.apply_get_money_zfb_submit_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // Both must hold: the bind screen is finishing and a dialog has been shown.
                return first.isFinishing() && ShadowDialog.getLatestDialog() != null;
            }
        });
        // Confirming the dialog makes the withdrawal, which the apply screen answers by finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bind_other_zhifubao_confirm).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return apply.isFinishing();
            }
        });
        // The next activity the apply screen started carries the withdrawal's results as extras.
        Intent done = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplyGetMoneySuccessActivity.class.getName(), done.getComponent().getClassName());
        // price is the 5 元 withdrawn; amount is expected to be 1.
        assertEquals(5, done.getIntExtra("price", 0));
        assertEquals(1, done.getIntExtra("amount", 0));
        // the next withdrawal goes straight to the bound account, and this one shows as in progress
        ApplyGetMoneyActivity again = open(ApplyGetMoneyActivity.class, new Intent(app, ApplyGetMoneyActivity.class));
        // On a fresh apply screen, the in-progress total must show the 5 just withdrawn.
        final TextView inProgress = (TextView) again.findViewById(R.id.get_money_details_tixianzhong_tv);
        waitFor(new Condition() {
            public boolean holds() {
                return "5".equals(inProgress.getText().toString());
            }
        });
        // A second submit passes through a 确认 dialog, found by its text.
        again.findViewById(R.id.submit).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // This time the account dialog comes up directly, with no bind screen opened
                // first.
                return ShadowDialog.getLatestDialog() instanceof BindOtherZhiFuBaoDialog;
            }
        });
        // The dialog shows the account bound during the first withdrawal.
        assertEquals("mama@example.com", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bind_other_zhifubao_account)).getText().toString());
        // The bag screen was built by hand, so it is taken through pause, stop and destroy here.
        bagController.pause().stop().destroy();
    }

    @Test
    public void theBeansNoteGoesOnceTheFirstBeansShowOnComingBack() throws Exception {
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900002310"));
        // setup() takes the screen through its whole start-up lifecycle before the empty state is
        // checked.
        ActivityController<MeidouDetailActivity> controller = Robolectric.buildActivity(MeidouDetailActivity.class, new Intent(app, MeidouDetailActivity.class)).setup();
        final View screen = controller.get().getWindow().getDecorView();
        waitFor(new Condition() {
            public boolean holds() {
                // A new account has no beans, so the empty-state view is the one shown.
                return screen.findViewById(R.id.integral_no).isShown(); // no beans yet
            }
        });
        // A reading reward is earned while the screen stays open in the background.
        DataCenter.getPocketRestSource(app).getPageRewardAndTime("PindaoHtmlContentActivity", 1, 1); // a reading earns 10
        // Pausing and resuming stands for leaving and coming back; the list is expected to load
        // again on resume.
        controller.pause().resume();
        final IntegralListAdapter beans = (IntegralListAdapter) ((RecyclerView) screen.findViewById(R.id.meiDouRecyclerView)).getAdapter();
        waitFor(new Condition() {
            public boolean holds() {
                return !beans.getIntegralList().isEmpty();
            }
        });
        // Once the list has entries, the empty-state view must no longer be shown.
        assertFalse(screen.findViewById(R.id.integral_no).isShown());
        // The controller was built here, so it is torn down here.
        controller.pause().stop().destroy();
    }

    @Test
    public void aFriendsInviteCodeIsEnteredAndTheInviterIsRewardedForTheirOrders() throws Exception {
        // The inviter is logged in only to read their invitation code; the user stored as current
        // is the friend below.
        UserDTO inviter = login("13900002305");
        String friendCode = inviter.invitationCode;
        // The friend who enters the code owns the two settled orders whose rebates are later
        // credited to the inviter.
        loginWithTwoSettledOrders("13900002306");
        ZalteriaApplication.mSpeechSynthesizer = SpeechSynthesizer.getInstance(); // made at start: the dialog hides the players
        open(OpenInputInviteCodeActivity.class, new Intent(app, OpenInputInviteCodeActivity.class));
        // The code-entry screen shows its form as a dialog, which is taken as the latest one
        // shown.
        final android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.invitation_code_et)).setText(friendCode);
        shadowOf(Looper.getMainLooper()).idle(); // the window attaches: ButterKnife's click debouncer re-arms
        // The answer appears in the dialog's tip line, which must begin with 已填写.
        dialog.findViewById(R.id.invitation_submit_btn).performClick();
        final TextView answer = (TextView) dialog.findViewById(R.id.invitation_code_msg_tip_tv);
        waitFor(new Condition() {
            public boolean holds() {
                return answer.getText().toString().startsWith("已填写");
            }
        });
        // the inviter: the invite link is theirs, and the friend's settled orders bring their rewards
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900002305"));
        // The share button on the invite screen hands its link to ShareSDK, whose last share is
        // then read back.
        open(BonusInviteActivity.class, new Intent(app, BonusInviteActivity.class)).findViewById(R.id.invent_vxin).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return ShareSDK.getLastShare() != null;
            }
        });
        // The shared link names the inviter by user id.
        assertEquals(BackendServer.start(0) + "pub/invite/index.html?userId=" + inviter.id, ShareSDK.getLastShare().get("url"));
        // The friend-rewards dialog is opened while the inviter is the current user.
        open(OpenGetMoneyFriendDialogActivity.class, new Intent(app, OpenGetMoneyFriendDialogActivity.class));
        final TextView rewards = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.get_money_friend_ketixian);
        waitFor(new Condition() {
            public boolean holds() {
                // 10.3 is the friend's two rebates, 6.2 + 4.1, now shown as rewards that can be
                // withdrawn.
                return "10.3".equals(rewards.getText().toString());
            }
        });
    }

    /** 晒一晒 → 微信: the poster of the money made is drawn and handed to the share SDK as a picture. */
    @Test
    public void theMoneyPosterIsSharedAsAPicture() throws Exception {
        // Settled orders are seeded so the poster has money to show.
        loginWithTwoSettledOrders("13900002307");
        MoneyShareActivity poster = open(MoneyShareActivity.class, new Intent(app, MoneyShareActivity.class));
        final TextView rebates = (TextView) poster.findViewById(R.id.fan_xian_tv);
        waitFor(new Condition() {
            public boolean holds() {
                // The rebate figure on the poster must read 10.
                return "10".equals(rebates.getText().toString());
            }
        });
        View screen = poster.getWindow().getDecorView();
        // The decor view is measured and laid out at an exact 1080 by 1920, so the poster has a
        // size when it is drawn into a picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        ((RecyclerView) poster.findViewById(R.id.good_image_share_recycleView)).getChildAt(1).performClick(); // 微信
        waitFor(new Condition() {
            public boolean holds() {
                // The share must carry image data, not just exist.
                return ShareSDK.getLastShare() != null && ShareSDK.getLastShare().get("imageData") != null;
            }
        });
    }

    /** 每周抽奖 → 报名: the poster to forward carries a QR code picture of the user's invite link. */
    @Test
    public void theLotterySignUpGivesAQrCodePictureOfTheInviteLink() throws Exception {
        UserDTO user = login("13900002308");
        // The user is stored before the screen opens, so the lottery loads the week's reward info
        // as a signed-in user.
        DataCenter.getUserDbSource(app).storeLoginUserInfo(user);
        final ChouJiangActivity lottery = open(ChouJiangActivity.class, new Intent(app, ChouJiangActivity.class));
        waitFor(new Condition() {
            public boolean holds() {
                return "0美豆".equals(((TextView) lottery.findViewById(R.id.choujiang_bottom_bar_baoming_meidou_tv)).getText().toString()); // the week's reward info
            }
        });
        // The sign-up button raises the BaomingDialog, which must be showing before its share
        // button is clicked.
        lottery.findViewById(R.id.choujiang_bottom_bar_baoming_submit_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof BaomingDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_baoming_success_weixin).performClick(); // the poster shown, forwarded
        waitFor(new Condition() {
            public boolean holds() {
                // The Umeng share text is read as a string and must contain the poster's phrase.
                return com.umeng.socialize.ShareAction.getLastShare() != null && com.umeng.socialize.ShareAction.getLastShare().contains("每周赢大奖");
            }
        });
        // The share text holds the picture's URL starting at its first http; the substring cuts it
        // out.
        String shared = com.umeng.socialize.ShareAction.getLastShare();
        // The picture is fetched and decoded with the JVM's ImageIO, because the test runs on a
        // desktop JVM.
        java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new URL(shared.substring(shared.indexOf("http"))));
        // Packed ARGB pixels, one int per pixel in rows of the picture's width, as ZXing's
        // RGBLuminanceSource takes them.
        int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText(); // a picture of the code alone: searching it for finder patterns misreads some links
        // This link carries the invitation code, unlike the userId link shared from the invite
        // screen.
        assertEquals(BackendServer.start(0) + "pub/invite/index.html?code=" + user.invitationCode, link);
    }

    /** 每周抽奖 opened signed out; signed in, 报名 shows the poster once the week's reward info comes. */
    @Test
    public void theLotterySignUpAfterSigningInOnTheScreenShowsThePoster() throws Exception {
        // Nothing is stored as the current user yet, so the screen opens signed out.
        final ChouJiangActivity lottery = open(ChouJiangActivity.class, new Intent(app, ChouJiangActivity.class));
        waitFor(new Condition() {
            public boolean holds() {
                return "0美豆".equals(((TextView) lottery.findViewById(R.id.choujiang_bottom_bar_baoming_meidou_tv)).getText().toString()); // no reward info signed out
            }
        });
        // Signing in after the screen is already open means the reward info must load when 报名 is
        // clicked.
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900002309"));
        lottery.findViewById(R.id.choujiang_bottom_bar_baoming_submit_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof BaomingDialog && ShadowDialog.getLatestDialog().isShowing(); // and no crash
            }
        });
    }

    @Test
    public void aGoodsVideoListPlaysFromTheVideoAsked() throws Exception {
        // MediaInfo(3000, 0) is a 3000 ms duration with no preparation delay, so playback can
        // start as soon as the surface is given.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(3000, 0); // the device decodes each video as 3 s long
            }
        });
        Intent intent = new Intent(app, VideoListPlayerActivity.class);
        intent.putExtra("baoliaoId", "v620000001137"); // as a good's page puts its video's
        // The list view is found by id on the opened player screen.
        final VideoListPlayerView videos = (VideoListPlayerView) open(VideoListPlayerActivity.class, intent).findViewById(R.id.list_player_view);
        waitFor(new Condition() {
            public boolean holds() {
                // Two videos come back for this request, and the one asked for must be first.
                return videos.getmVideoListBean() != null && videos.getmVideoListBean().size() == 2;
            }
        });
        assertEquals("v620000001137", videos.getmVideoListBean().get(0).baoliaoId);
        // the compositor hands the player its surface, as a device does
        final MyVideoView player = first(videos, MyVideoView.class);
        // The surface listener is called by hand, since nothing draws in the test, and the player
        // only starts once it has a surface.
        player.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        waitFor(new Condition() {
            public boolean holds() {
                // The clock steps 100 ms at a time; a position above 0 shows playback has started,
                // and the max duration must match the 3000 ms given.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return player.getCurrentPosition() > 0 && player.getMaxDuration() == 3000;
            }
        });
        // its page shows how many saved its good; a swipe up brings the next video's page, which plays
        final RecyclerView pages = first(videos, RecyclerView.class);
        // The collect count on the first page must be shown and contain only digits.
        TextView collects = (TextView) pages.getChildAt(0).findViewById(R.id.dou_yin_collect_tv);
        assertTrue(collects.isShown() && collects.getText().toString().matches("\\d+"));
        // One gesture of 11 events 10 ms apart: down at i=0, moves, and up at i=10, at the
        // horizontal centre of the list.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // y falls by 0.065 of the height per step, from 0.8 at i=0 to 0.15 at i=10, an upward
            // drag of 65% of the list.
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    pages.getWidth() / 2f, pages.getHeight() * (0.8f - 0.065f * i), 0));
        }
        // Done when the page at position 1 exists, the player has been moved into its root_view
        // and it is playing again.
        waitFor(new Condition() {
            public boolean holds() {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                RecyclerView.ViewHolder second = pages.findViewHolderForAdapterPosition(1);
                return second != null && player.getParent() == second.itemView.findViewById(R.id.root_view) && player.getCurrentPosition() > 0;
            }
        });
        // the player of a single video sits in its 16:9 box at the top
        VideoPlayerActivity single = open(VideoPlayerActivity.class, new Intent(app, VideoPlayerActivity.class).putExtra("url", BackendServer.start(0) + "files/good-video.mp4"));
        // The box and the video inside it are read after layout.
        final View box = single.findViewById(R.id.video_player_container_fl), video = single.findViewById(R.id.video_player);
        waitFor(new Condition() {
            public boolean holds() {
                // A height that is positive but below the width is a landscape box, and the video
                // must fill its height.
                return box.getHeight() > 0 && box.getHeight() < box.getWidth() && video.getHeight() == box.getHeight();
            }
        });
    }

    /**
     * Reads the private static CLIENT of RestSource by reflection and returns how many calls its
     * OkHttp dispatcher is running.
     */
    private static int requestsRunning() {
        try {
            Field client = RestSource.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field turns into an AssertionError, so the test fails
            // instead of carrying on.
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search in pre-order: the view itself is tested before its children, and null
     * comes back when nothing matches.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check in the loop condition makes a view that is not a ViewGroup end the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void foodDeliveryListsTheShopsNearAGrantedLocation() throws Exception {
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900002301"));
        // Granting the location permission lets the screen read the last known location set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(121.4737);
        here.setLatitude(31.2304);
        // The last known location is set for the network provider, the same provider the Location
        // was built with.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        WaiMaiActivity waiMai = open(WaiMaiActivity.class, new Intent(app, WaiMaiActivity.class));
        final WaiMaiAdapter shops = (WaiMaiAdapter) ((RecyclerView) waiMai.findViewById(R.id.fragment_discovery_tag_mark_list_rv)).getAdapter();
        waitFor(new Condition() {
            public boolean holds() {
                // More than two items means rows have come beyond the page's header rows.
                return shops.getItemCount() > 2;
            }
        });
        // after the page's two header rows, the shops within 3 km, nearest first
        assertEquals(4, shops.getItemCount());
        // Positions 2 and 3 are the first and second shop, nearest first.
        assertEquals("老弄堂小馄饨", shops.poiDTOList.get(2).poiName);
        assertEquals("宝宝辅食厨房", shops.poiDTOList.get(3).poiName);
        // the server's Ele.me link with showDialog=1 (read as a number) shows the hand-over dialog
        com.zalteria.mommypocket.common.DeepLinkUtil.openDeepLink(com.zalteria.mommypocket.common.DeepLinkUtil.OPEN_ACTIVITY + "OpenELeMeActivity?showDialog=1&deepLink=eleme%3A%2F%2Frestaurant", 0, null, null);
        // The app may start other activities first, so started intents are taken until one names
        // OpenELeMeActivity.
        Intent link = shadowOf(app).getNextStartedActivity();
        while (!OpenELeMeActivity.class.getName().equals(link.getComponent().getClassName())) link = shadowOf(app).getNextStartedActivity();
        open(OpenELeMeActivity.class, link);
        // Opening that activity with showDialog=1 must show GoWaiMaiAppDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.zalteria.mommypocket.views.dialog.GoWaiMaiAppDialog);
    }

    @Test
    public void membershipShowsItsProductAndThePaymentStaysUnpaid() throws Exception {
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13900002302"));
        Intent intent = new Intent(app, VipActivity.class);
        intent.putExtra("user", ZalteriaApplication.getUser_2()); // as the font settings' member entry puts it
        VipActivity vip = open(VipActivity.class, intent);
        assertFalse(vip.findViewById(R.id.vip_submit_fun_money).isShown()); // no points to pay with
        TextView submit = (TextView) vip.findViewById(R.id.vip_submit);
        // The submit button shows the product name and its yearly price.
        assertEquals("美物清单会员98元/年", submit.getText().toString());
        submit.performClick();
        // The payment sheet is the first child of the dialog's content frame; its children are
        // reached by index.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 holds the price, and child 3 is the payment option clicked next.
        assertEquals("¥98", ((TextView) sheet.getChildAt(1)).getText().toString());
        sheet.getChildAt(3).performClick(); // 支付宝支付
        waitFor(new Condition() {
            public boolean holds() {
                // The payment ends with a 支付失败 toast, so the membership is left unpaid.
                return "支付失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}

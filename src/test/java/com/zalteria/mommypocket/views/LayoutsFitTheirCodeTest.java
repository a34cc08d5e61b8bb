/*
 * Checks, under Robolectric, that layouts fit the screen code that fills them, using the set-up,
 * backend server, login and waitFor from ScreenTestBase. Most tests inflate a layout through the
 * private inflate helper and check one view's parent, children, rounding or text. The rest store a
 * logged-in user and open real screens. They then advance the main looper so that posted layout
 * and answers run, and check that views are measured, on the screen and labelled.
 */
package com.zalteria.mommypocket.views;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.GetMoneyDetailsActivity;
import com.zalteria.mommypocket.views.activities.LockAppTimeSettingActivity;
import com.zalteria.mommypocket.views.activities.PersonalCenterActivity;
import com.zalteria.mommypocket.views.activities.SettingActivity;
import com.zalteria.mommypocket.views.activities.VipActivity;
import com.zalteria.mommypocket.views.adapters.MoneyFragmentAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.views.fragments.PindaoGoodHtmlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.ButterKnife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The layouts as their code uses them: the parent whose params the code gives a view, the views
 * that a binder requires, the rows beside the containers that the code empties, the rounding that
 * the code reuses, the pager that the header leaves room for, the views that the bill rows fill, and
 * the labels of the settings rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsFitTheirCodeTest extends ScreenTestBase {

    /**
     * A fresh host is set up on each call so the view gets a themed context; attachToRoot false
     * keeps the view detached while giving it FrameLayout params.
     */
    private View inflate(int layout) {
        BaseActivityTest.PlainActivity host = Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get();
        return LayoutInflater.from(host).inflate(layout, new FrameLayout(host), false);
    }

    @Test
    public void viewsSitInTheParentWhoseParamsTheCodeGivesThem() {
        // Each case is a layout, a view id in it, and the class of parent whose params the screen
        // code gives that view.
        Object[][] cases = {
                {R.layout.fragment_my, R.id.fragment_favorite_login_fl, FrameLayout.class},
                {R.layout.activity_my_homepage, R.id.other_dynamic_empty, AppBarLayout.class},
                {R.layout.activity_follow_good_image_show, R.id.mark_content_image_1, FrameLayout.class},
                {R.layout.activity_shopping_mark_content, R.id.mark_content_item_pic_vp, RelativeLayout.class},
                {R.layout.activity_shopping_mark_content, R.id.shopping_mark_content_webView, RelativeLayout.class},
                {R.layout.fragment_day_mark_list_item_template_346_item, R.id.card_346_item_fl, FrameLayout.class},
                {R.layout.good_details_video_layout, R.id.shopping_details_video_player, FrameLayout.class},
                {R.layout.dialog_open_tao_password_dialog, R.id.open_tao_password_dialog_title, FrameLayout.class},
                {R.layout.dialog_open_tao_password_dialog, R.id.open_tao_password_dialog_normal_ll_total, FrameLayout.class},
                {R.layout.popup_tab_top_tip, R.id.tab_top_tip_arrow_iv, RelativeLayout.class},
        };
        for (Object[] c : cases) {
            // A missing id makes findViewById return null, so that case fails with a
            // NullPointerException on the next line instead of a named assertion.
            View view = inflate((Integer) c[0]).findViewById((Integer) c[1]);
            // The message is the id's entry name, so a failure names its case.
            assertTrue(view.getResources().getResourceEntryName((Integer) c[1]), ((Class<?>) c[2]).isInstance(view.getParent()));
        }
    }

    @Test
    public void htmlTabBindsInBothItsLayouts() {
        for (int layout : new int[]{R.layout.fragment_pingdao_good_html, R.layout.fragment_pingdao_good_html_video}) {
            // bind throws when a view the fragment requires is missing, so each of the two layouts
            // must hold every required id; the fragment itself is never attached.
            ButterKnife.bind(new PindaoGoodHtmlFragment(), inflate(layout));
        }
    }

    @Test
    public void emptiedContainersLeaveTheRowsBesideThem() throws Exception {
        // the user is the app's login user, as the login screen leaves them
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13800000171")));
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        BabyDTO baby = new BabyDTO();
        baby.birthday = "2024-03-01 00:00:00";
        // The same baby twice gives two rows, so the count of 2 shows that each baby adds exactly
        // one child.
        profile.addBabyInfo(new ArrayList<>(Arrays.asList(baby, baby)));
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.personal_center_ll)).getChildCount());
        // The nickname row and the add button must still be found after the rebuild, so they
        // cannot sit inside the container that is emptied.
        assertNotNull(profile.findViewById(R.id.personal_center_nickname_rl));
        assertNotNull(profile.findViewById(R.id.dialog_add_baby_add_tv));

        // BabyInfoActivity clears add_baby_ll and reads each child as a baby: the add button stays beside it
        assertEquals(0, ((ViewGroup) inflate(R.layout.activity_baby_info).findViewById(R.id.add_baby_ll)).getChildCount());
    }

    @Test
    public void kindleSuggestionsSitInTheCardThatTheCodeHides() {
        // The suggestions must be inside pop_kindle, so hiding that one card hides them as well.
        View card = inflate(R.layout.activity_personal_center_email).findViewById(R.id.pop_kindle);
        assertNotNull(card.findViewById(R.id.kindle_com));
        assertNotNull(card.findViewById(R.id.kindle_cn));
    }

    @Test
    public void headsKeepTheRoundingTheCodeReuses() {
        // getRoundingParams returns null when no rounding is set, so each head must get its
        // rounding from the layout itself.
        assertNotNull(((SimpleDraweeView) inflate(R.layout.fragment_user_upload_head_name).findViewById(R.id.user_upload_head_iv)).getHierarchy().getRoundingParams());
        assertNotNull(((SimpleDraweeView) inflate(R.layout.activity_personal_center).findViewById(R.id.personal_center_head_iv)).getHierarchy().getRoundingParams());
    }

    @Test
    public void moneyDetailsLeavesTheBillsPagerItsHeight() {
        GetMoneyDetailsActivity money = Robolectric.buildActivity(GetMoneyDetailsActivity.class).setup().get();
        // Advancing the looper 100 ms runs the posted layout passes, so the pager has been
        // measured before its height is read.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(money.findViewById(R.id.viewPager).getHeight() > 0);
        assertTrue(((ViewGroup) money.findViewById(R.id.app_bar)).getChildCount() > 0);
    }

    @Test
    public void billRowsHoldTheViewsTheirAdapterFills() {
        MoneyFragmentAdapter adapter = new MoneyFragmentAdapter(Robolectric.buildActivity(BaseActivityTest.PlainActivity.class).setup().get());
        adapter.isTip = true;
        // Each pair is a good's state and platform; a fresh one-item list and holder per pair make
        // each state's binding find the title view on its own.
        for (int[] bill : new int[][]{{1, 1}, {12, 1}}) { // 待收货, and 无效 on Taobao: the rule-breaking row
            GoodDTO good = new GoodDTO();
            good.title = "婴儿纸尿裤";
            good.state = bill[0];
            good.platform = bill[1];
            adapter.list = new ArrayList<>(Arrays.asList(good));
            // A detached FrameLayout on the application context is enough as parent, since only
            // the inflated row is checked.
            MoneyFragmentAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
            adapter.onBindViewHolder(holder, 0);
            assertEquals("婴儿纸尿裤", ((TextView) holder.itemView.findViewById(R.id.fragment_money_item_title)).getText().toString());
        }
    }

    /** Spacers and dialogs sized so that what the user reads and taps stays on the screen. */
    @Test
    public void buttonsAndTextsStayOnTheScreen() throws Exception {
        UserDTO user = login("13800000172");
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        Intent intent = new Intent(app, VipActivity.class);
        // The screen is given the user reloaded from the database by id, as stored just above.
        intent.putExtra("user", DataCenter.getUserDbSource(app).loadUserInfoByUserid(user.id));
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        // Idling runs the posted layout, so the submit button has its final position before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(vip.findViewById(R.id.vip_submit));

        // a copied password of no good: the dialog says so and shows what was copied
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "【未知】￥Tb0000000000￥ 打开手淘"));
        // The base set-up turns the clipboard check off, so it is turned on for this test only.
        BaseActivity.checkClipboard = true;
        ZalteriaApplication.openPasswordDialogShow = false; // an earlier test's dialog may have left it set
        host.checkClipboard();
        // The dialog is taken right after the check, so it must exist at once even if its text is
        // shown later.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(new Condition() {
            public boolean holds() {
                // Each poll moves the main looper on 100 ms, because the text view becomes shown
                // only after posted work runs; waitFor gives up after 30 s.
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                return dialog.findViewById(R.id.jingdong_dialog_tv).isShown();
            }
        });
        assertOnScreen(dialog.findViewById(R.id.jingdong_dialog_tv));
        assertOnScreen(dialog.findViewById(R.id.jingdong_dialog_url));

        // a mark's source name sits in the row whose tap opens the source (not beside a line of that id)
        View source = inflate(R.layout.activity_public_mark_original_content).findViewById(R.id.mark_content_top_sourceName_tv);
        assertEquals(R.id.mark_content_top_ll3, ((View) source.getParent()).getId());
    }

    /**
     * Passes only for a shown view with height whose bottom edge lies inside the root view. For
     * example, with a 1776-pixel root, a 120-pixel view whose top is at 1700 ends at 1820 and
     * fails.
     */
    private static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getResources().getResourceEntryName(view.getId()), view.isShown() && view.getHeight() > 0
                && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    @Test
    public void settingsRowsSayWhatTheyAre() {
        List<String> texts = new ArrayList<>();
        // Both screens' trees are walked from the decor view into one list, so a label found on
        // either screen counts.
        texts(Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get().getWindow().getDecorView(), texts);
        texts(Robolectric.buildActivity(LockAppTimeSettingActivity.class).setup().get().getWindow().getDecorView(), texts);
        // The literal 标题 must be on no TextView of either screen, and each listed label must be on
        // at least one.
        assertFalse(texts.contains("标题"));
        assertTrue(texts.containsAll(Arrays.asList("软件锁", "缓存设置", "立即", "1分钟", "5分钟", "15分钟", "1小时", "4小时")));
    }

    /**
     * This is a pre-order walk: a TextView's text is added before its children, and the loop stops
     * at once for a view that is no ViewGroup. Buttons and edit boxes are TextViews, so their text
     * is collected too.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

/*
 * Robolectric tests that open each of the app's dialogs on a bare Activity, click its views by
 * their shown text or id, and check what it displays, whether it closes, and what it reports.
 * Callbacks from every dialog in a test append to one shared list, and the test asserts the exact
 * order at the end. Timed behaviour is driven by advancing the paused main looper's clock. Started
 * screens are read back from the shadow activity. Stored choices are read back from the default
 * preferences.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs that the screens open: each shows what its caller hands it, and its buttons call
 * back or close it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    /**
     * A fresh bare Activity, rebuilt before every test, that hosts every dialog in that test.
     */
    private Activity activity;
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The tests run under a plain Application, so ZalteriaApplication is never created and its
        // static mContext would stay unset. Reflection fills it with the Robolectric application.
        // Fresco must be initialised before any of its drawee views is inflated.
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Fresco.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The shown view under the dialog's window whose text is text, or null.
     */
    private static TextView find(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Unlike a plain tree search, any subtree that is not VISIBLE is skipped. A null result
     * therefore means the text is absent or hidden, and the assertNull checks on menu items rely
     * on that.
     */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due,
        // including delayed posts such as timed auto-closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstRunAgeAndSexDialogStoresTheChoice() {
        CustomFirstAgeSexDialog dialog = new CustomFirstAgeSexDialog(activity, 0);
        dialog.show();
        dialog.findViewById(R.id.girl_select_rb).performClick();
        // Runs whatever the radio click posted before the role is picked.
        idle(100);
        find(dialog, "打工人").performClick();
        dialog.findViewById(R.id.dialog_age_select_commit_btn).performClick();
        // Gives delayed work started by the commit a full second to run before the preferences are
        // read.
        idle(1000);

        // After the girl option is chosen, the stored flag is 1 and the stored JSON holds "sex":0.
        assertEquals(1, SharedPreferenesUtil.getDefultInt(activity, "is_select_first_sex_and_role"));
        assertTrue(SharedPreferenesUtil.getDefultString(activity, "dialog_sex_role_select_data").contains("\"sex\":0"));
    }

    @Test
    public void confirmDialogsCallBackOnConfirmAlone() {
        CancleConfirmDialog.ClickListener listener = new CancleConfirmDialog.ClickListener() {
            @Override
            public void confirm() {
                calls.add("confirm");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        CancleConfirmDialog style = new CancleConfirmDialog(activity, "确定要切换到瀑布流样式吗？", "确定", "取消", listener);
        assertNotNull(find(style, "确定要切换到瀑布流样式吗？"));
        find(style, "取消").performClick();
        assertFalse(style.isShowing());
        style = new CancleConfirmDialog(activity, "确定要切换到大卡片样式吗？", "确定", "取消", listener);
        find(style, "确定").performClick();
        assertFalse(style.isShowing());

        // The values 50, 5 and 1.5 appear in that order in the three-line message checked next;
        // the false flag adds nothing to that text.
        GetMoneyConfirmDialog withdraw = new GetMoneyConfirmDialog(activity, 50, 5, false, 1.5);
        withdraw.setConfirmClickListener(new GetMoneyConfirmDialog.ConfirmClickListener() {
            @Override
            public void confirmClick() {
                calls.add("withdraw");
            }
        });
        withdraw.show();
        assertNotNull(find(withdraw, "确认提现50元\n使用现金券5元\n红包1.5元"));
        // Cancel closes this dialog but reports nothing: only "withdraw" from the later confirm
        // reaches the list.
        find(withdraw, "取消").performClick();
        assertFalse(withdraw.isShowing());
        // The same dismissed dialog is shown again, so it can be reused after closing.
        withdraw.show();
        find(withdraw, "确认").performClick();
        assertFalse(withdraw.isShowing());
        // Two entries come from the two style dialogs (cancel, then confirm) and one from the
        // withdraw confirm.
        assertEquals(Arrays.asList("cancel", "confirm", "withdraw"), calls);
    }

    @Test
    public void menuDialogsReportTheChosenItem() {
        DelCommentDialog.OnItemClickLicener menuListener = new DelCommentDialog.OnItemClickLicener() {
            @Override
            public void ItemDelClick() {
                calls.add("delete");
            }

            @Override
            public void ItemReplyClick() {
                calls.add("reply");
            }

            @Override
            public void ItemCopyClick() {
                calls.add("copy");
            }
        };
        // one's own comment with text, then another's without
        DelCommentDialog own = new DelCommentDialog(activity, true, false);
        // The listener is set before show(), in contrast to the payment sheet test.
        own.setOnItemClickLicener(menuListener);
        own.show();
        // With flags (true, false) the reply item is hidden, so the visibility-aware search
        // returns null.
        assertNull(find(own, "回复"));
        find(own, "复制").performClick();
        assertFalse(own.isShowing());
        // Copying closed the menu, so it is shown again before delete is tried.
        own.show();
        find(own, "删除").performClick();
        // Flags (false, true) hide delete and copy and leave only reply.
        DelCommentDialog others = new DelCommentDialog(activity, false, true);
        others.setOnItemClickLicener(menuListener);
        others.show();
        assertNull(find(others, "删除"));
        assertNull(find(others, "复制"));
        find(others, "回复").performClick();

        PrivatedDialog privated = new PrivatedDialog(activity);
        privated.setOnItemClickLicener(new PrivatedDialog.OnItemClickLicener() {
            @Override
            public void ItemClick(int menuId, Dialog dialog) {
                // The nested ternary maps the clicked menu id to a label; a tap on "设为公开" must
                // arrive as mark_list_menu_public and so records "public".
                calls.add(menuId == R.id.mark_list_menu_private ? "private" : menuId == R.id.mark_list_menu_public ? "public" : "none");
                // The dialog is passed to the listener, and this listener closes it; the isShowing
                // check below depends on that.
                dialog.dismiss();
            }
        });
        privated.show();
        find(privated, "设为公开").performClick();
        assertFalse(privated.isShowing());

        QuestionDialog question = new QuestionDialog(activity, "m1");
        question.show();
        assertNotNull(find(question, "图片无法显示"));
        find(question, "取消").performClick();
        assertFalse(question.isShowing());
        // The cancel in the question dialog adds nothing, so the list ends at "public".
        assertEquals(Arrays.asList("copy", "delete", "reply", "public"), calls);
    }

    @Test
    public void loginBarAndNotificationAskOpenTheirScreens() {
        BottomMiniDialog login = new BottomMiniDialog(activity, "立即登录，领现金红包", "戳我登录领取", R.drawable.get_red_bag_image, 3);
        login.show();
        assertNotNull(find(login, "立即登录，领现金红包"));
        find(login, "戳我登录领取").performClick();
        assertFalse(login.isShowing());
        // getNextStartedActivity pops the intent this activity started. Reading it here also
        // empties the queue, so the later read gets only the settings intent.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The boolean picks between two prompt texts: true gives the cash-back wording, false the
        // daily-goods wording.
        PushSettingDialog push = new PushSettingDialog(activity, true);
        push.show();
        assertNotNull(find(push, "开启通知，返现到账、提现进度第一时间告诉你"));
        // "以后再说" starts nothing. Otherwise its intent would be the one popped after "去开启".
        find(push, "以后再说").performClick();
        assertFalse(push.isShowing());
        push = new PushSettingDialog(activity, false);
        push.show();
        assertNotNull(find(push, "开启通知，不错过每日好物和优惠消息"));
        find(push, "去开启").performClick();
        assertFalse(push.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The expected intent opens the system's per-app notification settings and names this
        // package in EXTRA_APP_PACKAGE.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void noticesShowTheirTextAndCloseThemselves() {
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.title = "阅读奖励";
        // disc carries an HTML font tag. The expected text "获得5美豆" shows that the dialogs render
        // the markup rather than print the tags.
        messageDTO.disc = "获得<font color=\"#FF4C61\">5</font>美豆";
        // The loop variable is typed PopMeidouDialog, so PopTbkInquireDialog must be assignable to
        // it. Both close on their own within 3.1 seconds.
        for (PopMeidouDialog notice : Arrays.asList(new PopMeidouDialog(activity, messageDTO), new PopTbkInquireDialog(activity, messageDTO))) {
            notice.show();
            assertNotNull(find(notice, "获得5美豆"));
            idle(3100);
            assertFalse(notice.isShowing());
        }

        // The short value 1 yields the "宝爸" wording. The baby dialog test below passes 0 and gets
        // "宝妈".
        PopSexChangeDialog sexChange = new PopSexChangeDialog(activity, (short) 1, false);
        sexChange.show();
        assertNotNull(find(sexChange, "正在切换为宝爸推荐"));
        // This notice needs up to 4.1 seconds of looper time before it closes itself.
        idle(4100);
        assertFalse(sexChange.isShowing());

        for (int type : new int[]{0, 1}) {
            // Type 1 and type 0 each select a different destination text.
            GoWaiMaiAppDialog waiMai = new GoWaiMaiAppDialog(activity, type);
            waiMai.show();
            assertNotNull(find(waiMai, type == 1 ? "正在前往饿了么领取红包..." : "正在前往美团领取红包..."));
            waiMai.dismiss();
        }

        BreathLampDialog lamp = new BreathLampDialog(activity);
        lamp.show();
        // The only check is that the first child of the content frame is a ProgressBar.
        assertTrue(((ViewGroup) lamp.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        lamp.dismiss();

        FollowNewFunctionTipDialog tip = new FollowNewFunctionTipDialog(activity);
        tip.show();
        // Merely showing the tip sets this preference to true, before any tap.
        assertTrue(SharedPreferenesUtil.getDefultBoolean(RuntimeEnvironment.getApplication(), "show_follow_function_dialog"));
        find(tip, "我知道了").performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void catBubbleClosesWhenItsLastMessageWithoutAnIdIsTapped() {
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.title = "新人红包待领取";
        PopCatDialog cat = new PopCatDialog(activity);
        cat.setData(Arrays.asList(messageDTO));
        cat.show();
        // Lets the bubble's posted work put the message on screen before it is searched for.
        idle(100);
        find(cat, "新人红包待领取").performClick();
        assertFalse(cat.isShowing());
    }

    @Test
    public void babyDialogWithNothingNewClosesAndTellsTheSexChange() {
        AddBabyDialog babies = new AddBabyDialog(activity, 0);
        // With true and short 0, confirming opens a sex-change notice that uses the "宝妈" wording.
        babies.setPopAgeSelectDialogAfter(true, (short) 0);
        babies.show();
        // Passing null still leaves one baby row, and each "+ 添加宝宝" tap adds one more, so the
        // count goes from 1 to 2.
        babies.addBabyData(null);
        assertEquals(1, babies.add_baby_ll.getChildCount());
        find(babies, "+ 添加宝宝").performClick();
        assertEquals(2, babies.add_baby_ll.getChildCount());
        find(babies, "确定").performClick();
        assertFalse(babies.isShowing());
        // getLatestDialog returns the most recently created dialog, which shows that the confirm
        // opened the sex-change notice.
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next instanceof PopSexChangeDialog && next.isShowing());
        assertNotNull(find(next, "正在切换为宝妈推荐"));
    }

    @Test
    public void guideAndBackgroundPicturesCloseOnTap() {
        // as the mark page fills its subscription guide
        final GuideDialog guide = new GuideDialog(activity, R.layout.dialog_subscription_guide, 0, Gravity.CENTER, null);
        ((TextView) guide.view.findViewById(R.id.dialog_subscription_name)).setText("「宝宝树」");
        // The test wires the button itself, so the dismissal comes from this listener, not from
        // the dialog's own code.
        guide.view.findViewById(R.id.dialog_subscription_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.dismiss();
            }
        });
        guide.show();
        assertNotNull(find(guide, "「宝宝树」"));
        guide.view.findViewById(R.id.dialog_subscription_btn).performClick();
        assertFalse(guide.isShowing());

        // picDTOList is static and must be filled before the dialog is built. Two entries, of
        // types 0 and 1, produce a row of two pictures.
        PictureShowDialog.picDTOList = new ArrayList<>();
        for (int type : new int[]{0, 1}) {
            MainPageLocalPicListDTO.LocalPicDTO picDTO = new MainPageLocalPicListDTO.LocalPicDTO();
            picDTO.type = type;
            picDTO.picUrl = "file:///sdcard/bg" + type + ".jpg";
            PictureShowDialog.picDTOList.add(picDTO);
        }
        PictureShowDialog pictures = new PictureShowDialog(activity);
        pictures.show();
        // The window's content frame holds a scrolling container, and its first child is the row
        // of pictures.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) pictures.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) scroll.getChildAt(0);
        assertEquals(2, row.getChildCount());
        // Tapping the second picture closes the dialog.
        row.getChildAt(1).performClick();
        assertFalse(pictures.isShowing());
    }

    @Test
    public void inviteCodeDialogAsksForACodeAndTellsItsOpener() {
        // the speech engine that the app makes at start: the dialog hides and brings back the players
        ZalteriaApplication.mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        InputInviteCodeDialog invite = new InputInviteCodeDialog(activity);
        invite.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                calls.add("closed");
            }
        });
        invite.show();
        // lets the window attach, so that ButterKnife's click debouncer re-arms after the tap
        shadowOf(Looper.getMainLooper()).idle();
        // The static flag is true while the dialog is up and turns false once it closes.
        assertTrue(InputInviteCodeDialog.isShowInputInviteCode);
        // With no code typed, submitting shows the toast checked next.
        invite.findViewById(R.id.invitation_submit_btn).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // The dismiss listener is delivered through the main looper, so the idle below is needed
        // before "closed" appears exactly once in the list.
        invite.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InputInviteCodeDialog.isShowInputInviteCode);
        assertEquals(Arrays.asList("closed"), calls);
    }
}

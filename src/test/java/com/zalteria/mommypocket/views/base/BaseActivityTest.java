/*
 * Runs small subclasses of BaseActivity and BaseFragment under Robolectric to check what the base
 * classes do across the lifecycle: reading the launch extras, the per-resume hook, lazy loading,
 * the clipboard check for a copied Taobao password, the screenshot listener and the lock screen.
 * Setup points ZalteriaApplication's static context at the test application and clears the static
 * checkClipboard flag, so each test turns on only the behaviour it looks at. Static flags outlive
 * a single test, which is why some tests reset them before acting. Work the base classes post to
 * the main looper is run by idling it before asserting.
 */
package com.zalteria.mommypocket.views.base;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.dialog.OpenTaoPasswordDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every screen inherits: start and resume of an activity and a fragment, the clipboard check
 * that opens a copied Taobao password, and the lock screen after the set time away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Gives fragments a container with the id android.R.id.custom to be added into.
     */
    public static class PlainActivity extends BaseActivity {
        int resumes;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(android.R.id.custom);
            setContentView(content);
        }

        /**
         * The counter shows how often the base class calls this hook: once by the end of setup and
         * once more on each later resume.
         */
        @Override
        public void initMaidianParams() {
            // counted here instead of sent
            hasUploadMaidianStat = true;
            resumes++;
        }
    }

    /**
     * Counts lazyLoad calls so the test can see the visible-hint trigger fire once.
     */
    public static class PlainFragment extends BaseFragment {
        int lazyLoads;

        @Override
        public void lazyLoad() {
            lazyLoads++;
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the app's helpers read the application through ZalteriaApplication
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        Fresco.initialize(app); // as ZalteriaApplication does at start: the password dialog shows drawees
        // Static and shared by all activities; off by default so a leftover clip opens no dialog
        // in unrelated tests.
        BaseActivity.checkClipboard = false;
    }

    private void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    @Test
    public void activityAndFragmentStartAndResume() {
        JSONObject fromParams = new JSONObject();
        fromParams.put("tagId", 3);
        // The params go in as a JSON object, and the activity is expected to expose them again
        // with tagId 3.
        Intent intent = new Intent().putExtra("fromPage", "MainActivity").putExtra("fromPageParams", fromParams);
        // setup runs create, start and resume, so the hook has fired once by the next assertion.
        ActivityController<PlainActivity> controller = Robolectric.buildActivity(PlainActivity.class, intent).setup();
        PlainActivity activity = controller.get();
        assertSame(activity, activity.activity);
        assertEquals("MainActivity", activity.fromPage);
        assertEquals(3, activity.fromPageParams.getIntValue("tagId"));
        assertEquals(1, activity.resumes);
        controller.pause().resume();
        assertEquals(2, activity.resumes);

        PlainFragment fragment = new PlainFragment();
        Bundle arguments = new Bundle();
        arguments.putString("fromPage", "PlainActivity");
        fragment.setArguments(arguments);
        // commitNow makes the fragment resumed before the next line, with no looper idling.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        assertTrue(fragment.isResumed());
        assertSame(activity, fragment.activity);
        assertEquals("PlainActivity", fragment.fromPage);
        // Becoming visible should trigger exactly one lazy load.
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.lazyLoads);
    }

    @Test
    public void copiedTaobaoPasswordOpensItsDialogOnceOnReturn() {
        ZalteriaApplication.openPasswordDialogShow = false; // static: another test's dialog may have left it set
        // Unlike the plain text in a later test, this clip holds a token wrapped in ￥ signs, and
        // the password dialog is expected for it.
        copy("【好物】复制这条信息￥AbCd1234Ef￥打开手机淘宝");
        BaseActivity.checkClipboard = true;
        ActivityController<PlainActivity> controller = Robolectric.buildActivity(PlainActivity.class).setup();
        // The clipboard check is posted, so the looper must run before the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenTaoPasswordDialog);
        // The check clears the static flag, so it runs once per time the flag is set.
        assertFalse(BaseActivity.checkClipboard);

        ShadowDialog.getLatestDialog().dismiss();
        // Resets the shown-flag and the recorded dialogs, so only a dialog opened by the second
        // resume could be seen.
        ZalteriaApplication.openPasswordDialogShow = false;
        ShadowDialog.reset();
        // Resuming again with the same clip must not reopen the password dialog, since
        // checkClipboard is still false.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof OpenTaoPasswordDialog); // a notice of the socket may show
    }

    @Test
    public void plainCopiedTextOpensNothing() {
        copy("明天下午三点开会");
        BaseActivity.checkClipboard = true;
        Robolectric.buildActivity(PlainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The host's media store: one picture, a screenshot saved just now. */
    public static class Shots extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with one row whose date_added is the current time in seconds, so the
         * picture always looks just saved.
         */
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data", "date_added"});
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000});
            return cursor;
        }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aScreenshotOpensOneShareScreenFromTheScreenInFront() {
        // Registered under the media authority, so MediaStore queries made by the listener reach
        // Shots.
        Robolectric.setupContentProvider(Shots.class, "media");
        ActivityController<PlainActivity> behind = Robolectric.buildActivity(PlainActivity.class).setup();
        behind.get().startScreenShotListenManager(); // as MainActivity does, then another screen comes on top
        // The first listening activity is stopped before the second starts listening, leaving one
        // screen in front.
        behind.pause().stop();
        Robolectric.buildActivity(PlainActivity.class).setup().get().startScreenShotListenManager();
        // Tells observers of the external image store that it changed, as a new screenshot would.
        app.getContentResolver().notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BaseActivity.SCREEN_SHOT_SHARE_ACTIVITY, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No second start: exactly one share screen opens although two activities registered a
        // listener.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lockScreenOpensOnlyAfterTheSetTimeAway() {
        // A logged-in user with the lock on and a span of 5; the two gaps below, one minute and
        // six minutes, fall on either side of it when it is read as minutes.
        SharedPreferenesUtil.storeLoginUser(app, "42");
        SharedPreferenesUtil.setUserString(app, "lock_app_switch", "yes");
        SharedPreferenesUtil.setUserInt(app, 5, "lock_app_time_span");

        // One minute in the background is under the span, so no lock screen starts.
        SharedPreferenesUtil.storeBackgroundTime(app, System.currentTimeMillis() - 60 * 1000L);
        PlainActivity activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Six minutes exceeds the span, so creating an activity should start the lock screen.
        SharedPreferenesUtil.storeBackgroundTime(app, System.currentTimeMillis() - 6 * 60 * 1000L);
        activity = Robolectric.buildActivity(PlainActivity.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActivity.LOCK_APP_ACTIVITY, started.getComponent().getClassName());
    }
}

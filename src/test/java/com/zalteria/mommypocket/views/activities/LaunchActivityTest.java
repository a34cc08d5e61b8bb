/*
 * Tests LaunchActivity's first-launch consent and launch-ad paths under Robolectric. It uses no
 * ScreenTestBase; the backend is started once for the class. Each test sets the stored flags
 * first: the consent flag lunch_xie_yi_dialog, and the ad settings show_open_screen_adv,
 * show_times, already_show_times, img_url and count_down. It then builds the activity and advances
 * the main looper by set times to run its timers. Results are read from the latest dialog, the
 * shared preferences and the application's queue of started activities. press taps the first view
 * whose text equals the given words exactly, failing the test if none is found.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.backend.BackendServer;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.views.dialog.LunchXieYiDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the consent dialog on the first launch, then the main screen, the way the
 * start runner takes it (the runner then goes through the main screen's tabs); the launch ad's 跳过.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend is started before any test builds a launch screen, and it serves the whole
        // class.
        BackendServer.start(0);
    }

    @Test
    public void firstLaunchAsksConsentThenOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // On the first launch the consent flag is unset, so setup() must already have shown the
        // consent dialog.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof LunchXieYiDialog && consent.isShowing());

        press(consent.getWindow().getDecorView(), "同意");
        // Advancing the clock by a second lets delayed work run, such as starting the main screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Agreeing stores the consent flag in the default preferences, which is what later
        // launches check.
        assertTrue(SharedPreferenesUtil.getDefultBoolean(app, "lunch_xie_yi_dialog"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The launch screen finishes once it hands over to the main screen, so back does not
        // return to it.
        assertTrue(launch.isFinishing());

    }

    @Test
    public void decliningConsentClosesTheAppAndAsksAgainNextTime() {
        Application app = RuntimeEnvironment.getApplication();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");

        assertTrue(launch.isFinishing());
        assertFalse(SharedPreferenesUtil.getDefultBoolean(app, "lunch_xie_yi_dialog"));
        // Declining starts nothing. The flag stays false, so the dialog is asked again on the next
        // launch.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterLaunchesGoStraightToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored consent flag makes the launch screen skip the dialog.
        SharedPreferenesUtil.setDefultBoolean(app, "lunch_xie_yi_dialog", true);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Robolectric clears the latest dialog between tests, so null here means this launch
        // showed none.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippingTheLaunchAdOpensOneMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenesUtil.setDefultBoolean(app, "lunch_xie_yi_dialog", true);
        // the ad settings as MainPresenter stores them from the config
        SharedPreferenesUtil.setDefultBoolean(app, "show_open_screen_adv", true);
        // already_show_times holds "yyyyMMdd,count". Today with a count of 0 is under the limit of
        // 3 in show_times, so the ad is shown.
        SharedPreferenesUtil.setDefultInt(app, "show_times", 3);
        SharedPreferenesUtil.setDefultString(app, "already_show_times", DateUtil.toDate(new Date(), "yyyyMMdd") + ",0");
        SharedPreferenesUtil.setDefultString(app, "img_url", "http://127.0.0.1:1/ad.png");
        SharedPreferenesUtil.setDefultInt(app, "count_down", 3);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // 400 ms gives the ad screen time to show its 跳过 button before it is pressed.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        press(launch.getWindow().getDecorView(), "跳过");
        // Five seconds runs past the 3-second count_down, so a countdown that also opened the main
        // screen would be caught.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No second start may be queued. Skipping and the countdown together must open exactly one
        // main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aBrokenAdRecordStillOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenesUtil.setDefultBoolean(app, "lunch_xie_yi_dialog", true);
        SharedPreferenesUtil.setDefultBoolean(app, "show_open_screen_adv", true);
        // The record holds only a date, with no comma and count. The launch must still reach the
        // main screen and finish.
        SharedPreferenesUtil.setDefultString(app, "already_show_times", "20261218"); // a record without its count
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void theFirstAdOfANewDayCountsAsTheDaysFirst() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferenesUtil.setDefultBoolean(app, "lunch_xie_yi_dialog", true);
        SharedPreferenesUtil.setDefultBoolean(app, "show_open_screen_adv", true);
        SharedPreferenesUtil.setDefultInt(app, "show_times", 3);
        // Yesterday's record is already at the limit (3 of 3). A new day starts the count again,
        // and showing today's ad stores today's date with 1.
        SharedPreferenesUtil.setDefultString(app, "already_show_times", DateUtil.toDate(new Date(System.currentTimeMillis() - 86400000L), "yyyyMMdd") + ",3");
        SharedPreferenesUtil.setDefultString(app, "img_url", "http://127.0.0.1:1/ad.png");
        Robolectric.buildActivity(LaunchActivity.class).setup();

        assertEquals(DateUtil.toDate(new Date(), "yyyyMMdd") + ",1", SharedPreferenesUtil.getDefultString(app, "already_show_times"));
    }

    /**
     * Fails with the missing text in the message, rather than with a null-pointer error on click.
     */
    private static void press(View root, String text) {
        View button = findText(root, text);
        assertTrue("no \"" + text + "\" on screen", button != null);
        button.performClick();
    }

    /**
     * Matches the whole text exactly, not a prefix. Children are searched depth-first and the
     * first match in child order is returned.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

/*
 * Drives the app-lock settings screen and the lock screen under Robolectric, and each test first
 * stores a login user through loggedIn so that the per-user keys lock_app_switch,
 * lock_app_password and lock_app_time_span have a user to belong to. One test clicks the switch
 * label to turn the lock off and then on. Another moves the stored background time back and cycles
 * pause and resume to decide whether the lock screen is started. The last enters wrong codes until
 * the lock screen finishes and waits on the bus for the logout response. The press helper finds
 * keypad keys by their text anywhere in the window's view tree.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app lock: a lock that is on is turned off here; turning it on goes through setting
 * the code; the lock screen comes after the chosen time away, counting wrong codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockAppSettingActivityTest {

    /**
     * Sets the static mContext of ZalteriaApplication to the Robolectric application by
     * reflection, so code that reads that field sees this application. It also turns off
     * BaseActivity.checkClipboard and stores a login user with id 1103. The assertTrue makes a
     * failed store stop the test here instead of at a later assertion.
     */
    private Application loggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        BaseActivity.checkClipboard = false;
        UserDTO userDTO = new UserDTO();
        userDTO.id = "1103";
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(userDTO));
        return app;
    }

    @Test
    public void turnsTheLockOffAndOnThroughTheCode() throws Exception {
        Application app = loggedIn();
        // The lock starts on with code 1234, so the settings screen first shows the on state, a
        // label ending in 开.
        SharedPreferenesUtil.setUserString(app, "lock_app_switch", "yes");
        SharedPreferenesUtil.setUserString(app, "lock_app_password", "1234");

        LockAppSettingActivity activity = Robolectric.buildActivity(LockAppSettingActivity.class,
                new Intent(app, LockAppSettingActivity.class)).setup().get();
        TextView switchTv = (TextView) activity.findViewById(R.id.lock_app_setting_switch_tv);
        assertTrue(switchTv.getText().toString().endsWith("开"));

        // A click on a lock that is on turns it off at once: lock_app_switch becomes no and the
        // label ends in 关.
        switchTv.performClick();
        assertEquals("no", SharedPreferenesUtil.getUserString(app, "lock_app_switch"));
        assertTrue(switchTv.getText().toString().endsWith("关"));

        // A second click does not switch the lock back on by itself. It starts
        // UserModifyLockPasswordActivity, so turning the lock on goes through setting a code.
        switchTv.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserModifyLockPasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void asksForTheCodeAfterTheChosenTimeAwayAndCountsWrongCodes() throws Exception {
        Application app = loggedIn();
        // away for an hour while the lock was off, then the lock is set with 1 minute
        SharedPreferenesUtil.storeBackgroundTime(app, System.currentTimeMillis() - 60 * 60 * 1000L);
        // The controller is kept so the same settings screen can be paused and resumed several
        // times. It is set up while the lock is still off, and the switch, code and span are
        // stored only afterwards.
        ActivityController<LockAppSettingActivity> setting = Robolectric.buildActivity(LockAppSettingActivity.class,
                new Intent(app, LockAppSettingActivity.class)).setup();
        SharedPreferenesUtil.setUserString(app, "lock_app_switch", "yes");
        SharedPreferenesUtil.setUserString(app, "lock_app_password", "1234");
        // Span 1 together with the timings below: 30 seconds away does not lock and 2 minutes away
        // does, so the span is counted in minutes.
        SharedPreferenesUtil.setUserInt(app, 1, "lock_app_time_span");
        // Pause then resume makes the screen check the away time again. With the lock now on and
        // the hour-old time stored before it was switched on, no activity is started.
        setting.pause().resume();
        assertNull(shadowOf(setting.get()).getNextStartedActivity());

        // 30 seconds is under the 1-minute span, so resuming again starts nothing.
        SharedPreferenesUtil.storeBackgroundTime(app, System.currentTimeMillis() - 30 * 1000L);
        setting.pause().resume();
        assertNull(shadowOf(setting.get()).getNextStartedActivity());

        // 2 minutes is past the span, so the next started activity is the lock screen.
        SharedPreferenesUtil.storeBackgroundTime(app, System.currentTimeMillis() - 2 * 60 * 1000L);
        setting.pause().resume();
        Intent lock = shadowOf(setting.get()).getNextStartedActivity();
        assertEquals(LockAppActivity.class.getName(), lock.getComponent().getClassName());

        // The lock screen is built from the very intent the settings screen started, so it gets
        // whatever extras that screen put.
        LockAppActivity lockScreen = Robolectric.buildActivity(LockAppActivity.class, lock).setup().get();
        // Four presses of 1 make one wrong code, 1111. The error line then reads two tries left,
        // so three tries are allowed in all.
        for (String digit : new String[]{"1", "1", "1", "1"}) {
            press(lockScreen.getWindow().getDecorView(), digit);
        }
        assertEquals("你还可以输入2次密码", ((TextView) lockScreen.findViewById(R.id.lock_error_tv)).getText().toString());
        // The right code 1234 after one wrong try closes the lock screen.
        for (String digit : new String[]{"1", "2", "3", "4"}) {
            press(lockScreen.getWindow().getDecorView(), digit);
        }
        assertTrue(lockScreen.isFinishing());
    }

    @Test
    public void threeWrongCodesLogTheUserOut() throws Exception {
        // The recorder starts before the login so it sees the logout response posted later. The
        // finally block stops it even when an assertion fails.
        BusRecorder recorder = BusRecorder.start();
        try {
            Application app = loggedIn();
            SharedPreferenesUtil.setUserString(app, "lock_app_switch", "yes");
            SharedPreferenesUtil.setUserString(app, "lock_app_password", "1234");
            ActivityController<LockAppActivity> lock = Robolectric.buildActivity(LockAppActivity.class,
                    new Intent(app, LockAppActivity.class)).setup();
            // Twelve presses are three wrong four-digit codes of 1111, which uses up the three
            // tries and finishes the lock screen.
            for (int i = 0; i < 3 * 4; i++) {
                press(lock.get().getWindow().getDecorView(), "1");
            }
            assertTrue(lock.get().isFinishing());
            // the finished lock screen is gone before the server answers the logout
            lock.pause().stop().destroy();
            // Blocks until a LoginOutResponse has gone over the bus. After that, checkLogin must
            // report that no user is logged in.
            recorder.await(UserRestResponse.LoginOutResponse.class);
            assertFalse(ZalteriaApplication.checkLogin());
        } finally {
            recorder.stop();
        }
    }

    /**
     * Searches the view tree depth first and clicks the first TextView whose text equals the given
     * string and that has a click listener, so keypad keys are found by label, not by id. It
     * returns true once a click is done, which stops the search in every parent, and false when no
     * such view exists.
     */
    private static boolean press(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view.performClick();
        }
        // The loop condition doubles as the ViewGroup check, so for a leaf view the loop runs zero
        // times.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (press(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

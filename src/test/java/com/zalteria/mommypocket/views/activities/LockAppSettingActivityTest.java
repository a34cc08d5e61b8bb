package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app lock's settings: a lock that is on is turned off here; turning it on goes through
 * setting the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockAppSettingActivityTest {

    @Test
    public void turnsTheLockOffAndOnThroughTheCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field context = ZalteriaApplication.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        BaseActivity.checkClipboard = false;
        UserDTO userDTO = new UserDTO();
        userDTO.id = "1103";
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(userDTO));
        SharedPreferenesUtil.setUserString(app, "lock_app_switch", "yes");
        SharedPreferenesUtil.setUserString(app, "lock_app_password", "1234");

        LockAppSettingActivity activity = Robolectric.buildActivity(LockAppSettingActivity.class,
                new Intent(app, LockAppSettingActivity.class)).setup().get();
        TextView switchTv = (TextView) activity.findViewById(R.id.lock_app_setting_switch_tv);
        assertTrue(switchTv.getText().toString().endsWith("开"));

        switchTv.performClick();
        assertEquals("no", SharedPreferenesUtil.getUserString(app, "lock_app_switch"));
        assertTrue(switchTv.getText().toString().endsWith("关"));

        switchTv.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserModifyLockPasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}

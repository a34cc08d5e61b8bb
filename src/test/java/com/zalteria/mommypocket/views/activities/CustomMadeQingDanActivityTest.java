package com.zalteria.mommypocket.views.activities;

import android.app.Application;

import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/**
 * The 性别年龄 row of 个人资料: the option groups load with their names, and the sex and role
 * chosen there reach the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomMadeQingDanActivityTest extends ScreenTestBase {

    @Test
    public void choosesSexAndRole() throws Exception {
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13800000091"));
        final CustomMadeQingDanActivity activity = Robolectric.buildActivity(CustomMadeQingDanActivity.class).setup().get();
        waitFor(new Condition() {
            public boolean holds() {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the list lays out on frames
                return find(activity.getWindow().getDecorView(), "宝爸/宝妈") != null;
            }
        });
        activity.findViewById(R.id.girl_select_rb).performClick();
        find(activity.getWindow().getDecorView(), "宝爸/宝妈").performClick();
        activity.findViewById(R.id.comment_select_good_title_ok).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        waitFor(new Condition() { // the sex goes up beside the options, whose answer closes the screen
            public boolean holds() {
                return DataCenter.getUserRestSource(app).getInfoInSync().data.sex.intValue() == 0;
            }
        });
    }
}

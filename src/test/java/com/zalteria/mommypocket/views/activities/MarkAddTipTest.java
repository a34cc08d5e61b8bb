package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.dialog.AddMarkTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tip after a shared link is saved shows on the main screen. A class of its own: the main
 * screen ends the app's process when it is destroyed, so it stays open to the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkAddTipTest extends ScreenTestBase {

    @Test
    public void theMainScreenShowsTheTipOnceASharedLinkIsSaved() throws Exception {
        DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13800000026"));
        SharedPreferenesUtil.storeLoginUserToken(app, "");
        ShadowChoreographer.setPaused(true); // the main screen's pulse animation: frames come at their time
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent share = new Intent(Intent.ACTION_SEND).setClass(app, MarkAddActivity.class).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1/tip");
        Intent edit = shadowOf(open(MarkAddActivity.class, share)).getNextStartedActivity();
        open(NewMarkEditActivity.class, edit).findViewById(R.id.new_mark_edit_save_tv).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // broadcasts come at their time
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof AddMarkTipDialog) return "移动到分类".contentEquals(((TextView) dialog.findViewById(R.id.add_mark_tip_talk_tv)).getText());
                }
                return false;
            }
        });
    }
}

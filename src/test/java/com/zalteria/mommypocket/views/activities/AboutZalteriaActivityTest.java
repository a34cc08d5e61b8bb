/*
 * Tests the about screen's version check against the backend server, whose reported version is set
 * as a system property in each test and cleared after it. One test runs UpdateManager's
 * start-of-app check on a config fetched synchronously and expects the about screen opened
 * afterwards to tell of the new version. The other taps the check on the about screen and waits
 * for CheckUpdateDialog. It then starts the update, runs the download service by hand, and expects
 * full progress and an install intent.
 */
package com.zalteria.mommypocket.views.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalteria.backend.BackendServer;
import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.UpdateManager;
import com.zalteria.mommypocket.services.APKDownLoadService;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.dialog.CheckUpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version check: 关于 → 检查更新 asks the stand-in's config, shows its newer version, and
 * 更新 downloads it with the dialog following the progress to its end and the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutZalteriaActivityTest extends ScreenTestBase {

    @After
    public void oldVersionAgain() {
        // System properties outlive a test, so later tests get the server's default version back.
        System.clearProperty(BackendServer.VERSION_PROPERTY);
    }

    @Test
    public void aboutTellsOfTheNewVersionThatTheStartFound() throws Exception {
        System.setProperty(BackendServer.VERSION_PROPERTY, "302");
        // the start's check of the config, as MainPresenter makes it
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The about screen is opened only after this check, so the check must leave behind what
        // that screen reads when it is created.
        new UpdateManager(main, DataCenter.getUserRestSource(app).getConfigSync().data.appVersion).checkUpdateInAppRun();
        AboutZalteriaActivity about = open(AboutZalteriaActivity.class, new Intent(app, AboutZalteriaActivity.class));
        assertEquals("发现新版本，请更新", ((TextView) about.findViewById(R.id.check_app_version_tv)).getText().toString());
    }

    @Test
    public void checksTheVersionAndDownloadsTheNewOne() throws Exception {
        System.setProperty(BackendServer.VERSION_PROPERTY, "302");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AboutZalteriaActivity about = Robolectric.buildActivity(AboutZalteriaActivity.class).setup().get();
        about.findViewById(R.id.check_app_version_tv).performClick();
        // Taken before the answer arrives, this is the loading dialog, which must be gone once the
        // update dialog shows.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog;
            }
        });
        assertFalse(loading.isShowing());
        final Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本 302", ((TextView) update.findViewById(R.id.update_content_tv)).getText().toString());

        update.findViewById(R.id.start_update_btn).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        // Robolectric only records a started service, so the test builds the IntentService from
        // that intent and runs handleIntent on this thread.
        Robolectric.buildIntentService(APKDownLoadService.class, download).create().handleIntent();
        // The dialog must close by itself when the download ends; its progress text is read only
        // after that.
        waitFor(new Condition() {
            public boolean holds() {
                return !update.isShowing();
            }
        });
        assertEquals("100%", ((TextView) update.findViewById(R.id.update_progress_tv)).getText().toString());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}

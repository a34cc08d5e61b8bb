/*
 * Exercises the settings screens and the mark services behind them. It builds each activity or
 * service directly with Robolectric and checks results in the local databases, in shared
 * preferences and on the server. Several tests create a mark on the server with addInSync and
 * insert a matching local Mark under the same id, because the screens read the local store while
 * the services talk to the server. State passes between steps through DataCenter's sources and
 * SharedPreferenesUtil, so within a test the order of clicks and service starts produces each
 * result.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.MarkCacheDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.services.MarkDownloadService;
import com.zalteria.mommypocket.services.MarkSyncService;
import com.zalteria.mommypocket.services.ZIPDownloadService;
import com.zalteria.mommypocket.views.ScreenTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading settings, each screen opened by its intent as the settings screen opens it: a saved
 * mark's content downloaded for offline reading fills the cache that the settings screen sizes,
 * and cleaning the cache frees it; with 7秒后自动已读 chosen, an unread mark opened becomes read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadingSettingsTest extends ScreenTestBase {

    @Test
    public void downloadsAMarkOfflineAndCleansTheCache() throws Exception {
        UserDTO user = login("13800000061");
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        // The server mark comes first so that its markId can key the local copy built below, which
        // also sets analysised to 1 and template to 0.
        String markId = DataCenter.getMarkRestSource(app).addInSync("辅食日记", (short) 1, "http://127.0.0.1/food",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        Mark mark = new Mark();
        mark.setMarkid(markId);
        mark.setTitle("辅食日记");
        mark.setUrl("http://127.0.0.1/food");
        mark.setType((short) 1);
        mark.setAnalysised((short) 1);
        mark.setTemplate((short) 0);
        mark.setCreatetime(System.currentTimeMillis());
        DataCenter.getMarkDbSource(app).insertMark(mark);

        // the offline setting turned on starts the download
        OfflineSettingActivity offline = Robolectric.buildActivity(OfflineSettingActivity.class).setup().get();
        offline.findViewById(R.id.offline_setting_wifi_sb).performClick(); // mobile data too
        // The switch is clicked twice in a row. The test then requires that the screen has started
        // MarkDownloadService.
        offline.findViewById(R.id.offline_setting_auto_download_sb).performClick();
        offline.findViewById(R.id.offline_setting_auto_download_sb).performClick();
        // Robolectric records a started service instead of running it, so the service is built
        // from the recorded intent and its start command is run by hand.
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
        assertEquals(MarkDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MarkDownloadService.class, started).create().startCommand(0, 1);
        final MarkCacheDbSource cache = DataCenter.getMarkCacheDbSource(app);
        waitFor(new Condition() {
            public boolean holds() {
                // A positive total means something was cached; the content check below confirms it
                // is this mark's text.
                return cache.loadTotalCacheSize() > 0;
            }
        });
        assertTrue(DataCenter.getMarkDbSource(app).loadMarkContentByMarkId(markId).getContent().contains("辅食日记"));

        // The cache label must be digits followed by B, for example 1234B. A leading 0 is
        // rejected, so 0B does not match.
        final TextView size = (TextView) Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_cache_tv);
        waitFor(new Condition() {
            public boolean holds() {
                return size.getText().toString().matches("[1-9][0-9]*B");
            }
        });

        CacheSettingActivity cacheSetting = Robolectric.buildActivity(CacheSettingActivity.class).setup().get();
        // Cleaning runs after the size label has been read, so the tip's freed amount can be
        // compared with that same label.
        cacheSetting.findViewById(R.id.cache_setting_clean_rl).performClick();
        final TextView tip = (TextView) cacheSetting.findViewById(R.id.cache_setting_progress_tip_tv);
        waitFor(new Condition() {
            public boolean holds() {
                return tip.getText().toString().startsWith("成功释放");
            }
        });
        // For example, a label of 1234B must give a tip of exactly 成功释放1234B.
        assertEquals("成功释放" + size.getText(), tip.getText().toString());
        // After cleaning, the cache total must be exactly 0, not just smaller.
        assertEquals(0, cache.loadTotalCacheSize());
    }

    /** A page of the marks' download that the server refuses (a session it no longer knows) ends the run, kept for the next start. */
    @Test
    public void aRefusedDownloadStopsAndKeepsItsPlace() throws Exception {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13800000065")));
        // Overwrites the token that login stored, so the service's requests carry one the server
        // rejects.
        SharedPreferenesUtil.storeLoginUserToken(app, "ended");
        // These two values describe a run in progress; both are read back unchanged once the
        // service has stopped.
        SharedPreferenesUtil.setUserBoolean(app, "start_download_mark", true);
        SharedPreferenesUtil.setUserString(app, "download_mark_params", "20&3&2&45");
        // The service is built and started by hand. Its own stopSelf, seen through the shadow,
        // ends the wait.
        final ZIPDownloadService service = Robolectric.buildService(ZIPDownloadService.class).create().startCommand(0, 1).get();
        waitFor(new Condition() {
            public boolean holds() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        // The default is false, so a true here proves the flag is still stored and not merely
        // absent.
        assertTrue(SharedPreferenesUtil.getUserBoolean(app, "start_download_mark", false));
        assertEquals("20&3&2&45", SharedPreferenesUtil.getUserString(app, "download_mark_params"));
    }

    @Test
    public void cacheScreenNamesItsRowsAndTheChosenCapacity() throws Exception {
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login("13800000063")));
        CacheCapacitySettingActivity capacity = open(CacheCapacitySettingActivity.class, new Intent(app, CacheCapacitySettingActivity.class));
        // The capacity is chosen first and then read on a freshly opened cache screen, so the
        // label shows that the choice was kept and not only displayed.
        find(capacity.findViewById(R.id.setting_options_ll), "800MB").performClick();
        CacheSettingActivity cacheSetting = open(CacheSettingActivity.class, new Intent(app, CacheSettingActivity.class));
        // find returns null when no view under the row shows the text, so each assertNotNull
        // checks one row's label.
        assertNotNull(find(cacheSetting.findViewById(R.id.cache_setting_capacity_rl), "缓存容量"));
        assertNotNull(find(cacheSetting.findViewById(R.id.cache_setting_clean_rl), "清理缓存"));
        assertEquals("800MB", ((TextView) cacheSetting.findViewById(R.id.cache_setting_capacity_size_tv)).getText().toString());
    }

    @Test
    public void setsAnOpenedMarkReadAsTheSettingSays() throws Exception {
        UserDTO user = login("13800000062");
        user.autoSetReaded = 1; // as AutoSetReadedActivity stores the user it gets back
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(user));
        String markId = DataCenter.getMarkRestSource(app).addInSync("午睡时间表", (short) 1, "http://127.0.0.1/nap",
                null, null, null, null, (short) 0, null, null, null, null, null, null, null).data.markId;
        // Category -2 is listed to fetch the server copy's articleId, which the local mark below
        // needs. The mark just added is expected first in that list.
        MarkDTO saved = DataCenter.getMarkRestSource(app).getCategoryMarkListSync(1, 20, "-2", null, "").data.list.get(0);
        Mark mark = new Mark();
        mark.setMarkid(markId);
        mark.setArticleId(saved.articleId);
        mark.setTitle("午睡时间表");
        mark.setUrl("http://127.0.0.1/nap");
        // Starts unread at 0; the opened screen must move it to 1.
        mark.setStatus((short) 0);
        mark.setCreatetime(System.currentTimeMillis());
        DataCenter.getMarkDbSource(app).insertMark(mark);

        Intent intent = new Intent(app, PersonalMarkReflowContentActivity.class);
        intent.putExtra("markId", markId);
        PersonalMarkReflowContentActivity activity = Robolectric.buildActivity(PersonalMarkReflowContentActivity.class, intent).setup().get();
        assertEquals(0, activity.mark.getStatus().intValue());
        // Advances the main looper's clock by six seconds without a real wait, running any posts
        // due by then. The status is checked just before and just after.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, activity.mark.getStatus().intValue());
        waitFor(new Condition() {
            public boolean holds() {
                // isRead 1 on the server copy shows the read state was sent, not only set on the
                // screen's mark object.
                return DataCenter.getMarkRestSource(app).getCategoryMarkListSync(1, 20, "-2", null, "").data.list.get(0).isRead == 1;
            }
        });
        // the next sync (any change the phone sends starts one) brings the read state into the phone's store
        final String read = markId;
        // Started by hand with 0, so the test does not rely on any particular change triggering
        // the sync.
        MarkSyncService.startService(app, 0);
        waitFor(new Condition() {
            public boolean holds() {
                // Reads the store without its cache. A null status counts as not yet read instead
                // of failing when it is unboxed.
                Short status = DataCenter.getMarkDbSource(app).loadMarkByMarkIdUnCache(read).getStatus();
                return status != null && status == 1;
            }
        });
    }
}

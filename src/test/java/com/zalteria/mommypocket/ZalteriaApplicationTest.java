package com.zalteria.mommypocket;

import android.app.Application;

import com.zalteria.backend.BackendServer;
import com.zalteria.common.constants.Constants;
import android.content.Context;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start of the app and of the SDKs that gather device data once the agreement is accepted,
 * with the outside SDKs' stand-ins. Both wrap their steps in a try that only prints what it
 * catches, so a step that throws shows as a stack trace on System.err and as the steps after it
 * leaving nothing behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZalteriaApplicationTest {

    @Test
    public void startAndInfoSdksRunThroughEveryCall() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        ZalteriaApplication app = new ZalteriaApplication();
        try {
            // as Robolectric builds the application that the manifest names
            Context base = RuntimeEnvironment.getApplication().getBaseContext();
            ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                    ReflectionHelpers.ClassParameter.from(Context.class, base));
            app.onCreate();
            assertNotNull("the start stopped before the loading animation", ZalteriaApplication.composition);

            // a device that has an id already: push starts at once, its alias two seconds later
            SharedPreferenesUtil.storeUnLoginUserId(app, "u42");
            app.initGetInfoSDK();
            ThreadPoolExecutor pool = ReflectionHelpers.getField(ThreadManager.getThreadManagerInstance(), "executorService");
            long end = System.currentTimeMillis() + 30000;
            // the tags are loaded half way through the background steps; the pool is idle after the last
            while ((ZalteriaApplication.haowuTagList == null || pool.getActiveCount() > 0
                    || SharedPreferenesUtil.getDefultString(app, "last_ument_alias").isEmpty())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
        } finally {
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().contains("\tat "));
        assertTrue(SharedPreferenesUtil.getDefultBoolean(app, "uploadDevParams"));
        assertNotNull(ZalteriaApplication.haowuTagList);
        // the services that are not on this device answer so, and the app's fall-backs take over
        assertFalse(ZalteriaApplication.initQuickLogin);
        assertFalse(ZalteriaApplication.isMeiqiaInitSuccess);
        assertEquals("", SharedPreferenesUtil.getDefultString(app, "oaid"));
        assertEquals("u42", SharedPreferenesUtil.getDefultString(app, "last_ument_alias"));
    }

    @Test
    public void aFirstLaunchStartsPushWithTheNewIdsListMode() throws Exception {
        ZalteriaApplication app = new ZalteriaApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        BackendServer.start(0);
        Constants.initDomain(app, null, "test");
        app.initGetInfoSDK();
        long end = System.currentTimeMillis() + 30000;
        while (SharedPreferenesUtil.getDefultInt(app, "user_list_view_mode") != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // the list mode that the new id comes with is stored as push is started
        assertEquals(1, SharedPreferenesUtil.getDefultInt(app, "user_list_view_mode"));
    }
}

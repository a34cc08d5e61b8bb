/*
 * Finds each concrete Activity class compiled into the activities package, asks the package
 * manager whether the manifest declares it, and reports all undeclared ones in one failure.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every screen of the activities package can be opened: the code starts them by class, and a deep
 * link (DeepLinkUtil) by name, so the manifest declares each one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensDeclaredTest {

    @Test
    public void everyScreenIsDeclaredInTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The folder holding MainActivity.class is taken as the package's folder, so the classes
        // must be compiled into a directory.
        File folder = new File(getClass().getClassLoader().getResource("com/zalteria/mommypocket/views/activities/MainActivity.class").toURI()).getParentFile();
        List<String> screens = new ArrayList<>();
        List<String> undeclared = new ArrayList<>();
        for (String file : folder.list()) {
            // Names containing $ are nested or anonymous classes; they are skipped so only
            // top-level classes are checked.
            if (!file.endsWith(".class") || file.contains("$")) {
                continue;
            }
            Class<?> type = Class.forName(MainActivity.class.getPackage().getName() + "." + file.replace(".class", ""));
            // An abstract class cannot be instantiated, so an abstract activity needs no
            // declaration.
            if (!Activity.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            screens.add(type.getSimpleName());
            try {
                // getActivityInfo throws NameNotFoundException for a class the manifest lacks. The
                // loop continues so that every missing screen is collected.
                app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0);
            } catch (PackageManager.NameNotFoundException e) {
                undeclared.add(type.getSimpleName());
            }
        }
        // Guards against an empty or wrong folder: two known screens must be found, and the
        // message lists all found.
        assertTrue(screens.toString(), screens.contains("UserLoginActivity") && screens.contains("OfflineSettingActivity"));
        // Comparing with an empty list makes the failure message name every undeclared screen at
        // once.
        assertEquals("not in the manifest", new ArrayList<String>(), undeclared);
    }
}

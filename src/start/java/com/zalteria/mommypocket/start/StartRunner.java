package com.zalteria.mommypocket.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalteria.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner (README: "Start the app"). It does the host's part, as Android would: starts
 * the backend stand-in, then the application and the launcher activity that the manifest names,
 * lets the app go on (main looper, background work), starts each activity that the app asks for,
 * and prints what the screen shows (the visible texts of the top activity and of any dialog),
 * writing a PNG of it under target/start/. On the first launch it answers the consent dialog as a
 * user would, by pressing "同意"; then it launches the app a second time, and on the main screen
 * selects each tab in turn. It is not a test: surefire runs it only when named (-Dtest=StartRunner).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.out.println("BACKEND: " + BackendServer.start(0));
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (String run : new String[]{"first launch", "second launch"}) {
            System.out.println("== " + run);
            Activity top = follow(app, startActivity(launch));
            if (top == null) {
                return;
            }
            show(top, run.replace(' ', '-'));
            TabLayout tabs = find(top.getWindow().getDecorView(), TabLayout.class);
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                settle();
                show(top, run.replace(' ', '-') + "-tab" + i);
            }
        }
    }

    /** Lets the app go on, pressing "同意" in a consent dialog, and follows the activities it starts. */
    private static Activity follow(Application app, Activity top) throws Exception {
        for (int round = 0; top != null && round < 20; round++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), "同意") : null;
            if (agree != null) {
                show(top, "consent");
                System.out.println("PRESS: 同意");
                agree.performClick();
                continue;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Activity started = startActivity(next);
                top = started != null ? started : top;
            } else if (round > 3) {
                break;
            }
        }
        return top;
    }

    /** Builds and resumes the activity that the intent names, or says why it can't. */
    private static Activity startActivity(Intent intent) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: " + name + " is not in the build yet (pom.xml lists what does not compile).");
            return null;
        }
        System.out.println("START: " + name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper and the app's background work (the backend's answers) run for a while. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private static void show(Activity top, String name) throws Exception {
        System.out.println("SCREEN: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView(), "  ");
            root = dialog.getWindow().getDecorView();
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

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

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

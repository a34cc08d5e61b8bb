package com.zalteria.mommypocket.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalteria.backend.BackendServer;
import com.zalteria.mommypocket.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner (README: "Start the app"). It does the host's part, as Android would: starts
 * the backend stand-in (where another user has shared two goods of its catalogue as public
 * marks), then the application and the launcher activity that the manifest names,
 * lets the app go on (main looper, background work), starts each activity that the app asks for,
 * and prints what the screen shows (the visible texts of the top activity and of any dialog),
 * writing a PNG of it under target/start/. On the first launch it answers the consent dialog as a
 * user would, by pressing "同意"; then it launches the app a second time, and on the main screen
 * selects each tab in turn. It is not a test: surefire runs it only when named (-Dtest=StartRunner);
 * StartTest runs it and checks what it saw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /** What each screen showed, by the name of its PNG: the activity's class, then the texts. */
    static final Map<String, List<String>> shown = new LinkedHashMap<>();
    /** The titles of the two goods that another user shared. */
    static final List<String> shared = new ArrayList<>();

    /** Before the application starts, as the app reads the server's address at its start. */
    @BeforeClass
    public static void startBackend() throws Exception {
        String server = BackendServer.start(0);
        System.out.println("BACKEND: " + server);
        shareTwoGoods(server);
    }

    @Test
    public void start() throws Exception {
        // Frames come at their time on the clock, as on a device: by default each frame moves the
        // clock on and runs at once, so the main screen's endless pulse animation would keep the
        // looper busy for ever.
        ShadowChoreographer.setPaused(true);
        shown.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (String run : new String[]{"first-launch", "second-launch"}) {
            System.out.println("== " + run);
            Activity top = follow(app, startActivity(launch), run);
            if (top == null) {
                return;
            }
            show(top, run);
            // the main screen's bottom tabs
            TabLayout tabs = (TabLayout) top.findViewById(R.id.main_bottom_tab_tl);
            for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                settle();
                show(top, run + "-tab" + i);
            }
        }
    }

    /** Another user of the stand-in registers and shares two goods of its catalogue as public marks. */
    private static void shareTwoGoods(String server) throws Exception {
        String phone = "13800000000";
        get(server + "user/sendRegistrationCode?phone=" + phone);
        // a second run in the same stand-in finds the user there
        get(server + "user/register?password=secret1&phone=" + phone + "&verifycode=" + BackendServer.lastCode(phone));
        JsonObject user = get(server + "user/loginMeiwu?password=secret1&account=" + phone).getAsJsonObject("data");
        shared.clear();
        JsonObject catalogue = get(server + "goods/listDtkRankGoods?pageNo=1&pageSize=2");
        for (int i = 0; i < 2; i++) {
            JsonObject good = catalogue.getAsJsonObject("data").getAsJsonArray("list").get(i).getAsJsonObject();
            shared.add(good.get("title").getAsString());
            get(server + "mark/add?privated=0&userId=" + user.get("id").getAsString()
                    + "&title=" + URLEncoder.encode(good.get("title").getAsString(), "UTF-8")
                    + "&url=" + URLEncoder.encode("https://item.taobao.com/item.htm?id=" + good.get("numIid").getAsString(), "UTF-8"));
        }
    }

    static JsonObject get(String url) throws Exception {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** Lets the app go on, pressing "同意" in a consent dialog, and follows the activities it starts. */
    static Activity follow(Application app, Activity top, String run) throws Exception {
        for (int round = 0; top != null && round < 20; round++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), "同意") : null;
            if (agree != null) {
                show(top, run + "-consent");
                System.out.println("PRESS: 同意");
                touch(agree);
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

    /** A finger's tap on the middle of the view, given to its window as the screen gives it. */
    static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Builds and resumes the activity that the intent names, or says why it can't. */
    static Activity startActivity(Intent intent) {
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
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private static void show(Activity top, String name) throws Exception {
        System.out.println("SCREEN: " + top.getClass().getName());
        List<String> texts = new ArrayList<>();
        texts.add(top.getClass().getName());
        shown.put(name, texts);
        View root = top.getWindow().getDecorView();
        printTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView(), texts);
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

    /** The texts of the views that are on the screen (not those of the pager's other pages). */
    private static void printTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), texts);
            }
        }
    }

    static View findText(View view, String text) {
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

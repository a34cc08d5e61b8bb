package com.zalteria.mommypocket.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalteria.backend.BackendServer;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.MainActivity;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screens on a phone of 360 by 740 dp, walked by touch from the start: the consent, the first
 * start's sex and age dialog, the four tabs, a row of the 推荐 list and the sign-in screen. On each,
 * every control and text shown has a size, lies on the screen and takes the touch on its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {
    private final List<String> faults = new ArrayList<>();

    /** Before the application starts, as the app reads the server's address at its start. */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start(0);
    }

    @Test
    public void everyControlOnTheWayInHasItsPlace() throws Exception {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Activity main = StartRunner.follow(app, StartRunner.startActivity(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), "walk");
        assertEquals(MainActivity.class, main.getClass());
        // a first start asks for the sex and role, then offers its guide video
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        check("first start", first.getWindow().getDecorView());
        touch(first.getWindow().getDecorView(), "关闭");
        assertEquals(View.VISIBLE, first.findViewById(R.id.page5_start).getVisibility());
        check("first start's play prompt", first.getWindow().getDecorView());
        StartRunner.touch(first.findViewById(R.id.page5_start));
        StartRunner.settle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.guide_helper_total_ll).getVisibility());
        check("first start's guide", first.getWindow().getDecorView());
        // Back slides the guide away (closeDialog), which ends in dismiss(); a slide moves on only
        // with frames drawn by the window, which Robolectric does not draw
        first.onBackPressed();
        first.dismiss();
        StartRunner.settle();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_bottom_tab_tl);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tap(main, ((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            assertEquals(i, tabs.getSelectedTabPosition());
            check("tab " + i, main.getWindow().getDecorView());
            if (i == 3) {
                tap(main, StartRunner.findText(main.getWindow().getDecorView(), "登录"));
                Activity login = StartRunner.follow(app, main, "walk");
                assertEquals(UserLoginActivity.class, login.getClass());
                check("sign-in", login.getWindow().getDecorView());
                login.finish();
            }
        }
        View row = null;
        for (int i = 0; row == null && i < 10; i++) {
            StartRunner.settle();
            row = shownRow(main.getWindow().getDecorView());
        }
        tap(main, row);
        Activity page = StartRunner.follow(app, main, "walk");
        assertTrue(page != main);
        check(page.getClass().getSimpleName(), page.getWindow().getDecorView());
        assertTrue(faults.toString(), faults.isEmpty());
    }

    /** The first row of a list on the screen that takes a tap. */
    private static View shownRow(View view) {
        if (view.getParent() instanceof RecyclerView && view.hasOnClickListeners() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownRow(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void touch(View root, String text) throws Exception {
        View view = StartRunner.findText(root, text);
        assertTrue("no " + text, view != null);
        StartRunner.touch(view);
        StartRunner.settle();
    }

    /** A touch on the screen, which no dialog covers. */
    private static void tap(Activity screen, View view) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing() ? dialog.getClass().getName() : "", dialog != null && dialog.isShowing());
        assertTrue(view != null && view.getRootView() == screen.getWindow().getDecorView());
        StartRunner.touch(view);
        StartRunner.settle();
    }

    /** Notes each control or text on the screen that has no size, lies off it or is covered. */
    private void check(String screen, View root) {
        check(screen, root, root, false, false);
    }

    private void check(String screen, View root, View view, boolean scrollsDown, boolean scrollsAcross) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (at[0] >= root.getWidth() || at[0] + view.getWidth() <= 0) {
            return; // a pager's other page
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.hasOnClickListeners() && view instanceof ImageView && !shows(view)) {
            faults.add(screen + ": " + name(view) + " has no picture or word");
        } else if (text || view.hasOnClickListeners() && shows(view)) {
            String name = screen + ": " + name(view);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrollsAcross && (at[0] < 0 || at[0] + view.getWidth() > root.getWidth())
                    || !scrollsDown && (at[1] < 0 || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name + " is off the screen");
            } else if (!(scrollsDown || scrollsAcross) || view.getGlobalVisibleRect(shown) && shown.contains(x, y)) {
                // a list's row scrolled away is reached once scrolled to
                if (!within(hit(root, x, y, view.isClickable()), view)) {
                    faults.add(name + " is covered by " + name(hit(root, x, y, view.isClickable())));
                }
            }
        }
        if (view instanceof ViewGroup) {
            boolean down = scrollsDown || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView;
            boolean across = scrollsAcross || view instanceof HorizontalScrollView || view instanceof ViewPager
                    || view instanceof RecyclerView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, root, ((ViewGroup) view).getChildAt(i), down, across);
            }
        }
    }

    /** Whether a text or picture shows in the view. */
    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null || view.getBackground() != null) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at the point reaches (a clickable one), or that is drawn there last. */
    private static View hit(View view, int x, int y, boolean clickable) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((ViewGroup) view).getChildAt(i), x, y, clickable);
            if (found != null) {
                return found;
            }
        }
        return (clickable ? view.isClickable() : shows(view)) ? view : null;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        return view instanceof TextView ? id + " \"" + ((TextView) view).getText() + "\"" : id;
    }

    private static boolean within(View view, View control) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        return false;
    }
}

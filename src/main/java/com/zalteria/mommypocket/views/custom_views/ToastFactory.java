/*
 * Each public method picks a text, a length and a place, and hands them to show. show drops empty
 * text, builds the Toast inside a Runnable, and runs it at once on the main thread or posts it
 * there through one shared Handler.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zalteria.mommypocket.ZalteriaApplication;

/**
 * The app's toasts. Each may be called from any thread: the toast is shown on the main thread (at
 * once when called there), and an empty text shows nothing.
 */
public class ToastFactory {

    /**
     * Bound to the main Looper, so a posted Runnable runs on the main thread whichever thread
     * posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showNormalToast(String text) {
        show(text, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    public static void showNormalToastLongTime(String text) {
        show(text, Toast.LENGTH_LONG, Gravity.BOTTOM);
    }

    public static void showUserGuideToast(String text) {
        show(text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showApplyMoneyToast(String text) {
        show(text, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showRemarkToast(String remark) {
        show(remark, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showMainTabLongClickToast(String title) {
        show(title, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    public static void showNotLoginToast() {
        show("请先登录", Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showBindTBToast() {
        show("请先绑定淘宝账号", Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showBindTBShortToast() {
        show("请先绑定淘宝账号", Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    private static void show(final String text, final int duration, final int gravity) {
        if (TextUtils.isEmpty(text))
            return;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ZalteriaApplication.getContext(), text, duration);
                // Gravity.BOTTOM keeps the toast's own default place. Any other gravity puts the
                // toast there with no offset; CENTER puts it in the middle of the screen.
                if (gravity != Gravity.BOTTOM)
                    toast.setGravity(gravity, 0, 0);
                toast.show();
            }
        };
        // Comparing Loopers finds the main thread. A thread without a Looper gets null here, so
        // its toast is posted.
        if (Looper.myLooper() == Looper.getMainLooper())
            show.run();
        else
            mainHandler.post(show);
    }
}

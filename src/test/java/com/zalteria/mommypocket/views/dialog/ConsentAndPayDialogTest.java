/*
 * Robolectric tests that show two dialogs in a bare Activity and drive them by clicking views
 * found by their visible text. Each listener appends to a local list, so the test can check the
 * count, order and values of the callbacks. Consent answers arrive as booleans. Payment answers
 * arrive as a method prefix joined to the price the sheet was built with.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The first-launch consent dialog and the membership payment sheet answer their buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentAndPayDialogTest {

    /**
     * Depth-first search that returns the first TextView whose whole text equals the argument, or
     * null. Because the match is exact, "同意" does not match "不同意". contentEquals compares
     * characters only, so spanned text still matches. Unlike the search in DialogsTest, hidden
     * views are searched too.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void consentDialogAnswersDeclineAndAccept() {
        // setup() takes the activity through its create, start and resume steps before any dialog
        // is built on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> answers = new ArrayList<>();
        LunchXieYiDialog dialog = new LunchXieYiDialog(activity);
        dialog.setOnBtnClickListener(new LunchXieYiDialog.OnBtnClickListener() {
            @Override
            public void onBtnClick(boolean isYes) {
                answers.add(isYes);
            }
        });
        dialog.show();
        // The decor view is the root of the whole dialog window, so the search reaches the title
        // and both buttons.
        View content = dialog.getWindow().getDecorView();
        assertNotNull(find(content, "用户协议和隐私政策"));
        // the dialog cannot be dismissed by back: only the buttons answer
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // The order of these clicks fixes the expected list: index 0 must hold false for the
        // decline and index 1 true for the accept.
        find(content, "不同意").performClick();
        find(content, "同意").performClick();
        assertEquals(2, answers.size());
        assertFalse(answers.get(0));
        assertTrue(answers.get(1));
    }

    @Test
    public void payDialogReportsTheChosenMethodAndPrice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> chosen = new ArrayList<>();
        PayMoneyForVipDialog.OnPayMethodListener listener = new PayMoneyForVipDialog.OnPayMethodListener() {
            @Override
            public void ItemClick(boolean flag, String price) {
                // A true flag gives the "ali:" prefix, a false one "wx:"; a choice made on a sheet
                // built with price 98 is recorded as "ali:98".
                chosen.add((flag ? "ali:" : "wx:") + price);
            }
        };
        // The price goes in as the int 98 and comes back to the listener as the String "98".
        PayMoneyForVipDialog dialog = new PayMoneyForVipDialog(activity, "年费会员", 98, "2027年12月17日");
        dialog.show();
        // The listener is attached only after show(), so the sheet must look it up when the click
        // happens, not when it is built.
        dialog.setOnPayMethodListener(listener);
        View content = dialog.getWindow().getDecorView();
        assertNotNull(find(content, "有效期至2027年12月17日"));
        find(content, "支付宝支付").performClick();
        // Picking a method closes the sheet, so a fresh one is built for the second choice.
        assertFalse(dialog.isShowing());

        dialog = new PayMoneyForVipDialog(activity, "年费会员", 98, "2027年12月17日");
        dialog.show();
        dialog.setOnPayMethodListener(listener);
        find(dialog.getWindow().getDecorView(), "微信支付").performClick();
        assertEquals("ali:98", chosen.get(0));
        assertEquals("wx:98", chosen.get(1));
    }
}

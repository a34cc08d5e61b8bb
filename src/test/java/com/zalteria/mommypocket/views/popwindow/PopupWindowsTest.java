/*
 * Tests three pop-ups in Robolectric by tapping the children of their content views and checking
 * what reaches the listeners. The two menus are anchored to a view that anchorIn places in a
 * set-up activity, and each test checks that a tap closes the pop-up. LeaveMsgPop is driven
 * through the dialog that ShadowDialog reports as the latest. Its static commentContent draft is
 * shared by every instance, so the test resets it before checking it.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The pop-up windows of the lists and the comment box: each shows and answers its items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupWindowsTest {

    /**
     * Builds a 40×40 anchor inside a FrameLayout that becomes the activity's content view, so
     * showPopupWindow gets a view laid out in the activity's window.
     */
    private static View anchorIn(Activity activity) {
        View anchor = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(root);
        return anchor;
    }

    @Test
    public void markMenuReportsTheTappedItemWithTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = anchorIn(activity);
        DayMarkMenuPopup popup = new DayMarkMenuPopup(activity, (short) 0, null);
        final List<int[]> clicks = new ArrayList<>();
        popup.setOnItemClickListener(new DayMarkMenuPopup.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int type, int postion) {
                clicks.add(new int[]{type, postion});
            }
        });
        // The 7 is the row position that the click must hand back unchanged.
        popup.showPopupWindow(anchor, 7);
        assertTrue(popup.isShowing());

        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals(2, clicks.get(0)[0]);
        assertEquals(7, clicks.get(0)[1]);
    }

    @Test
    public void momentMenuCallsTheHandlerOfEachItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = anchorIn(activity);
        final List<String> calls = new ArrayList<>();
        FollowMomentsMenuPopup popup = new FollowMomentsMenuPopup(activity, null);
        popup.setOnItemClickListener(new FollowMomentsMenuPopup.OnItemClickListener() {
            @Override
            public void onItemLikeClick(View view, int position) {
                calls.add("like " + position);
            }

            @Override
            public void onItemCommentClick(View view, int position) {
                calls.add("comment " + position);
            }

            @Override
            public void onItemAddClick(View view, int position) {
                calls.add("add " + position);
            }

            @Override
            public void onItemShareClick(View view, int position) {
                calls.add("share " + position);
            }
        });
        // Reuses one popup, showing it again for each item: child 0 at position 3 must call like,
        // child 1 at 4 comment, child 2 at 5 add, and child 3 at 6 share.
        for (int item = 0; item < 4; item++) {
            popup.showPopupWindow(anchor, item + 3);
            ((ViewGroup) popup.getContentView()).getChildAt(item).performClick();
            // Each tap must dismiss the menu, or the next showPopupWindow call would find it still
            // open.
            assertFalse(popup.isShowing());
        }
        assertEquals(Arrays.asList("like 3", "comment 4", "add 5", "share 6"), calls);
    }

    @Test
    public void aReplyIsHandedOnAndUnsentTextComesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commentContent is static and outlives each pop-up, so it is cleared here for the later
        // assertNull to reflect only this run.
        LeaveMsgPop.commentContent = null;
        LeaveMsgPop pop = new LeaveMsgPop(activity);
        final List<String> sent = new ArrayList<>();
        // The listeners are set after show but before the tap, so they only need to be in place
        // when the send button is clicked.
        pop.show("回复小米：", "c1", "u9");
        pop.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
            @Override
            public void onOkClick(String content, String commentId, String userId) {
                sent.add(content + "|" + commentId + "|" + userId);
            }
        });
        pop.setOnCommentOkClickListener(new LeaveMsgPop.OnCommentOkClickListener() {
            @Override
            public void onCommentOkClick(boolean isReply, String commentContent, String replyCommentId, String replayUserId, String replyUserName) {
                sent.add(isReply + "|" + replyUserName);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content holds one row: the EditText at index 0 and the send button at index
        // 1.
        ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(" 好物 ");
        row.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        // Typed " 好物 " must arrive as "好物", so the content is expected trimmed, with the comment
        // and user ids passed through as given to show.
        assertEquals("好物|c1|u9", sent.get(0));
        // The reply name must come out of the hint "回复小米：" as "小米", without the leading "回复" or
        // the trailing "：".
        assertEquals("true|小米", sent.get(1));
        // A sent comment must leave no saved draft.
        assertNull(LeaveMsgPop.commentContent);

        new LeaveMsgPop(activity).show("评论", "", "");
        Dialog second = ShadowDialog.getLatestDialog();
        ViewGroup row2 = (ViewGroup) ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row2.getChildAt(0)).setText("还没写完");
        // Closes the dialog without sending, so the typed text should be kept as a draft.
        second.dismiss();
        // Runs the main-looper tasks queued by dismiss, so the dismiss handling has run before the
        // draft is read.
        ShadowLooper.idleMainLooper();
        assertEquals("还没写完", LeaveMsgPop.commentContent);
    }
}

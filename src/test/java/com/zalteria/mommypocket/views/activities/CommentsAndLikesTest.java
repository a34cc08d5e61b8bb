/*
 * Checks, under Robolectric, that comments sent from the app's screens come back where other users
 * see them. The backend is reached through ScreenTestBase's get and login helpers. Each test uses
 * a BusRecorder started in setUp and stopped in tearDown. It logs users in and is awaited for the
 * bus responses of calls that screens or data sources make. Tests seed marks, lists and comments
 * with direct backend calls, open the screens, and poll with waitFor until the adapter, a dialog
 * or a list row shows the expected state. The row and endsWith helpers find a list row by the text
 * at the end of any TextView inside it.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.response.PopupRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.MessageManager;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.LikeAndCommentListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivityTest;
import com.zalteria.mommypocket.views.dialog.PopMeidouDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments and likes: my comment under another user's mark, sent from its moment page, and one on
 * their published list show with their words in that user's list of comments and likes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsAndLikesTest extends ScreenTestBase {
    /**
     * Reassigned before every test, so no test awaits responses through another test's recorder.
     */
    private BusRecorder recorder;

    @Before
    public void setUp() throws Exception {
        // Started before the test body, so responses posted by calls made during the test can be
        // awaited through it.
        recorder = BusRecorder.start();
    }

    @After
    public void tearDown() {
        // Stopped after each test, whether it passed or failed, so the recorder's lifetime matches
        // the test's.
        recorder.stop();
    }

    /**
     * Two comments by me on the other user's content, one sent through the moment screen and one
     * sent directly to the backend, must both appear in that user's comment-and-like list.
     */
    @Test
    public void myCommentOnAnotherUsersMarkShowsInTheirCommentsAndLikes() throws Exception {
        // Kept as a phone number because the other user is logged in again from it before their
        // list is opened.
        String otherPhone = "13900000311";
        // logIn returns the user's id, which is passed as the userId parameter of the backend
        // calls that follow.
        String other = recorder.logIn(otherPhone);
        // The mark is added as public (privated=0). Its data holds the markId and articleId that
        // the moment screen's intent needs.
        JsonObject mark = get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fd.html&userId=" + other).getAsJsonObject("data");
        // The dyncId of this published list is the target of the direct comment sent further down.
        String published = get("content/publishContent?title=%E5%87%BA%E6%B8%B8%E5%BF%85%E5%A4%87&content=%E5%B8%A6%E4%B8%8A%E5%B0%B1%E8%B5%B0&userId=" + other)
                .getAsJsonObject("data").get("dyncId").getAsString(); // 出游必备, a published list
        // Logging in the second user returns my id, used as the userId of the direct comment on
        // the list.
        String me = recorder.logIn("13900000312");
        // The markId is passed both as dyncId and as markId. _userId names the mark's owner, so
        // the screen shows the other user's moment.
        Intent intent = new Intent().putExtra("dyncId", mark.get("markId").getAsString()).putExtra("markId", mark.get("markId").getAsString())
                .putExtra("articleId", mark.get("articleId").getAsString()).putExtra("_userId", other).putExtra("dynamicListType", 2);
        // setup() takes the activity through create, start and resume, so its loading begins at
        // once.
        NewDynamicDetailsActivity moment = Robolectric.buildActivity(NewDynamicDetailsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) moment.findViewById(R.id.dynamic_rv);
        // commentClick is only called after the moment's list has items, so the page has loaded
        // its data when the comment is sent.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // commentClick shows the input dialog. Its focused view is taken to be the EditText that
        // the comment is typed into.
        moment.commentClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findFocus()).setText("写得真好");
        // The send tap is asynchronous. Awaiting DyncCommentResponse makes sure the comment is
        // stored before the login user changes.
        find(input, "发送").performClick();
        recorder.await(com.zalteria.model.rest.response.DynamicRestResponse.DyncCommentResponse.class);
        get("sns/comment?dyncId=" + published + "&content=%E6%B8%85%E5%8D%95%E5%BE%88%E5%AE%9E%E7%94%A8&userId=" + me); // 清单很实用, on the list

        // Storing the other user as the login user makes the list screen load that user's comments
        // and likes. The assertion fails the test if storing fails.
        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login(otherPhone)));
        LikeAndCommentListActivity activity = Robolectric.buildActivity(LikeAndCommentListActivity.class).setup().get();
        final LikeAndCommentListAdapter adapter = (LikeAndCommentListAdapter) ((RecyclerView) activity.findViewById(R.id.load_more_list_rv)).getAdapter();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Both flags must become true in the same pass over the adapter's list. Each |=
                // keeps a match already found in that pass. If only the mark comment has arrived,
                // onList stays false and waitFor polls again.
                boolean onMark = false, onList = false;
                for (CommentAndLikeListDTO.CommentAndLike item : adapter.getCommentAndLikeList()) {
                    onMark |= item.dataAction == 1 && "写得真好".equals(item.content);
                    // The list comment must also carry the list's title, which ties it to the
                    // published list rather than to the mark.
                    onList |= item.dataAction == 1 && "清单很实用".equals(item.content) && "出游必备".equals(item.title);
                }
                return onMark && onList;
            }
        });
    }

    /**
     * A comment with a reply shows 查看1条回复 on the moment, and tapping it opens the replies of that
     * comment; a reply sent there shows 查看2条回复 back on the moment.
     */
    @Test
    public void aCommentsRepliesOpenFromItsMomentAndCountAReplySentThere() throws Exception {
        // The owner adds the mark, the comment and its reply, so the moment shows the comment with
        // one reply before the screen opens.
        String owner = recorder.logIn("13900000313");
        JsonObject mark = get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fr.html&userId=" + owner).getAsJsonObject("data");
        String markId = mark.get("markId").getAsString();
        // The commentId from this response becomes the replyId of the next call, which makes the
        // next comment a reply to this one.
        String commentId = get("sns/comment?content=%E9%97%AE&markId=" + markId + "&userId=" + owner).getAsJsonObject("data").get("commentId").getAsString();
        get("sns/comment?content=%E7%AD%94&replyId=" + commentId + "&replyUserId=" + owner + "&markId=" + markId + "&userId=" + owner);
        Intent intent = new Intent().putExtra("dyncId", markId).putExtra("markId", markId)
                .putExtra("articleId", mark.get("articleId").getAsString()).putExtra("_userId", owner).putExtra("dynamicListType", 2);
        // The controller is kept so the moment can be paused and resumed around the replies page,
        // as it would be on a device.
        ActivityController<NewDynamicDetailsActivity> controller = Robolectric.buildActivity(NewDynamicDetailsActivity.class, intent).setup();
        final NewDynamicDetailsActivity moment = controller.get();
        // Rows only exist once the list has loaded and laid out, so the row is polled for rather
        // than looked up once.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return row(moment, "查看1条回复") != null;
            }
        });
        row(moment, "查看1条回复").performClick();
        // The moment starts the replies page for a result. The started intent is also what the
        // result is delivered against.
        ShadowActivity.IntentForResult replies = shadowOf(moment).getNextStartedActivityForResult();
        assertEquals(CommentReplyActivity.class.getName(), replies.intent.getComponent().getClassName());
        // dyncId is read as an int extra, so the numeric markId string is parsed before comparing.
        // The default 0 would show up as a mismatch.
        assertEquals(Integer.parseInt(markId), replies.intent.getIntExtra("dyncId", 0));
        // Pausing the moment while the replies page is in front matches the lifecycle the moment
        // sees on a device.
        controller.pause(); // the replies page is in front
        // The replies page is built from the exact intent the moment sent, so it gets the same
        // extras.
        final CommentReplyActivity page = Robolectric.buildActivity(CommentReplyActivity.class, replies.intent).setup().get();
        ((EditText) page.findViewById(R.id.comment_reply_et)).setText("再答");
        page.findViewById(R.id.comment_reply_send_tv).performClick();
        // Sending is asynchronous. The page sets RESULT_OK once the reply is accepted, and the
        // result is only delivered after that.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(page).getResultCode() == Activity.RESULT_OK;
            }
        });
        page.finish();
        // receiveResult hands the page's code and data to the moment's onActivityResult, matched
        // by the request intent.
        shadowOf(moment).receiveResult(replies.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Resuming after the result lets the moment act on the new count, which the next wait
        // expects to read 查看2条回复.
        controller.resume();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return row(moment, "查看2条回复") != null;
            }
        });
    }

    /** A comment's 留言奖励 pops up once, though both polls of the app's return bring it, and is not brought again. */
    @Test
    public void aCommentsBeanRewardPopsUpOnce() throws Exception {
        String me = recorder.logIn("13900000314");
        String markId = get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fp.html&userId=" + me).getAsJsonObject("data").get("markId").getAsString();
        // The comment goes through the app's SnsRestSource. The markId is passed in two argument
        // positions and the other arguments are zero or null.
        DataCenter.getSnsRestSource(app).comment(0, markId, markId, "好用", null, null, null, 0, null, null);
        // Waiting for CommentResponse means the comment is stored before the pop-ups are listed.
        recorder.await(SnsRestResponse.CommentResponse.class);
        // A plain activity in front gives the pop-up dialog a window to show in.
        open(BaseActivityTest.PlainActivity.class, new Intent());
        // The foreground flag is set while messages are sent and cleared before the looper runs,
        // so the dialogs are queued while the app counts as in front.
        ProcessMonitor.isCompatForeground = true;
        // listNew and whenChange are both asked, and the loop below awaits one ListNewResponse for
        // each.
        DataCenter.getPopupRestSource(app).listNew();
        DataCenter.getPopupRestSource(app).whenChange();
        // Both answers are pushed and sent, so the same reward message reaches MessageManager
        // twice. Only one PopMeidouDialog may come of it.
        for (int poll = 0; poll < 2; poll++) { // as MainPresenter hands on each answer
            MessageManager.getInstance().pushToQueue(recorder.await(PopupRestResponse.ListNewResponse.class).data.sData);
            MessageManager.getInstance().send();
        }
        ProcessMonitor.isCompatForeground = false;
        // Idling the main looper runs the posted work that shows the queued dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PopMeidouDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Idling again after dismissing would let a queued duplicate show. The next assertion
        // checks that none is showing.
        shadowOf(Looper.getMainLooper()).idle(); // a pop-up waiting behind it would show now
        assertFalse(ShadowDialog.getLatestDialog() instanceof PopMeidouDialog && ShadowDialog.getLatestDialog().isShowing());
        // ReduceResponse must arrive after the dialog has been dismissed, before pop-ups are
        // listed again.
        recorder.await(PopupRestResponse.ReduceResponse.class);
        DataCenter.getPopupRestSource(app).listNew();
        // None of the messages in the fresh listNew answer may be of type 7, checked one by one.
        for (MessageDTO message : recorder.await(PopupRestResponse.ListNewResponse.class).data.sData) {
            assertTrue(message.type != 7);
        }
    }

    /** The row of the moment's list whose text ends with the given words. */
    private static View row(NewDynamicDetailsActivity moment, String end) {
        // getChildCount covers only the rows the RecyclerView has laid out, so a row that is not
        // yet shown gives null and callers poll.
        RecyclerView list = (RecyclerView) moment.findViewById(R.id.dynamic_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (endsWith(list.getChildAt(i), end)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first and recursive. A TextView whose text ends with the words matches before its
     * children are searched, and the first match in child order wins.
     */
    private static boolean endsWith(View view, String end) {
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(end)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (endsWith(((ViewGroup) view).getChildAt(i), end)) return true;
        }
        return false;
    }
}

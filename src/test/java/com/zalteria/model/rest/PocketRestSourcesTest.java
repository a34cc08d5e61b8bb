/*
 * Checks the pocket features end to end under Robolectric: a user logged in through the
 * BusRecorder adds a mark, finds it in the recommend list, comments on it, then reads the reward
 * popup and the welfare list. Blocking calls (addInSync, listArticle) return their response
 * directly, while the others are asynchronous and their responses are awaited by class on the
 * recorder, so each await must follow its own call.
 */
package com.zalteria.model.rest;

import android.app.Application;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.PopupRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.WelfareRestResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The pocket side of the app against the backend stand-in, through its own rest sources: a public
 * mark reaches the recommend list, a comment on it earns the beans the app promises and the popup
 * that tells of them, and the welfare list answers the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PocketRestSourcesTest {
    private Application app;
    private BusRecorder recorder;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new recorder for each test, stopped in stop() so that later tests do not see its
        // responses.
        recorder = BusRecorder.start();
    }

    @After
    public void stop() {
        recorder.stop();
        // Removes the stored login user so the app's preferences do not carry this test's user
        // forward.
        SharedPreferenesUtil.clearLoginUser(app);
    }

    @Test
    public void recommendListPopupAndWelfareComeBackFilled() throws Exception {
        String userId = recorder.logIn("13600000001");
        MarkRestResponse.AddResponse added = DataCenter.getMarkRestSource(app).addInSync("宝宝辅食的十种做法", (short) 1,
                "https://www.example.org/pocket-1", null, null, null, null, (short) 0, null, null, null, null, null, null, null);
        assertEquals(200, added.code.intValue());

        PocketRestResponse.ListArticleResponse articles = DataCenter.getPocketRestSource(app)
                .listArticle(0, 1, 100, String.valueOf(System.currentTimeMillis() / 1000), false, false);
        assertEquals(200, articles.code.intValue());
        DayMarkDTO shown = null;
        // Keeps the last list entry whose markId matches, and shown stays null if none does, so
        // the next assertion fails with its message.
        for (DayMarkDTO mark : articles.data.list) {
            if (added.data.markId.equals(mark.markId)) shown = mark;
        }
        assertNotNull("the public mark is in the recommend list", shown);
        assertEquals("宝宝辅食的十种做法", shown.title);
        assertEquals(userId, shown.userId);
        assertNotNull(shown.nickname);

        // 每天3条留言奖50美豆: the comment earns beans, and the next popups tell of them.
        DataCenter.getSnsRestSource(app).comment(0, null, added.data.markId, "收藏了，周末试试", null, null, null, 0, null, null);
        // comment returns nothing here, and its result is read from the recorder as a
        // CommentResponse.
        assertEquals(200, recorder.await(SnsRestResponse.CommentResponse.class).code.intValue());
        DataCenter.getPopupRestSource(app).listNew();
        PopupRestResponse.ListNewResponse popups = recorder.await(PopupRestResponse.ListNewResponse.class);
        assertEquals(200, popups.code.intValue());
        // Exactly one popup is expected, the comment reward, so any other pending popup for this
        // user fails the test.
        assertEquals(1, popups.data.sData.size());
        MessageDTO popup = popups.data.sData.get(0);
        assertEquals(7, popup.type);
        assertEquals(50, popup.meidou);
        assertEquals("留言奖励", popup.title);

        DataCenter.getWelfareRestSource(app).getWelfareList(userId);
        WelfareRestResponse.WelfareListResponse welfare = recorder.await(WelfareRestResponse.WelfareListResponse.class);
        assertEquals(200, welfare.code.intValue());
        assertNotNull(welfare.data);
        // The welfare answer carries the token the app stored at login.
        assertEquals(SharedPreferenesUtil.getLoginUserToken(app), welfare.token);
    }
}

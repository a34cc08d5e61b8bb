package com.zalteria.mommypocket.views.activities;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalteria.backend.BackendServer;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.BusRecorder;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.ScreenTestBase;
import com.zalteria.mommypocket.views.adapters.LikeAndCommentListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;

/**
 * Comments and likes: my comment under another user's mark, sent from its moment page, shows with
 * its words in that user's list of comments and likes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsAndLikesTest extends ScreenTestBase {
    private BusRecorder recorder;

    @Before
    public void setUp() throws Exception {
        recorder = BusRecorder.start();
    }

    @After
    public void tearDown() {
        recorder.stop();
    }

    @Test
    public void myCommentOnAnotherUsersMarkShowsInTheirCommentsAndLikes() throws Exception {
        String otherPhone = "13900000311";
        String other = recorder.logIn(otherPhone);
        JsonObject mark = get("mark/add?privated=0&title=%E5%A5%BD%E6%96%87&url=https%3A%2F%2Fwww.example.com%2Fd.html&userId=" + other).getAsJsonObject("data");
        recorder.logIn("13900000312");
        Intent intent = new Intent().putExtra("dyncId", mark.get("markId").getAsString()).putExtra("markId", mark.get("markId").getAsString())
                .putExtra("articleId", mark.get("articleId").getAsString()).putExtra("_userId", other).putExtra("dynamicListType", 2);
        NewDynamicDetailsActivity moment = Robolectric.buildActivity(NewDynamicDetailsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) moment.findViewById(R.id.dynamic_rv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        moment.commentClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findFocus()).setText("写得真好");
        click(input, "发送");
        recorder.await(com.zalteria.model.rest.response.DynamicRestResponse.DyncCommentResponse.class);

        assertTrue(DataCenter.getUserDbSource(app).storeLoginUserInfo(login(otherPhone)));
        LikeAndCommentListActivity activity = Robolectric.buildActivity(LikeAndCommentListActivity.class).setup().get();
        final LikeAndCommentListAdapter adapter = (LikeAndCommentListAdapter) ((RecyclerView) activity.findViewById(R.id.load_more_list_rv)).getAdapter();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                for (CommentAndLikeListDTO.CommentAndLike item : adapter.getCommentAndLikeList()) {
                    if (item.dataAction == 1 && "写得真好".equals(item.content)) return true;
                }
                return false;
            }
        });
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static JsonObject get(String path) throws Exception {
        String url = BackendServer.start(0) + path;
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}

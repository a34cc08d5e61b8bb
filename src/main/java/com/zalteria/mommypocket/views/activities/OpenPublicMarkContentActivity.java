/*
 * Opens a public mark from either a deep-link URI or explicit intent extras and forwards the user
 * to a mark content screen. For a URI, if the app is not in the foreground, the link string is
 * stored in preferences and the app is brought forward instead. Otherwise the article id and the
 * optional query flags are read from the link. The mark detail is fetched over REST on a worker
 * thread, and the result is handed to the main-thread handler, which builds the launch bundle and
 * starts the target activity. The fields set in onCreate (userId, toRecommendMark, fromPage,
 * fromPageParams) are read only when that bundle is built.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalteria.common.encryption.Base64;
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;

import java.util.List;
import java.util.Map;

//处理公共 mark 的深度链接，路径中第二段为 articleId

public class OpenPublicMarkContentActivity extends Activity {
    /**
     * Copied from the "fromPage" extra on the deep-link path and forwarded unchanged in the launch
     * bundle.
     */
    public String fromPage;
    private String fromWhichCode;
    /**
     * Gson configured so characters such as < > & are written as-is rather than as unicode
     * escapes.
     */
    public Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();
    /**
     * Assigned right before each fetch and then read inside the worker Runnable.
     */
    private MarkRestSource markRestSource;
    /**
     * Starts as an empty object; the deep-link path replaces it with null when the extra is
     * absent, while the extras-only path leaves it empty.
     */
    public JSONObject fromPageParams = new JSONObject();

    /**
     * Set only by a deep link that carries query parameters; when empty, the mark's own userId is
     * forwarded instead.
     */
    private String userId;
    /**
     * True only when the deep link has query parameters and a non-empty toAboutMark value.
     */
    private boolean toRecommendMark;

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            Uri data = intent.getData();
            // A null URI means the activity was started with plain extras instead of a link.
            if (data != null) {
                fromPage = getIntent().getStringExtra("fromPage");
                // The serializable extra is cast to a Map and wrapped in a fastjson JSONObject, so
                // it can be put back into a Bundle as a Serializable later.
                fromPageParams = getIntent().getSerializableExtra("fromPageParams") == null ? null : new JSONObject((Map)getIntent().getSerializableExtra("fromPageParams"));
                // Not in the foreground: the link is kept under "open_deep", this activity
                // finishes, and the app is brought forward rather than opening the mark now.
                if(!ProcessMonitor.isCompatForeground) {
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", data.toString());
                    finish();
                    ProcessMonitor.startAppToForeground(this);
                }else {
                    List<String> DeepParams = data.getPathSegments();
                    // Index 1 is the second path segment, e.g. /mark/123 gives ["mark","123"] and
                    // so "123"; a path with fewer than two segments throws and is handled by the
                    // catch below.
                    String articleId = DeepParams.get(1);
                    if(data.getQueryParameterNames().isEmpty()){
                        toRecommendMark = false;
                    }else {
                        // userId is unwrapped in two Base64 passes: decode once, turn each "&EQ"
                        // back into "=", then decode the result again.
                        userId = new String(Base64.decode(new String(Base64.decode(data.getQueryParameter("userId"))).replace("&EQ","=")));
                        // Any non-empty toAboutMark value turns the flag on; the value itself is
                        // not read.
                        if (TextUtils.isEmpty(data.getQueryParameter("toAboutMark"))){
                            toRecommendMark = false;
                        }else{
                            toRecommendMark = true;
                        }
                    }
                    getMarkByArticleId(articleId);
                }
            }else{
                // Each extra that is present starts its own fetch, so both articleId and markId
                // together lead to two requests.
                if(intent.hasExtra("from")){
                    fromWhichCode = intent.getStringExtra("from");
                }
                if(intent.hasExtra("articleId")) {
                    getMarkByArticleId(intent.getStringExtra("articleId"));
                }
                if(intent.hasExtra("markId")){
                    getMarkByMarkId(intent.getStringExtra("markId"));
                }
            }
        }catch (Exception e){
            // Any failure while reading the intent is logged and the activity closes without
            // showing anything.
            LogUtil.e(e.getMessage());
            finish();
        }
    }

    /**
     * When network state is 0, the activity closes without a request. Otherwise the detail is
     * fetched on the shared thread pool; a 200 response is posted to the handler and any other
     * code closes the activity.
     */
    private void getMarkByArticleId(final String articleId) {
        if(NetworkUtil.getNetworkState(OpenPublicMarkContentActivity.this)== 0){
            finish();
        }else {
            markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // This is a blocking call, which is why it runs inside the Runnable and not on
                    // the main thread.
                    MarkRestResponse.DailyMarkDetailResponse dailyMarkResponse = markRestSource.dailyMarkDetail(articleId);
                    if(dailyMarkResponse.code == 200){
                        Message message = handler.obtainMessage(0);
                        message.obj = dailyMarkResponse.data;
                        handler.sendMessage(message);
                    }else{
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Same flow as getMarkByArticleId, but the lookup uses the mark id through
     * dailyMarkDetailByMarkId.
     */
    private void getMarkByMarkId(final String markId) {
        if(NetworkUtil.getNetworkState(OpenPublicMarkContentActivity.this)== 0){
            finish();
        }else {
            markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    MarkRestResponse.DailyMarkDetailResponse dailyMarkResponse = markRestSource.dailyMarkDetailByMarkId(markId);
                    if(dailyMarkResponse.code == 200){
                        Message message = handler.obtainMessage(0);
                        message.obj = dailyMarkResponse.data;
                        handler.sendMessage(message);
                    }else{
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Created without an explicit Looper during activity construction, so its messages run on the
     * main thread; msg.what is ignored, and each message is taken as a DayMarkDTO.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startDailyMarkContentActivity((DayMarkDTO) msg.obj);
        }
    };

    /**
     * The target depends on analysised: e.g. a value of 1 opens the reflow view, while 0 or null
     * opens the original view.
     */
    private void startDailyMarkContentActivity(DayMarkDTO root_mark) {
        Intent topMark_intent;
        if(root_mark.analysised != null && root_mark.analysised != 0){
            topMark_intent = new Intent(OpenPublicMarkContentActivity.this, PublicMarkReflowContentActivity.class);
        }else {
            topMark_intent = new Intent(OpenPublicMarkContentActivity.this, PublicMarkOriginalContentActivity.class);
        }
        // NEW_TASK lets the target start even though this activity is finishing first.
        topMark_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Mark mark = MarkCreateUtil.createMark(root_mark);
        Bundle bundle = new Bundle();
        bundle.putString("markId", root_mark.id);
        // A userId decoded from the link takes precedence over the mark owner's userId.
        if(TextUtils.isEmpty(userId)) bundle.putString("userid", root_mark.userId);
        else bundle.putString("userid", userId);
        bundle.putSerializable("mark", mark);
        bundle.putInt("position", -1);
        bundle.putString(  "fromPage", fromPage);
        bundle.putSerializable(  "fromPageParams", fromPageParams);
        bundle.putInt(  "fromWhichCode", 22);
        bundle.putBoolean( "toRecommendMark", toRecommendMark);
        topMark_intent.putExtras(bundle);
        // finish() only schedules teardown, so the following startActivity still runs from this
        // context.
        OpenPublicMarkContentActivity.this.finish();
        startActivity(topMark_intent);
    }
}

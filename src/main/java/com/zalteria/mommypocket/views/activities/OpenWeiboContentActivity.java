/*
 * Turns a deep-link URI into a daily mark detail screen. If a notifyId is present, onCreate marks
 * that push notification as read and reports its click. If the app is not in the foreground, it
 * stores the URI under "open_deep" and brings the app forward instead. Otherwise it takes the
 * second path segment as the article id, fetches that article on a ThreadManager worker, and
 * passes the result to the main-thread handler as an OPEN or FINISH message.
 * startDailyMarkContentActivity then chooses the detail activity from the fetched data and
 * finishes this one.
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
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

import java.util.List;
import java.util.Map;

public class OpenWeiboContentActivity extends Activity {
    private MarkRestSource markRestSource;
    /**
     * These are the Message.what codes that the worker thread sends to the handler.
     */
    public static final int FINISH = 0x1;
    public static final int OPEN = 0x2;
    /** 链接路径第三段含“1”时为true，随详情页参数传递 */
    private boolean toRecommendMark;
    // 记录二级页面的fromPage
    public String fromPage;
    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * onCreate replaces this with the intent's map, or with null when that extra is absent, and
     * the value is forwarded unchanged to the detail page.
     */
    public JSONObject fromPageParams = new JSONObject();

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            fromPage = getIntent().getStringExtra("fromPage");
            // The extra is read as a Serializable Map and wrapped in a fastjson JSONObject, so a
            // missing extra leaves the field null rather than empty.
            fromPageParams = getIntent().getSerializableExtra("fromPageParams") == null ? null : new JSONObject((Map<String, Object>) getIntent().getSerializableExtra("fromPageParams"));
            String notifyId = intent.getStringExtra("notifyId");
            // The notification is marked as read and its click reported before the foreground
            // check, so this also happens when the app is only brought forward.
            if (!TextUtils.isEmpty(notifyId)) {
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(notifyId, 1);
                UploadMaidianStatsUtil.sendPushClick(notifyId);
            }
            // When ProcessMonitor reports the app is not in the foreground, the URI is saved in
            // shared preferences under "open_deep" and this activity finishes before it starts the
            // app in the foreground.
            if (!ProcessMonitor.isCompatForeground) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", uri.toString());
                finish();
                ProcessMonitor.startAppToForeground(this);
            } else {
                List<String> pathSegments = uri.getPathSegments();
                // Path segments are the path split on '/'. For a path /x/123/1, index 1 gives
                // article id "123" and index 2 gives "1". Fewer than two segments finish the
                // activity at once.
                if (pathSegments != null && pathSegments.size() >= 2) {
                    final String articleId = pathSegments.get(1);
                    if (pathSegments.size() < 3) {
                        toRecommendMark = false;
                    } else {
                        String params = pathSegments.get(2);
                        // This uses contains rather than equals, so any third segment with a 1 in
                        // it, such as "10" or "21", also sets toRecommendMark.
                        if (params.contains("1")) {
                            toRecommendMark = true;
                        } else {
                            toRecommendMark = false;
                        }
                    }
                    markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // A blocking request on the worker thread. Its outcome is handed to
                            // the main-thread handler rather than calling finish or startActivity
                            // here, and any code other than 200 finishes the activity.
                            MarkRestResponse.DailyMarkDetailResponse resp = markRestSource.dailyMarkDetail(articleId);
                            if (resp.code == 200) {
                                // obtainMessage(0) sets what to 0, and it is then overwritten with
                                // OPEN; the DayMarkDTO travels in obj.
                                Message msg = handler.obtainMessage(0);
                                msg.obj = resp.data;
                                msg.what = OPEN;
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(FINISH);
                            }
                        }
                    });
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Created while the activity is constructed, so messages are handled on the main Looper.
     * FINISH closes the activity and OPEN starts the detail page from msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINISH) {
                finish();
            } else if (msg.what == OPEN) {
                startDailyMarkContentActivity((DayMarkDTO) msg.obj);
            }
        }
    };

    private void startDailyMarkContentActivity(DayMarkDTO dayMark) {
        // Null data finishes the activity without opening anything.
        if (dayMark == null) {
            finish();
            return;
        }
        Intent detailIntent;
        // A pSourceId of "3712" goes to WeiBoContentActivity with only the article id parsed to a
        // long, and a null id becomes 0.
        if ("3712".equals(dayMark.pSourceId)) {
            detailIntent = new Intent(this, WeiBoContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("articleId", dayMark.articleId == null ? 0 : Long.parseLong(dayMark.articleId));
            detailIntent.putExtras(bundle);
        } else {
            // Other sources open the original page when analysised is null or 0 and the reflow
            // page for any other value, and they receive the full bundle.
            if (dayMark.analysised == null || dayMark.analysised == 0) {
                detailIntent = new Intent(this, PublicMarkOriginalContentActivity.class);
            } else {
                detailIntent = new Intent(this, PublicMarkReflowContentActivity.class);
            }
            // FLAG_ACTIVITY_NEW_TASK is set only on this branch; the "3712" branch starts without
            // flags.
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Mark mark = MarkCreateUtil.createMark(dayMark);
            Bundle bundle = new Bundle();
            bundle.putString("markId", dayMark.id);
            bundle.putString("userid", dayMark.userId);
            bundle.putSerializable("mark", mark);
            bundle.putInt("position", -1);
            bundle.putInt("fromWhichCode", 13);
            bundle.putBoolean("toRecommendMark", toRecommendMark);
            bundle.putString("fromPage", fromPage);
            bundle.putSerializable("fromPageParams", fromPageParams);
            detailIntent.putExtras(bundle);
        }
        // finish() only schedules the close, so the startActivity call that follows still launches
        // from this activity.
        finish();
        startActivity(detailIntent);
    }
}

/*
 * Opens a public (daily) mark from a notification deep link. onCreate reads the fromPage and
 * fromPageParams extras, reports the notice click, and either saves the URI and brings the app up,
 * or reads the article id and optional recommend flag from the path. It then fetches the daily
 * mark detail on a ThreadManager thread. The handler receives OPEN with the DayMarkDTO, or FINISH
 * on a non-200 reply. startDailyMarkContentActivity may first open the channel of the mark's first
 * tag, then the reflow or original content screen, passing the source-page fields on. Unlike the
 * personal variant, no login check is made.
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

public class PushOpenPublicMarkContentActivity extends Activity {

    private MarkRestSource markRestSource;
    public Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public static final int FINISH = 1;
    public static final int OPEN = 2;
    /**
     * Starts as an empty JSONObject but is replaced in onCreate, either by null when the extra is
     * missing or by a JSONObject built from the extra's map.
     */
    public JSONObject fromPageParams = new JSONObject();
    public String fromPage;

    /**
     * Created on the main thread during construction, so the fetched DTO is handled and screens
     * are started on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    finish();
                    break;
                case OPEN:
                    startDailyMarkContentActivity((DayMarkDTO)msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set in onCreate from the third path segment and forwarded to the content screen in the
     * bundle.
     */
    private boolean toRecommendMark;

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
            // The extra is read as a Serializable and cast to a Map so fastjson can wrap it; a
            // missing extra leaves the field null, and that null is still put into the bundle
            // later.
            fromPageParams = getIntent().getSerializableExtra("fromPageParams") == null ? null : new JSONObject((Map<String,Object>)getIntent().getSerializableExtra("fromPageParams"));
            String notifyId = intent.getStringExtra("notifyId");
            if (!TextUtils.isEmpty(notifyId)){
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(notifyId, 1);
                UploadMaidianStatsUtil.sendPushClick(notifyId);
            }
            if (!ProcessMonitor.isCompatForeground) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(),"open_deep",uri.toString());
                finish();
                ProcessMonitor.startAppToForeground(this);
            } else {

                List<String> pathSegments = uri.getPathSegments();
                // Index 1 is the article id; fewer than two segments finishes without fetching.
                if (null != pathSegments && pathSegments.size() >= 2) {
                    String articleId = pathSegments.get(1);
                    if (pathSegments.size() < 3) {
                        toRecommendMark = false;
                    } else {
                        // The third segment sets the flag when it contains the character "1"
                        // anywhere. For example, "1", "10" and "21" all give true, while "0" or
                        // "2" give false.
                        if (pathSegments.get(2).contains("1")) {
                            toRecommendMark = true;
                        } else {
                            toRecommendMark = false;
                        }
                    }
                    // Stored in a field before the Runnable is queued, because the worker thread
                    // calls it.
                    markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            MarkRestResponse.DailyMarkDetailResponse response = markRestSource.dailyMarkDetail(articleId);
                            if (response.code == 200) {
                                Message m = handler.obtainMessage(0);
                                m.obj = response.data;
                                m.what = OPEN;
                                handler.sendMessage(m);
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
     * Can start two screens: the tag channel, when a tag exists, and then the mark content, after
     * which this activity finishes.
     */
    private void startDailyMarkContentActivity(DayMarkDTO dayMarkDto) {

        //有标签时同时跳转到第一个标签的频道
        Intent channelIntent = new Intent(this, PindaoContentListActivity.class);
        // A null DTO yields no tag list, so no channel opens and the method reaches the
        // finish-only branch below.
        List<DayMarkDTO.Goods.SubTags> tagList = dayMarkDto == null ? null : dayMarkDto.tagList;
        if(null != tagList && !tagList.isEmpty()){
            DayMarkDTO.Goods.SubTags subTags = tagList.get(0);
            channelIntent.putExtra("title", subTags.tagName); // 标题
            channelIntent.putExtra("tags", String.valueOf(subTags.tagId));
            channelIntent.putExtra("template310Tag", 1);
            channelIntent.putExtra("articleId",dayMarkDto.articleId);
            // Started before the content screen, so the channel launch is requested first and the
            // content launch follows it.
            startActivity(channelIntent);
        }

        if (dayMarkDto != null) {

            Intent intent = null;

            // Same rule as for personal marks: non-null, non-zero analysised opens the reflow
            // screen, and anything else opens the original screen.
            if (dayMarkDto.analysised != null && dayMarkDto.analysised != 0) {
                intent = new Intent(this, PublicMarkReflowContentActivity.class);
            } else {
                intent = new Intent(this, PublicMarkOriginalContentActivity.class);
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The DTO is converted to a Mark so the content screen gets a Serializable "mark"
            // alongside the raw id and user id.
            Mark mark = MarkCreateUtil.createMark(dayMarkDto);

            Bundle bundle = new Bundle();
            bundle.putString("markId", dayMarkDto.id);
            bundle.putString("userid", dayMarkDto.userId);
            bundle.putSerializable("mark", mark);
            bundle.putInt("position", -1);
            bundle.putInt("fromWhichCode", 13);
            // The recommend flag and the source page name and params are passed through unchanged
            // from onCreate.
            bundle.putBoolean("toRecommendMark", toRecommendMark);
            bundle.putString("fromPage", fromPage);
            bundle.putSerializable("fromPageParams", fromPageParams);
            intent.putExtras(bundle);

            finish();
            startActivity(intent);
        } else {
            finish();
        }
    }

}

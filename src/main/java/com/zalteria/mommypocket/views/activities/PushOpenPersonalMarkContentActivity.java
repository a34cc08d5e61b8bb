/*
 * Opens one of the user's own marks from a notification deep link. onCreate reports the notice
 * click and, when ProcessMonitor's foreground flag is false, saves the URI and brings the app up
 * instead. Otherwise it reads the mark id from the URI path, fetches the detail on a ThreadManager
 * thread and passes the result to the main-thread handler. OPEN turns the MarkDTO into a Mark and
 * starts a content screen; FINISH closes this activity. Too few path segments, a failed login
 * check or a non-200 reply end with finish and nothing opened.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

import java.util.List;

public class PushOpenPersonalMarkContentActivity extends Activity {

    /**
     * Message codes passed from the worker thread to the handler; the worker sends OPEN with the
     * DTO as obj, or an empty FINISH.
     */
    public static final int FINISH = 1;
    public static final int OPEN = 2;
    /**
     * Filled in onCreate and read later by the background Runnable; for a path like /mark/123 it
     * holds ["mark", "123"], and index 1 is used as the mark id.
     */
    List<String> pathSegments;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may start
     * activities and call finish.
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
                    MarkDTO dto = (MarkDTO) msg.obj;
                    Mark mark = MarkCreateUtil.createMark(dto);
                    startMarkContentActivity(mark);
                    break;
                default:
                    break;
            }
        }
    };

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
            String notifyId = intent.getStringExtra("notifyId");
            if (!TextUtils.isEmpty(notifyId)) {
                DataCenter.getNoticeRestSource(ZalteriaApplication.getContext()).readNotify(notifyId, 1);
                UploadMaidianStatsUtil.sendPushClick(notifyId);
            }
            if (!ProcessMonitor.isCompatForeground) {
                SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", uri.toString());
                finish();
                ProcessMonitor.startAppToForeground(this);
            } else {
                pathSegments = uri.getPathSegments();
                // At least two segments are required because index 1 is the mark id; a shorter
                // path, or a user who fails checkLogin, finishes at once.
                if (pathSegments != null && pathSegments.size() >= 2) {
                    if (ZalteriaApplication.checkLogin()) {
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                MarkRestResponse.MyMarkDetailResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext())
                                    .myMarkDetailByMarkId(pathSegments.get(1));

                                if (response.code == 200) {
                                    // The 0 given to obtainMessage is overwritten by OPEN just
                                    // below; only m.what and m.obj matter to the handler.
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
                } else {
                    finish();
                }
            }

        }
    }

    /**
     * Picks the target screen from the mark's fields, then finishes this activity before starting
     * it.
     */
    private void startMarkContentActivity(Mark mark) {

        Intent intent = null;
        // Only this one source-id string opens WeiBoContentActivity, keyed by the article id
        // parsed as a long; a null article id is sent as 0.
        if ("3712".equals(mark.getPSourceId())) {
            intent = new Intent(this, WeiBoContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("articleId", mark.getArticleId() == null ? 0 : Long.parseLong(mark.getArticleId()));
            bundle.putInt("fromWhichCode",13);
            intent.putExtras(bundle);
        } else {
            // A non-null, non-zero analysised value selects the reflow screen; null or 0 selects
            // the original-content screen.
            if (mark.getAnalysised() != null && mark.getAnalysised() != 0) {
                intent = new Intent(this, PersonalMarkReflowContentActivity.class);
            } else {
                intent = new Intent(this, PersonalMarkOriginalContentActivity.class);
            }
            // FLAG_ACTIVITY_NEW_TASK is set only on this branch, not on the WeiBoContentActivity
            // intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("markId", mark.getMarkid());
            bundle.putSerializable("mark", mark);
            bundle.putInt("position", -1);
            bundle.putInt("fromWhichCode",13);
            intent.putExtras(bundle);
        }

        finish();
        startActivity(intent);
    }

}

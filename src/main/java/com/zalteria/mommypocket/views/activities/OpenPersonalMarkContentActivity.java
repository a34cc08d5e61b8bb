/*
 * Handles a deep-link URI that names a mark and opens the matching detail screen. When the app is
 * not counted as in the foreground, the URI is saved in shared preferences and the app is brought
 * forward instead. Otherwise the second path segment is used as the mark id. The mark is fetched
 * on a ThreadManager thread and handed to the main-thread handler as an OPEN or FINISH message.
 * startMarkContentActivity then chooses between a shopping-details page and a reflow or original
 * content activity.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.ProcessMonitor;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接收第三方传来的Schema
 */
public class OpenPersonalMarkContentActivity extends Activity {

    /**
     * Message codes for the handler: FINISH ends the activity, and OPEN carries a MarkDTO in obj.
     */
    public static final int FINISH = 1;
    public static final int OPEN = 2;

    /**
     * Path segments of the incoming URI, kept in a field so the worker runnable can read index 1.
     */
    List<String> pathSegments;

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.initStatusBar(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Uri schemeData = getIntent().getData();
            // When the intent carries no data URI, none of the branches below runs.
            if (schemeData != null) {
                if (!ProcessMonitor.isCompatForeground) {
                    // Stores the full URI string under "open_deep", then finishes before bringing
                    // the app to the foreground.
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "open_deep", schemeData.toString());
                    finish();
                    //拉起app
                    ProcessMonitor.startAppToForeground(this);
                } else {
                    pathSegments = schemeData.getPathSegments();
                    // Example: the path "/mark/123" gives the segments ["mark", "123"], so "123"
                    // becomes the mark id. A path with fewer than two segments finishes at once.
                    if (pathSegments.size() < 2) {
                        finish();
                        return;
                    }
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Blocking REST call made off the main thread; any code other than 200
                            // sends FINISH. An exception thrown in this runnable happens on the
                            // worker thread, outside the surrounding try.
                            MarkRestResponse.MyMarkDetailResponse response = DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).myMarkDetailByMarkId(pathSegments.get(1));
                            if (response.code == 200) {
                                // obtainMessage(0) sets what to 0, and it is replaced with OPEN
                                // two lines below, so only obj and the final what reach
                                // handleMessage.
                                Message msg = handler.obtainMessage(0);
                                msg.obj = response.data;
                                msg.what = OPEN;
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(FINISH);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception in the main-thread part of onCreate is logged and the activity
            // finishes.
            LogUtil.e(e.getMessage());
            finish();
        }
    }

    /**
     * Created during construction on the main thread, so finish and startActivity run on that
     * thread. A what other than FINISH or OPEN is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH:
                    finish();
                    break;
                case OPEN:
                    MarkDTO dto = (MarkDTO) msg.obj;
                    startMarkContentActivity(MarkCreateUtil.createMark(dto));
                    break;
            }
        }
    };

    /**
     * Type 21 marks open a shopping-details page with source code 22, the mark URL, and a map of
     * platform, id, personal flag, article id and goods sign. Other marks go to
     * PersonalMarkReflowContentActivity when analysised is non-null and non-zero, or else to
     * PersonalMarkOriginalContentActivity. These launches carry the markid, the serialized mark,
     * position -1 and fromWhichCode 22.
     */
    private void startMarkContentActivity(Mark mark) {
        // The null check must come first: getType returns a boxed value, and comparing a null one
        // with 21 would unbox it and throw NullPointerException.
        if (mark.getType() != null && mark.getType() == 21) {
            Map<String, Object> otherInfo = new HashMap<>();
            otherInfo.put("platform", mark.getPlatform());
            // This markId is getId turned into a string, while the content activities below
            // receive getMarkid.
            otherInfo.put("markId", "" + mark.getId());
            otherInfo.put("isPersonal", true);
            // A null article id stays null instead of becoming the text "null".
            otherInfo.put("articleId", mark.getArticleId() == null ? null : "" + mark.getArticleId());
            otherInfo.put("goodsSign", mark.getGoodsSign());
            OpenShoppingDetailsUtil.openShoppingDetails(this,22,mark.getUrl(),otherInfo);
            finish();
        } else {
            Intent intent;
            if (mark.getAnalysised() != null && mark.getAnalysised() != 0) {
                intent = new Intent(this, PersonalMarkReflowContentActivity.class);
            } else {
                intent = new Intent(this, PersonalMarkOriginalContentActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("markId", mark.getMarkid());
            bundle.putSerializable("mark", mark);
            bundle.putInt("position", -1);
            bundle.putInt("fromWhichCode", 22);
            intent.putExtras(bundle);
            // finish() only requests the end of this activity, so the startActivity call after it
            // still launches the content screen.
            finish();
            startActivity(intent);
        }
    }

}

/*
 * Reports reading time to the server about once a minute and shows any reward dialog that comes
 * back. A Handler reschedules message 0 on itself. Each tick measures the elapsed time and sends
 * it, with contentType and the server-issued firstCallTime, on a ThreadManager worker. The reply's
 * firstCallTime and resetMilliseconds are written back on the handler's thread. lazyLoad starts a
 * fresh session, pause and resume shift the timestamps so paused time is not counted, and
 * onInvisible only stops the timer.
 */
package com.zalteria.mommypocket.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.PopMeidouDialog;
import com.zalteria.mommypocket.views.dialog.PopTbkInquireDialog;

public class ReadStoryMovieUtil {
    private Activity activity;
    private PocketRestSource pocketRestSource;
    /**
     * Taken from the last accepted reply and sent with each report; null until the first reply of
     * a session.
     */
    private Long firstCallTime;
    /**
     * Set from the server: zero makes each report measure from firstCurrentTime, while non-zero
     * makes it send only the time since the previous tick.
     */
    private int resetMilliseconds;
    private long firstCurrentTime;
    private long backGroundCurrentTime;
    private boolean isOnPause;
    /**
     * Bumped by lazyLoad; a reply whose captured session differs is ignored, so a late reply
     * cannot leak into a new session.
     */
    private int session;

    private long uploadCurrentTime;//每次上报的时间
    private long readTime;//阅读时间 时间戳
    private int movieTime = 60 * 1000;//一分钟上传一次
    private int contentType;

    public ReadStoryMovieUtil(Activity activity, int contentType) {
        this.activity = activity;
        this.contentType = contentType;
        firstCurrentTime = System.currentTimeMillis();
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread that has a Looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Example: with resetMilliseconds 0 and the session started 120 000 ms ago, 120
                // 000 is sent; once it is non-zero, about 60 000 is sent. By the time a reply can
                // make it non-zero, the tick that sent the request has already set
                // uploadCurrentTime.
                if (resetMilliseconds == 0) {
                    readTime = System.currentTimeMillis() - firstCurrentTime;
                } else {
                    readTime = System.currentTimeMillis() - uploadCurrentTime;
                    firstCurrentTime = uploadCurrentTime;
                }
                // Snapshots taken on this thread, so the worker sends what this tick measured even
                // if later ticks or lazyLoad change the fields.
                final int requestSession = session;
                final Long callTime = firstCallTime;
                final long time = readTime;
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        PocketRestResponse.StoryMovieRewardResponse response = pocketRestSource.storyMovieReward(time, contentType, callTime);
                        if (response.code == 200){
                            if (response.data != null) {
                                SignItemDTO data = response.data;
                                // The field updates are posted back to the handler's thread
                                // instead of being written from the worker.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (requestSession == session) {
                                            firstCallTime = data.firstCallTime;
                                            resetMilliseconds = data.resetMilliseconds;
                                        }
                                    }
                                });
                                MessageDTO messageDTO = data.tishi;
                                if (messageDTO != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Type 7 and type 8 show different dialogs through the
                                            // BaseActivity dialog manager; other types, or a host
                                            // that is not a BaseActivity, show nothing.
                                            if (messageDTO.type == 7) {
                                                PopMeidouDialog dialog = new PopMeidouDialog(activity, messageDTO);
                                                if (activity instanceof BaseActivity)
                                                    ((BaseActivity)activity).dialogManager.showDialog(dialog);
                                            } else if (messageDTO.type == 8) {
                                                if (activity instanceof BaseActivity) {
                                                    PopTbkInquireDialog dialog = new PopTbkInquireDialog(activity, messageDTO);
                                                    ((BaseActivity)activity).dialogManager.showDialog(dialog);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
                // The next tick is scheduled right away, whatever the outcome of the asynchronous
                // request.
                uploadCurrentTime = System.currentTimeMillis();
                handler.sendEmptyMessageDelayed(0, movieTime);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * removeMessages first, so a resume without a matching pause cannot queue a second timer.
     * After a pause of 30 000 ms, both timestamps move forward by 30 000, so that span is not
     * reported.
     */
    public void resume() {
        handler.removeMessages(0);
        if(isOnPause){
            isOnPause = false;
            long elapsedTime = System.currentTimeMillis() - backGroundCurrentTime;
            firstCurrentTime += elapsedTime;
            uploadCurrentTime += elapsedTime;
            handler.sendEmptyMessageDelayed(0, movieTime);
        }else {
            handler.sendEmptyMessageDelayed(0, movieTime);
        }
    }
    public void pause() {
        isOnPause = true;
        backGroundCurrentTime = System.currentTimeMillis();
        handler.removeMessages(0);
    }
    /**
     * Stops the timer without recording a pause, so a later resume does not subtract the hidden
     * time.
     */
    public void onInvisible() {
        handler.removeMessages(0);
    }
    /**
     * Restarts measuring from now, drops the server state and, by bumping session, discards
     * replies still in flight.
     */
    public void lazyLoad() {
        resetMilliseconds = 0;
        firstCurrentTime = System.currentTimeMillis();
        backGroundCurrentTime = 0;
        isOnPause = false;
        firstCallTime = null;
        session++;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, movieTime);
    }
}

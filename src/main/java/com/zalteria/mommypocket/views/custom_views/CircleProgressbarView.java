/*
 * Wraps a countdown ring (CircleProgressbar) and two overlaid images, and pauses the countdown
 * when the user is idle. startProgress starts the ring and a one-second Timer. Each tick counts
 * idle seconds and, at PAUSE_TIME, stops the ring, notifies the WebViewLoadListener and schedules
 * a crossfade between the images. onTouchView resets the idle count and, if paused, restarts the
 * ring and timer. onProgress, called back by the ring, stops everything when progress reaches
 * totalTime and reports the reward. setRewardDTO must run before startProgress, onTouchView or a
 * click, since they all read rewardDTO.
 */
package com.zalteria.mommypocket.views.custom_views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.Timer;
import java.util.TimerTask;

public class CircleProgressbarView extends FrameLayout implements CircleProgressbar.OnCountdownProgressListener {



    CircleProgressbar tv_red_skip;
    SimpleDraweeView time_mei_dou_iv;
    SimpleDraweeView time_mei_dou_iv_no_anim;

    private Timer timer;
    /**
     * Timer ticks since the last touch; reset to 0 by onTouchView, by the idle pause and on
     * completion.
     */
    private int noActionTime;

    /**
     * Example: with a first tick at 0 ms and a period of 1000 ms, ticks land at 0 s (count 1) and
     * 1 s (count 2), so pausing happens about one second after the last start or touch.
     */
    private static final int PAUSE_TIME = 2;
    private int totalTime;

    /**
     * The delayed crossfades read this when they fire, not when they are posted, so a fade is
     * skipped if the state has flipped in the meantime.
     */
    private boolean isPauseState;


    private Context context;
    private WebViewLoadListener loadListener;

    public void setLoadListener(WebViewLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    private SignItemDTO rewardDTO;

    FrameLayout meidou_ll;

    private int screenHeight;
    private int screenWidth;
    private String className;

    public CircleProgressbarView(Context context, String className) {
        this(context, null,className);
    }

    public CircleProgressbarView(Context context, AttributeSet attrs,String className) {
        this(context, attrs, 0,className);
    }

    public CircleProgressbarView(final Context context, AttributeSet attrs, int defStyleAttr, final String className) {
        super(context, attrs, defStyleAttr);
        this.className = className;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_circle_progressbar, this);
        // inflate with this as root returns this view, so the generated binder fills the fields
        // declared above.
        ButterKnife.bind(view);

        int[] screenArray = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext());
        screenHeight = screenArray[1];
        screenWidth = screenArray[0];

        tv_red_skip.setOutLineWidth(10);

        // Registers for progress callbacks with what = 0, which onProgress receives but ignores.
        tv_red_skip.setCountdownProgressListener(0,this);

        tv_red_skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click logs event 15 with showBall, marks the reward as clicked and posts it on
                // the UI bus.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("showBall",rewardDTO.showBall);
                UploadMaidianStatsUtil.sendContentClick(15,jsonObject,className,null);
                rewardDTO.clickShow = 1;
                BusProvider.getUiBusInstance().post(new MainViewResponse.ClickFollowTimeViewResponse(rewardDTO));

            }
        });

    }

    public void setTotalProgress(int totalProgress){
        tv_red_skip.setTotalProgress(totalProgress);
    }

    public int getProgress(){
        return tv_red_skip.getProgress();
    }

    public void setProgress(int progress){
        tv_red_skip.setProgress(progress);
    }

    public boolean isProgressComplete() {
        // totalTime is 0 until startProgress runs, so this is true for a fresh ring at progress 0.
        return tv_red_skip.getProgress() == totalTime;
    }

    public void startProgress(int totalTime, boolean onClickStatus) {
        this.totalTime = totalTime;
        tv_red_skip.setTotalProgress(totalTime);
        if(onClickStatus){
            // onClickStatus selects the ring's reStart instead of start.
            tv_red_skip.reStart();
        }else{
            tv_red_skip.start();
        }
        // The first idle tick runs immediately, then once per second.
        timer = new Timer();
        timer.schedule(new NoActionTimeTask(),0,1000);

        // With no still image there is no crossfade, but the timer is already running.
        if(TextUtils.isEmpty(rewardDTO.stopBallPic)){
            return;
        }

        // After 4 s, if not paused, fades time_mei_dou_iv_no_anim in and time_mei_dou_iv out over
        // 250 ms each.
        time_mei_dou_iv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPauseState){
                    ObjectAnimator  oa = ObjectAnimator.ofFloat(time_mei_dou_iv_no_anim,"alpha",0f,1f);
                    oa.setDuration(250);
                    oa.start();
                    ObjectAnimator  oa1 = ObjectAnimator.ofFloat(time_mei_dou_iv,"alpha",1f,0f);
                    oa1.setDuration(250);
                    oa1.start();
                }
            }
        },4000);


    }

    public void pauseProgress(){
        // Does nothing until startProgress has created a timer.
        if (timer!=null){
            timer.cancel();
            tv_red_skip.stop();

            isPauseState = true;

            // After 3 s, if still paused, reverses the crossfade so time_mei_dou_iv is visible
            // again.
            time_mei_dou_iv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isPauseState){
                        ObjectAnimator  oa = ObjectAnimator.ofFloat(time_mei_dou_iv_no_anim,"alpha",1f,0f);
                        oa.setDuration(250);
                        oa.start();
                        ObjectAnimator  oa1 = ObjectAnimator.ofFloat(time_mei_dou_iv,"alpha",0f,1f);
                        oa1.setDuration(250);
                        oa1.start();
                    }
                }
            },3000);

        }
    }

    @Override
    public void onProgress(int what, int progress) {
        // Example: with totalTime 30, the callback carrying progress 30 stops the timer and ring
        // and fires the reward upload.
        if(progress == totalTime){
            timer.cancel();
            tv_red_skip.stop();

            noActionTime = 0;

            if(loadListener!=null){
                loadListener.meidaWebViewUploadRewardTime();
            }

        }
    }

    /**
     * Ticks on the Timer's background thread but posts each tick to the view, so the stop and
     * listener calls below happen on the main thread. loadListener must already be set.
     */
    class NoActionTimeTask extends TimerTask{
        @Override
        public void run() {
            // Posting to the view moves the counter update off the Timer thread onto the main
            // thread.
            time_mei_dou_iv.post(new Runnable() {
                @Override
                public void run() {
                    onIdleTick();
                }
            });
        }

        private void onIdleTick() {
            noActionTime++;
            if(noActionTime == PAUSE_TIME){
                // Cancels both this task and the timer; a cancelled Timer cannot be rescheduled,
                // so resuming needs the new Timer that onTouchView builds.
                cancel();
                timer.cancel();
                tv_red_skip.stop();
                loadListener.toPauseTimeStop();
                noActionTime =0;
                isPauseState = true;
                time_mei_dou_iv.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (isPauseState){
                            ObjectAnimator  oa = ObjectAnimator.ofFloat(time_mei_dou_iv_no_anim,"alpha",1f,0f);
                            oa.setDuration(250);
                            oa.start();
                            ObjectAnimator  oa1 = ObjectAnimator.ofFloat(time_mei_dou_iv,"alpha",0f,1f);
                            oa1.setDuration(250);
                            oa1.start();
                        }



                    }
                },3000);

            }


        }
    }

    /**
     * Zeroing the count while running keeps the timer from reaching PAUSE_TIME; when paused, it
     * builds a fresh Timer and restarts the ring.
     */
    public void onTouchView(){
        noActionTime = 0;
        if(isPauseState){
            isPauseState = false;
            timer = new Timer();
            timer.schedule(new NoActionTimeTask(),0,1000);
            tv_red_skip.start();

            if(TextUtils.isEmpty(rewardDTO.stopBallPic)){
                return;
            }

            time_mei_dou_iv_no_anim.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPauseState){
                        ObjectAnimator  oa = ObjectAnimator.ofFloat(time_mei_dou_iv_no_anim,"alpha",0f,1f);
                        oa.setDuration(250);
                        oa.start();
                        ObjectAnimator  oa1 = ObjectAnimator.ofFloat(time_mei_dou_iv,"alpha",1f,0f);
                        oa1.setDuration(250);
                        oa1.start();
                    }
                }
            },4000);
        }

    }

    public void setRewardDTO(final SignItemDTO rewardDTO) {
        this.rewardDTO = rewardDTO;
        // A null DTO or an empty ballPic falls back to the bundled drawable.
        if (rewardDTO!=null&& !TextUtils.isEmpty(rewardDTO.ballPic)){

            // Deferred to the view's message queue, so the image setup runs on the main thread
            // after the current work.
            time_mei_dou_iv.post(new Runnable() {
                @Override
                public void run() {

                    // The Fresco controller plays an animated ballPic automatically once it loads.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(rewardDTO.ballPic)
                            .setAutoPlayAnimations(true)
                            .build();
                    time_mei_dou_iv.setController(controller);

                    if(!TextUtils.isEmpty(rewardDTO.stopBallPic)){
                        time_mei_dou_iv_no_anim.setImageURI(rewardDTO.stopBallPic);
                    }



                    // Posts the same event a click sends when either huangtiao field is set, but
                    // without setting clickShow.
                    if(!TextUtils.isEmpty(rewardDTO.huangtiaoJiacu) || !TextUtils.isEmpty(rewardDTO.huangtiaoNormal)){
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ClickFollowTimeViewResponse(rewardDTO));
                    }


                }
            });

        }else{
            time_mei_dou_iv.setImageResource(R.drawable.time_mei_dou_img);
        }
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    public void setProgressVisibility(int isvisible){
        meidou_ll.setVisibility(isvisible);
    }

    /**
     * meidaWebViewUploadRewardTime is called when the countdown completes, and toPauseTimeStop
     * when idle time pauses it.
     */
    public interface WebViewLoadListener {
        public void meidaWebViewUploadRewardTime();

        public void toPauseTimeStop();
    }
}

/*
 * Shows a full-screen guide dialog that slides a panel up, plays a bundled video in it, and offers
 * a button that opens ZalteriaSECActivity. A Handler message chain drives the flow: STARTANIMATION
 * after 1200 ms slides the panel in, SHOWSTARTBTN 1000 ms after that reveals the play button for
 * type 0, and LOADDATA 1500 ms later hides the overlays and starts playback. Video completion
 * posts FINISH, and tapping play posts RESTLOADDATA to replay. The shared flags and the saved
 * position let lifecycle callbacks and clicks cut the chain short or resume playback where it
 * stopped.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.ZalteriaSECActivity;
import com.yqritc.scalablevideoview.ScalableVideoView;

/**
 * 促使用户关注收取小助手的引导Dialog
 */
public class GuideWxHelperDialog extends DialogFragment {
    @Bind(R.id.prompt_ll)
    LinearLayout prompt_ll;
    @Bind(R.id.top_video_bg)
    ImageView top_video_bg;
    /**
     * Message codes for the handler below. In normal order STARTANIMATION leads to SHOWSTARTBTN,
     * then LOADDATA, and at video completion FINISH. RESTLOADDATA is posted only by the play
     * button.
     */
    private static final int STARTANIMATION = 1;
    private static final int SHOWSTARTBTN = 2;
    private static final int LOADDATA = 3;
    private static final int FINISH = 4;
    private static final int RESTLOADDATA = 5;

    @Bind(R.id.video_wx_layout_rl)
    RelativeLayout video_wx_layout_rl;
    /**
     * Set in onPause and cleared in onResume. While it is true, LOADDATA hides the overlays but
     * does not start the video.
     */
    boolean ispause = false;
    /**
     * Set by either close button. After that, LOADDATA and FINISH leave the views alone, and
     * onPause no longer saves the playback position.
     */
    boolean isClose = false;
    /**
     * True after the video completes or a re-prepare fails. It keeps onResume from restarting
     * playback when no position was saved.
     */
    boolean isFinish = false;
    /**
     * Becomes true once FINISH has stopped the player and is never reset here, so every later
     * replay goes through prepare().
     */
    boolean isFirst = false;

    @Bind(R.id.start_palying_iv)
    ImageView start_palying_iv;
    @Bind(R.id.start_palying_pb)
    ProgressBar start_palying_pb;

    @Bind(R.id.guide_helper_rl)
    FrameLayout guide_helper_rl;
    @Bind(R.id.add_wxhelper_video_vv)
    ScalableVideoView addWxhelperVideoVv;
    @Bind(R.id.gry_bg_tv)
    TextView gry_bg_tv;

    @Bind(R.id.add_wxhelper_btn)
    LinearLayout addWxhelperBtn;

    private CloseGuideDialogListener closeGuideDialogListener;

    /**
     * Video source built in onCreate and handed to the video view in onActivityCreated.
     */
    private Uri rawUri;

    private DialogInterface.OnDismissListener dismissListener;

      /**
       * Page type from the arguments. With 0, the play button is shown, LOADDATA is scheduled, and
       * closing saves the position and stops the player. With any other value, the button is
       * hidden and LOADDATA is never posted.
       */
      private  int typePage=0;


    /**
     * The type goes into the arguments Bundle so it survives fragment re-creation, and onCreate
     * reads it back from there.
     */
    public static GuideWxHelperDialog newInstance(int type) {

        GuideWxHelperDialog dialogFragment = new GuideWxHelperDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialogFragment.setArguments(bundle);

        return dialogFragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.guidepopwindow_anim_style;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects an instance built by newInstance; without setArguments, getArguments() returns
        // null here.
        typePage = getArguments().getInt("type");
        rawUri = Uri.parse("android.resource://com.zalteria.mommypocket/2131623941");
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_guide_wxhelper, container);
        ButterKnife.bind(this, view);


        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Strong dim behind a window that is sized to the full screen below.
        lp.dimAmount = 0.85f;
        dialogWindow.setGravity(Gravity.CENTER);
        //设置宽度高度
        lp.height = ScreenCalcUtil.getWidthAndHeight(getActivity())[1];
        lp.width = ScreenCalcUtil.getWidthAndHeight(getActivity())[0];
        dialogWindow.setAttributes(lp);
        // The dialog is not cancelable, so the back key and outside touches do not dismiss it even
        // though the key listener passes back through.
        setCancelable(false);
        int paddingWidth = ScreenCalcUtil.dip2px(getActivity(), 60);
        int width = ScreenCalcUtil.getWidthAndHeight(getActivity())[0] - paddingWidth;
        // Keeps a 668:720 width-to-height ratio for the video area. Example: a 1080 px screen at
        // density 3 gives 180 px padding, so width is 900 and height is 900 * 720 / 668, which is
        // 970.
        int cachedHeight = (int) (width * 720f / 668f);

        ViewGroup.LayoutParams videoLayoutParams = video_wx_layout_rl.getLayoutParams();
        videoLayoutParams.height = cachedHeight;
        video_wx_layout_rl.setLayoutParams(videoLayoutParams);

        // The panel stays hidden until the slide-up animation finishes, when the STARTANIMATION
        // listener shows it.
        guide_helper_rl.setVisibility(View.INVISIBLE);

        try {
            addWxhelperVideoVv.setDataSource(getActivity(), rawUri);
            // Once prepared, the video is started and paused at once, leaving it paused at the
            // beginning until LOADDATA or onResume starts it.
            addWxhelperVideoVv.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isPrepared = true;
                    if (addWxhelperVideoVv != null && !addWxhelperVideoVv.isPlaying()) {
                        addWxhelperVideoVv.start();
                        addWxhelperVideoVv.pause();
                    }
                }
            });
        } catch (Exception ex) {
            LogUtil.e(ex.getMessage());
        }
        addWxhelperVideoVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                onFinish();
            }
        });

        //拦截Home键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the home key. Every other key returns false so it gets default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return false;//默认返回 false
            }

        });
        // Starts the message chain that drives the whole guide sequence.
        handler.sendEmptyMessageDelayed(STARTANIMATION, 1200);
    }

    @Override
    public void onPause() {
        ispause = true;
        // The position is saved only when the video was actually playing and no close button was
        // pressed, and onResume uses it to continue.
        if (!isClose && addWxhelperVideoVv != null && addWxhelperVideoVv.isPlaying()) {
            addWxhelperVideoVv.pause();
            //记录当前所播放的进度
            position = addWxhelperVideoVv.getCurrentPosition();

        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (ispause && addWxhelperVideoVv != null) {
            ispause = false;
            if (position != 0) {
                // Starts first and then seeks, restoring the saved spot. Resetting position to 0
                // stops a later resume from seeking again.
                addWxhelperVideoVv.start();
                addWxhelperVideoVv.seekTo(position);
                position = 0;
            } else {
                // With no saved position, playback restarts only if the video is prepared, has not
                // finished, and the cover image is already hidden by LOADDATA or RESTLOADDATA.
                if (isPrepared && !isFinish && top_video_bg.getVisibility() == View.GONE) {
                    addWxhelperVideoVv.start();
                }
            }

        }
        super.onResume();
    }

    /**
     * Runs from the completion listener. It marks the video finished and hands the UI change to
     * the handler as FINISH.
     */
    private void onFinish() {
        isFinish = true;
        handler.sendEmptyMessage(FINISH);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that ButterKnife bound in onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.later_see_iv, R.id.add_wxhelper_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.later_see_iv:
                // isClose is set first so that later LOADDATA or FINISH messages and onPause leave
                // the views and position alone.
                isClose = true;
                top_video_bg.setVisibility(View.VISIBLE);
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWSTARTBTN);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                if(typePage==0) {
                    // Only type 0 records the position and stops the player before the slide-down
                    // starts.
                    position = addWxhelperVideoVv.getCurrentPosition();
                    addWxhelperVideoVv.stop();
                }
                // Type 0 only dismisses after the slide-down animation. It does not open
                // ZalteriaSECActivity.
                closeDialog(0);
                break;
            case R.id.add_wxhelper_btn:
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWSTARTBTN);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                isClose = true;
                // This path skips the slide-down animation: it opens the activity and dismisses at
                // once.
                startActivity(new Intent(getActivity(), ZalteriaSECActivity.class));
                dismiss();
                break;
        }
    }


    @OnClick(R.id.start_palying_iv)
    public void onClick() {
        isFinish = false;
        handler.removeMessages(STARTANIMATION);
        handler.removeMessages(SHOWSTARTBTN);
        handler.removeMessages(LOADDATA);
        handler.sendEmptyMessage(RESTLOADDATA);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeGuideDialogListener != null) {
            closeGuideDialogListener.CloseGuideDialog();
        }
    }

    private int position = 0;
    private boolean isPrepared = false;

    /**
     * Plays the slide-down animation on the panel and dismisses only when it ends, so the dialog
     * stays open while it runs.
     */
    private void closeDialog(final int type) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slide_down_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Only type 1 opens ZalteriaSECActivity. All calls shown pass 0.
                if (type == 1) {
                    startActivity(new Intent(getActivity(), ZalteriaSECActivity.class));
                }
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        guide_helper_rl.startAnimation(animation);
    }


    /**
     * Drives the guide sequence on the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Any exception in a step is printed and swallowed, so a failing step ends only that
            // message.
            try {
                switch (msg.what) {
                    case STARTANIMATION:
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_guide_vxing_up_anim);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // The panel is shown only after the slide-up ends, and the play
                                // button follows one second later.
                                guide_helper_rl.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessageDelayed(SHOWSTARTBTN, 1000);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        guide_helper_rl.startAnimation(animation);

                        break;
                    case SHOWSTARTBTN:
                        // For type 0, the play button replaces the progress bar and LOADDATA
                        // follows 1.5 s later. Other types just hide the button.
                        if(typePage==0) {
                            start_palying_iv.setVisibility(View.VISIBLE);
                            start_palying_pb.setVisibility(View.GONE);
                            handler.sendEmptyMessageDelayed(LOADDATA, 1500);
                        }else{
                            start_palying_iv.setVisibility(View.GONE);
                        }
                        break;
                    case LOADDATA:
                        if (!isClose) {
                            start_palying_iv.setVisibility(View.GONE);
                            start_palying_pb.setVisibility(View.GONE);
                            top_video_bg.setVisibility(View.GONE);
                            gry_bg_tv.setVisibility(View.GONE);
                            // When paused, the overlays still hide. Because the cover is now gone,
                            // onResume can start the video later.
                            if (!ispause) {
                                if (!addWxhelperVideoVv.isPlaying()) {
                                    addWxhelperVideoVv.start();
                                }
                            }
                        }
                        break;
                    case FINISH:
                        if (!isClose) {
                            // Marks that the player is stopped, so RESTLOADDATA must re-prepare it
                            // before playing again.
                            isFirst = true;
                            top_video_bg.setVisibility(View.VISIBLE);
                            gry_bg_tv.setVisibility(View.GONE);
                            start_palying_iv.setVisibility(View.VISIBLE);
                            prompt_ll.setVisibility(View.VISIBLE);
                            if (addWxhelperVideoVv != null) {
                                addWxhelperVideoVv.stop();
                            }
                        }
                        break;
                    case RESTLOADDATA:
                        // If the video is already playing, only the overlays are hidden.
                        if (!addWxhelperVideoVv.isPlaying()) {
                            // After stop(), the player must be prepared again before start(). A
                            // failed prepare keeps the overlays and play button shown for a retry.
                            if (isFirst) {
                                try {
                                    addWxhelperVideoVv.prepare();
                                    addWxhelperVideoVv.start();
                                }catch (Exception ex){
                                    isFinish = true;
                                    // This break leaves the switch and skips the overlay hiding
                                    // below, so the play button stays available.
                                    break;
                                }
                            } else {
                                // Before the first completion the player is still prepared, so
                                // start() works directly.
                                addWxhelperVideoVv.start();
                            }
                        }

                        gry_bg_tv.setVisibility(View.GONE);
                        start_palying_iv.setVisibility(View.GONE);
                        prompt_ll.setVisibility(View.GONE);
                        top_video_bg.setVisibility(View.GONE);

                        break;
                }
                // Handler's default handleMessage does nothing.
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /*******************自定义监听**************************************************/
    public interface CloseGuideDialogListener {
        public void CloseGuideDialog();
    }

    //设置关闭监听
    public void setCloseGuideDialogListener(CloseGuideDialogListener closeGuideDialogListener) {
        this.closeGuideDialogListener = closeGuideDialogListener;
    }

}

/*
 * Shows a full-screen, non-cancelable dialog that slides a panel in, counts down, then plays a
 * bundled video at reduced media volume, and on close reports how much of it was watched. A
 * Handler drives the steps: STARTANIMATION plays the slide-up, and its end posts SHOWTIME.
 * SHOWTIME counts startTime down once per second and then posts LOADDATA to start playback. Video
 * completion posts FINISH to show a replay overlay, and the replay button posts RESTLOADDATA. The
 * two close buttons and back all go through closeDialog, which reports the watched percent, slides
 * the panel out and only then dismisses and unbinds.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.MyVideoView;

public class GuideUseTaoBaoDialog extends BaseDialog {
    @Bind(R.id.add_wxhelper_video_vv)
    MyVideoView myVideoView;
    @Bind(R.id.guide_helper_ll)
    LinearLayout guide_helper_ll;
    @Bind(R.id.guide_helper_total_ll)
    LinearLayout guide_helper_total_ll;
    @Bind(R.id.top_video_bg)
    LinearLayout top_video_bg;
    @Bind(R.id.video_wx_layout_rl)
    RelativeLayout video_wx_layout_rl;
    @Bind(R.id.start_voice_iv)
    ImageView start_voice_iv;
    @Bind(R.id.add_wx_helper_tv)
    TextView add_wx_helper_tv;
    @Bind(R.id.add_wx_helper_erji_time)
    TextView add_wx_helper_erji_time;
    @Bind(R.id.video_wx_restart_ll)
    RelativeLayout video_wx_restart_ll;
    @Bind(R.id.video_wx_restart_bottom_ll)
    LinearLayout video_wx_restart_bottom_ll;
    Context context;
    boolean ispause = false;
    /**
     * Set on each close path so that LOADDATA and FINISH messages that escaped removeMessages do
     * not start or rewind the video once closing has begun.
     */
    boolean isClose = false;
    /**
     * True once playback completes and cleared on replay. While it is true, closeDialog reports
     * 100 instead of a percent computed from the position that FINISH has reset to 0.
     */
    boolean isFinish = false;
    /**
     * Guards closeDialog so a second close request, such as back pressed during the slide-out,
     * does not report statistics or start the animation twice.
     */
    private boolean isClosing = false;
    /**
     * Set only when closing through add_wx_helper_tv (tag 1), right after openOtherApp is called.
     */
    public boolean click_open_tao_bao_btn = false;
    private Uri rawUri;
    /**
     * Holds a 0..1 player volume ratio once LOADDATA runs, though initView first stores the raw
     * stream volume step here. start_voice_iv only compares it with zero to choose between mute
     * and unmute.
     */
    private float currentVoice;
    /**
     * Fraction of the stream maximum used when playback starts or is unmuted from silence; for
     * example, a maximum of 16 gives (int)(16 * 0.4) = 6.
     */
    private static final double VOICE_PERCENT = 0.4;
    private static final int STARTANIMATION = 1;
    private static final int SHOWTIME = 2;
    private static final int LOADDATA = 3;
    private static final int FINISH = 4;
    private static final int RESTLOADDATA = 5;
    AudioManager am;
    /**
     * SHOWTIME shows 2, then 1, and on the third tick, with startTime at 0, posts LOADDATA.
     * Playback therefore begins about three seconds after the slide-up ends.
     */
    private int startTime = 2;
    /**
     * Filled in by the prepared listener and 0 until then; it is the divisor for the watched
     * percent.
     */
    private int maxFileDuration;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An exception in any step is printed and swallowed, so it does not propagate out of
            // the Handler.
            try {
                switch (msg.what) {
                    case STARTANIMATION:
                        Animation dialog_guide_vxing_anim_up = AnimationUtils.loadAnimation(context, R.anim.dialog_guide_vxing_up_anim);
                        dialog_guide_vxing_anim_up.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                guide_helper_total_ll.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                guide_helper_ll.setVisibility(View.VISIBLE);
                                // The countdown is only posted once the slide-up has finished, so
                                // it never runs while the panel is still moving.
                                handler.sendEmptyMessageDelayed(SHOWTIME, 1000);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        guide_helper_total_ll.startAnimation(dialog_guide_vxing_anim_up);
                        break;
                    case SHOWTIME:
                        if (startTime > 0) {
                            // The post-decrement displays the value before it is lowered.
                            add_wx_helper_erji_time.setText(startTime-- + "");
                            handler.sendEmptyMessageDelayed(SHOWTIME, 1000);
                        } else {
                            handler.sendEmptyMessage(LOADDATA);
                        }
                        break;
                    case LOADDATA:
                        if (!isClose) {
                            top_video_bg.setVisibility(View.GONE);
                            if (!ispause) {
                                float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统最大音量
                                // Sets the system media volume itself, not just the player's, then
                                // reads it back so the ratio reflects what the device accepted.
                                // With a maximum of 16 the stream becomes 6 and the player volume
                                // becomes 6/16 = 0.375.
                                am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * VOICE_PERCENT), 0);//设置媒体音量为最大音量的40%
                                float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量
                                currentVoice = currentVolume / maxVolume;
                                myVideoView.setVolume(currentVoice, currentVoice);
                                myVideoView.start();
                            }

                        }
                        break;
                    case FINISH:
                        if (!isClose) {
                            if (myVideoView != null) {
                                // The replay overlay is shown only if it is hidden, and its bottom
                                // part appears only when the user is not logged in.
                                if (video_wx_restart_ll.getVisibility() == View.GONE) {
                                    video_wx_restart_ll.setVisibility(View.VISIBLE);
                                    if (!ZalteriaApplication.checkLogin()) {
                                        video_wx_restart_bottom_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        video_wx_restart_bottom_ll.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if (add_wx_helper_tv.getVisibility() == View.INVISIBLE) {
                                    add_wx_helper_tv.setVisibility(View.VISIBLE);
                                }
                                // Rewinds so that the start call in RESTLOADDATA replays from the
                                // beginning.
                                myVideoView.setPosition(0);
                            }
                        }
                        break;
                    case RESTLOADDATA:
                        myVideoView.start();
                        // Hides the cover and the replay overlay once playback has restarted.
                        top_video_bg.setVisibility(View.GONE);
                        video_wx_restart_ll.setVisibility(View.GONE);
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    public GuideUseTaoBaoDialog(@NonNull Context context) {
        super(context, R.style.use_taobao_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_use_tao_bao);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "statc_lick_percent_percent", -1);
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量

        // The video is addressed as a resource of this app package through the android.resource
        // scheme, by numeric ID.
        rawUri = Uri.parse("android.resource://com.zalteria.mommypocket/2131623942");
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Non-cancelable, so touching outside does not dismiss it; closing goes through the
        // buttons and onBackPressed.
        setCancelable(false);
        ViewGroup.LayoutParams veideo_bg_layoutParams = video_wx_layout_rl.getLayoutParams();
        // Width is the screen width less 40 dp on each side, and height keeps a 287:478 ratio. For
        // example, a 1080 px screen where 40 dp is 120 px gives width 840 and height (840 / 287) *
        // 478 = 1399.
        veideo_bg_layoutParams.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - ScreenCalcUtil.dip2px(context, 40) * 2;
        veideo_bg_layoutParams.height = (int) (((double) veideo_bg_layoutParams.width / 287) * 478);
        video_wx_layout_rl.setLayoutParams(veideo_bg_layoutParams);
        try {
            myVideoView.setVideoPath(rawUri);
            // The null check matters because closeDialog sets myVideoView to null after
            // dismissing.
            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (myVideoView != null) {
                    maxFileDuration = myVideoView.getMaxDuration();
                }
                }
            });
            myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion is routed through the Handler as FINISH, so the overlay changes
                    // run in message order with the other steps.
                    onFinish();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes only HOME key events; every other key, including back, falls through to
                // the dialog's normal handling.
                if (keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                } else
                    return false;
            }
        });
        // Starts the sequence; every later step follows from messages posted by earlier ones.
        handler.sendEmptyMessage(STARTANIMATION);
    }


    private void onFinish() {
        isFinish = true;
        handler.sendEmptyMessage(FINISH);
    }

    @OnClick({R.id.add_wx_helper_tv, R.id.start_voice_iv, R.id.later_see_iv, R.id.start_palying_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_wx_helper_tv:
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                isClose = true;
                closeDialog(1);
                break;
            case R.id.start_voice_iv:
                float maxVolume;
                // A nonzero currentVoice mutes the player only. Zero unmutes: a silent system
                // stream is raised to 40% of its maximum, otherwise the player plays at full
                // volume on the current system level.
                if (currentVoice != 0) {
                    currentVoice = 0;
                    myVideoView.setVolume(currentVoice, currentVoice);
                    start_voice_iv.setImageResource(R.drawable.use_tao_bao_voice_off);
                } else {
                    maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取系统最大音量
                    currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前音量
                    if (currentVoice == 0) {
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * VOICE_PERCENT), 0);//设置媒体音量为最大音量的40%
                        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                        myVideoView.setVolume(currentVoice, currentVoice);
                    } else {
                        myVideoView.setVolume(1.0f, 1.0f);
                    }
                    start_voice_iv.setImageResource(R.drawable.use_tao_bao_voice_on);
                }
                break;
            case R.id.later_see_iv:
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                isClose = true;
                closeDialog(0);
                break;
            case R.id.start_palying_iv:
                // Cleared so that a close after a replay reports the real position instead of 100.
                isFinish = false;
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.sendEmptyMessage(RESTLOADDATA);
                break;
        }
    }

    private void closeDialog(final int tag) {
        if (isClosing) {
            return;
        }
        isClosing = true;
        int currentPosition = myVideoView.getCurrentPosition();
        double totalPositin = Double.parseDouble(maxFileDuration + "");
        // For example, position 15000 ms of a 60000 ms video gives (int)(0.25 * 100) = 25.
        int currentPercent = (int) ((currentPosition / totalPositin) * 100);
        int percent;
        if (isFinish) {
            percent = 100;
        } else {
            percent = currentPercent;
        }
        // The percent is taken before the animation stops the player, so it reflects where
        // playback was when close was requested.
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).statClickPercent(false, percent);
        Animation dialog_guide_vxing_anim_down = AnimationUtils.loadAnimation(context, R.anim.dialog_guide_vxing_down_anim);
        dialog_guide_vxing_anim_down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                myVideoView.stop();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Tag 1 casts the Context to Activity, so that path needs the dialog to have been
                // built with an Activity.
                if (tag == 1) {
                    OpenTaoBaoJingDongAppUtils.openOtherApp((Activity) context, 1);
                    click_open_tao_bao_btn = true;
                    SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "click_video_go_taobao_btn", true);
                }
                dismiss();
                // Because the view is nulled after dismiss, the prepared listener and FINISH check
                // myVideoView for null.
                myVideoView = null;
                ButterKnife.unbind(GuideUseTaoBaoDialog.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        guide_helper_total_ll.startAnimation(dialog_guide_vxing_anim_down);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same teardown as later_see_iv: pending steps are dropped, isClose is set, and
        // closeDialog(0) reports and slides out without opening the other app.
        handler.removeMessages(STARTANIMATION);
        handler.removeMessages(SHOWTIME);
        handler.removeMessages(LOADDATA);
        handler.removeMessages(FINISH);
        isClose = true;
        closeDialog(0);
    }
}

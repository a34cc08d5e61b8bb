/*
 * Full-screen guide dialog that plays a tutorial video from a fixed URL. onActivityCreated sizes
 * the window and the video frame, starts preparing the player asynchronously and posts
 * STARTANIMATION. A handler then chains three steps: the slide-up animation, the play button and,
 * for type 0, an automatic start of playback. Flags shared by the handler, the lifecycle callbacks
 * and the click handlers coordinate them: ispause and position carry playback across pause and
 * resume, isClose stops queued steps after the user leaves, and isFinish and isFirst mark a
 * finished video that must be prepared again before replay. Dismissal notifies an optional
 * CloseGuideDialogListener.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.Html;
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

public class GuideUrlHelperDialog extends DialogFragment {
    /**
     * Parsed into rawUri in onCreate and set as the player's data source in onActivityCreated.
     */
    private static final String URL = "http://media.example/default-mark/android/copy-minibar.mp4";

    /**
     * STARTANIMATION, SHOWSTARTBTN and LOADDATA form a chain in which each step posts the next.
     * Removing a pending code therefore also cancels every step after it.
     */
    private static final int STARTANIMATION = 0X001;//开始动画
    private static final int SHOWSTARTBTN = 0X002;//显示开始按钮
    private static final int LOADDATA = 0X003;//加载视频
    private static final int FINISH = 0X004;//播放结束

    /**
     * Posted only by the play icon, to start or restart playback on demand.
     */
    private static final int RESTLOADDATA = 0X005;//重新播放视频

    @Bind(R.id.add_wxhelper_video_vv)
    ScalableVideoView addWxhelperVideoVv;
    @Bind(R.id.gry_bg_tv)
    TextView gry_bg_tv;
    @Bind(R.id.guide_helper_rl)
    FrameLayout guide_helper_rl;
    @Bind(R.id.start_palying_iv)
    ImageView start_palying_iv;
    @Bind(R.id.top_video_bg)
    ImageView top_video_bg;
    @Bind(R.id.start_palying_pb)
    ProgressBar start_palying_pb;
    @Bind(R.id.video_wx_layout_rl)
    RelativeLayout video_wx_layout_rl;
    @Bind(R.id.later_see_tv)
    TextView later_see_tv;
    @Bind(R.id.collect_tip_tv)
    TextView collect_tip_tv;

    /**
     * ispause is set in onPause and cleared in onResume. isClose is set once by the later link and
     * never cleared. isFinish is set on completion or on a failed re-prepare, and cleared by a
     * play tap. isFirst is set on the first completion and never cleared, so every later replay
     * prepares the player again.
     */
    boolean ispause = false;
    boolean isClose = false;
    boolean isFinish = false;
    boolean isFirst = false;

    /**
     * Read from the "type" argument. With 0 the play button is shown and playback starts by
     * itself; any other value hides the play button and never starts playback automatically.
     */
    private int typePage = 0;
    private Uri rawUri;
    /**
     * Playback position in milliseconds, saved by onPause or by the later link. onResume treats a
     * nonzero value as a point to seek back to and then resets it to 0.
     */
    int position = 0;
    /**
     * Set only in the onPrepared callback; onResume will not start an unprepared player.
     */
    private boolean isPrepared = false;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Runs the guide's timed steps on the looper of the thread that creates the fragment; the
     * delays between steps are set where each message is posted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STARTANIMATION:
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_guide_vxing_up_anim);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            guide_helper_rl.setVisibility(View.VISIBLE);
                            // The panel was made INVISIBLE in onActivityCreated. It becomes
                            // visible when the slide-up ends, and the play button step follows
                            // 1000 ms later.
                            handler.sendEmptyMessageDelayed(SHOWSTARTBTN, 1000);
                        }
                    });
                    guide_helper_rl.startAnimation(animation);
                    break;
                case SHOWSTARTBTN:
                    if (typePage == 0) {
                        start_palying_iv.setVisibility(View.VISIBLE);
                        start_palying_pb.setVisibility(View.GONE);
                        // For type 0, playback begins on its own 1500 ms after the play button
                        // appears, unless the button is tapped first.
                        handler.sendEmptyMessageDelayed(LOADDATA, 1500);
                    } else {
                        start_palying_iv.setVisibility(View.GONE);
                    }
                    break;
                case LOADDATA:
                    // Once the user has chosen to leave, a queued load does nothing, so the video
                    // cannot start under the closing animation.
                    if (!isClose) {
                        start_palying_iv.setVisibility(View.GONE);
                        start_palying_pb.setVisibility(View.GONE);
                        top_video_bg.setVisibility(View.GONE);
                        gry_bg_tv.setVisibility(View.GONE);
                        // If the fragment is paused at this moment, the start is left to onResume.
                        // onResume starts the player because top_video_bg has just been hidden.
                        if (!ispause && !addWxhelperVideoVv.isPlaying()) {
                            addWxhelperVideoVv.start();
                        }
                    }
                    break;
                // Also clears the covers after a successful start or resume, so the playing video
                // is visible.
                case RESTLOADDATA:
                    if (!addWxhelperVideoVv.isPlaying()) {
                        // A stopped player must be prepared again before start. A failed prepare
                        // keeps the overlays and play button shown so the user can try again.
                        if (isFirst) {
                            try {
                                addWxhelperVideoVv.prepare();
                                addWxhelperVideoVv.start();
                            } catch (Exception e) {
                                isFinish = true;
                                break;
                            }
                        } else {
                            addWxhelperVideoVv.start();
                        }
                    }
                    gry_bg_tv.setVisibility(View.GONE);
                    start_palying_iv.setVisibility(View.GONE);
                    top_video_bg.setVisibility(View.GONE);
                    break;
                // Shows the cover and the play button again and stops the player. isFirst makes
                // the next play tap prepare the player before starting.
                case FINISH:
                    if (!isClose) {
                        isFirst = true;
                        top_video_bg.setVisibility(View.VISIBLE);
                        gry_bg_tv.setVisibility(View.GONE);
                        start_palying_iv.setVisibility(View.VISIBLE);
                        if (addWxhelperVideoVv != null) {
                            addWxhelperVideoVv.stop();
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    private CloseGuideDialogListener closeGuideDialogListener;

    /**
     * The type travels in the arguments bundle so it survives fragment recreation; onCreate reads
     * it back.
     */
    public static GuideUrlHelperDialog newInstance(int type) {

        GuideUrlHelperDialog dialogFragment = new GuideUrlHelperDialog();
        Bundle bundle = new Bundle();


        bundle.putInt("type", type);

        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the open and close animation on the dialog window before it is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.guidepopwindow_anim_style;

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance; without them getArguments() returns null and this
        // line throws.
        typePage = getArguments().getInt("type");

        rawUri = Uri.parse(URL);
        // Must run before onCreateDialog builds the dialog for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_guide_url_helper, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window fills the screen, using index 0 of getWidthAndHeight as width and index 1 as
        // height, and dims what lies behind it to 70 %.
        lp.dimAmount = 0.7f;
        dialogWindow.setGravity(Gravity.CENTER);
        lp.height = ScreenCalcUtil.getWidthAndHeight(getActivity())[1];
        lp.width = ScreenCalcUtil.getWidthAndHeight(getActivity())[0];
        dialogWindow.setAttributes(lp);
        // Back presses and outside taps do nothing, so the later link is the only way out.
        setCancelable(false);
        int paddingWidth = ScreenCalcUtil.dip2px(getActivity(), 60);
        int width = ScreenCalcUtil.getWidthAndHeight(getActivity())[0] - paddingWidth;
        // Keeps the frame at the video's 668 by 720 ratio across the width minus 60 dp. For
        // example, a 1080 px wide screen where 60 dp is 180 px gives width 900 and a height of 900
        // * 720 / 668 = 970 px.
        int cachedHeight = (int) (width * 720f / 668f);
        ViewGroup.LayoutParams videoLayoutParams = video_wx_layout_rl.getLayoutParams();
        videoLayoutParams.height = cachedHeight;
        video_wx_layout_rl.setLayoutParams(videoLayoutParams);
        String string = "如果“保存到美物清单”按钮没弹出，<font color=\"#F8E71C\">打开美物清单App</font>，也可收藏。";
        // The HTML font tag colours the "open the app" phrase yellow within the tip.
        collect_tip_tv.setText(Html.fromHtml(string));
        later_see_tv.getPaint().setColor(Color.parseColor("#F8E71C"));
        later_see_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // INVISIBLE keeps the panel's layout space so the slide-up animation in STARTANIMATION has
        // a measured view to move.
        guide_helper_rl.setVisibility(View.INVISIBLE);
        try {
            addWxhelperVideoVv.setDataSource(getActivity(), rawUri);
            // Starting and then pausing leaves the prepared player paused. isPrepared lets onResume
            // start it later. If setDataSource throws, isPrepared stays false.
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

        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        // Completion goes through onFinish, which sets isFinish and posts FINISH so the UI changes
        // run on the handler.
        addWxhelperVideoVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onFinish();
            }
        });
        // Consumes the HOME key when the dialog receives it; returning false for every other key
        // leaves normal handling in place.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_HOME) {// 拦截Home键

                    return true;
                }
                return false;
            }
        });

        // Starts the guide's timeline: slide-up after 1200 ms, play button 1000 ms after the
        // animation ends, and auto-play 1500 ms later for type 0.
        handler.sendEmptyMessageDelayed(STARTANIMATION, 1200);

    }

    @Override
    public void onPause() {
        // ispause is set even when nothing is playing, so a LOADDATA arriving while paused will
        // not start the player.
        ispause = true;
        if (!isClose && addWxhelperVideoVv != null && addWxhelperVideoVv.isPlaying()) {
            addWxhelperVideoVv.pause();
            // The position is saved after pausing, so onResume restarts from that point.
            position = addWxhelperVideoVv.getCurrentPosition();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only a resume that follows an onPause acts here; the first resume after creation falls
        // straight through.
        if (ispause && addWxhelperVideoVv != null) {
            ispause = false;
            // A saved position means playback was interrupted, so it restarts and seeks back. For
            // example, a pause at 12000 ms resumes from 12000 ms.
            if (position != 0) {
                addWxhelperVideoVv.start();
                addWxhelperVideoVv.seekTo(position);
                position = 0;
            } else {
                // With no saved position, playback starts only if the player is prepared, the
                // video has not finished, and LOADDATA or RESTLOADDATA has already hidden the
                // cover.
                if (isPrepared && !isFinish && top_video_bg.getVisibility() == View.GONE) {
                    addWxhelperVideoVv.start();
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending step so none runs against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    private void onFinish() {
        // May be called from the media player's callback, so the view changes are left to the
        // FINISH message.
        isFinish = true;
        handler.sendEmptyMessage(FINISH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the handler checks only addWxhelperVideoVv for null after this.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.later_see_tv})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.later_see_tv) {
            // isClose blocks any LOADDATA or FINISH still in flight, and the cover hides the video
            // during the slide-down.
            isClose = true;
            top_video_bg.setVisibility(View.VISIBLE);
            handler.removeMessages(STARTANIMATION);
            handler.removeMessages(SHOWSTARTBTN);
            handler.removeMessages(LOADDATA);
            handler.removeMessages(FINISH);
            // Only type 0 could have started the player, so only then is its position recorded and
            // the player stopped.
            if (typePage == 0) {
                position = addWxhelperVideoVv.getCurrentPosition();
                addWxhelperVideoVv.stop();
            }
            // Type 0 dismisses without opening ZalteriaSECActivity.
            closeDialog(0);
        }
    }

    @OnClick(R.id.start_palying_iv)
    public void onClick() {
        // Clears isFinish so a later onResume may start the video again. The auto steps are
        // removed so they cannot start it a second time.
        isFinish = false;
        handler.removeMessages(STARTANIMATION);
        handler.removeMessages(SHOWSTARTBTN);
        handler.removeMessages(LOADDATA);
        handler.sendEmptyMessage(RESTLOADDATA);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one at the end of closeDialog's animation.
        if (closeGuideDialogListener != null)
            closeGuideDialogListener.CloseGuideDialog();
    }

    /**
     * Slides the guide down and dismisses when the animation ends. Type 1 also starts
     * ZalteriaSECActivity first.
     */
    private void closeDialog(final int type) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slide_down_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // startActivity runs before dismiss while the fragment is still attached, so
                // getActivity() is not yet null.
                if (type == 1)
                    startActivity(new Intent(getActivity(), ZalteriaSECActivity.class));
                // Dismissal waits for the slide-down to end so the animation is seen; it then
                // triggers onDismiss and the listener.
                dismiss();
            }
        });
        guide_helper_rl.startAnimation(animation);
    }


    public void setCloseGuideDialogListener(
            CloseGuideDialogListener closeGuideDialogListener) {
        // Kept only in this instance and not saved in the arguments, so it must be set again after
        // the fragment is recreated.
        this.closeGuideDialogListener = closeGuideDialogListener;
    }

    public interface CloseGuideDialogListener {
        void CloseGuideDialog();
    }


}

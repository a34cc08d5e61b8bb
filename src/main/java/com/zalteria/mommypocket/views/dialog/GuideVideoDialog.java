/*
 * Shows a full-screen dialog that plays a guide video and slides a helper panel in and out.
 * Creation reads a video address and a type flag from the arguments. Once the activity exists, the
 * window and video frame are sized from the screen, the player prepares asynchronously and starts
 * itself, and a delayed message animates the panel in. A Handler runs the playback steps:
 * completion shows a replay button that restarts playback, and tapping the panel slides it out and
 * dismisses the dialog. The saved position and the close flag carry playback across pause and
 * resume.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

public class GuideVideoDialog extends DialogFragment {

    /**
     * Message codes for the handler: STARTANIMATION follows setup, SHOWSTARTBTN follows the
     * panel's slide-in, FINISH follows video completion and RESTLOADDATA comes from the replay
     * button.
     */
    private static final int STARTANIMATION = 1;
    private static final int SHOWSTARTBTN = 2;
    private static final int LOADDATA = 3;
    private static final int FINISH = 4;
    private static final int RESTLOADDATA = 5;
    @Bind(R.id.add_wxhelper_video_vv)
    ScalableVideoView addWxhelperVideoVv;
    @Bind(R.id.gry_bg_tv)
    TextView gry_bg_tv;
    @Bind(R.id.guide_helper_rl)
    LinearLayout guide_helper_rl;
    @Bind(R.id.start_palying_iv)
    ImageView start_palying_iv;
    @Bind(R.id.guide_video_fl)
    FrameLayout guide_video_fl;
    private Context context;
    private Uri rawUri;

    private DialogInterface.OnDismissListener dismissListener;

    boolean ispause = false;
    /**
     * isClose becomes true on dismiss, which stops onPause from reading or pausing the player
     * afterwards.
     */
    boolean isClose = false;
    int duration = 0;
    /**
     * Playback position as returned by getCurrentPosition, saved by onPause; zero means nothing to
     * restore, so a pause at the very start is not resumed.
     */
    int position = 0;

    /**
     * Chooses the data source form and the frame height: 0 passes the address as a plain string
     * with a 70% height, and any other value passes the parsed Uri with the activity as context
     * and a 50% height.
     */
    private int type = 0;

    /**
     * Callers should build the dialog here, since onCreate reads both values from the arguments
     * bundle and cannot work without it.
     */
    public static GuideVideoDialog newInstance(String url, int type) {
        GuideVideoDialog dialogFragment = new GuideVideoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.guideaddwxhelper_window_anim_style;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String vidoUrl = getArguments().getString("url");
        type = getArguments().getInt("type", 0);
        rawUri = Uri.parse(vidoUrl);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.guide_wx_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_guide_video, container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.8f;
        dialogWindow.setGravity(Gravity.CENTER);

        // The window takes the full screen size, using index 0 as width and index 1 as height,
        // with the background behind it dimmed to 80%.
        lp.height = ScreenCalcUtil.getWidthAndHeight(getActivity())[1];
        lp.width = ScreenCalcUtil.getWidthAndHeight(getActivity())[0];
        dialogWindow.setAttributes(lp);
        setCancelable(true);

        //视频宽高设置
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) guide_video_fl.getLayoutParams();
        // On a 1080x1920 screen the frame becomes about 756x1344 for type 0 and 756x960 otherwise,
        // with the int cast dropping any fraction.
        if (type == 0) {
            linearParams.width = (int) (ScreenCalcUtil.getWidthAndHeight(getActivity())[0] * 0.7);
            linearParams.height = (int) (ScreenCalcUtil.getWidthAndHeight(getActivity())[1] * 0.7);
        } else {
            linearParams.width = (int) (ScreenCalcUtil.getWidthAndHeight(getActivity())[0] * 0.7);
            linearParams.height = (int) (ScreenCalcUtil.getWidthAndHeight(getActivity())[1] * 0.5);
        }

        guide_video_fl.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        try {
            if (type == 0) {
                addWxhelperVideoVv.setDataSource(rawUri.toString());
            } else {
                addWxhelperVideoVv.setDataSource(getActivity(), rawUri);
            }
            // Playback starts only from the prepared callback, and the gray placeholder stays
            // until the player reports a video size.
            addWxhelperVideoVv.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                            gry_bg_tv.setVisibility(View.GONE);
                        }
                    });
                    addWxhelperVideoVv.start();
                }
            });

            addWxhelperVideoVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    onFinish();
                }
            });
        } catch (Exception mE) {
            // A failed data source or preparation is only logged, and the dialog still opens with
            // the gray placeholder showing.
            LogUtil.e(mE.getMessage());
        }

        // INVISIBLE rather than GONE keeps the panel's space in the layout while the slide-in
        // waits 800 ms.
        guide_helper_rl.setVisibility(View.INVISIBLE);
        handler.sendEmptyMessageDelayed(STARTANIMATION, 800);
    }

    @Override
    public void onPause() {
        ispause = true;
        // After dismissal the player is left alone; otherwise only a playing video records its
        // position, so a video that is already paused or finished has nothing restored.
        if (!isClose && addWxhelperVideoVv != null) {
            if (addWxhelperVideoVv.isPlaying()) {
                position = addWxhelperVideoVv.getCurrentPosition();
                addWxhelperVideoVv.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (addWxhelperVideoVv != null) {
            if (position > 0) {
                // Playback starts before it seeks to the saved position, and the position is then
                // cleared so a second resume does not seek back again.
                addWxhelperVideoVv.start();
                addWxhelperVideoVv.seekTo(position);
                position = 0;
            }
        }
        super.onResume();
    }

    private void onFinish() {
        handler.sendEmptyMessage(FINISH);
    }

    /**
     * Created without a looper argument, the handler belongs to the thread that constructs the
     * fragment, and every message is processed there; any exception is logged instead of thrown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            try {
                switch (message.what) {
                    case STARTANIMATION:
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slide_top_anim);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                guide_helper_rl.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessageDelayed(SHOWSTARTBTN, 100);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        guide_helper_rl.startAnimation(animation);
                        break;

                    case LOADDATA:
                        addWxhelperVideoVv.requestFocus();
                        if (!addWxhelperVideoVv.isPlaying()) {
                            addWxhelperVideoVv.start();
                        }
                        break;

                    case FINISH:
                        addWxhelperVideoVv.requestFocus();
                        // The position is cleared so that a later onResume does not restart the finished video.
                        position = 0;
                        addWxhelperVideoVv.pause();
                        start_palying_iv.setVisibility(View.VISIBLE);
                        break;

                    case RESTLOADDATA:
                        // The replay button hides itself, and start runs only when the player is
                        // idle, so a second queued message changes nothing.
                        start_palying_iv.setVisibility(View.GONE);
                        if (!addWxhelperVideoVv.isPlaying()) {
                            addWxhelperVideoVv.start();
                        }

                        break;
                }
                super.handleMessage(message);
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why onPause and onResume check the player for
        // null before using it.
        ButterKnife.unbind(this);
    }

    /**
     * Tapping the panel slides it down and dismisses the dialog only when that animation ends, so
     * the exit motion stays visible.
     */
    @OnClick(R.id.guide_helper_rl)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_helper_rl: {

                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_slide_down_anim);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        GuideVideoDialog.this.dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                guide_helper_rl.startAnimation(animation);
                break;
            }
        }

    }

    @OnClick(R.id.start_palying_iv)
    public void onClick() {
        // A pending SHOWSTARTBTN is removed before RESTLOADDATA is queued, so the restart goes
        // through the handler rather than touching the player directly.
        handler.removeMessages(SHOWSTARTBTN);
        handler.sendEmptyMessage(RESTLOADDATA);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The flag is set after the base dismiss so that any later onPause skips the player.
        isClose = true;
    }
}

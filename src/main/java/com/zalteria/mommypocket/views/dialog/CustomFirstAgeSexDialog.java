/*
 * Runs a full-screen dialog that asks for a sex and a role tag, uploads them, may then ask for an
 * age range, and finally shows an intro video before closing. onCreate binds the views, wires the
 * radio group and the two-column role grid, and either restores a saved sex or pulses both sex
 * buttons. The commit button calls the presenter and uploadData, and the presenter's uploadSuccess
 * callback chooses between the age panel and isShowAgeOther. Tapping the start views begins a
 * Handler chain, STARTANIMATION then SHOWTIME then LOADDATA, that reveals and starts the video,
 * and its completion posts FINISH. Flags such as isClose, isFinish and the have_play_video_tip
 * preference decide which branch later steps take.
 */
package com.zalteria.mommypocket.views.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.CustomOptionItemUploadDTO;
import com.zalteria.model.rest.bean.VideoGoodsUrlDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.common.TagManagerUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.presenters.CustomMadeQingDanPresenter;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.CustomMadeQingDanView;
import com.zalteria.mommypocket.views.adapters.CustomFirstAgeOtherChildAdapter;
import com.zalteria.mommypocket.views.adapters.CustomFirstAgeSexAdapter;
import com.zalteria.mommypocket.views.adapters.CustomFirstAgeSexChildAdapter;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.MyVideoView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view callback and as a selection listener for the adapters. It takes
 * no cancel from outside, so it leaves only through closeDialog or isShowAgeOther.
 */
public class CustomFirstAgeSexDialog extends BaseDialog implements CustomMadeQingDanView, CustomFirstAgeSexAdapter.SelectBaomaListener {

    /**
     * These view fields are filled by the generated binder during ButterKnife.bind in onCreate and
     * cleared by ButterKnife.unbind in closeDialog.
     */
    RelativeLayout sex_age_total_rl_all;
    RelativeLayout dialog_age_select_cl;
    RelativeLayout dialog_age_other_select_cl;
    TextView dialog_age_select_close_btn;
    View page3_start_transparent;
    ImageView page5_start;
    RecyclerView item_personal_rv;
    RecyclerView item_other_age_rv;
    RadioGroup sex_select_gp;
    RadioButton boy_select_rb;
    RadioButton girl_select_rb;
    TextView dialog_age_select_commit_btn;
    MyVideoView myVideoView;
    LinearLayout guide_helper_ll;
    LinearLayout guide_helper_total_ll;
    LinearLayout top_video_bg;
    RelativeLayout video_wx_layout_rl;
    ImageView start_voice_iv;
    TextView add_wx_helper_tv;
    TextView add_wx_helper_erji_time;
    RelativeLayout video_wx_restart_ll;
    LinearLayout video_wx_restart_bottom_ll;
    /**
     * The shown code never sets ispause to true, so only isClose can stop LOADDATA from starting
     * playback.
     */
    boolean ispause = false;
    AudioManager am;
    /**
     * Starts as the raw stream volume index read in initVideo, and becomes a 0..1 player gain once
     * LOADDATA or the unmute branch divides by the maximum. Zero means the player is muted.
     */
    private float currentVoice;
    private Uri rawUri;
    /**
     * Fraction of the music stream's maximum volume used when playback starts or is unmuted from
     * silence; for example, a maximum of 15 gives (int)(15 * 0.7) = 10.
     */
    private static final double VOICE_PERCENT = 0.7;

    /**
     * isClose is set before closeDialog so that pending LOADDATA and FINISH messages do nothing.
     * isFinish makes closeDialog report 100 percent progress.
     */
    boolean isClose = false;
    boolean isFinish = false;
    private int maxFileDuration;
    private CustomMadeQingDanPresenter presenter;
    /**
     * -1 means no sex chosen yet; updateSexUI sets it to 1 or 0, and the commit check tests for
     * -1.
     */
    private short sexChangeValue = -1;
    /**
     * Both isSelectSex and professionSelect must be true before the commit button starts pulsing.
     */
    private boolean isSelectSex;
    private CustomFirstAgeSexChildAdapter adapter;
    /**
     * When true, the close button leads to isShowAgeOther instead of uploading a skip.
     */
    public boolean isIntoSelectAge;
    private CustomFirstAgeOtherChildAdapter adapterOther;
    private boolean professionSelect;
    /**
     * Makes sure the commit pulse is started only once, however many times both selections become
     * complete.
     */
    private boolean isOkAnimation;
    public boolean click_open_tao_bao_btn;

    /**
     * Countdown seconds shown by SHOWTIME before LOADDATA; with 1 it shows "1" once and then moves
     * on after another second.
     */
    private int startTime = 1;
    /**
     * Template for the role group: groupType 1 with five tags, all unchecked. onCreate parses it
     * fresh into optionItemDTO, so the checks of an earlier dialog never carry over.
     */
    public static String sexAgeStr = "{\"groupName\": \"职业身份\",\"groupType\": 1,\"groupOption\": [{\"tagId\": 4,\"tagName\": \"大学生\",\"isChecked\": 0}, {\"tagId\": 1,\"tagName\": \"中小学生\",\"isChecked\": 0}, {\"tagId\": 3,\"tagName\": \"宝爸/宝妈\",\"isChecked\": 0}, {\"tagId\": 2,\"tagName\": \"打工人\",\"isChecked\": 0}, {\"tagId\": 5,\"tagName\": \"其他\",\"isChecked\": 0}],\"groupCheck\": 0}";
    private CustomOptionItemDTO optionItemDTO;
    private User user;
    /**
     * what codes for handler: STARTANIMATION reveals the guide panel, SHOWTIME counts down,
     * LOADDATA starts the video, FINISH shows the replay controls, and RESTLOADDATA replays.
     */
    private static final int STARTANIMATION = 1;
    private static final int SHOWTIME = 2;
    private static final int LOADDATA = 3;
    private static final int FINISH = 4;
    private static final int RESTLOADDATA = 5;
    Activity context;
    /**
     * Passed in by the caller; when it equals 1, skipping with the close button also stores the
     * is_xue_sheng_dang_into_tiao_guo preference.
     */
    private int isXueShengDangInto;
    private String clickUrl;
    /**
     * Set by the first incomplete commit, so a second commit tap goes through even if sex or role
     * is still missing.
     */
    private boolean clickNextBtn;
    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread that
     * creates the dialog; delayed posts from worker threads below run back on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception in a step is caught and printed, so one failing message never stops
            // the loop.
            try {
                switch (msg.what) {
                    case STARTANIMATION:
                        // The guide panel becomes visible when its entry animation starts; the
                        // inner guide_helper_ll appears only when it ends, and then the countdown
                        // is scheduled one second later.
                        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_guide_vxing_up_anim);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                guide_helper_total_ll.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                guide_helper_ll.setVisibility(View.VISIBLE);
                                handler.sendEmptyMessageDelayed(SHOWTIME, 1000);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        guide_helper_total_ll.startAnimation(animation);


                        break;
                    case SHOWTIME:
                        // The post-decrement shows the current value and then lowers it: with
                        // startTime 1 the text becomes "1", startTime drops to 0, and the next
                        // tick sends LOADDATA.
                        if (startTime > 0) {
                            add_wx_helper_erji_time.setText("" + startTime--);
                            handler.sendEmptyMessageDelayed(SHOWTIME, 1000);
                        } else {
                            handler.sendEmptyMessage(LOADDATA);
                        }
                        break;
                    case LOADDATA:
                        // Skipped once the dialog is closing, so a countdown that was already
                        // queued cannot start audio after the user has left.
                        if (!isClose) {
                            top_video_bg.setVisibility(View.GONE);
                            float maxVolume;

                            if (!ispause) {
                                // Forces the music stream to 70 percent and feeds the player the
                                // same level as a gain. With a maximum of 15 the index becomes 10
                                // and currentVoice becomes 10 / 15, about 0.667.
                                maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * VOICE_PERCENT), 0);
                                currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                                myVideoView.setVolume(currentVoice, currentVoice);
                                myVideoView.start();
                            }
                        }
                        break;
                    case FINISH:
                        if (!isClose) {
                            // closeDialog sets myVideoView to null when its exit animation ends,
                            // and this check keeps a late FINISH from touching it.
                            if (myVideoView != null) {
                                if (video_wx_restart_ll.getVisibility() == View.GONE) {
                                    video_wx_restart_ll.setVisibility(View.VISIBLE);
                                    // The bottom part of the replay controls is shown only to
                                    // users who are not logged in and is kept invisible, but still
                                    // laid out, for logged-in users.
                                    if (!ZalteriaApplication.checkLogin()) {
                                        video_wx_restart_bottom_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        video_wx_restart_bottom_ll.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if (add_wx_helper_tv.getVisibility() == View.INVISIBLE) {
                                    add_wx_helper_tv.setVisibility(View.VISIBLE);
                                }
                                // Rewinds to the start so that a replay through RESTLOADDATA
                                // begins from the first frame. The preference records that the
                                // video was watched to the end.
                                myVideoView.setPosition(0);
                                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "user_tao_bao_video_play_finish", true);
                            }
                        }
                        break;
                    case RESTLOADDATA:
                        // Replay path: it starts the video at once, with no countdown or volume
                        // change, and hides the cover and the replay controls.
                        myVideoView.start();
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

    /**
     * context is the owning Activity; it is used for animations, the video size and runOnUiThread,
     * and to open further dialogs.
     */
    public CustomFirstAgeSexDialog(Activity context, int isXueShengDangInto) {
        super(context, R.style.new_function_tip_dialog_new);
        this.context = context;
        this.isXueShengDangInto = isXueShengDangInto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the video may play; closeDialog clears the flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_first_age_sex);
        // Binding must follow setContentView, because the binder looks views up in the content
        // just set; every view field used below depends on it.
        ButterKnife.bind(this);
        uploadDialogImpressionStat(24);

        // Background variant 1 is used for the selection step; showPlayBtn switches to variant 0
        // for the video prompt.
        setImageResource(sex_age_total_rl_all, 1);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p); // 设置生效


        dialogWindow.setWindowAnimations(R.style.guidepopwindow_anim_style); // 设置窗口弹出动画
        // The dialog cannot be dismissed by touching outside it or by cancel, so its exits are the
        // close, commit and video buttons.
        setCancelable(false);


        user = ZalteriaApplication.getUser_2();

        presenter = new CustomMadeQingDanPresenter(context, this);
        presenter.start();

        // The adapter and the rest of the dialog share this one instance, so checks made in the
        // grid show up directly in optionItemDTO.groupOption when uploading.
        optionItemDTO = JsonUtil.getGSON().fromJson(sexAgeStr, CustomOptionItemDTO.class);
        adapter = new CustomFirstAgeSexChildAdapter(context);
        adapter.setCustomOptionItemDTO(optionItemDTO);
        adapter.setClickItemListener(new CustomFirstAgeSexChildAdapter.ClickItemListener() {
            @Override
            public void clickItem(boolean isSelect) {

            }

            @Override
            public void selectBaoma() {

            }

            // Called when the role selection changes; it stops every role pulse and starts the
            // commit pulse if a sex was already chosen.
            @Override
            public void selectHave(boolean isSelect) {
                professionSelect = isSelect;
                List<View> leftViews = adapter.getLeftViews();
                List<View> rightViews = adapter.getRightViews();
                for (int i = 0; i < leftViews.size(); i++) {
                    View view = leftViews.get(i);
                    view.clearAnimation();
                }
                for (int i = 0; i < rightViews.size(); i++) {
                    View view = rightViews.get(i);
                    view.clearAnimation();
                }
                if (isSelectSex && professionSelect) {
                    setOKScaleAnim();
                }

            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        item_personal_rv.setLayoutManager(gridLayoutManager);
        item_personal_rv.setAdapter(adapter);

        // 2 means no sex chosen; initSexRoleInfo treats 2 the same way, and uploadData sends it
        // with an empty label.
        optionItemDTO.userDTO.sex = 2;
        // The listener is set before initSexRoleInfo runs, so restoring a saved sex with check()
        // also goes through this code and updates optionItemDTO.
        sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the boy button counts as girl and sets sex 0.
                if (checkedId == R.id.boy_select_rb) {
                    optionItemDTO.userDTO.sex = 1;
                    updateSexUI(true);
                } else {
                    optionItemDTO.userDTO.sex = 0;
                    updateSexUI(false);
                }
                boy_select_rb.clearAnimation();
                girl_select_rb.clearAnimation();
                isSelectSex = true;
                if (professionSelect) {
                    setOKScaleAnim();
                }

                // Once a sex is picked but no role yet, the role cells pulse to draw attention:
                // left-column cells grow while right-column cells shrink.
                if (!professionSelect) {
                    List<View> leftViews = adapter.getLeftViews();
                    List<View> rightViews = adapter.getRightViews();
                    for (int i = 0; i < leftViews.size(); i++) {
                        View view = leftViews.get(i);
                        setRoleScaleAnim(view, true);
                    }
                    for (int i = 0; i < rightViews.size(); i++) {
                        View view = rightViews.get(i);
                        setRoleScaleAnim(view, false);
                    }
                }
            }
        });

        adapterOther = new CustomFirstAgeOtherChildAdapter(context);
        GridLayoutManager otherGridLayoutManager = new GridLayoutManager(context, 2);
        item_other_age_rv.setLayoutManager(otherGridLayoutManager);
        item_other_age_rv.setAdapter(adapterOther);


        // Must run after the radio listener and the adapter are in place, since it may check a
        // radio button and read the adapter's views.
        initSexRoleInfo(user);


        // Given the dialog window so that the video box can be sized from the display width.
        initVideo(dialogWindow);


    }

    /**
     * A null user, a null sex or sex 2 means nothing is saved, so both sex buttons pulse. Saved 0
     * or 1 pre-selects girl or boy. Any other value matches no case but still marks the sex as
     * selected.
     */
    private void initSexRoleInfo(User user) {
        if (user == null) {
            setBtnScaleAnim(true);
            setBtnScaleAnim(false);
            return;
        }
        if (user.getSex() != null && user.getSex() != 2) {
            short sex = user.getSex();
            switch (sex) {
                case 0:
                    sex_select_gp.check(R.id.girl_select_rb);
                    updateSexUI(false);
                    break;
                case 1:
                    sex_select_gp.check(R.id.boy_select_rb);
                    updateSexUI(true);
                    break;
            }
            isSelectSex = true;
            if (isSelectSex && professionSelect) {
                setOKScaleAnim();
            }
            // Role pulses start 800 ms later and read the adapter's left and right view lists at
            // that time. They are skipped if a role was chosen meanwhile.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!professionSelect) {
                        List<View> leftViews = adapter.getLeftViews();
                        List<View> rightViews = adapter.getRightViews();

                        for (int i = 0; i < leftViews.size(); i++) {
                            View view = leftViews.get(i);
                            setRoleScaleAnim(view, true);
                        }
                        for (int i = 0; i < rightViews.size(); i++) {
                            View view = rightViews.get(i);
                            setRoleScaleAnim(view, false);
                        }
                    }
                }
            }, 800);
        } else {
            setBtnScaleAnim(true);
            setBtnScaleAnim(false);
        }
    }

    /**
     * Boy scales 1.0 to 1.1 while girl scales 1.1 to 1.0, both reversing forever every 1000 ms, so
     * the two buttons pulse out of phase around their centres.
     */
    private void setBtnScaleAnim(boolean boy) {
        View view = null;
        float startX = 1.0f;
        float endX = 1.1f;
        float startY = 1.0f;
        float endY = 1.1f;
        if (boy) {
            view = boy_select_rb;
        } else {
            view = girl_select_rb;
            startX = 1.1f;
            endX = 1.0f;
            startY = 1.1f;
            endY = 1.0f;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(startX, endX, startY, endY, ScaleAnimation.RELATIVE_TO_SELF
                , 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);//设置动画反复播放
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);//无限的播放
        view.startAnimation(scaleAnimation);
    }

    /**
     * Same out-of-phase pulse as setBtnScaleAnim, but smaller (up to 1.07). Left-column views
     * start small and right-column views start large.
     */
    private void setRoleScaleAnim(View view, boolean isLeft) {
        float startX = 1.0f;
        float endX = 1.07f;
        float startY = 1.0f;
        float endY = 1.07f;
        if (!isLeft) {
            startX = 1.07f;
            endX = 1.0f;
            startY = 1.07f;
            endY = 1.0f;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(startX, endX, startY, endY, ScaleAnimation.RELATIVE_TO_SELF
                , 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);//设置动画反复播放
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);//无限的播放
        view.startAnimation(scaleAnimation);
    }

    /**
     * Pulses the commit button until clearAnimation in the commit branch stops it.
     */
    private void setOKScaleAnim() {
        if (!isOkAnimation) {
            isOkAnimation = true;
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF
                    , 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setDuration(1000);
            scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);//设置动画反复播放
            scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);//无限的播放
            dialog_age_select_commit_btn.startAnimation(scaleAnimation);
        }

    }

    /**
     * Highlights the chosen button with a stronger colour and fake bold, dims the other one, and
     * records the choice in sexChangeValue (1 boy, 0 girl).
     */
    private void updateSexUI(boolean isBoy) {
        if (isBoy) {
            boy_select_rb.setTextColor(Color.parseColor("#229DE2"));
            boy_select_rb.getPaint().setFakeBoldText(true);
            girl_select_rb.setTextColor(Color.parseColor("#FFA6A6"));
            girl_select_rb.getPaint().setFakeBoldText(false);
            sexChangeValue = 1;
        } else {
            boy_select_rb.setTextColor(Color.parseColor("#A6C7E2"));
            boy_select_rb.getPaint().setFakeBoldText(false);
            girl_select_rb.setTextColor(Color.parseColor("#FF7272"));
            girl_select_rb.getPaint().setFakeBoldText(true);
            sexChangeValue = 0;
        }
    }

    /**
     * Single entry point for every bound click. Besides the binder's debouncing, DoubleClickUtil
     * drops rapid second taps, and the view id then picks the branch.
     */
    public void click(View v) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Replay: it cancels any intro step still queued, so the countdown cannot start the
            // video a second time, and then replays at once.
            case R.id.start_palying_iv:
                dialogParams.put("clickType", 1);
                uploadDialogClickStat(1);
                isFinish = false;
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.sendEmptyMessage(RESTLOADDATA);
                break;
            // This branch and later_see_iv both cancel all queued steps and set isClose before
            // closing. Only this one passes 1, which makes closeDialog look up and open a link.
            case R.id.add_wx_helper_tv:
                dialogParams.put("clickType", 2);
                uploadDialogClickStat(1);
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);

                isClose = true;

                closeDialog(1);
                break;
            case R.id.later_see_iv:
                dialogParams.put("clickType", 3);
                uploadDialogClickStat(1);
                handler.removeMessages(STARTANIMATION);
                handler.removeMessages(SHOWTIME);
                handler.removeMessages(LOADDATA);
                handler.removeMessages(FINISH);
                isClose = true;

                closeDialog(0);
                break;
            // Toggle mute. Unmuting from a silent stream raises the stream to 70 percent and uses
            // that ratio. Otherwise full player gain (1, 1) is used, and currentVoice keeps the
            // raw stream index, which is only tested against zero.
            case R.id.start_voice_iv:
                if (currentVoice != 0) {
                    currentVoice = 0;
                    myVideoView.setVolume(currentVoice, currentVoice);
                    start_voice_iv.setImageResource(R.drawable.use_tao_bao_voice_off);
                } else {
                    float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);

                    if (currentVoice == 0) {
                        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * VOICE_PERCENT), 0);
                        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
                        myVideoView.setVolume(currentVoice, currentVoice);
                    } else {
                        myVideoView.setVolume(1, 1);
                    }
                    start_voice_iv.setImageResource(R.drawable.use_tao_bao_voice_on);
                }
                break;
            case R.id.dialog_age_select_close_btn:
                // Before the age panel, close means skip: it reports the click, uploads with null
                // data, and switches the background if the video prompt has not been seen yet.
                if (!isIntoSelectAge) {
                    dialogParams.put("clickType", 2);
                    uploadDialogClickStat(24);
                    presenter.uploadData(null, 1);
                    if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "have_play_video_tip")) {
                        setImageResource(sex_age_total_rl_all, 0);
                    }
                    if (isXueShengDangInto == 1) {
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo", 1);
                    }

                } else {
                    isShowAgeOther();
                }
                break;
            // Either start view begins the intro: it hides the prompt, restores background 1 and
            // sends STARTANIMATION. It also stores have_play_video_tip, so a later isShowAgeOther
            // dismisses instead of showing the prompt again.
            case R.id.page3_start_transparent:
            case R.id.page5_start:
                UploadMaidianStatsUtil.sendGuideClick(3);
                page5_start.setVisibility(View.GONE);
                page3_start_transparent.setVisibility(View.GONE);
                setImageResource(sex_age_total_rl_all, 1);
                handler.sendEmptyMessage(STARTANIMATION);
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_play_video_tip", true);
                dialogParams.clear();
                uploadDialogImpressionStat(1);
                break;
            case R.id.dialog_age_select_commit_btn:
                dialogParams.put("clickType", 1);
                uploadDialogClickStat(24);
                // The first incomplete commit only shows a toast and sets clickNextBtn. A second
                // tap falls through and uploads whatever is selected, and then the completion
                // preference below is not stored.
                if (!clickNextBtn) {
                    if (sexChangeValue == -1 || !professionSelect) {
                        ToastFactory.showNormalToastLongTime("提供这些信息，才能更好的推荐优惠哟~");
                        clickNextBtn = true;
                        return;
                    }
                }
                dialog_age_select_commit_btn.clearAnimation();
                if (sexChangeValue != -1 && professionSelect) {
                    SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_select_first_sex_and_role", 1);
                }
                // Records two specific tag choices, tagId 3 and tagId 1, in their own preferences
                // for later reads.
                for (int i = 0; i < optionItemDTO.groupOption.size(); i++) {
                    CustomOptionItemDTO.GroupOptionBean groupOptionBean = optionItemDTO.groupOption.get(i);
                    if (groupOptionBean.tagId == 3 && groupOptionBean.isChecked == 1) {
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "dialog_sex_role_select_sex_and_bao_ma", 1);
                    }
                    if (groupOptionBean.tagId == 1 && groupOptionBean.isChecked == 1) {
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "DIALOG_SEX_ROLE_SELECT_SEX_AND_ZHONG_XIAO_XUE_SHENG", 1);
                    }
                }
                // Both branches upload the same data; users who are not logged in also keep
                // optionItemDTO as JSON in dialog_sex_role_select_data.
                if (ZalteriaApplication.checkLogin()) {
                    presenter.uploadUserInfo(optionItemDTO.userDTO);
                    uploadData();
                } else {
                    presenter.uploadUserInfo(optionItemDTO.userDTO);
                    uploadData();
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data", JsonUtil.getGSON().toJson(optionItemDTO));
                }
                break;
            case R.id.dialog_age_select_other_commit_btn:
                // The network calls run on a ThreadManager worker. isShowAgeOther is then posted
                // through handler so that it runs 500 ms later on the handler's thread rather than
                // on the worker.
                if (adapterOther.isChecked()) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).perfectUserInfo(adapterOther.getAgeId());
                            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isShowAgeOther();
                                }
                            }, 500);
                        }
                    });

                } else {
                    ToastFactory.showNormalToast("请选择您的年龄段");
                }
                break;
        }
    }

    /**
     * Resets the statc_lick_percent_percent preference to -1, sets up audio and the video source,
     * and sizes the video box from the display.
     */
    private void initVideo(Window dialogWindow) {
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "statc_lick_percent_percent", -1);
        am = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        currentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        rawUri = Uri.parse("android.resource://com.zalteria.mommypocket/2131689479");
        ViewGroup.LayoutParams wx_layout_params = video_wx_layout_rl.getLayoutParams();

        // The box is the display width minus 40 dp on each side, with a height kept at 478:287.
        // For a 1080 px display at 3x density the width is 1080 - 240 = 840 and the height is
        // (int)(840 / 287.0 * 478.0) = 1399.
        wx_layout_params.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth() - ScreenCalcUtil.dip2px(context, 40) * 2;
        wx_layout_params.height = (int) (wx_layout_params.width / 287.0 * 478.0);
        video_wx_layout_rl.setLayoutParams(wx_layout_params);
        try {

            myVideoView.setVideoPath(rawUri);
            // The prepared callback stores the length that closeDialog uses for its progress
            // percentage; until then maxFileDuration stays 0.
            myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (myVideoView != null) {
                        maxFileDuration = myVideoView.getMaxDuration();
                    }
                }
            });
            myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    onFinish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Consumes HOME key events that reach the dialog and lets every other key through.
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                if (keyCode == KeyEvent.KEYCODE_HOME) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Called from the completion listener; isFinish makes a later closeDialog report 100 percent.
     */
    private void onFinish() {
        isFinish = true;
        handler.sendEmptyMessage(FINISH);
    }

    /**
     * i == 1 means the user chose to go on and the link flow runs, while 0 just closes. Progress
     * is the position as a percentage of maxFileDuration; for example 3000 of 12000 ms gives 25,
     * and a finished video forces 100.
     */
    private void closeDialog(int i) {
        int progress = 0;
        int currently = myVideoView.getCurrentPosition();
        progress = (int) (currently / Double.parseDouble("" + maxFileDuration) * 100);
        if (isFinish) {
            progress = 100;
        }
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).statClickPercent(false, progress);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_guide_vxing_down_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The video stops as the exit animation begins, so sound ends right away even
                // though the panel is still sliding out.
                if (myVideoView != null) {
                    myVideoView.stop();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Everything here runs after the animation ends: it stops the presenter, stores
                // the shown flags and drops the video view, and unbinding and dismissing come last
                // because the steps above still use bound fields.
                presenter.stop();
                SharedPreferenesUtil.setDefultBoolean(context, "show_new_function_dialog_new", true);
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_show_custom_first_age_sex_dialog_click", true);
                myVideoView = null;
                if (i == 1) {
                    // The stored video_open_tb_url is the fallback. A 200 response with a
                    // non-empty videoGoodsUrl replaces it, and the link is opened only if some URL
                    // remains.
                    clickUrl = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "video_open_tb_url");
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            final UserRestResponse.VideoGoodsUrlResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).videoGoodsUrl();
                            // This runs on a worker thread, so opening the link is posted through
                            // handler with a 500 ms delay.
                            if (response.code == 200) {
                                VideoGoodsUrlDTO videoGoodsUrlDTO = response.data;
                                if (videoGoodsUrlDTO != null && !TextUtils.isEmpty(videoGoodsUrlDTO.videoGoodsUrl)) {
                                    clickUrl = videoGoodsUrlDTO.videoGoodsUrl;
                                }
                            }
                            if (!TextUtils.isEmpty(clickUrl)) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(1, context, clickUrl, clickUrl, 1, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()), null, null, null);
                                    }
                                }, 500);
                                click_open_tao_bao_btn = true;
                                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "click_video_go_taobao_btn", true);
                            }

                        }
                    });
                }
                ButterKnife.unbind(CustomFirstAgeSexDialog.this);
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        guide_helper_total_ll.startAnimation(animation);
        // The keep-screen-on flag is cleared right away, before the exit animation finishes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBackPressed() {
        // Calls closeDialog(0) after the base handling, so a back press counts as a plain close
        // with progress reporting.
        super.onBackPressed();
        closeDialog(0);
    }

    /**
     * Switches from the selection panels to the video prompt: it hides both panels and the close
     * button, shows the start views and background 0, and starts the pulse on page5_start after
     * 200 ms.
     */
    private void showPlayBtn() {
        dialog_age_select_cl.setVisibility(View.INVISIBLE);
        dialog_age_other_select_cl.setVisibility(View.INVISIBLE);
        dialog_age_select_close_btn.setVisibility(View.INVISIBLE);
        page3_start_transparent.setVisibility(View.VISIBLE);
        setImageResource(sex_age_total_rl_all, 0);
        page5_start.setVisibility(View.VISIBLE);
        page5_start.postDelayed(new Runnable() {
            @Override
            public void run() {
                scaleAnimation();
            }
        }, 200);
    }

    /**
     * Property animators scale page5_start 1.0 to 1.1 and back over 1000 ms, repeating forever;
     * the two axes play together.
     */
    private void scaleAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(page5_start, "scaleX", new float[]{1.0F, 1.1F, 1.0F});
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(page5_start, "scaleY", new float[]{1.0F, 1.1F, 1.0F});
        objectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    /**
     * Presenter callback after a successful upload. Only when tag 5 is checked does the dialog ask
     * the server whether age info already exists; every other case goes on to isShowAgeOther.
     */
    @Override
    public void uploadSuccess() {
        boolean mother = false;
        for (int i = 0; i < optionItemDTO.groupOption.size(); i++) {
            CustomOptionItemDTO.GroupOptionBean groupOptionBean = optionItemDTO.groupOption.get(i);
            if (groupOptionBean.tagId == 5 && groupOptionBean.isChecked == 1) {
                mother = true;
            }
        }
        if (mother) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The fetch runs on a worker thread, and its result is handled on the UI
                    // thread through the Activity.
                    final UserRestResponse.GetPerfectUserInfoResponse perfectUserInfoResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getPerfectUserInfo();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (perfectUserInfoResponse.code == 200) {
                                String data = perfectUserInfoResponse.data;
                                if (data != null) {//已经有数据
                                    isShowAgeOther();
                                } else {
                                    //显示基本信息dialog 年龄
                                    dialog_age_select_cl.setVisibility(View.INVISIBLE);
                                    dialog_age_other_select_cl.setVisibility(View.VISIBLE);
                                    isIntoSelectAge = true;
                                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dialog_age_other_select_cl
                                            , "alpha", new float[]{0.3F, 1.0F});
                                    objectAnimator.setDuration(300);//设置动画持续时间
                                    objectAnimator.start();
                                }
                            } else {
                                isShowAgeOther();
                            }
                        }
                    });
                }
            });
        } else {
            isShowAgeOther();
        }
    }

    /**
     * Shows the video prompt if the intro was never started; otherwise it stops the presenter,
     * dismisses and stores the shown flags. Either way it marks the discovery list for a sex-based
     * refresh and asks for two data reloads.
     */
    private void isShowAgeOther() {
        if (!SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "have_play_video_tip")) {
            showPlayBtn();
        } else {
            presenter.stop();
            dismiss();
            SharedPreferenesUtil.setDefultBoolean(context, "show_new_function_dialog_new", true);
            SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "have_show_custom_first_age_sex_dialog_click", true);
        }
        DiscoveryTagMarkListPresenter.refreshForSex = true;
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).faxianPindaoList();
        DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).listNew();
    }

    /**
     * Builds two upload entries: the role group with its checked tagIds, and a groupType 8 entry
     * holding the sex value. For example, a boy with tags 4 and 3 checked gives [groupType 1: 4,
     * 3] and [groupType 8: 1].
     */
    private void uploadData() {
        List<CustomOptionItemUploadDTO> uploadDTOS = new ArrayList<>();
        CustomOptionItemUploadDTO customOptionItemUploadDTO = new CustomOptionItemUploadDTO();
        customOptionItemUploadDTO.groupType = optionItemDTO.groupType;
        List<CustomOptionItemDTO.GroupOptionBean> groupOption = optionItemDTO.groupOption;
        List<Integer> tagIds = new ArrayList<>();
        List<String> nameStrs = new ArrayList<>();
        for (int i = 0; i < groupOption.size(); i++) {
            CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOption.get(i);
            if (groupOptionBean.isChecked == 1) {
                tagIds.add(groupOptionBean.tagId);
                // Tag names are collected only for groupType 1, which is the type set in
                // sexAgeStr; they go into the tag map as the role list.
                if (optionItemDTO.groupType == 1) {
                    nameStrs.add(groupOptionBean.tagName);
                }
            }
        }
        customOptionItemUploadDTO.groupOption = tagIds;
        uploadDTOS.add(customOptionItemUploadDTO);
        CustomOptionItemUploadDTO sexUploadDTO = new CustomOptionItemUploadDTO();
        sexUploadDTO.groupType = 8;
        List<Integer> sexTagIds = new ArrayList<>();
        short sex = optionItemDTO.userDTO.sex;
        Map<String, Object> map = new HashMap<>();
        // The map gets a text label for sex 0 or 1 and an empty label for any other value, such as
        // the initial 2, while the numeric value is uploaded unchanged.
        if (sex == 0) {
            map.put("sex", "女");
        } else if (sex == 1) {
            map.put("sex", "男");
        } else {
            map.put("sex", "");
        }
        map.put("role", nameStrs);
        TagManagerUtil.addTagMap(map);
        sexTagIds.add((int) sex);
        sexUploadDTO.groupOption = sexTagIds;
        uploadDTOS.add(sexUploadDTO);
        if (!uploadDTOS.isEmpty()) {
            String json = JsonUtil.getGSON().toJson(uploadDTOS);
            presenter.uploadData(json, null);
        }
    }

    /**
     * The dialog does not use these two view callbacks, so they do nothing.
     */
    @Override
    public void setBabyView(List<BabyDTO> list) {

    }

    @Override
    public void getOptionData(CustomOptionDTO customOptionDTO) {

    }

    /**
     * Checks on a worker thread whether any baby exists. When the call succeeds with an empty or
     * null list, it opens AddBabyDialog with no data on the UI thread.
     */
    @Override
    public void selectListener() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                final PocketRestResponse.ListBabyResponse response = DataCenter.getPocketRestSource(ZalteriaApplication
                        .getContext()).listBabySync();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code == 200) {
                            if (response.data == null || response.data.isEmpty()) {
                                AddBabyDialog addBabyDialog = new AddBabyDialog(context, 0);
                                addBabyDialog.show();
                                addBabyDialog.addBabyData(null);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Consumes BACK and HOME key-down events, so these keys do not reach the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks a background by the ratio from ScreenCalcUtil, in bands below 1.8, 1.8 to 1.95, 1.95
     * to 2.05, 2.05 to 2.15 and 2.15 or more. For example, 2.0 selects the 2160 pair. i == 1 picks
     * the first image of the pair and any other value the second.
     */
    public void setImageResource(View relativeLayout, int i) {
        double screenRatio = ScreenCalcUtil.getScreenRatio(context);
        if (screenRatio < 1.8) {
            if (i == 1) {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_1920);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_1920);
            }
        } else if (screenRatio >= 1.8 && screenRatio < 1.95) {
            if (i == 1) {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2040);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_2040);
            }
        } else if (screenRatio >= 1.95 && screenRatio < 2.05) {
            if (i == 1) {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2160);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_2160);
            }
        } else if (screenRatio >= 2.05 && screenRatio < 2.15) {
            if (i == 1) {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2280);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_2280);
            }
        } else {
            if (i == 1) {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2340);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.first_age_sex_bg_img_2_2340);
            }

        }
    }
}

/*
 * Runs the floating settings panels of the text-to-speech voice player and applies their choices
 * to the speech engine. A single instance is created from the first player passed to getInstance.
 * initVoiceController then loads the saved speed, voice gender and play-control choice, pushes
 * them to the synthesizer and player, and restarts the auto-close timer. show() removes any
 * current panel and the countdown tip, then inflates one of four layouts, binds it with
 * ButterKnife and adds it through WindowManager above the player. The chosen settings live in
 * static fields shared with other code, and all except auto-close are persisted through
 * SharedPreferenesUtil. A CountDownTimer inner class writes the remaining time into a separate tip
 * window and stops playback when it runs out.
 */
package com.zalteria.mommypocket.views.custom_views.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.tts.client.SpeechSynthesizer;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.RangeSeekbar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class VoicePlayerController {

    /**
     * The panel speed codes "0" to "4" double as seekbar positions: initSpeedControlView passes
     * Integer.parseInt(speed) to setIndex, and the listener maps positions 0 to 4 back to these
     * codes.
     */
    public final static String littleSlowSpeed="1";
    public final static String littleFastSpeed="3";
    public final static String moreSlowerSpeed="0";
    public final static String moreFasterSpeed="4";
    public final static String normalSpeed="2";
    /**
     * Holds one of the five codes above; it stays null until initVoiceController runs.
     */
    public static String speed;
    /**
     * Records which panel show() last built.
     */
    public static ControllerType controllerType;
    public enum ControllerType{
        AUTO_CLOSE,MORE_SETTING,PLAY_CONTROL,SPEED_CONTROL
    }
    public enum PlayControlType{
        CLOSE,NEXT,RANDOM
    }
    public static PlayControlType playControlType=PlayControlType.CLOSE;
    public enum Gender{
        MALE,FEMALE
    }
    public static Gender gender=Gender.FEMALE;
    /**
     * Auto-close length in minutes as a string; "0" (TIME_ZERO) means off. It is only kept in
     * memory and is never persisted.
     */
    public static String autoCloseTime="0";
    /**
     * Auto-close seekbar position 0 to 5, matching off, 10, 20, 30, 60 and 90 minutes in the
     * listener in initAutoCloseView.
     */
    public static int autoCloseTimeIndex=0;

    /**
     * The stored values are "male"/"female" for gender, a speed code for speed, and
     * "CLOSE"/"NEXT"/"RANDOM" for play control. initVoiceController reads them back in those
     * forms.
     */
    public static String genderShareKey="voice_gender_params";
    public static String speedShareKey="voice_speed_params";
    public static String playControlShareKey="voice_play_control_params";

    private VoicePlayer player;
    private Context mContext;
    private int windowType;
    private RelativeLayout controllerView;
    /**
     * Pixel height of the current panel; initLayoutParams sets it to either 100 or 160 dp.
     */
    private int controllerHeight;
    private double density;
    private int controllerWidth;
    /**
     * Rebuilt by initLayoutParams on every show(), so each panel is added with fresh parameters.
     */
    private WindowManager.LayoutParams controllerViewlayoutParams;
    private WindowManager.LayoutParams autoCloseTipViewParams;
    private View autoCloseTipView;
    TextView voice_player_auto_close_tip_tv;

    private WindowManager mWindowManager;
    /**
     * At most one timer is kept here; startAutoCloseTask cancels the previous one before replacing
     * it.
     */
    private TimeCount timer;
    /**
     * The activity last passed to show or showCountDownTip. TimeCount uses it to post text
     * updates, and onClick reuses it to switch panels.
     */
    private Activity activity;


    @Nullable
    @Bind(R.id.voice_player_speed_config_seekbar)
    RangeSeekbar voice_player_speed_config_seekbar;
    @Nullable
    @Bind(R.id.voice_player_speed_config_current_tv)
    TextView voice_player_speed_config_current_tv;

    @Nullable
    @Bind(R.id.voice_player_auto_close_config_seekbar)
    RangeSeekbar voice_player_auto_close_config_seekbar;
    @Nullable
    @Bind(R.id.voice_player_auto_close_config_current_tv)
    TextView voice_player_auto_close_config_current_tv;

    @Nullable
    @Bind(R.id.voice_player_play_control_close_iv)
    ImageView voice_player_play_control_close_iv;
    @Nullable
    @Bind(R.id.voice_player_play_control_next_iv)
    ImageView voice_player_play_control_next_iv;
    @Nullable
    @Bind(R.id.voice_player_play_control_random_iv)
    ImageView voice_player_play_control_random_iv;

    @Nullable
    @Bind(R.id.voice_player_more_config_voice_gender_iv)
    ImageView voice_player_more_config_voice_gender_iv;
    @Nullable
    @Bind(R.id.voice_player_more_config_voice_gender_tv)
    TextView voice_player_more_config_voice_gender_tv;

    /**
     * The single shared instance.
     */
    private static VoicePlayerController voicePlayerController;
    private VoicePlayerController(){

    }

    /**
     * Builds only the countdown-tip window here; panel views are inflated later, on each show().
     */
    private VoicePlayerController(VoicePlayer player){
        this.player=player;
        mContext= ZalteriaApplication.getContext();
        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // API levels 19 to 24 use the toast window type; every other level uses the system-alert
        // type for both the panels and the tip.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT <= 24) {
            windowType = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        density = ScreenCalcUtil.getDensity(mContext);
        // Panels and the tip take the player's normal width so they line up with it.
        controllerWidth=player.normalPlayerWidth;

        autoCloseTipView= View.inflate(mContext, R.layout.voice_player_auto_close_tip,null);
        voice_player_auto_close_tip_tv= (TextView) autoCloseTipView.findViewById(R.id.voice_player_auto_close_tip_tv);
        // The tip is a full-width strip 20 dp high that never takes focus.
        autoCloseTipViewParams = new WindowManager.LayoutParams(controllerWidth,
                ScreenCalcUtil.convertToScreenPixels(20,density),
                windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With bottom gravity, y in these params is measured upward from the bottom of the screen.
        autoCloseTipViewParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // Tapping the countdown tip asks the player to show its small form.
        autoCloseTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.showSmallPlayer();
            }
        });
    }

    /**
     * Only the player from the first call is kept; later arguments are ignored once the instance
     * exists.
     */
    public static VoicePlayerController getInstance(VoicePlayer player){
        if (voicePlayerController==null){
            voicePlayerController=new VoicePlayerController(player);
        }
        return voicePlayerController;
    }

    /**
     *  初始化控制参数，读取缓存的配置
     */
    public void initVoiceController(){
        // An empty or missing value falls back to normalSpeed ("2").
        String tmpSpeed= SharedPreferenesUtil.getDefultString(mContext,speedShareKey);
        if (TextUtils.isEmpty(tmpSpeed)){
            speed=normalSpeed;
        }else {
            speed=tmpSpeed;
        }
        // The engine expects its own speed scale, so the panel code is converted by getRealSpeed
        // before the player is notified.
        player.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED,getRealSpeed(speed));
        player.setVoiceSpeed();

        String tmpGender=SharedPreferenesUtil.getDefultString(mContext,genderShareKey);
        if (TextUtils.isEmpty(tmpGender)){
            gender=Gender.FEMALE;
        }else {
            // Only the exact string "male" selects the male voice; anything else, including
            // unexpected text, gives female.
            if (tmpGender.equals("male")){
                gender=Gender.MALE;
            }else {
                gender=Gender.FEMALE;
            }
        }
        // The speaker goes to the application-wide synthesizer, with "0" for female and "1" for
        // male. Speed, by contrast, goes to the player's synthesizer.
        if (gender.equals(Gender.FEMALE)){
            ZalteriaApplication.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        }else {
            ZalteriaApplication.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "1");
        }

        String tmpPlayControl=SharedPreferenesUtil.getDefultString(mContext,playControlShareKey);
        if (TextUtils.isEmpty(tmpPlayControl)){
            playControlType=PlayControlType.CLOSE;
        }else {
            // Any non-empty value other than "CLOSE" or "NEXT" is treated as RANDOM.
            if (tmpPlayControl.equals("CLOSE")){
                playControlType=PlayControlType.CLOSE;
            }else if (tmpPlayControl.equals("NEXT")){
                playControlType=PlayControlType.NEXT;
            }else {
                playControlType=PlayControlType.RANDOM;
            }
        }
        player.setPlayControl();
        // Since autoCloseTime is not restored from storage, this restarts a timer from the current
        // in-memory value. When the value is "0" it only cancels any timer already running.
        startAutoCloseTask();
    }

    /**
     * The current panel and the tip are removed first, so at most one panel is on screen, and a
     * panel replaces the countdown tip while it is open.
     */
    public void show(ControllerType type,Activity activity){
        this.activity=activity;
        dismiss();
        dismissCountDownTip();
        switch (type){
            case SPEED_CONTROL:
                controllerType=ControllerType.SPEED_CONTROL;
                initSpeedControlView();
                break;
            case AUTO_CLOSE:
                controllerType=ControllerType.AUTO_CLOSE;
                initAutoCloseView();
                break;
            case PLAY_CONTROL:
                controllerType=ControllerType.PLAY_CONTROL;
                initPlayControlView();
                break;
            case MORE_SETTING:
                controllerType=ControllerType.MORE_SETTING;
                initMoreSettingView();
                break;
        }
    }

    public void dismiss(){
        try {
            // removeView is only attempted for a view that is still attached; any exception is
            // printed rather than thrown.
            if (mWindowManager != null && controllerView != null &&
                    controllerView.getParent() != null) {
                mWindowManager.removeView(controllerView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * height is in dp and converted with the screen density. y places the panel's bottom edge at
     * the top of the player: the player's pixel height plus its dp offset from the bottom,
     * converted to pixels.
     */
    private void initLayoutParams(int height){
        controllerHeight=ScreenCalcUtil.convertToScreenPixels(height,density);
        controllerViewlayoutParams = new WindowManager.LayoutParams(controllerWidth,
                controllerHeight,
                windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        controllerViewlayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        controllerViewlayoutParams.y=player.normalPlayerHeight+ ScreenCalcUtil.dip2px(mContext,player.normalPlayerY);
        controllerViewlayoutParams.windowAnimations = R.style.voice_player_control_anim_style;//设置悬浮窗口的显示和隐藏动画
    }

    private void initAutoCloseView(){
        controllerView = (RelativeLayout) View.inflate(mContext, R.layout.voice_player_auto_close,null);
        ButterKnife.bind(this,controllerView);
        initLayoutParams(100);
        voice_player_auto_close_config_seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onCursorChanged(int value) {
                // Each position from 1 to 5 sets the minutes, refreshes the label and restarts the
                // timer from the full duration, so moving the cursor always starts a new
                // countdown. Position 0 cancels it, and cancleAutoCloseTask also resets the index
                // to 0.
                autoCloseTimeIndex=value;
                switch (value){
                    case 0:
                        cancleAutoCloseTask();
                        setCurrentAutoCloseTv();
                        break;
                    case 1:
                        autoCloseTime="10";
                        setCurrentAutoCloseTv();
                        startAutoCloseTask();
                        break;
                    case 2:
                        autoCloseTime="20";
                        setCurrentAutoCloseTv();
                        startAutoCloseTask();
                        break;
                    case 3:
                        autoCloseTime="30";
                        setCurrentAutoCloseTv();
                        startAutoCloseTask();
                        break;
                    case 4:
                        autoCloseTime="60";
                        setCurrentAutoCloseTv();
                        startAutoCloseTask();
                        break;
                    case 5:
                        autoCloseTime="90";
                        setCurrentAutoCloseTv();
                        startAutoCloseTask();
                        break;
                }
            }
        });
        // The label and cursor are restored from the static values, so reopening the panel shows
        // the choice already running.
        setCurrentAutoCloseTv();
        voice_player_auto_close_config_seekbar.setIndex(autoCloseTimeIndex);
        addViewToWindow(controllerView, controllerViewlayoutParams);
    }

    private void initMoreSettingView(){
        controllerView = (RelativeLayout) View.inflate(mContext, R.layout.voice_player_more_setting,null);
        ButterKnife.bind(this,controllerView);
        initLayoutParams(160);
        setGenderImage();
        addViewToWindow(controllerView, controllerViewlayoutParams);
    }

    private void initPlayControlView(){
        controllerView = (RelativeLayout) View.inflate(mContext, R.layout.voice_player_play_control,null);
        ButterKnife.bind(this,controllerView);
        initLayoutParams(160);
        setPlayControlImage();
        addViewToWindow(controllerView, controllerViewlayoutParams);
    }

    private void initSpeedControlView(){
        controllerView = (RelativeLayout) View.inflate(mContext, R.layout.voice_player_speed_control,null);
        ButterKnife.bind(this,controllerView);
        initLayoutParams(100);
        // Every position follows the same order: store the code, update the label, set the engine
        // speed, notify the player, resume playback with the new settings, then persist the code.
        voice_player_speed_config_seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onCursorChanged(int value) {
                switch (value){
                    case 0:
                        speed=moreSlowerSpeed;
                        setCurrentSpeedTv();
                        player.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED,getRealSpeed(speed));
                        player.setVoiceSpeed();
                        player.changeConfigAndResumePlay();
                        SharedPreferenesUtil.setDefultString(mContext,speedShareKey,speed);
                        break;
                    case 1:
                        speed=littleSlowSpeed;
                        setCurrentSpeedTv();
                        player.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED,getRealSpeed(speed));
                        player.setVoiceSpeed();
                        player.changeConfigAndResumePlay();
                        SharedPreferenesUtil.setDefultString(mContext,speedShareKey,speed);
                        break;
                    case 2:
                        speed=normalSpeed;
                        setCurrentSpeedTv();
                        player.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED,getRealSpeed(speed));
                        player.setVoiceSpeed();
                        player.changeConfigAndResumePlay();
                        SharedPreferenesUtil.setDefultString(mContext,speedShareKey,speed);
                        break;
                    case 3:
                        speed=littleFastSpeed;
                        setCurrentSpeedTv();
                        player.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED,getRealSpeed(speed));
                        player.setVoiceSpeed();
                        player.changeConfigAndResumePlay();
                        SharedPreferenesUtil.setDefultString(mContext,speedShareKey,speed);
                        break;
                    case 4:
                        speed=moreFasterSpeed;
                        setCurrentSpeedTv();
                        player.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED,getRealSpeed(speed));
                        player.setVoiceSpeed();
                        player.changeConfigAndResumePlay();
                        SharedPreferenesUtil.setDefultString(mContext,speedShareKey,speed);
                        break;
                }
            }
        });
        setCurrentSpeedTv();
        // Works because each speed code is the decimal text of its seekbar position.
        voice_player_speed_config_seekbar.setIndex(Integer.parseInt(speed));
        addViewToWindow(controllerView, controllerViewlayoutParams);
    }

    /**
     * 将控制面板中的速度代码转换成语音引擎的速度代码
     */
    public static String getRealSpeed(String speedCode){
        String realSpeed="5";
        switch (speedCode){
            case moreSlowerSpeed:
                realSpeed="4";
                break;
            case normalSpeed:
                realSpeed="6";
                break;
            case littleFastSpeed:
                realSpeed="7";
                break;
            case moreFasterSpeed:
                realSpeed="8";
                break;
        }
        return realSpeed;
    }

    private static final String TIME_ZERO="0";
    /**
     * Example: autoCloseTime "30" gives 30 × 60 × 1000 = 1,800,000 ms with a tick every 1000 ms. A
     * value that is not a number is logged and no timer starts, after the old one has already been
     * cancelled.
     */
    private void startAutoCloseTask(){
        try{
            if (timer!=null){
                timer.cancel();
            }
            if (!autoCloseTime.equals(TIME_ZERO)){
                long sec=Long.parseLong(autoCloseTime)*60*1000;
                timer=new TimeCount(sec,1000);
                timer.start();
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }

    }

    /**
     * Resetting both statics makes the auto-close panel open at position 0 showing the off label.
     * The tip window is not removed here.
     */
    public void cancleAutoCloseTask(){
        try{
            autoCloseTime=TIME_ZERO;
            autoCloseTimeIndex=0;
            if (timer!=null){
                timer.cancel();
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * The tip is only added while a countdown is set. Its y is the panel's offset plus 10 dp, so
     * it sits just above the player's top edge.
     */
    public void showCountDownTip(Activity activity){
        try{
            this.activity=activity;
            dismissCountDownTip();
            if (!autoCloseTime.equals(TIME_ZERO)){
                autoCloseTipViewParams.y=player.normalPlayerHeight+ ScreenCalcUtil.dip2px(mContext,player.normalPlayerY)+ScreenCalcUtil.dip2px(mContext,10);
                addViewToWindow(autoCloseTipView, autoCloseTipViewParams);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    public void dismissCountDownTip(){
        try {
            if (mWindowManager != null && autoCloseTipView != null &&
                    autoCloseTipView.getParent() != null) {
                mWindowManager.removeView(autoCloseTipView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the speed panel's label field, so it only works after that layout has been bound.
     * Unmatched codes keep the default label.
     */
    public void setCurrentSpeedTv(){
        String value="正常";
        switch (speed){
            case moreSlowerSpeed:
                value="慢";
                break;
            case littleSlowSpeed:
                value="略慢";
                break;
            case normalSpeed:
                value="正常";
                break;
            case littleFastSpeed:
                value="略快";
                break;
            case moreFasterSpeed:
                value="快";
                break;
        }
        voice_player_speed_config_current_tv.setText(value);
    }

    /**
     * Labels follow the six autoCloseTime values; any other string keeps the off label.
     */
    public void setCurrentAutoCloseTv(){
        String value="不开启";
        switch (autoCloseTime){
            case "0":
                value="不开启";
                break;
            case "10":
                value="10分钟";
                break;
            case "20":
                value="20分钟";
                break;
            case "30":
                value="30分钟";
                break;
            case "60":
                value="60分钟";
                break;
            case "90":
                value="90分钟";
                break;
        }
        voice_player_auto_close_config_current_tv.setText(value);
    }

    /**
     * Shows the option to switch to the other voice: while the male voice is active it shows the
     * female icon and the switch-to-female text, and the reverse otherwise.
     */
    public void setGenderImage(){
        if (gender==Gender.MALE){
            voice_player_more_config_voice_gender_iv.setImageResource(R.drawable.voice_more_female);
            voice_player_more_config_voice_gender_tv.setText("切换为女声");
        }else {
            voice_player_more_config_voice_gender_iv.setImageResource(R.drawable.voice_more_male);
            voice_player_more_config_voice_gender_tv.setText("切换为男声");
        }
    }

    /**
     * Exactly one of the three icons shows its selected drawable, matching playControlType.
     */
    private void setPlayControlImage(){
        switch (playControlType){
            case CLOSE:
                voice_player_play_control_close_iv.setImageResource(R.drawable.voice_play_control_close_selected);
                voice_player_play_control_next_iv.setImageResource(R.drawable.voice_play_control_next);
                voice_player_play_control_random_iv.setImageResource(R.drawable.voice_play_control_random);
                break;
            case NEXT:
                voice_player_play_control_close_iv.setImageResource(R.drawable.voice_play_control_close);
                voice_player_play_control_next_iv.setImageResource(R.drawable.voice_play_control_next_selected);
                voice_player_play_control_random_iv.setImageResource(R.drawable.voice_play_control_random);
                break;
            case RANDOM:
                voice_player_play_control_close_iv.setImageResource(R.drawable.voice_play_control_close);
                voice_player_play_control_next_iv.setImageResource(R.drawable.voice_play_control_next);
                voice_player_play_control_random_iv.setImageResource(R.drawable.voice_play_control_random_selected);
                break;
        }
    }

    /**
     * A single handler serves every panel, and each branch touches only the fields of the panel
     * that owns the clicked id. Any exception, such as a null field, is logged and not rethrown.
     */
    @Nullable
    @OnClick({R.id.voice_player_speed_config_fast,R.id.voice_player_speed_config_slow,
    R.id.voice_player_auto_close_config_down,R.id.voice_player_auto_close_config_up,
    R.id.voice_player_more_config_auto_close_ll,
            R.id.voice_player_play_control_close_ll,R.id.voice_player_play_control_next_ll,
            R.id.voice_player_play_control_random_ll,
            R.id.voice_player_more_config_voice_gender_ll})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.voice_player_speed_config_fast:
                    // Buttons only move the seekbar one step; the resulting setting comes from
                    // RangeSeekbar's own behaviour and the cursor listener.
                    voice_player_speed_config_seekbar.upSelection();
                    break;
                case R.id.voice_player_speed_config_slow:
                    voice_player_speed_config_seekbar.downSelection();
                    break;
                case R.id.voice_player_auto_close_config_down:
                    voice_player_auto_close_config_seekbar.downSelection();
                    break;
                case R.id.voice_player_auto_close_config_up:
                    voice_player_auto_close_config_seekbar.upSelection();
                    break;
                case R.id.voice_player_more_config_auto_close_ll:
                    // Replaces the more-settings panel with the auto-close panel, reusing the
                    // stored activity.
                    show(VoicePlayerController.ControllerType.AUTO_CLOSE, activity);
                    break;
                case R.id.voice_player_play_control_close_ll:
                    // Each play-control choice updates the static value and the icons, calls
                    // cancelController(true) on the player, and persists the same strings that
                    // initVoiceController parses.
                    playControlType = PlayControlType.CLOSE;
                    setPlayControlImage();
                    player.cancelController(true);
                    SharedPreferenesUtil.setDefultString(mContext, playControlShareKey, "CLOSE");
                    break;
                case R.id.voice_player_play_control_next_ll:
                    playControlType = PlayControlType.NEXT;
                    setPlayControlImage();
                    player.cancelController(true);
                    SharedPreferenesUtil.setDefultString(mContext, playControlShareKey, "NEXT");
                    break;
                case R.id.voice_player_play_control_random_ll:
                    playControlType = PlayControlType.RANDOM;
                    setPlayControlImage();
                    player.cancelController(true);
                    SharedPreferenesUtil.setDefultString(mContext, playControlShareKey, "RANDOM");
                    break;
                case R.id.voice_player_more_config_voice_gender_ll:
                    if (gender == Gender.MALE) {
                        // The gender is written with the Sync variant before the static field and
                        // the engine speaker are switched.
                        SharedPreferenesUtil.setDefultStringSync(mContext, genderShareKey, "female");
                        gender = Gender.FEMALE;
                        setGenderImage();
                        player.cancelController(true);
                        ZalteriaApplication.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
                        player.setVoiceGender();
                    } else {
                        SharedPreferenesUtil.setDefultStringSync(mContext, genderShareKey, "male");
                        gender = Gender.MALE;
                        setGenderImage();
                        player.cancelController(true);
                        ZalteriaApplication.mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "1");
                        player.setVoiceGender();
                    }
                    break;
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 添加悬浮窗
     */
    public void addViewToWindow(View view, ViewGroup.LayoutParams params) {
        try {
            if (mWindowManager != null && view != null) {
                if (view.getParent() != null) {
                    mWindowManager.removeView(view);
                }
                mWindowManager.addView(view, params);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 定时任务
     */
    class TimeCount extends CountDownTimer {

        /**
         * Both the Calendar and the formatter are reused on each tick. The format is set to UTC so
         * the remaining milliseconds read as a duration with no local time-zone offset.
         */
        Calendar c = Calendar.getInstance();
        DateFormat hmFormat = new SimpleDateFormat("m:ss");
        String[] times;
        String time;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            hmFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, playback stops.
            player.stopPlay();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            c.setTimeInMillis(millisUntilFinished);

            // The "m:ss" format wraps minutes at 60, so over an hour the minutes are re-added.
            // Example: 5,399,000 ms is 1:29:59 in UTC, which formats as "29:59" and becomes 29 +
            // 60 = "89'59''".
            if (millisUntilFinished > 60 * 60 * 1000) {
                times = hmFormat.format(c.getTime()).split(":");
                time = (Integer.parseInt(times[0]) + 60 + "'"
                        + times[1] + "''");
            } else {
                // Under an hour, for example 1,799,000 ms formats as "29:59" and is shown as
                // "29'59''".
                time = (hmFormat.format(c.getTime()).replace(":", "'") + "''");
            }
            // The text is written through the stored activity's UI thread, and it is updated even
            // while the tip window is not on screen.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    voice_player_auto_close_tip_tv.setText(time);
                }
            });
        }
    }
}

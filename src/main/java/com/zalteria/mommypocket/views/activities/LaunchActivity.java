/*
 * Runs the splash screen. It shows a launch ad with a countdown, or else goes straight to
 * MainActivity, passing along any push body it received. On first use it shows an agreement dialog
 * before anything else, and declining closes the screen. initAd checks several stored preferences.
 * If all of them pass, showAD starts a Handler countdown, and adShowCountAdd records the day's
 * show count in the times field that showAdAccordTimes loaded. The countdown ending, the skip text
 * and a click on the image each lead to startMainActivity.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.StatusBarUtil;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.LunchXieYiDialog;

import java.util.Date;

public class LaunchActivity extends AppCompatActivity{

    private static final String SKIP_TEXT = "跳过";
    /**
     * Today's ad show count. showAdAccordTimes loads it and resets it to 0 on a new day, then
     * adShowCountAdd increments and saves it.
     */
    private int times;
    private String url;
    private String clkUrl;
    private String pushBody;
    /**
     * Seconds left on the countdown, seeded in showAD from the stored count_down value.
     */
    private int selfTimes;
    private static int UPDATE_SKIP_VIEW;

    /**
     * Each tick refreshes the skip label, decrements selfTimes and posts itself again a second
     * later. With count_down 3, ticks fire at 0.3 s, 1.3 s and 2.3 s, and the third one opens
     * MainActivity. A count of 0 opens it on the first tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            skip_view.setText(String.format(SKIP_TEXT,selfTimes));
            selfTimes--;
            if (selfTimes > 0){
                handler.sendEmptyMessageDelayed(UPDATE_SKIP_VIEW,1000);
            }else {
                startMainActivity();
            }
        }
    };

    SimpleDraweeView ad_show_image;
    RelativeLayout ad_show_container;
    TextView skip_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_show);
        // This is null when the activity was started without a "body" extra, and it is forwarded
        // unchanged.
        pushBody = getIntent().getStringExtra("body");
        // Binding has to happen before initAd, because the ad path writes to the bound views.
        ButterKnife.bind(this);
        ZalteriaApplication.isKilled = 0;

        BaseActivity.checkClipboard = true;

        // Counts app launches by reading the stored value, adding one and writing it back.
        int defultInt  = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "app_running_time");
        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "app_running_time",  defultInt + 1);

        boolean lunch_xie_yi_dialog = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "lunch_xie_yi_dialog");
        // Until the dialog has been accepted once, the ad flow waits for the user's answer instead
        // of running.
        if(!lunch_xie_yi_dialog){
            final LunchXieYiDialog xieYiDialog= new LunchXieYiDialog(this);
            xieYiDialog.setOnBtnClickListener(new LunchXieYiDialog.OnBtnClickListener() {
                @Override
                public void onBtnClick(boolean isYes) {
                    if(isYes){
                        // Saving the flag makes later launches skip the dialog and call initAd
                        // directly.
                        SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "lunch_xie_yi_dialog",  true);
                        xieYiDialog.dismiss();
                        ((ZalteriaApplication) ZalteriaApplication.getContext()).initGetInfoSDK();
                        initAd();
                    }else{
                        finish();
                    }
                }
            });
            xieYiDialog.show();

        }else{
            initAd();
        }
    }

    @Override
    protected void onResume() {
        // Both branches call super.onResume; only the status bar setup depends on StatusBarUtil.
        if(StatusBarUtil.canTransparent()){
            super.onResume();
            StatusBarUtil.initStatusBar(this,true);
        }else{
            super.onResume();
        }
    }

    //拦截返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key (and Home, if it is delivered), so they do nothing
        // here; other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Checks run in order: the stored switch, the daily cap, the expiry time, then a non-empty
     * image URL, and any failed check goes to MainActivity. An ad_out_time of 0 means no expiry. A
     * malformed already_show_times record makes showAdAccordTimes throw, and that ends in the
     * catch.
     */
    public void initAd(){
        try{
            //开关未打开,直接跳转到首页
            boolean show_open_screen_adv = SharedPreferenesUtil.getDefultBoolean(this, "show_open_screen_adv");
            if(show_open_screen_adv){
                if(showAdAccordTimes()){//是否需要展示  根据下发次数
                    long defultLong = SharedPreferenesUtil.getDefultLong(ZalteriaApplication.getContext(), "ad_out_time");
                    if (defultLong != 0 && defultLong <= DateUtil.getCurrentTime()){//当前日期大于等于设置的过期时间,直接跳转首页
                        startMainActivity();
                    }else{
                        if (!TextUtils.isEmpty(SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "img_url"))){//如果图片url不空显示美五广告
                            showAD();
                            // Runs after showAdAccordTimes has set times, so the saved count
                            // builds on the value loaded today.
                            adShowCountAdd();
                        }else{
                            startMainActivity();
                        }
                    }

                }else{
                    //直接跳转到首页
                    startMainActivity();
                }

            }else{
                //直接跳转到首页
                startMainActivity();
            }
        }catch (Exception e){
            e.printStackTrace();
            // A failed ad setup still leaves the splash, once.
            handler.removeMessages(UPDATE_SKIP_VIEW);
            startMainActivity();
        }
    }
    /**
     * finish removes the splash from the back stack. overridePendingTransition follows the start
     * and finish so that the fade applies to this transition.
     */
    private void startMainActivity() {
        Intent i;
        i = new Intent(this,MainActivity.class);
        i.putExtra("body",pushBody);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.launch_fade, R.anim.launch_hold);
    }

    /**
     * The count must be loaded here, because showMeiWuAD_ prints it and the handler counts it
     * down.
     */
    private void showAD() {
        ZalteriaApplication.ad_already_show = true;
        selfTimes = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "count_down");
        showMeiWuAD_();
    }

    private void showMeiWuAD_() {
        url = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "img_url");
        clkUrl = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "clk_url");


        // Fresco loads the stored URL asynchronously, and animated images play automatically.
        AbstractDraweeController dc = Fresco.newDraweeControllerBuilder().setUri(url)
                .setAutoPlayAnimations(true)
                .build();
        ad_show_image.setController(dc);
        skip_view.setText(String.format(SKIP_TEXT,selfTimes));
        skip_view.setVisibility(View.VISIBLE);
        ad_show_image.setVisibility(View.VISIBLE);
        // The first tick comes after 300 ms; handleMessage spaces the later ones one second apart.
        handler.sendEmptyMessageDelayed(UPDATE_SKIP_VIEW, 300);

        JSONObject js = new JSONObject();
        js.put("url", url);
        js.put("clkUrl", clkUrl);
        // Logs one impression carrying the image URL and the click URL.
        UploadMaidianStatsUtil.sendContentImpressionNo(UploadMaidianStatsUtil.LAUNCH_AD_CONTENT, js, this.getClass().getSimpleName(), null);

    }

    private void adShowCountAdd(){

        // A database record is kept only when there is a user id; the daily count below is saved
        // in every case.
        if (!TextUtils.isEmpty(ZalteriaApplication.getUserId_2())){

            DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeAdRecords(new DayMarkDTO(), "ad", 10005, true);

        }

        times++;
        // The value is saved as the day in yyyyMMdd, a comma and the count, and showAdAccordTimes
        // splits it back apart on the comma.
        SharedPreferenesUtil.setDefultString(this,"already_show_times", DateUtil.toDate( new Date(),"yyyyMMdd") + "," + times );
    }

    /**
     * Reads the daily cap. Returns false when no record is stored or the record's date is after
     * today. An earlier date allows the ad and starts the count again. For today, it is allowed
     * only while the count is below show_times: cap 3 with count 2 gives true, count 3 gives false.
     */
    private boolean showAdAccordTimes() {
        int show_times = SharedPreferenesUtil.getDefultInt(this, "show_times");
        String already_show_times = SharedPreferenesUtil.getDefultString(this, "already_show_times");

        // As an int, yyyyMMdd grows with the date, so plain integer comparison orders the days.
        int dayDate = Integer.parseInt(DateUtil.toDate(new Date(),"yyyyMMdd"));

        if (!TextUtils.isEmpty(already_show_times)){
            int alreadyDate = Integer.parseInt(already_show_times.split(",")[0]);
            times = Integer.parseInt(already_show_times.split(",")[1]);
            if ( alreadyDate <=  dayDate){//小于或等于今天
                if(alreadyDate < dayDate){//次数一定可以下发广告
                    times = 0; // a new day counts from zero
                    return true;
                }else if( alreadyDate == dayDate && show_times > times){//今天,需要判断次数
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * A click on the image logs the click and opens MainActivity, then opens clkUrl on top of it.
     * Links starting with http go to SimpleHtmlActivity; any other URI goes through an ACTION_VIEW
     * intent, and a missing handler for it is only logged.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ad_show_image:
                JSONObject js = new JSONObject();
                js.put("url", url);
                js.put("clkUrl", clkUrl);
                UploadMaidianStatsUtil.sendContentClick(UploadMaidianStatsUtil.LAUNCH_AD_CONTENT, js,  this.getClass().getSimpleName(), null);


                startMainActivity();
                if (!TextUtils.isEmpty(clkUrl)){
                    if (clkUrl.startsWith("http")){
                        Intent intent = new Intent(this,SimpleHtmlActivity.class);
                        intent.putExtra("url",clkUrl);
                        startActivity(intent);
                    }else{

                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(clkUrl));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Cancelling the pending tick stops the countdown from calling startMainActivity
                // after the user has already left.
                handler.removeMessages(UPDATE_SKIP_VIEW);
                finish();
                break;
            // Skip removes the pending tick before leaving, for the same reason as the image
            // click.
            case R.id.skip_view:
                handler.removeMessages(UPDATE_SKIP_VIEW);
                startMainActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

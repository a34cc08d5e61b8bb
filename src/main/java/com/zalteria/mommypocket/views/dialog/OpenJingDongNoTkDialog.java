/*
 * Shows a centered dialog with a link string and lets the user either save it to a list or close.
 * onCreate records an analytics event, styles the window and puts the tkl string into the text
 * view. Saving closes the dialog first. Without a login, it posts a SaveMarkTask on the data bus
 * inside a login task response and opens the login screen. With a login, it runs the task at once
 * on a high-priority thread.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.BusProvider;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.GoodsByTklDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.LoginTask;
import com.zalteria.mommypocket.services.MarkAddService;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class OpenJingDongNoTkDialog extends BaseDialog {
    @Bind(R.id.jingdong_dialog_url)
    TextView jingdong_dialog_url;

    private Handler handler = new Handler();

    /**
     * Shown in the text view and passed to SaveMarkTask; the constructor replaces the empty
     * starting value.
     */
    private String tkl = "";

    private GoodsByTklDTO goodsByTklDTO;

    private Context context;

    public OpenJingDongNoTkDialog(@NonNull Context context, GoodsByTklDTO goodsByTklDTO, String tkl) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.goodsByTklDTO = goodsByTklDTO;
        this.tkl = tkl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_jing_dong_notk);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(context,"0039");
        // Any exception while styling the window or filling the text is printed and swallowed, so
        // the dialog still shows. If the failure comes before initView, the text stays unset.
        try {
            Window window = this.getWindow();
            //设置背景透明度
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            wl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            wl.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            initView();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void initView(){
        jingdong_dialog_url.setText(tkl);
    }

    @OnClick({R.id.open_tao_password_dialog_close_btn, R.id.jingdong_dialog_save_tv})
    void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.open_tao_password_dialog_close_btn:
                this.dismiss();
                break;
            case R.id.jingdong_dialog_save_tv://保存链接
                this.dismiss();
                // When the user is not logged in, the save is not run here. The task goes out on
                // the data bus inside a login task response, the login screen opens, and the
                // method returns.
                if (!ZalteriaApplication.checkLogin()) {
                    BusProvider.getDataBusInstance().post(new UserViewResponse.UserLoginTaskResponse(new SaveMarkTask(goodsByTklDTO.goods.articleUrl, tkl)));
                    Map<String,String> map = new HashMap<String,String>();
                    map.put("loginPage","京东口令弹框保存到清单点击");
                    MobclickAgent.onEvent(context,"0051",map);
                    context.startActivity(new Intent(context, UserLoginActivity.class));
                    return;
                }
                // When the user is logged in, setContext is applied to the task before the thread
                // manager runs it as a high-priority task.
                ThreadManager.getThreadManagerInstance().executeHighPriorityTask(new SaveMarkTask(goodsByTklDTO.goods.articleUrl,tkl).setContext(context));
                break;

        }
    }


    class SaveMarkTask extends LoginTask {
        public String goodUrl;
        public String goodTkl;

        public SaveMarkTask(String goodUrl, String goodTkl) {
            this.goodUrl = goodUrl;
            this.goodTkl = goodTkl;
        }

        /**
         * Builds an intent for MarkAddService with channel 44 as a short and mark type 0. It then
         * starts the service through a new MarkAddService instance, and finally logs an analytics
         * event.
         */
        @Override
        public void run() {
            Intent intent = new Intent(context, MarkAddService.class);
            intent.putExtra("url",goodTkl);
            intent.putExtra("channel",(short) 44);
            intent.putExtra("startUp", true);
            intent.putExtra("mark_type", 0);
            intent.putExtra("tkl",goodTkl);
            new MarkAddService().startService(intent, context, null);
            MobclickAgent.onEvent(context,"0040");
        }
    }

}

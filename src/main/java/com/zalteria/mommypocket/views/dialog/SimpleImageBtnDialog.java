/*
 * A centered image-and-button dialog. When its type is RECOMMEND_LOGIN, tapping the button logs an
 * analytics event, opens the login screen and dismisses the dialog. The constructor stores the
 * button text and the type, and setImageUrl stores the image address. onCreate binds the views and
 * applies the stored values, so the URL has to be set before the dialog is first shown.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SimpleImageBtnDialog extends Dialog {

    @Bind(R.id.simple_image_btn_image)
    SimpleDraweeView simple_image_btn_image;
    @Bind(R.id.simple_image_btn_tv)
    TextView simple_image_btn_tv;

    private Context context;
    private int type;// 类型, 2为推荐登录

    private String url;
    private int resourceId;
    private String bottomText = "";

    public static final int RECOMMEND_LOGIN = 2;

    public SimpleImageBtnDialog(Context context, String bottomText, int type) {
        super(context, R.style.remind_get_mei_dou_dialog);
        this.context = context;
        this.type = type;
        this.bottomText = bottomText;
    }

    public void setImageUrl(String url){
        this.url = url;
    }

    public void setImageResource(int resourceId){
        this.resourceId = resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_image_btn);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The image is loaded only for the login type with a non-empty URL. Any other type, or a
        // null or empty URL, leaves the image from the layout in place.
        if (type == RECOMMEND_LOGIN && !TextUtils.isEmpty(url)){
            simple_image_btn_image.setImageURI(url);
        }

        simple_image_btn_tv.setText(bottomText);

        // The window is configured after the content is set: wrap-content size in both directions,
        // centered, with its own animation.
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.simple_image_btn_anim_style);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT; //设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //设置高度
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    @Nullable
    @OnClick({R.id.push_popup_close, R.id.simple_image_btn_tv})
    void click(View view){
        // The close view only dismisses. The text button acts only when the type is
        // RECOMMEND_LOGIN, so with any other type a tap does nothing and the dialog stays open.
        switch (view.getId()){
            case R.id.push_popup_close:
                dismiss();
                break;
            case R.id.simple_image_btn_tv:
                if (type == RECOMMEND_LOGIN){
                    //----友盟自定义统计事件----
                    Map<String, String> map = new HashMap<>();
                    // The label under the loginPage key and the event id passed to
                    // MobclickAgent.onEvent are fixed values sent with every tap.
                    map.put("loginPage", "运营弹框领取美豆点击");
                    MobclickAgent.onEvent(context, "0051", map);

                    // The login screen is started from the stored context before the dialog is
                    // dismissed.
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    context.startActivity(intent);

                    dismiss();
                }
                break;
        }
    }
}

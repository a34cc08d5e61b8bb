/*
 * Shows a centered, content-sized dialog with an image and a text button labelled from the
 * constructor. onCreate inflates the layout and binds the views, then initView loads the image and
 * sets up the window. The click method either closes the dialog or, for the RECOMMEND_LOGIN type,
 * opens the login screen and closes. Setters must be called before the dialog is first shown,
 * because initView reads url only once.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.HashMap;

public class NoLoginReadDialog extends Dialog {
    /**
     * Button label; the constructor always replaces this default with its argument, null included.
     */
    private String bottomText = "";
    private Context context;
    private int type;
    @Bind(R.id.simple_image_btn_image)
    SimpleDraweeView simple_image_btn_image;
    @OnClick({R.id.push_popup_close, R.id.simple_image_btn_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.push_popup_close:
                dismiss();
                break;

            case R.id.simple_image_btn_tv:
                // For any other type the text button does nothing. For RECOMMEND_LOGIN, the login
                // activity starts with both maiDian extras set to 1, and then the dialog closes.
                if (type == RECOMMEND_LOGIN) {
                    HashMap<String, Object> moreInfo = new HashMap<>();
                    moreInfo.put("loginPage", "运营弹框领取美豆点击");
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    intent.putExtra("maiDianType", 1);
                    intent.putExtra("maiDianSubType", 1);
                    context.startActivity(intent);
                    dismiss();
                }
                break;
        }
    }
    @Bind(R.id.simple_image_btn_tv)
    TextView simple_image_btn_tv;
    public static final int RECOMMEND_LOGIN = 2;
    private int resourceId;
    private String url;

    public NoLoginReadDialog(Context context, String bottomText, int type) {
        super(context, R.style.remind_get_mei_dou_dialog);
        this.context = context;
        this.type = type;
        this.bottomText = bottomText;
    }

    /**
     * Stored for initView, which uses it only for RECOMMEND_LOGIN and a non-empty value. Calling
     * this after onCreate has run does not change the shown image.
     */
    public void setImageUrl(String url) {
        this.url = url;
    }

    public void setImageResource(int resourceId) {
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
        // When this check fails, the image keeps whatever the layout gives it.
        if (type == RECOMMEND_LOGIN && !TextUtils.isEmpty(url)) {
            simple_image_btn_image.setImageURI(url);
        }
        simple_image_btn_tv.setText(bottomText);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.simple_image_btn_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
    }

}

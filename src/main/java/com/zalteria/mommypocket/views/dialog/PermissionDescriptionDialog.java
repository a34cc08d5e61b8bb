/*
 * Shows a small, undimmed banner at the top of the screen that explains why a permission is being
 * requested. Callers fill title, content and type with setContent before show(), because onCreate
 * reads them only once, when the layout is built. type chooses which picture appears next to the
 * text.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalteria.mommypocket.R;

/**
 * 权限说明
 */

public class PermissionDescriptionDialog extends Dialog {

    private String title;
    private String content;
    private int  type;

    /**
     * Must be called before the first show(). Values set after onCreate has run never reach the
     * views, since nothing else copies them.
     */
    public void setContent(int type ,String title,String content){
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public PermissionDescriptionDialog(Activity context) {
        super(context, R.style.dialog_no_bg);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_description);
        setCanceledOnTouchOutside(true);

        // 获取window并对其参数进行设置
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A dim amount of 0 leaves the content behind the banner undarkened.
        dialogWindow.setDimAmount(0);
        dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.y = 10;// 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //初始化控件
        ImageView permissionPic = (ImageView)findViewById(R.id.permission_pic);
        TextView permissionTitle = (TextView)findViewById(R.id.permission_title);
        TextView permissionContent = (TextView)findViewById(R.id.permission_content);
        // A picture is only chosen when a title is given. Type 1, 2 or 3 picks one of three
        // drawables, and any other type leaves the layout's own image. An empty content leaves the
        // layout's own text.
        if(!TextUtils.isEmpty(title)){
            permissionTitle.setText(title);
            if(type ==1){
                permissionPic.setImageResource(R.drawable.permission_xiang_ce_pic);
            }else if (type ==2){
                permissionPic.setImageResource(R.drawable.permission_ding_wei_pic);
            }else if (type ==3){
                permissionPic.setImageResource(R.drawable.permission_ri_li_pic);
            }
        }
        if(!TextUtils.isEmpty(content)){
            permissionContent.setText(content);
        }
    }
}

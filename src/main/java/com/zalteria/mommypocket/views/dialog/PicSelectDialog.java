/*
 * Bottom dialog offering to pick an existing picture, take a new one, or cancel. All three buttons
 * route to onClick. onClick forwards select and take to the OnClickLisener given to
 * setOnClickLisener and then dismisses the dialog. A listener must therefore be set before either
 * of those two buttons is pressed.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalteria.mommypocket.R;

/**
 * 拍摄dialog
 */

public class PicSelectDialog extends Dialog implements View.OnClickListener{
    private Activity context;
    private OnClickLisener onClickLisener;

    public PicSelectDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photograph);
        setCanceledOnTouchOutside(true);

        // 获取window并对其参数进行设置
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 10;// 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        //初始化控件
        TextView selectTv = (TextView)findViewById(R.id.photograph_select_tv);
        TextView takeTv = (TextView)findViewById(R.id.photograph_take_tv);
        TextView cancelTv = (TextView)findViewById(R.id.photograph_cancel_tv);

        selectTv.setOnClickListener(this);
        takeTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Cancel and unknown ids call nothing here but still reach dismiss(), so every tap closes
        // the dialog, after the listener has returned.
        switch (view.getId()){
            case R.id.photograph_select_tv:
                onClickLisener.onSelectPicClick();
                break;
            case R.id.photograph_take_tv:
                onClickLisener.onTackPicClick();
                break;
            case R.id.photograph_cancel_tv:
                break;
            default:
                break;
        }
        dismiss();
    }

    public void setOnClickLisener(OnClickLisener onClickLisener){
        this.onClickLisener = onClickLisener;
    }

    /**
     * Cancel has no callback. The dialog dismisses itself after either method returns, so
     * implementations need not close it.
     */
    public interface OnClickLisener{
        void onSelectPicClick();
        void onTackPicClick();
    }
}

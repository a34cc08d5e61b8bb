/*
 * Shows the result of a failed or partial Taobao authorization from a TBShouQuanResponse. initView
 * picks the title and the action button label from the code's prefix and shows the URL-decoded
 * message, while onClick acts on the exact code. BindTBAccountDialog creates it on login failure
 * with code -1.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.activities.OpenBindTaobaoNoDialogActivity;

public class BindTBAccountFailDialog extends Dialog{

    TextView bind_tb_account_fail_message;
    TextView bind_tb_account_fails_title;
    TextView dialog_bind_tb_fail_bag;

    private Context context;
    private MarkRestResponse.TBShouQuanResponse response;

    public BindTBAccountFailDialog(Context context, MarkRestResponse.TBShouQuanResponse response) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.response = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_tb_account_fail);
        ButterKnife.bind(this);

        try {
            Window window = getWindow();
            window.setWindowAnimations(R.style.tao_password_anim_style);  //添加动画
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Fixed width of 290 dp converted to pixels by ScreenCalcUtil, with the height
            // following the content.
            lp.width = ScreenCalcUtil.dip2px(context, 290);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        // A null response leaves the layout's default title, button and message.
        if (response != null){

            String code = response.code;

            // Inside the 900 block, 9001 and 9002 get their own labels and other 900 codes get the
            // contact label. For example, 90015 gets the 9001 label, 9005 gets the contact label,
            // and 9010 falls through to the partial-success branch below.
            if (code.startsWith("900")){
                bind_tb_account_fails_title.setText("授权失败");
                if (code.startsWith("9001")){
                    dialog_bind_tb_fail_bag.setText("授权");
                }else if (code.startsWith("9002")){
                    dialog_bind_tb_fail_bag.setText("知道了");
                }else if (code.startsWith("900")){
                    dialog_bind_tb_fail_bag.setText("联系客服");
                }else{
                    dialog_bind_tb_fail_bag.setText("知道了");
                }

            }else if (code.startsWith("901")){
                bind_tb_account_fails_title.setText("部分授权成功");
                dialog_bind_tb_fail_bag.setText("知道了");
            }else{
                bind_tb_account_fails_title.setText("授权失败");
                dialog_bind_tb_fail_bag.setText("知道了");
            }
            // The message arrives URL-encoded and is decoded before display; an empty message
            // keeps the layout's text.
            if (!TextUtils.isEmpty(this.response.msg)) {
                bind_tb_account_fail_message.setText(EncodeUtil.urlDecode(this.response.msg));
            }
        }
    }

    void onClick(View view){
        switch (view.getId()){
            case R.id.dialog_bind_tb_fail_bag:
                // Unlike initView, these tests use exact equality, so only code 900 opens the
                // support deep link and only 9001 reopens authorization; any other code just
                // dismisses.
                if (response != null && "900".equals(response.code)){
                    //联系客服
                    DeepLinkUtil.openDeepLink("meishuqian.com://gl/meiqia", 0, null, null);
                }else if (response != null && "9001".equals(response.code)){
                    //重新打开授权页面
                    Intent intent = new Intent(context, OpenBindTaobaoNoDialogActivity.class);
                    // The response's fromClass is forwarded as the fromClass extra, and context
                    // must be able to start activities, as the Activity passed by
                    // BindTBAccountDialog can.
                    intent.putExtra("fromClass", response.fromClass);
                    context.startActivity(intent);
                }
                // Dismisses whether or not an action ran.
                dismiss();
                break;
            case R.id.dialog_bind_tb_fail_close_btn:
                dismiss();
                break;
        }
    }
}

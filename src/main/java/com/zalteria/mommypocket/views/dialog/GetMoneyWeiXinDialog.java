/*
 * A centered dialog that shows the current user's avatar and nickname and offers three choices.
 * Close just dismisses it. The wei_xin button opens EditNamePhoneDialog with the same payout
 * details. The bind button posts a BindWXResponse on the data bus. The constructor only stores the
 * values. onCreate sets the layout, binds the views, sizes the window and fills the views from
 * data stored on the current user.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

public class GetMoneyWeiXinDialog extends Dialog {

    private Context context;

    /**
     * These six values are not used here except to be passed unchanged to EditNamePhoneDialog.
     */
    private int money;
    private  String couponId;
    private  String name;
    private String idCardNum;
    private  String phone;
    private boolean isFriend;

    @Bind(R.id.dialog_get_money_head_view)
    SimpleDraweeView dialog_get_money_head_view;

    @Bind(R.id.dialog_get_money_name)
    TextView dialog_get_money_name;

    /**
     * Filled in initView; supplies the head picture URI and the nickname shown in the dialog.
     */
    UserDTO.UserWeixinOpenIdDO userWeixinOpenIdDO;


    public GetMoneyWeiXinDialog(@NonNull Context context, int money, String couponId,String name,String idCardNum,String phone,boolean isFriend) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.money = money;
        this.couponId = couponId;
        this.name = name;
        this.idCardNum = idCardNum;
        this.phone = phone;
        this.isFriend = isFriend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_money_wei_xin);
        // Binding has to follow setContentView, because the bound views are looked up in that
        // content.
        ButterKnife.bind(this);
        // Any exception in window setup or initView is printed and swallowed, so the dialog still
        // appears, possibly with an empty avatar and name.
        try {
            Window window = this.getWindow();
            window.setDimAmount(0.45f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The width is 310 dp converted to pixels for this device; the height follows the
            // content.
            lp.width = ScreenCalcUtil.dip2px(context, 310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        Gson gson = new Gson();
        // Gson maps the value stored on the user onto UserWeixinOpenIdDO.
        userWeixinOpenIdDO = gson.fromJson(ZalteriaApplication.getUser_2().getUserWeixinOpenIdDO(), UserDTO.UserWeixinOpenIdDO.class);
        dialog_get_money_head_view.setImageURI(userWeixinOpenIdDO.weixin_head_pic);
        dialog_get_money_name.setText(userWeixinOpenIdDO.weixin_third_nickname);
    }




    @OnClick({ R.id.dialog_get_money_wei_xin_bind,R.id.dialog_return_money_close_btn, R.id.dialog_get_money_wei_xin})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_return_money_close_btn:

                //取消
                dismiss();

                break;
            case R.id.dialog_get_money_wei_xin:

                // The next dialog is shown before this one is dismissed.
                new EditNamePhoneDialog(context,money,couponId,name,idCardNum,phone,isFriend).show();

                dismiss();

                break;
            case R.id.dialog_get_money_wei_xin_bind:

                // This dialog binds nothing itself; subscribers to BindWXResponse on the data bus
                // act on the post.
                BusProvider.getDataBusInstance().post(new UserRestResponse.BindWXResponse());
                dismiss();

                break;

        }
    }




}

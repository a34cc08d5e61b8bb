/*
 * Shows a centered card for one GoodDTO. onCreate inflates the layout, binds the fields through
 * the view binder, sizes the window and then fills the card in initView, all inside one try block.
 * The card shows the final price struck through, the price after the coupon, a coupon tag that
 * appears only for a positive amount, and a return amount. The confirm row dismisses the dialog
 * and then calls openOtherApp with the stored Activity; the close button only dismisses.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;

public class OpenTaoBaoInfoDialog extends Dialog {

    @Bind(R.id.open_tao_bao_info_image)
    SimpleDraweeView open_tao_bao_info_image;

    @Bind(R.id.open_tao_bao_info_title)
    TextView open_tao_bao_info_title;

    @Bind(R.id.open_tao_bao_info_original_price)
    TextView open_tao_bao_info_original_price;

    @Bind(R.id.open_tao_bao_info_price)
    TextView open_tao_bao_info_price;

    @Bind(R.id.open_tao_bao_info_quan)
    TextView open_tao_bao_info_quan;

    @Bind(R.id.open_tao_bao_info_fan)
    TextView open_tao_bao_info_fan;

    @Bind(R.id.open_tao_bao_info_content)
    TextView open_tao_bao_info_content;

    private GoodDTO goodDTO;

    Activity context;

    /**
     * goodDTO may be null; initView then skips filling, and the views keep the layout's own
     * content.
     */
    public OpenTaoBaoInfoDialog(Activity context,GoodDTO goodDTO) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.goodDTO = goodDTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from inflation, binding or filling is printed and swallowed, so onCreate
        // does not throw; views set before the failing step keep their values.
        try {
            setContentView(R.layout.dialog_open_tao_bao_info);
            ButterKnife.bind(this);
            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.7f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ScreenCalcUtil.dip2px(context,310);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void initView(){
        if(goodDTO != null){
            open_tao_bao_info_image.setImageURI(goodDTO.pic);
            open_tao_bao_info_title.setText(goodDTO.title);
            open_tao_bao_info_original_price.setText("¥"+StringFormatUtil.moneyFormat2point(this.goodDTO.zkFinalPrice));
            // setFlags replaces the whole flag set with strike-through alone, which clears
            // anti-aliasing; the next line turns it back on.
            open_tao_bao_info_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            open_tao_bao_info_original_price.getPaint().setAntiAlias(true);

            // The price after the coupon comes from subtractNum on zkFinalPrice and denominations.
            // Unlike the struck-through price, it gets no ¥ prefix here.
            open_tao_bao_info_price.setText(StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(this.goodDTO.zkFinalPrice, this.goodDTO.denominations)));
            // GONE rather than INVISIBLE, so a zero or negative coupon amount takes no space in
            // the layout.
            if (this.goodDTO.denominations > 0) {
                open_tao_bao_info_quan.setText("券"+StringFormatUtil.moneyFormat2point(this.goodDTO.denominations));
                open_tao_bao_info_quan.setVisibility(View.VISIBLE);
            }else{
                open_tao_bao_info_quan.setVisibility(View.GONE);
            }
            // Set with no amount check, so a zero return is still shown.
            open_tao_bao_info_fan.setText("返"+StringFormatUtil.moneyFormat2point(this.goodDTO.tkPriceGaoyong));
        }
    }

    @OnClick({R.id.dialog_open_tao_bao_info_close_btn, R.id.open_tao_bao_info_confirm_ll})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_open_tao_bao_info_close_btn:
                dismiss();
                break;
            case R.id.open_tao_bao_info_confirm_ll:
                // dismiss comes before openOtherApp, and the Activity kept by the constructor is
                // passed rather than the dialog's own context.
                dismiss();
                OpenTaoBaoJingDongAppUtils.openOtherApp(context,1);
                break;
        }
    }
}

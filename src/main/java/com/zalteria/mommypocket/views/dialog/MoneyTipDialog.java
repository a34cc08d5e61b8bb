/*
 * Shows a full-screen dialog with the user's cash amount and a threshold message, then fills up to
 * three product slots from a goods list requested over the network. onCreate registers the dialog
 * on the data bus and fires the request. The reply comes back through listTejiaGoodsResponse,
 * which stores it in data and fills the slots. onClick reads that same data to pick a link, so
 * taps before a usable reply arrives do nothing. dismiss unregisters from the bus, pairing with
 * the register in onCreate.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.TeJiaGoodListDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.fragments.BonusFragment;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MoneyTipDialog extends Dialog {
    public Activity context;
    @Bind(R.id.get_money_details_ketixian_ll)
    LinearLayout get_money_details_ketixian_ll;
    @Bind(R.id.money_tip_ll)
    LinearLayout money_tip_ll;
    @Bind(R.id.get_money_details_get)
    TextView get_money_details_get;
    @Bind(R.id.money_tip_ok_iv)
    ImageView money_tip_ok_iv;
    @Bind(R.id.money_tip_ketixian_rl)
    RelativeLayout money_tip_ketixian_rl;
    @Bind(R.id.money_tip_qishijine_tv)
    TextView money_tip_qishijine_tv;
    @Bind(R.id.money_tip_content_tv)
    TextView money_tip_content_tv;
    @Bind(R.id.tip_good_ll)
    LinearLayout tip_good_ll;
    @Bind(R.id.tip_good_ll_1)
    LinearLayout tip_good_ll_1;
    @Bind(R.id.tip_good_ll_2)
    LinearLayout tip_good_ll_2;
    @Bind(R.id.tip_good_ll_3)
    LinearLayout tip_good_ll_3;
    @Bind(R.id.tip_good_pic_1)
    SimpleDraweeView tip_good_pic_1;
    @Bind(R.id.tip_good_pic_2)
    SimpleDraweeView tip_good_pic_2;
    @Bind(R.id.tip_good_pic_3)
    SimpleDraweeView tip_good_pic_3;
    @Bind(R.id.tip_good_price_1)
    TextView tip_good_price_1;
    @Bind(R.id.tip_good_price_2)
    TextView tip_good_price_2;
    @Bind(R.id.tip_good_price_3)
    TextView tip_good_price_3;

    /**
     * Set only when a reply has code 200, and may itself be null even then; onClick depends on it.
     */
    TeJiaGoodListDTO data;

    /**
     * Threshold given by the caller, inserted as is into the money_tip_qishijine_tv message.
     */
    int qishijine;

    public MoneyTipDialog(Activity context, int qishijine) {
        super(context, R.style.money_tip_dialog);
        this.context = context;
        this.qishijine = qishijine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money_tip);
        ButterKnife.bind(this);
        // listTejiaGoodsResponse writes to bound views. Registering after ButterKnife.bind means
        // no reply can reach the dialog before those fields are set.
        BusProvider.getDataBusInstance().register(this);
        // With cancelling off, back presses are ignored. The money_tip_ok_iv handler is the way
        // out shown here, and it goes through dismiss, which also unregisters from the bus.
        setCancelable(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.guidepopwindow_anim_style);
        // MATCH_PARENT in both directions makes the window cover the screen; the changes take
        // effect only when setAttributes writes lp back below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setAttributes(lp);
        // BonusFragment.cash is a static value read once here, so the shown amount does not change
        // while the dialog stays open.
        get_money_details_get.setText(StringFormatUtil.moneyFormat2point(BonusFragment.cash));
        // Once measured, make the withdrawable block a square with 15dp extra on each side
        money_tip_ketixian_rl.post(new Runnable() {
            @Override
            public void run() {
                // getMeasuredWidth only has a value after a layout pass, which is why this runs in
                // a posted task. For example, a measured 300px, with dip2px turning 15 into 30px,
                // gives 300 + 2 × 30 = 360, and the block becomes 360 × 360.
                int measuredWidth = money_tip_ketixian_rl.getMeasuredWidth();
                measuredWidth += ScreenCalcUtil.dip2px(context, 15) * 2;
                // The new LinearLayout params replace the old ones entirely. money_tip_ketixian_rl
                // must therefore sit directly in a LinearLayout, and it loses any margins or
                // weight set in the layout file.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(measuredWidth, measuredWidth);
                money_tip_ketixian_rl.setLayoutParams(layoutParams);
            }
        });
        money_tip_ok_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        money_tip_qishijine_tv.setText("达到"+qishijine+"元就能提现了哦~");
        money_tip_content_tv.setText(Html.fromHtml("<strong><font color=\"#666666\">【确认收货】7天后</font></strong>，您的订单将变为<strong><font color=\"#666666\">“可提现”</font></strong>状态。" +
                "代表这个订单已经完成，您的返现可以提现了（最低提现金额为5元）。"));
        // This only starts the request. The result arrives later on the data bus as a
        // ListTejiaGoodsResponse and is handled by listTejiaGoodsResponse.
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listTejiaGoods();
    }

    @Subscribe
    public void listTejiaGoodsResponse(MeiwuRestResponse.ListTejiaGoodsResponse res) {
        // A code other than 200, a null payload, or a null or empty list hides the whole product
        // row through tip_good_ll.
        if (res.code == 200) {
            data = res.data;
            if (data != null) {
                List<GoodDTO> dtoList = data.list;
                if (dtoList != null && !dtoList.isEmpty()) {
                    tip_good_ll.setVisibility(View.VISIBLE);
                    // Each slot is shown only if the list reaches its index, and items past the
                    // third are ignored. With two items, slots 1 and 2 are filled and slot 3 keeps
                    // whatever visibility the layout gives it.
                    if (dtoList.size() > 0) {
                        tip_good_ll_1.setVisibility(View.VISIBLE);
                        GoodDTO dto = dtoList.get(0);
                        tip_good_pic_1.setImageURI(dto.pic);
                        // The shown price is zkFinalPrice minus denominations, formatted by
                        // moneyFormat2point and prefixed with ¥.
                        tip_good_price_1.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(dto.zkFinalPrice, dto.denominations)));
                    }
                    if (dtoList.size() > 1) {
                        tip_good_ll_2.setVisibility(View.VISIBLE);
                        GoodDTO dto = dtoList.get(1);
                        tip_good_pic_2.setImageURI(dto.pic);
                        tip_good_price_2.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(dto.zkFinalPrice, dto.denominations)));
                    }
                    if (dtoList.size() > 2) {
                        tip_good_ll_3.setVisibility(View.VISIBLE);
                        GoodDTO dto = dtoList.get(2);
                        tip_good_pic_3.setImageURI(dto.pic);
                        tip_good_price_3.setText("¥" + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(dto.zkFinalPrice, dto.denominations)));
                    }
                } else {
                    tip_good_ll.setVisibility(View.GONE);
                }
            } else {
                tip_good_ll.setVisibility(View.GONE);
            }
        } else {
            tip_good_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Returns before checking the view when no reply with a non-empty list has arrived. Even the
     * arrow, which uses the list-level link, needs at least one item.
     */
    @OnClick({R.id.tip_good_ll_1, R.id.tip_good_ll_2, R.id.tip_good_ll_3, R.id.tip_good_right_iv})
    public void onClick(View view) {
        if (data == null) {
            return;
        }
        List<GoodDTO> dtoList = data.list;
        if (dtoList == null || dtoList.isEmpty()) {
            return;
        }
        String url = null;
        switch (view.getId()) {
            // The arrow opens data.androidUrl for the whole list, and each slot opens its own
            // item's androidUrl. A slot whose index is past the end of the list leaves url null.
            case R.id.tip_good_right_iv:
                url = data.androidUrl;
                break;

            case R.id.tip_good_ll_1:
                if (dtoList.size() > 0) {
                    GoodDTO dto = dtoList.get(0);
                    url = dto.androidUrl;
                }
                break;

            case R.id.tip_good_ll_2:
                if (dtoList.size() > 1) {
                    GoodDTO dto = dtoList.get(1);
                    url = dto.androidUrl;
                }
                break;

            case R.id.tip_good_ll_3:
                if (dtoList.size() > 2) {
                    GoodDTO dto = dtoList.get(2);
                    url = dto.androidUrl;
                }
                break;
        }
        // Every case passes the same fixed trailing arguments: 0, null and null.
        DeepLinkUtil.openDeepLink(url, 0, null, null);
    }

    @Override
    public void dismiss() {
        // Undoes the register in onCreate, so the bus stops holding this dialog and stops
        // delivering replies to it once it is closed.
        super.dismiss();
        BusProvider.getDataBusInstance().unregister(this);
    }
}

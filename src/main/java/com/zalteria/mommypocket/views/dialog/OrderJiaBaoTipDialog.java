/*
 * Shows a centered, dimmed popup for one item carried by a message. The popup holds a one-row list
 * of the item, a button labelled by the item's platform, a help text with a tappable link, and a
 * banner filled from a server response. onCreate binds the views, styles the window, fills the
 * views and requests banner data of type 8. The answer returns over the shared data bus, which the
 * dialog hears only between onStart and onStop. The confirm button opens the item's link and sends
 * a click stat with the page name and params given at construction.
 */
package com.zalteria.mommypocket.views.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.adapters.OrderJiaBaoTipDialogAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.DialogBottomBannerView;
import com.zalteria.mommypocket.views.custom_views.HuangTiaoView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class OrderJiaBaoTipDialog extends BaseDialog {

    @Bind(R.id.dialog_order_confirm_recyclerView)
    RecyclerView dialog_order_confirm_recyclerView;
    @Bind(R.id.dialog_order_confirm_num)
    TextView dialog_order_confirm_num;
    @Bind(R.id.dialog_order_status_title)
    TextView dialog_order_status_title;
    @Bind(R.id.dialog_order_status_tip)
    TextView dialog_order_status_tip;
    @Bind(R.id.dialog_order_confirm_return_details)
    TextView dialog_order_confirm_return_details;
    @Bind(R.id.order_jia_bao_shuo_ming)
    TextView order_jia_bao_shuo_ming;
    @Bind(R.id.huangTiaoView)
    HuangTiaoView huangTiaoView;
    @Bind(R.id.bottomBannerView)
    DialogBottomBannerView bottomBannerView;

    private OrderJiaBaoTipDialogAdapter adapter;
    private BaseActivity context;
    private GoodDTO goodDTO;
    private MessageDTO messageDTO;
    private String pageName;
    private JSONObject pageParams;

    /**
     * messageDTO may be null here, which leaves goodDTO null; pageName and pageParams are kept
     * only to be sent with the click stat.
     */
    public OrderJiaBaoTipDialog(BaseActivity context, MessageDTO messageDTO, String pageName, JSONObject pageParams) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.messageDTO = messageDTO;
        if (messageDTO != null)
            this.goodDTO = messageDTO.goodDTO;
        this.pageName = pageName;
        this.pageParams = pageParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_jia_bao_tip);
        ButterKnife.bind(this);
        // Window setup, view filling and the banner request share one try block, so an exception
        // in any of them is printed and the later steps are skipped while the dialog still opens.
        try {
            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.45f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            initView();
            // This only sends the request; the result arrives later through
            // listAppHuangtiaoResponse.
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).listAppHuangtiao(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        // The bottom banner gets order params only when an item exists; platform codes 1, 2, 3 and
        // 6 each set their own button label, and any other code keeps the label from the layout.
        if (goodDTO != null) {
            JSONObject params = new JSONObject();
            params.put("orderId", goodDTO.bill_no);
            params.put("platform", goodDTO.platform);
            params.put("type", 1);
            params.put("state", goodDTO.state);
            params.put("itemUrl", goodDTO.itemUrl);//商品链接
            if (goodDTO.platform == 1) {
                dialog_order_confirm_return_details.setText("打开淘宝");
            } else if (goodDTO.platform == 2) {
                dialog_order_confirm_return_details.setText("打开京东");
            } else if (goodDTO.platform == 3) {
                dialog_order_confirm_return_details.setText("打开拼多多");
            } else if (goodDTO.platform == 6) {
                dialog_order_confirm_return_details.setText("打开唯品会");
            }
            bottomBannerView.setParams(params);
        }
        // The banner type is set whether or not params were given.
        bottomBannerView.setType(15, context);
        List<GoodDTO> list = new ArrayList<>();
        // The list always holds exactly one entry, the message's item, so the recycler view shows
        // a single row.
        list.add(goodDTO);
        adapter = new OrderJiaBaoTipDialogAdapter(context, list);
        adapter.setTop(true);
        dialog_order_confirm_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialog_order_confirm_recyclerView.setAdapter(adapter);

        // These two values stay in dialogParams and are sent later with the click stat in onClick.
        dialogParams.put("billId", goodDTO.billId);
        dialogParams.put("platform", goodDTO.platform);

        // A reduce call is sent to the popup service only when the message has a non-empty id.
        if (!TextUtils.isEmpty(messageDTO.id)) {
            DataCenter.getPopupRestSource(ZalteriaApplication.getContext()).reduce(messageDTO.id);
        }

        uploadDialogImpressionStat(32);

        // The link phrase is appended last, so indexOf finds it at the tip's length minus 5 and
        // start plus 5 reaches the end; 5 is the phrase's character count, so both spans cover
        // exactly that phrase.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String jiaBaoTip = new StringBuilder()
                .append("「美物清单」仅能监控这件商品的最低价是否发生变化。请您具体核实所购买的型号是否降价，并以此为依据申请退差价。")
                .append("如何退差价").toString();
        builder.append(jiaBaoTip);

        //点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DeepLinkUtil.openDeepLink(Constants.JIAN_KONG_PRICE+"#position3", 0, null, null);
            }
        }, jiaBaoTip.indexOf("如何退差价"), jiaBaoTip.indexOf("如何退差价") + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // 设置指定位置文本的前景色为蓝色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), jiaBaoTip.indexOf("如何退差价"), jiaBaoTip.indexOf("如何退差价") + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the phrase would only be colored.
        order_jia_bao_shuo_ming.setMovementMethod(LinkMovementMethod.getInstance());
        order_jia_bao_shuo_ming.setText(builder);
    }

    @OnClick({R.id.dialog_order_confirm_ok_ll, R.id.dialog_order_confirm_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_order_confirm_ok_ll:
                // The dialog closes first; a non-empty deeplink on the item wins, otherwise the
                // opener gets the platform code, the item URL twice, and a mark id built from the
                // user id.
                dismiss();
                if (!TextUtils.isEmpty(goodDTO.deeplink)) {
                    DeepLinkUtil.openDeepLink(goodDTO.deeplink, 0, null, null);
                } else {
                    OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(goodDTO.platform, context, goodDTO.itemUrl, goodDTO.itemUrl,
                            1, BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()), ZalteriaApplication.getUserId_2(), goodDTO.goodsSign, goodDTO.extType);
                }
                // The click stat is sent on either path.
                UploadMaidianStatsUtil.sendJiaBaoClick(dialogParams, pageName, pageParams);
                break;
            case R.id.dialog_order_confirm_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so bus events posted while the dialog is
        // stopped are not delivered here.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse listAppHuangtiaoResponse) {
        // Only a code 200 response with data of type 8, the type requested in onCreate, updates
        // the banner; responses of other types are ignored.
        if (listAppHuangtiaoResponse.code == 200 && listAppHuangtiaoResponse.data != null
                && listAppHuangtiaoResponse.data.type == 8) {
            List<ListAppHuangTiaoItemDTO> huangtiaoList = listAppHuangtiaoResponse.data.huangtiaoList;
            huangTiaoView.showBottomHuangTiaoView(huangtiaoList,8);
        }
    }

}

/*
 * Full-screen dialog shown for a copied text tkl. onCreate shows tkl, builds a tip line led by an
 * inline icon, sets the bottom banner to type 13 and calls listAppHuangtiao(2). The bus subscriber
 * handles ListAppHuangtiaoResponse events and is registered only between onStart and onStop.
 * Tapping dialog_open_tao_title_bag dismisses the dialog and, for a non-empty tkl, opens
 * MarkSearchActivity with tkl and the caller's page details.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.ListAppHuangTiaoItemDTO;
import com.zalteria.model.rest.response.MeiwuRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.views.activities.MarkSearchActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.DialogBottomBannerView;
import com.zalteria.mommypocket.views.custom_views.HuangTiaoView;
import com.zalteria.mommypocket.views.custom_views.text_view.CenterImageSpan;
import com.squareup.otto.Subscribe;

import java.util.List;

public class OpenTaoTitleDialog extends BaseDialog {
    @Bind(R.id.open_tao_title_account_tv)
    TextView open_tao_title_account_tv;

    @Bind(R.id.huangTiaoView)
    HuangTiaoView huangTiaoView;

    @Bind(R.id.dialog_open_tao_title_tip)
    TextView dialog_open_tao_title_tip;

    @Bind(R.id.bottomBannerView)
    DialogBottomBannerView bottomBannerView;

    private Context context;

    private String tkl;

    private JSONObject pageParams;

    /**
     * context must be an Activity: onCreate casts it back for the banner, and its simple class
     * name becomes fromPage.
     */
    public OpenTaoTitleDialog(Activity context, String tkl, JSONObject pageParams) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.tkl = tkl;
        this.pageParams = pageParams;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_tao_title);
        ButterKnife.bind(this);
        // Content and binding sit outside the try, so a layout mismatch throws out of onCreate.
        // Failures in the window setup, tip or request are only printed.
        try {
            Window dialogWindow = getWindow();
            dialogWindow.setDimAmount(0.45f);
            dialogWindow.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Both dimensions are MATCH_PARENT, so the dialog window fills the screen, with the
            // 0.45 dim behind it.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            bottomBannerView.setType(13, (Activity) context);
            // A null or empty tkl leaves the layout's default text in place.
            if (!TextUtils.isEmpty(tkl)) {
                open_tao_title_account_tv.setText(tkl);
            }
            SpannableStringBuilder spanny = new SpannableStringBuilder();
            spanny.append("标签");
            // The span covers exactly the two characters appended just before it, so
            // CenterImageSpan draws the drawable in their place. INCLUSIVE_EXCLUSIVE keeps the
            // text appended next outside the span.
            spanny.setSpan(new CenterImageSpan(context, R.drawable.title_search_tip, 1),
                    0, spanny.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanny.append(" 您刚刚复制的是宝贝“标题”。使用“复制宝贝链接”可以直接查询这件商品优惠哦~");
            dialog_open_tao_title_tip.setText(spanny);

            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext())
                    .listAppHuangtiao(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.dialog_open_tao_title_bag, R.id.open_tao_title_close_btn})
    void onClick(View v) {
        // A click that DoubleClickUtil reports as a double click is dropped without dismissing.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.dialog_open_tao_title_bag:
                dismiss();
                // With an empty tkl this button only closes the dialog.
                if (!TextUtils.isEmpty(tkl)) {
                    Intent intent = new Intent(context, MarkSearchActivity.class);
                    intent.putExtra("fromPage", context.getClass().getSimpleName());
                    // pageParams, a fastjson JSONObject, goes in through the Serializable overload
                    // of putExtra.
                    intent.putExtra("fromPageParams", pageParams);
                    intent.putExtra("content", tkl);
                    context.startActivity(intent);
                }
                break;
            case R.id.open_tao_title_close_btn:
                dismiss();
                break;
        }
    }

    /**
     * 注册监听
     */
    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    protected void onStop() {
        // Paired with the register in onStart. Otto's unregister throws for an object that is not
        // registered, so the two calls must stay in matching lifecycle callbacks.
        super.onStop();
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Subscribe
    public void listAppHuangtiaoResponse(MeiwuRestResponse.ListAppHuangtiaoResponse event) {
        // Only a 200 code with data of type 2 updates the view, and every other response is
        // ignored. Type 2 matches the request sent from onCreate.
        if (event.code == 200) {
            if (event.data != null) {
                if (event.data.type == 2) {
                    List<ListAppHuangTiaoItemDTO> huangtiaoList = event.data.huangtiaoList;
                    huangTiaoView.showBottomHuangTiaoView(huangtiaoList, 2);
                }
            }
        }
    }
}

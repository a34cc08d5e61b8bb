/*
 * A small bubble tip shown near the bottom of the screen and described by a MessageDTO.
 * popPosition places the bubble over one of four equal-width slots and points its arrow there, and
 * the bubble shows an optional image, a title and an optional timed dismiss. onCreate builds
 * everything and registers on the UI bus, and onDismiss unregisters. Tapping the bubble switches
 * page or opens a deep link, records a click stat and dismisses it. A matching dismiss event on
 * the bus also closes it.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.squareup.otto.Subscribe;

/**
 * TabTopTip气泡窗口
 */
public class TabTopTipDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    @Bind(R.id.tab_top_tip_rl) RelativeLayout tab_top_tip_rl;
    @Bind(R.id.tab_top_tip_sdv) SimpleDraweeView tab_top_tip_sdv;
    @Bind(R.id.tab_top_tip_tv) TextView tab_top_tip_tv;
    @Bind(R.id.tab_top_tip_arrow_iv) ImageView tab_top_tip_arrow_iv;

    private Context context;
    private MessageDTO messageDTO;
    private int translationX;
    private int bottomMargin;

    public TabTopTipDialog(Context context,MessageDTO messageDTO) {
        super(context, R.style.pop_mini_dialog);

        this.context = context;
        this.messageDTO = messageDTO;

        // One eighth of the screen width, which is half of a quarter slot. On a 1080 px screen it
        // is 135, and the slot centres fall at 135, 405, 675 and 945.
        translationX = ScreenCalcUtil.getWidthAndHeight(context)[0]/8;
        bottomMargin = ScreenCalcUtil.dip2px(context, 16.0F);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is caught and printed, and the steps after it are skipped.
        try{
            super.onCreate(savedInstanceState);

            setContentView(R.layout.popup_tab_top_tip);
            ButterKnife.bind(this);
            BusProvider.getUiBusInstance().register(this);

            Window dialogWindow = this.getWindow();
            dialogWindow.setWindowAnimations(R.style.guidepopwindow_anim_style); // 添加动画
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y = ScreenCalcUtil.dip2px(context, 40.0F);

            // Only popPosition values 1 to 4 are handled. Any other value leaves the default
            // gravity and the arrow's layout from the XML.
            if(messageDTO.popPosition == 1){
                lp.x = 0;
                dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl.addRule(RelativeLayout.ALIGN_LEFT, R.id.tab_top_tip_fl);
                rl.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tab_top_tip_fl);
                // Left gravity measures x from the left edge. With translationX 135, the arrow's
                // left margin is 135 - 36 - 5 = 94 px from the frame it aligns to.
                rl.leftMargin = translationX - 36 - 5;
                rl.bottomMargin = bottomMargin;
                tab_top_tip_arrow_iv.setLayoutParams(rl);
            }else if(messageDTO.popPosition == 2){
                // Under plain bottom gravity, x offsets the window's centre, so -135 on a 1080 px
                // screen centres the bubble at 405, the second slot. The arrow stays centred in
                // the bubble.
                lp.x = -translationX;
                dialogWindow.setGravity(Gravity.BOTTOM);

                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rl.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tab_top_tip_fl);
                rl.bottomMargin = bottomMargin;
                tab_top_tip_arrow_iv.setLayoutParams(rl);
            }else if(messageDTO.popPosition == 3){
                // The mirror case: +135 centres the bubble at 675, the third slot.
                lp.x = translationX;
                dialogWindow.setGravity(Gravity.BOTTOM);

                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
                rl.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tab_top_tip_fl);
                rl.bottomMargin = bottomMargin;
                tab_top_tip_arrow_iv.setLayoutParams(rl);

            }else if(messageDTO.popPosition == 4){
                lp.x = 0;
                dialogWindow.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tab_top_tip_fl);
                rl.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tab_top_tip_fl);
                // Right gravity measures x from the right edge. With translationX 135, the arrow's
                // right margin is 135 - 36 = 99 px.
                rl.rightMargin = translationX - 36;
                rl.bottomMargin = bottomMargin;
                tab_top_tip_arrow_iv.setLayoutParams(rl);
            }

            // Back cancels the bubble but touching outside does not. FLAG_NOT_TOUCH_MODAL passes
            // those outside touches to the window behind, so the rest of the screen stays usable.
            setCancelable(true);
            setCanceledOnTouchOutside(false);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            if(TextUtils.isEmpty(messageDTO.picUrl)){
                tab_top_tip_sdv.setVisibility(View.GONE);
            }else{
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(messageDTO.picUrl)
                        .setAutoPlayAnimations(true)
                        .build();
                tab_top_tip_sdv.setController(controller);
                tab_top_tip_sdv.setVisibility(View.VISIBLE);
            }

            tab_top_tip_tv.setText(messageDTO.title);

            // seconds is scaled to milliseconds. Zero or less means the bubble stays until it is
            // tapped, cancelled or closed by a bus event. An exception from the delayed dismiss is
            // printed rather than thrown.
            if(messageDTO.seconds > 0){
                tab_top_tip_rl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, messageDTO.seconds * 1000);
            }

            // The inherited params map is refilled with this message's id, pid and popPosition
            // before the impression stat is uploaded. Stat code 31 is the same code that onClick
            // reports.
            if(dialogParams != null){
                dialogParams.clear();
                dialogParams.put("id",messageDTO.id);
                dialogParams.put("pid",messageDTO.pid);
                dialogParams.put("popPosition",messageDTO.popPosition);
            }
            uploadDialogImpressionStat(31);
            // Hooks up onDismiss, which undoes the bus registration made earlier in this method.
            setDismissListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * androidUrl values 1 to 4 post a page-change event whose first value is the code plus one, so
     * "3" posts 4. Any other non-empty value is opened as a deep link. An empty one navigates
     * nowhere but still records the click and dismisses.
     */
    @OnClick(R.id.tab_top_tip_rl) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_top_tip_rl:
                String androidUrl = messageDTO.androidUrl;
                if(!TextUtils.isEmpty(androidUrl)){
                    if(androidUrl.equals("1")){
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangePageResponse(2,0));
                    }else if(androidUrl.equals("2")){
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangePageResponse(3,0));
                    }else if(androidUrl.equals("3")){
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangePageResponse(4,0));
                    }else if(androidUrl.equals("4")){
                        BusProvider.getUiBusInstance().post(new MainViewResponse.ChangePageResponse(5,0));
                    }else{
                        DeepLinkUtil.openDeepLink(androidUrl,0,null,null);
                    }
                }
                uploadDialogClickStat(31);
                dismiss();
                break;
        }
    }

    @Subscribe public void dismissTabTopTipResponse(MainViewResponse.DismissTabTopTipResponse response) {
        // The event's position is one lower than popPosition, so position 0 closes a bubble at
        // popPosition 1, and a bubble at any other position stays open.
        if(messageDTO != null && (response.position + 1) == messageDTO.popPosition){
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Pairs with the registration in onCreate, so the dismissed dialog receives no more bus
        // events.
        BusProvider.getUiBusInstance().unregister(this);
    }
}

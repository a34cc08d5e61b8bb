/*
 * Bottom dialog that lets the user pick a number of days for a good, either from five fixed chips
 * or as a typed number, and then submits it. onCreate binds the views, styles the window and keeps
 * the chips, the custom field and the confirm control in a matching selected or greyed look,
 * preselecting goodDTO.days when it is positive. Two fields drive confirmation: days holds the
 * chosen number, and inputDay says whether it must be read from the custom field instead. A
 * confirmed submit runs jiaBaoAdd on a worker thread; on code 200 it updates goodDTO, notifies the
 * listener and replaces this dialog with a confirmation dialog.
 */
package com.zalteria.mommypocket.views.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.GoodsRestSource;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.ArrayList;
import java.util.List;

public class JiaBaoDayDialog extends BaseDialog {

    /**
     * Also used to hide the keyboard, post results to the UI thread and open the confirmation
     * dialog.
     */
    private BaseActivity context;

    /**
     * Shared with the caller; a successful submit writes jiabaoBtn and days back into this same
     * object.
     */
    private GoodDTO goodDTO;

    private GoodsRestSource goodsRestSource;
    /**
     * The five chips in ascending order of days. The constructor creates the list, and onCreate
     * fills it.
     */
    private List<TextView> textViewList;

    /**
     * Days to submit. It is set from a tapped chip's label or the preset goodDTO.days, or parsed
     * from the custom field at confirm time. It stays 0 when none of these has happened.
     */
    private  int days;

    /**
     * True once the custom field gains focus, meaning confirm must parse the field; a chip tap
     * sets it back to false.
     */
    private boolean inputDay;

    /**
     * Original hint of the custom field, saved because focusing the field clears the hint and a
     * later chip tap restores it.
     */
    private String getHint;

    public void setJiaBaoListener(JiaBaoListener jiaBaoListener) {
        this.jiaBaoListener = jiaBaoListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so a failure part way leaves the dialog open
        // with the steps done up to that point.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_jia_bao_day);
            // Must follow setContentView, since the generated binder requires every bound view to
            // exist already.
            ButterKnife.bind(this);

            textViewList.add(jia_bao_select_7_tv);
            textViewList.add(jia_bao_select_15_tv);
            textViewList.add(jia_bao_select_30_tv);
            textViewList.add(jia_bao_select_60_tv);
            textViewList.add(jia_bao_select_90_tv);

            Window window = getWindow();

            window.setWindowAnimations(R.style.dialog_anim_style);
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Anchored to the bottom and as wide as the screen, with a height that fits the
            // content.
            window.setGravity(Gravity.BOTTOM);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Read before the focus listener below can clear the hint.
            getHint = jia_bao_select_other_tv.getHint().toString();

            jia_bao_select_other_tv.addTextChangedListener(watcher);

            // Focusing the custom field deselects every chip, highlights the field, hides its hint
            // and switches confirmation to typed input; the confirm control gets its enabled look
            // only if the field already holds text.
            jia_bao_select_other_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        for(int i = 0;i<textViewList.size();i++){
                            TextView textView = textViewList.get(i);
                            textView.setTextColor(Color.parseColor("#9b9b9b"));
                            textView.setBackgroundResource(R.drawable.jia_bao_day_select_bg_n);
                        }
                        jia_bao_select_other_tv.setTextColor(Color.parseColor("#ff4c61"));
                        jia_bao_select_other_tv.setBackgroundResource(R.drawable.jia_bao_day_select_bg);
                        jia_bao_select_other_tv.setHint("");

                        inputDay = true;

                        if(TextUtils.isEmpty(jia_bao_select_other_tv.getText().toString())){
                            jia_bao_jian_kong.setBackgroundResource(R.drawable.jia_bao_day_confirm_bg_n);
                            jia_bao_jian_kong.setTextColor(Color.parseColor("#9b9b9b"));
                        }else{
                            jia_bao_jian_kong.setBackgroundResource(R.drawable.jia_bao_day_confirm_bg);
                            jia_bao_jian_kong.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                }
            });

            // Each chip listener highlights the tapped chip, greys the other chips and the custom
            // field, and takes the chip's number as days.
            for(int i = 0;i<textViewList.size();i++){
                final TextView textView = textViewList.get(i);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(int i = 0;i<textViewList.size();i++){
                            TextView textView1 = textViewList.get(i);

                            // Chips are matched by view id, so each chip needs a distinct id.
                            if(textView1.getId() == v.getId()){
                                textView1.setTextColor(Color.parseColor("#ff4c61"));
                                textView1.setBackgroundResource(R.drawable.jia_bao_day_select_bg);
                                String chipLabel = textView1.getText().toString();
                                // The number is the label text before the first 天; for example, a
                                // label of 30天 gives substring(0, 2), which is 30.
                                days = Integer.parseInt(chipLabel.substring(0,chipLabel.indexOf("天")));
                                inputDay = false;
                                jia_bao_jian_kong.setBackgroundResource(R.drawable.jia_bao_day_confirm_bg);
                                jia_bao_jian_kong.setTextColor(Color.parseColor("#ffffff"));
                            }else{
                                textView1.setTextColor(Color.parseColor("#9b9b9b"));
                                textView1.setBackgroundResource(R.drawable.jia_bao_day_select_bg_n);
                            }
                        }

                        jia_bao_select_other_tv.setTextColor(Color.parseColor("#9b9b9b"));
                        jia_bao_select_other_tv.setBackgroundResource(R.drawable.jia_bao_day_select_bg_n);

                        context.hideSoftInput(v);

                        // Moving focus to the container takes it off the custom field, so tapping
                        // the field again fires the focus listener and switches back to typed
                        // mode.
                        jia_bao_day_ll.requestFocus();

                        // A typed value is left in place; only an empty field gets its hint back.
                        if(TextUtils.isEmpty(jia_bao_select_other_tv.getText().toString())){
                            jia_bao_select_other_tv.setHint(getHint);
                        }
                    }
                });
            }

            // Preselects the stored period. A value of 7, 15, 30, 60 or 90 highlights the matching
            // chip, and any other positive value is written into the custom field, so 45 shows as
            // 45 there. In both cases days takes the value and inputDay stays false, so confirming
            // without touching anything resubmits it.
            if(goodDTO.days > 0){
                if(goodDTO.days == 7){
                    jia_bao_select_7_tv.setTextColor(Color.parseColor("#ff4c61"));
                    jia_bao_select_7_tv.setBackgroundResource(R.drawable.jia_bao_day_select_bg);
                }else if(goodDTO.days == 15){
                    jia_bao_select_15_tv.setTextColor(Color.parseColor("#ff4c61"));
                    jia_bao_select_15_tv.setBackgroundResource(R.drawable.jia_bao_day_select_bg);
                }else if(goodDTO.days == 30){
                    jia_bao_select_30_tv.setTextColor(Color.parseColor("#ff4c61"));
                    jia_bao_select_30_tv.setBackgroundResource(R.drawable.jia_bao_day_select_bg);
                }else if(goodDTO.days == 60){
                    jia_bao_select_60_tv.setTextColor(Color.parseColor("#ff4c61"));
                    jia_bao_select_60_tv.setBackgroundResource(R.drawable.jia_bao_day_select_bg);
                }else if(goodDTO.days == 90){
                    jia_bao_select_90_tv.setTextColor(Color.parseColor("#ff4c61"));
                    jia_bao_select_90_tv.setBackgroundResource(R.drawable.jia_bao_day_select_bg);
                }else{
                    jia_bao_select_other_tv.setText(String.valueOf(goodDTO.days));

                    jia_bao_select_other_tv.setTextColor(Color.parseColor("#ff4c61"));
                    jia_bao_select_other_tv.setBackgroundResource(R.drawable.jia_bao_day_select_bg);
                }
                jia_bao_jian_kong.setBackgroundResource(R.drawable.jia_bao_day_confirm_bg);
                jia_bao_jian_kong.setTextColor(Color.parseColor("#ffffff"));
                days = goodDTO.days;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private JiaBaoListener jiaBaoListener;

    /**
     * Package-private so the generated binder in this package can assign these view fields.
     */
    LinearLayout jia_bao_day_ll;

    EditText jia_bao_select_other_tv;

    TextView jia_bao_select_7_tv;

    TextView jia_bao_select_15_tv;

    TextView jia_bao_select_30_tv;

    TextView jia_bao_select_60_tv;

    TextView jia_bao_select_90_tv;

    TextView jia_bao_jian_kong;

    /**
     * Single click handler for the ids the binder routes here, chosen by view id.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.jia_bao_tip_close:
                dismiss();
                break;
            case R.id.jia_bao_tip_see:
                // Dismissed first, so the dialog is gone whichever page opens next.
                dismiss();
                // For platform 1 or 3 with a bill number, opens that platform's order page built
                // from billNo. Otherwise it falls back to the generic shopping opener with
                // item_url, the user id and a mark id from BookMarkUtil.
                if(goodDTO.platform == 1 && !TextUtils.isEmpty(goodDTO.billNo)){
                    String url = "https://main.m.taobao.com/odetail/index.html?bizOrderId="+ goodDTO.billNo;
                    OpenTaoBaoJingDongAppUtils.openPlatformAppOrderPage(context, goodDTO.platform, url);
                } else if(goodDTO.platform == 3 &&
                        !TextUtils.isEmpty(goodDTO.billNo)) {
                    String url = "https://mobile.yangkeduo.com/order.html?order_sn=" + goodDTO.billNo;
                    OpenTaoBaoJingDongAppUtils.openPlatformAppOrderPage(context, goodDTO.platform, url);
                }else{
                    OpenTaoBaoJingDongAppUtils.openTaoBaoShopping(goodDTO.platform, context,
                            goodDTO.item_url,
                            goodDTO.item_url,
                            1,
                            BookMarkUtil.createMarkId(ZalteriaApplication.getUserId_2()),
                            ZalteriaApplication.getUserId_2(), goodDTO.goodsSign, goodDTO.extType);
                }

                break;
            case R.id.see_jia_bao:
                DeepLinkUtil.openDeepLink(Constants.JIAN_KONG_PRICE+"#position2",0,null,null);
                break;
            case R.id.jia_bao_jian_kong:
                // Typed mode reads and checks the custom field; chip or preset mode sends days as
                // it was already set.
                if(inputDay){
                    String daysString = jia_bao_select_other_tv.getText().toString();
                    // An empty field makes the tap do nothing, which matches the confirm control's
                    // greyed look.
                    if(TextUtils.isEmpty(daysString)){
                        return;
                    }

                    days = Integer.parseInt(daysString);

                    // The accepted range is 7 to 90 inclusive. For example, 5 or 120 only shows a
                    // toast and sends nothing, while 45 goes on. A rejected value still stays in
                    // days.
                    if(days < 7){
                        ToastFactory.showNormalToast("输入的有效期不能小于7天");
                        return;
                    }

                    if(days > 90){
                        ToastFactory.showNormalToast("输入的有效期不能大于90天");
                        return;
                    }
                }
                // jiaBaoAdd runs on a ThreadManager worker to keep it off the UI thread, and days
                // is read when the task runs, not when the tap happened.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Only code 200 leads anywhere; any other code leaves the dialog open with no
                // message.
                if(goodsRestSource.jiaBaoAdd(goodDTO.platform, goodDTO.billId, days).code == 200){
                    // The listener, goodDTO and both dialogs are handled back on the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(jiaBaoListener != null){
                                jiaBaoListener.jiabao();
                            }
                            // goodDTO is updated before the confirmation dialog is created, so
                            // that dialog receives the new days and button state.
                            goodDTO.jiabaoBtn = 2;
                            goodDTO.days = days;
                            new JiaBaoConfirmDialog(context,goodDTO).show();
                            dismiss();
                        }
                    });
                }
            }
        });
                break;
        }
    }

    /**
     * Lets the owner react to a successful submit; it is called on the UI thread before the
     * confirmation dialog opens.
     */
    public interface JiaBaoListener{
        void jiabao();
    }

    /**
     * Keeps the confirm control's look in step with the custom field: greyed while the field is
     * empty and enabled once it holds text. The setText call in onCreate triggers it too.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try{
                if(TextUtils.isEmpty(editable.toString())){
                    jia_bao_jian_kong.setBackgroundResource(R.drawable.jia_bao_day_confirm_bg_n);
                    jia_bao_jian_kong.setTextColor(Color.parseColor("#9b9b9b"));
                }else{
                    jia_bao_jian_kong.setBackgroundResource(R.drawable.jia_bao_day_confirm_bg);
                    jia_bao_jian_kong.setTextColor(Color.parseColor("#ffffff"));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Only stores the arguments and creates the chip list; the views are bound later, in onCreate.
     */
    public JiaBaoDayDialog(BaseActivity context,GoodDTO goodDTO) {
        super(context,R.style.dialog);
        this.context = context;
        this.goodDTO = goodDTO;
        goodsRestSource = DataCenter.getGoodsRestSource(ZalteriaApplication.getContext());
        textViewList = new ArrayList<>();
    }
}

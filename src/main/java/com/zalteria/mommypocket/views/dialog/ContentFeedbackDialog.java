/*
 * Bottom-anchored sheet where the user marks a product as uninteresting. It is built from either a
 * DayMarkDTO.BaoLiaoData or a GoodDTO. onCreate binds the views and fills two grids of reason
 * items, and each item tap calls uploadData with its grid number. uploadData sends the report on a
 * worker thread. Only on a 200 reply does it pass the server's UninterestedDTO to the caller's
 * listener on the UI thread and close the dialog. Data bus registration follows the window's
 * attach and detach.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.UninterestedDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.ContentFeedbackAdapter;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ContentFeedbackDialog extends Dialog {

    /**
     * Assigned by the view binder during ButterKnife.bind in onCreate, so it is null until the
     * dialog is first shown.
     */
    RecyclerView content_feedback_rv;
    RecyclerView content_feedback_rv_2;

    private Activity context;
    /**
     * Each constructor sets only one of baoliao and goodDTO. If the one passed is null, the first
     * grid holds only the fixed item and the upload sends platform 0 with null ids.
     */
    private DayMarkDTO.BaoLiaoData baoliao;
    private GoodDTO goodDTO;

    UserRestSource userRestSource;

    /**
     * Gets the server's response data after a successful report, on the UI thread, just before the
     * dialog dismisses.
     */
    public interface UninterestedListener {
        void listener(UninterestedDTO data);
    }

    private UninterestedListener listener;

    public ContentFeedbackDialog(Activity context,
                                 DayMarkDTO.BaoLiaoData baoliao,
                                 UninterestedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.baoliao = baoliao;
        this.listener = listener;

    }

    public ContentFeedbackDialog(Activity context,
                                 GoodDTO goodDTO,
                                 UninterestedListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.goodDTO = goodDTO;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_content_feedback);
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);

        // uploadData relies on this field, and it is reachable only through the grid items created
        // later in this method.
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.return_money_error_anim_style);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.8f);
        // Index 0 of getWidthAndHeight is used as the width, so the sheet spans the screen width
        // while its height follows the content.
        lp.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This later call replaces the false set above, so tapping outside the sheet does close
        // it.
        this.setCanceledOnTouchOutside(true);

        // The first grid lists a brand entry and a category entry from the product, each only when
        // its field is non-empty, then always the fixed item last. Example: brand "X" with an
        // empty category gives ["品牌：X", "这件商品"].
        List<String> strings = new ArrayList<>();
        if (baoliao != null) {
            if (!TextUtils.isEmpty(baoliao.brand))
                strings.add("品牌：" + baoliao.brand);
            if (!TextUtils.isEmpty(baoliao.cat_leaf_name))
                strings.add("类目：" + baoliao.cat_leaf_name);
        } else if (goodDTO != null) {
            if (!TextUtils.isEmpty(goodDTO.brand))
                strings.add("品牌：" + goodDTO.brand);
            if (!TextUtils.isEmpty(goodDTO.cat_leaf_name))
                strings.add("类目：" + goodDTO.cat_leaf_name);
        }
        strings.add("这件商品");
        final ContentFeedbackAdapter adapter = new ContentFeedbackAdapter(context, strings);
        adapter.setOnClickListener(new ContentFeedbackAdapter.ClickItemListener() {
            @Override
            public void onClickItem(String content) {
                // Choices from the first grid go into the first reason slot of the request; see
                // uploadData.
                uploadData(1, content);
            }
        });
        content_feedback_rv.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        content_feedback_rv.setNestedScrollingEnabled(false);
        content_feedback_rv.setAdapter(adapter);

        // The second grid holds three fixed reasons, and they upload as which 2.
        List<String> strings2 = new ArrayList<>();
        strings2.add("已经买了");
        strings2.add("相似商品过多");
        strings2.add("图片不适");
        final ContentFeedbackAdapter adapter2 = new ContentFeedbackAdapter(context, strings2);
        adapter2.setOnClickListener(new ContentFeedbackAdapter.ClickItemListener() {
            @Override
            public void onClickItem(String content) {
                uploadData(2, content);
            }
        });
        content_feedback_rv_2.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        content_feedback_rv_2.setNestedScrollingEnabled(false);
        content_feedback_rv_2.setAdapter(adapter2);
    }

    /**
     * which picks the argument slot for value. With 1, value is passed third and the fourth is
     * null; with 2, it is passed fourth and the third is null; any other number sends both as
     * null.
     */
    private void uploadData(final int which, final String value) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                int platform = 0;
                String numIid = null;
                String goodsSign = null;
                if (baoliao != null) {
                    platform = baoliao.platform;
                    numIid = baoliao.numIid;
                    goodsSign = baoliao.goodsSign;
                } else if (goodDTO != null) {
                    platform = goodDTO.platform;
                    // GoodDTO keeps num_iid as a number, so it is turned into its decimal string
                    // to match the BaoLiaoData field.
                    numIid = String.valueOf(goodDTO.num_iid);
                    goodsSign = goodDTO.goodsSign;
                }

                // This is a blocking call on the worker thread. A non-200 code leaves the dialog
                // open with nothing shown to the user.
                final UserRestResponse.UninterestedResponse uninterested = userRestSource.uninterested(platform, numIid,
                        (which == 1) ? value : null,
                        (which == 2) ? value : null, goodsSign);
                if (uninterested.code == 200) {
                    // The listener and dismiss touch the UI, so they are posted to the activity's
                    // main thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.listener(uninterested.data);
                            dismiss();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach ties the bus registration to the
        // window's lifetime.
        BusProvider.getDataBusInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getDataBusInstance().unregister(this);
    }

    /**
     * Only the close button's id is handled; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_feedback_close_btn:
                ContentFeedbackDialog.this.dismiss();
                break;
        }
    }

}

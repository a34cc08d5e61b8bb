/*
 * Shows a dimmed dialog holding a swipeable stack of order-status messages. The constructor
 * creates the adapter, and setData fills it and flags the first message as the top card. onCreate
 * sets the layout, binds the views, registers the dialog as the adapter's listener and attaches
 * the adapter to the swipe view. Each time the front card leaves, item 0 is dropped and either the
 * next item becomes the top card or, once the list is empty, the dialog dismisses itself. The
 * close icon and the adapter's callback both call alpha(500) on the swipe view.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.adapters.PopOrderStatusAdapter;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.system_notification.SwipeFlingAdapterView;

import java.util.List;

public class PopOrderStatusDialog extends BaseDialog implements PopOrderStatusAdapter.RemoveFirstDialogListener {

    @Bind(R.id.order_swipe_view)
    SwipeFlingAdapterView order_swipe_view;
    @Bind(R.id.order_status_close)
    ImageView order_status_close;

    private Context context;

    private PopOrderStatusAdapter adapter;

    public PopOrderStatusDialog(@NonNull Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;

        // The adapter is built here rather than in onCreate, so setData can be called before the
        // dialog is first shown.
        adapter = new PopOrderStatusAdapter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_order_status);
        // Binding must follow setContentView, because the fields are looked up in the content view
        // and initView below uses them.
        ButterKnife.bind(this);

        adapter.setRemoveFirstDialogListener(this);

        // Any exception from window setup or initView is only printed, which can leave the dialog
        // showing without the swipe listener or adapter attached.
        try {
            Window window = getWindow();
            window.setDimAmount(0.45f);// 背景
            window.setWindowAnimations(R.style.tao_password_anim_style);//Dialog弹出动画

            WindowManager.LayoutParams lp = window.getAttributes();//获取属性
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.order_status_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_status_close:
                //关闭全部弹窗
                order_swipe_view.alpha(500);
                break;
        }
    }

    private void initView() {
        order_swipe_view.setIsNeedSwipe(true);
        order_swipe_view.setOffSetTop(true);
        order_swipe_view.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                try {
                    adapter.remove(0);
                    if (adapter.noticeList.isEmpty()) {
                        dismiss();
                    } else {
                        adapter.getItem(0).isTop = true;
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLeftCardExit(Object dataObject) {

            }

            @Override
            public void onRightCardExit(Object dataObject) {

            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {

            }

            @Override
            public void onScroll(float progressX, float progressY) {

            }
        });
        // The adapter is attached after the listener, so the first swipe already reaches the
        // removal handler above.
        order_swipe_view.setAdapter(adapter);
    }

    /**
     * Hands the messages to the adapter, then reads item 0 to flag it as the top card, so an empty
     * list cannot be passed here. It works before show because the adapter exists from
     * construction.
     */
    public void setData(List<MessageDTO> pushList) {
        adapter.add(pushList);
        adapter.getItem(0).isTop = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeFirstDialog() {
        //关闭全部弹窗
        order_swipe_view.alpha(500);
    }

}

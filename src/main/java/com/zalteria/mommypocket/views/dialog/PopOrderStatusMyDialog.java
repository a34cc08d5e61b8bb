/*
 * Displays a dimmed dialog with a swipeable card stack of order-status messages backed by a
 * PopOrderStatusMyAdapter. The adapter is created with the dialog, so setData can fill it and flag
 * item 0 as the top card at any time. onCreate then sets the layout, binds the views, registers
 * the dialog with the adapter and connects the swipe view to it. Swiping away the front card
 * removes item 0 and promotes the next card, or dismisses the dialog when none remain. The close
 * image and the adapter callback both call alpha(500) on the swipe view.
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
import com.zalteria.mommypocket.views.adapters.PopOrderStatusMyAdapter;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.system_notification.SwipeFlingAdapterView;

import java.util.List;

public class PopOrderStatusMyDialog extends BaseDialog implements PopOrderStatusMyAdapter.RemoveFirstDialogListener {

    @Bind(R.id.order_swipe_view)
    SwipeFlingAdapterView order_swipe_view;
    @Bind(R.id.order_status_close)
    ImageView order_status_close;

    private Context context;

    private PopOrderStatusMyAdapter adapter;

    public PopOrderStatusMyDialog(@NonNull Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;

        // Created in the constructor so data can be added before onCreate runs.
        adapter = new PopOrderStatusMyAdapter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_order_status);
        // The binding must come after setContentView, since the bound views live in that content
        // and initView uses them.
        ButterKnife.bind(this);

        adapter.setRemoveFirstDialogListener(this);

        // Failures here are printed and swallowed, so a problem in window setup stops initView
        // from wiring the stack while the dialog still shows.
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
        // The listener is set before the adapter, so swipes on the first cards are already
        // handled.
        order_swipe_view.setAdapter(adapter);
    }

    /**
     * Adds the pushed messages, then flags item 0 as the top card. The list must hold at least one
     * message, because item 0 is read right after adding.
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

/*
 * Shows an options panel pinned to the top of the screen that closes on any choice or on a touch
 * outside it. The switch mirrors the current user's isOpen flag. Flipping it closes the panel and
 * sends a UserDTO that carries only the new flag through alterInfo. The category row closes the
 * panel and posts a CategoryManageResponse on the data bus.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.CategoryViewResponse;

public class MarkListMoreOptionActivity extends BaseActivity {


    @Bind(R.id.mark_list_more_option_container_ll)
    LinearLayout mark_list_more_option_container_ll;

    @Bind(R.id.fragment_privated_setting_public_sbtn)
    SwitchButton fragment_privated_setting_public_sbtn;

    private UserRestSource userRestSource;
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must be set before initView, because the switch listener registered there calls
        // alterInfo on it.
        userRestSource = UserRestSource.getUserRestSourceInstance(ZalteriaApplication.getContext());
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initView() {
        setContentView(R.layout.activity_mark_list_more_option);
        // Binding has to follow setContentView, since every bound view is looked up in the layout
        // just set.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The initial state is set before the listener is attached below, so this setChecked sends
        // no update. A missing user or a null flag leaves the switch at its layout default.
        if (ZalteriaApplication.getUser_2() != null && ZalteriaApplication.getUser_2().getIsOpen() != null) {
            fragment_privated_setting_public_sbtn.setChecked(ZalteriaApplication.getUser_2().getIsOpen().shortValue() == 1);
        }

        fragment_privated_setting_public_sbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The panel closes first, then the change is sent. Turning the switch on sends
                // isOpen 1 silently; turning it off sends 0 and shows a toast.
                closeActivity();
                UserDTO user = new UserDTO();
                if (isChecked) {
                    user.isOpen = (short) 1;
                } else {
                    user.isOpen = (short) 0;
                }
                userRestSource.alterInfo(user);
                if (!isChecked) {
                    ToastFactory.showNormalToast("隐私收藏");
                }
            }
        });

    }

    /**
     * Called only for touches that no view consumed. A touch outside the container's visible
     * rectangle dismisses the panel with the same exit animation as closeActivity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        Rect rect = new Rect();
        mark_list_more_option_container_ll.getGlobalVisibleRect(rect);
        if (!rect.contains(x, y)) {
            finish();
            overridePendingTransition(0, R.anim.note_comment_hidden);
        }
        return false;
    }

    @OnClick(R.id.mark_list_more_option_mannage_category_rl)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.mark_list_more_option_mannage_category_rl:
                closeActivity();
                BusProvider.getDataBusInstance().post(new CategoryViewResponse.CategoryManageResponse());
                break;
        }
    }

    /**
     * overridePendingTransition right after finish replaces the default exit: no enter animation,
     * and note_comment_hidden for the closing panel.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.note_comment_hidden);
    }
}

/*
 * Bottom-anchored, full-width dialog holding a three-button RadioGroup that preselects the current
 * sort and reports each new choice to a listener. onCreate binds views, places the window, clears
 * all buttons, checks the one at index categorySort, and only then attaches the change listener.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;

public class CategorySortStatusDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {
    private Context context;
    private short categorySort;
    protected RadioGroup category_short_rg;
    public CategorySortStatusDialog(Context context, short categorySort) {
        super(context, R.style.dialog);
        this.context=context;
        this.categorySort=categorySort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category_sortstatus);
        ButterKnife.bind(this);
        Window window = getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.categoryaddpopwindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // With bottom gravity, y lifts the window 70dp above the bottom edge; width takes the
        // first value from getWidthAndHeight.
        wl.y = ScreenCalcUtil.dip2px(context, 70);
        wl.width = ScreenCalcUtil.getWidthAndHeight(context)[0];
        window.setAttributes(wl);
        resetStatus(category_short_rg);
        // Values 0, 1 and 2 pick the button at that child index; any other value leaves all three
        // unchecked.
        if (categorySort==0){
            RadioButton btn = (RadioButton) category_short_rg.getChildAt(0);
            btn.setChecked(true);
        }else if (categorySort==1){
            RadioButton btn = (RadioButton) category_short_rg.getChildAt(1);
            btn.setChecked(true);
        }else if (categorySort==2){
            RadioButton btn = (RadioButton) category_short_rg.getChildAt(2);
            btn.setChecked(true);
        }
        // Attached after the preselection, so checking the initial button does not fire the
        // callback.
        category_short_rg.setOnCheckedChangeListener(this);
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the button's view id, not its index; the listener is called without a null
        // check, so it must be set before the user taps.
        onItemClickLicener.ItemClick(checkedId);
    }

    private OnItemClickLicener onItemClickLicener;
    public interface OnItemClickLicener{
        public void ItemClick(int id);
    }
    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }


    // 重置全部属性至未选中
    private void resetStatus(RadioGroup mTabs) {
        // Assumes the group's first three children are RadioButtons.
        for (int i = 0; i < 3; i++) {
            RadioButton btn = (RadioButton) mTabs.getChildAt(i);
            btn.setChecked(false);
        }
    }

}

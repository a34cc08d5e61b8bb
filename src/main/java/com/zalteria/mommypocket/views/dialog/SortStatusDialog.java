/*
 * Shows a bottom-anchored dialog with two sort choices, pre-selects the one that matches the
 * current order held in static fields of MarkSearchFilter, and reports later changes to a
 * listener. It reads MarkSearchFilter.collectedOrder when opened from MyCollectionActivity and
 * MarkSearchFilter.order otherwise.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.MyCollectionActivity;

public class SortStatusDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {
    private Context context;
    @Bind(R.id.mark_smartbuttun_rg)
    protected RadioGroup mark_smartbuttun_rg;
    private OnItemClickLicener onItemClickLicener;

    public SortStatusDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sortstatus);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.sortstatus_dialog_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.y = ScreenCalcUtil.dip2px(context, 80);

        // The group's first two children must be RadioButtons. Both are unchecked first, then
        // "desc" checks child 0 and "asc" checks child 1, so any other order value leaves nothing
        // selected.
        resetStatus(mark_smartbuttun_rg);
        if (context instanceof MyCollectionActivity) {
            if ("desc".equals(MarkSearchFilter.collectedOrder)) {
                ((RadioButton) mark_smartbuttun_rg.getChildAt(0)).setChecked(true);
            } else if ("asc".equals(MarkSearchFilter.collectedOrder)) {
                ((RadioButton) mark_smartbuttun_rg.getChildAt(1)).setChecked(true);
            }
        } else {
            if ("desc".equals(MarkSearchFilter.order)) {
                ((RadioButton) mark_smartbuttun_rg.getChildAt(0)).setChecked(true);
            } else if ("asc".equals(MarkSearchFilter.order)) {
                ((RadioButton) mark_smartbuttun_rg.getChildAt(1)).setChecked(true);
            }
        }
        // The listener is registered only after the initial selection, so restoring the saved
        // order does not call it.
        mark_smartbuttun_rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the view id of the checked button, not its index. setOnItemClickLicener
        // must have been called before the user changes the choice, because the listener is used
        // here without a check.
        onItemClickLicener.ItemClick(checkedId);
    }

    public void setOnItemClickLicener(OnItemClickLicener onItemClickLicener) {
        this.onItemClickLicener = onItemClickLicener;
    }

    private void resetStatus(RadioGroup radioGroup) {
        for (int i=0;i<2;i++){
            ((RadioButton) radioGroup.getChildAt(i)).setChecked(false);
        }
    }

    public interface OnItemClickLicener {
        void ItemClick(int postion);
    }
}

package com.zalteria.mommypocket.views.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;

/**
 * Base of the app's pop-up dialogs: the parameters of its impression and click stats, and a
 * dismiss listener that leaves room for the screen's DialogManager to show the next waiting dialog.
 */
public class BaseDialog extends Dialog {

    /**
     * Sent with the dialog's impression and click stats.
     */
    public JSONObject dialogParams = new JSONObject();
    private DialogInterface.OnDismissListener dismissListener;
    private Runnable managerDismissListener;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                if (managerDismissListener != null) {
                    Runnable next = managerDismissListener;
                    managerDismissListener = null;
                    next.run();
                }
            }
        });
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    void setManagerDismissListener(Runnable listener) {
        managerDismissListener = listener;
    }

    /**
     * @param dialogType the dialog's number in the stats
     */
    public void uploadDialogImpressionStat(int dialogType) {
        UploadMaidianStatsUtil.sendPopImpression(dialogType, dialogParams);
    }

    public void uploadDialogClickStat(int dialogType) {
        UploadMaidianStatsUtil.sendPopClick(dialogType, dialogParams);
    }
}

package com.zalteria.mommypocket.common;

import android.content.Context;

import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.PopTbkInquireDialog;

/**
 * Each method shows a PopTbkInquireDialog with fixed text.
 */
public class PopShowUtil {
    public static void showShareDialog(Context context) {
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.title = "已分享";
        // disc carries inline HTML font markup for the highlighted count.
        messageDTO.disc = "每天<font color=\"#ffdd55\">2次</font>有效分享美豆+50";

        PopTbkInquireDialog dialog = new PopTbkInquireDialog(context, messageDTO);
        dialog.show();
    }

    /**
     * Unlike showShareDialog, this method and showCommentDialog show the dialog through the
     * screen's dialogManager: their context is one of the app's screens, each a BaseActivity
     * (OpenShareDialogActivity, which shares for H5 pages, too). No disc is set here.
     */
    public static void showShareSingPicDialog(Context context) {
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.title = "已分享";

        PopTbkInquireDialog dialog = new PopTbkInquireDialog(context, messageDTO);
        ((BaseActivity) context).dialogManager.showDialog(dialog);
    }

    public static void showCommentDialog(Context context) {
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.title = "成功留言";
        messageDTO.disc = "每天<font color=\"#ffdd55\">3条</font>留言奖50美豆";

        PopTbkInquireDialog dialog = new PopTbkInquireDialog(context, messageDTO);
        ((BaseActivity) context).dialogManager.showDialog(dialog);
    }
}

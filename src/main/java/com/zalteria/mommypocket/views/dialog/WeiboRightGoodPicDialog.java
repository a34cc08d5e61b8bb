/*
 * Shows a centred dialog that offers to open another app, play a tutorial video or close. When it
 * is created it adds the article id to the inherited dialogParams and reports impression stat 21.
 * Each click writes a clickType into those params: 1 for confirm, 2 for video, 3 for close. It
 * then reports click stat 21 with them. The constructor's context must be an Activity for the
 * confirm action.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.OpenTaoBaoJingDongAppUtils;
import com.zalteria.mommypocket.views.base.BaseDialog;

public class WeiboRightGoodPicDialog extends BaseDialog {

    private Context context;
    private String articleId;

    public WeiboRightGoodPicDialog(Context context, String articleId) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
        this.articleId = articleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wei_bo_good_pic);
        ButterKnife.bind(this);
        // If window setup throws, initView is skipped, so the article id is never added and no
        // impression is reported.
        try {

            Window window = getWindow();
            window.setDimAmount((float) 0.8);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // Width is 310 dp converted to pixels for this context.
            params.width = ScreenCalcUtil.dip2px(context, 310);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            initView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The article id goes into dialogParams first, so the impression stat and every later click
     * stat carry it.
     */
    private void initView() {
        dialogParams.put("articleId",articleId);
        uploadDialogImpressionStat(21);
    }

    /**
     * Only confirm is guarded by DoubleClickUtil; a flagged tap returns before any stat is
     * reported. The video action leaves the dialog open, while confirm and close dismiss it.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.weibo_good_pic_confirm:
                if (DoubleClickUtil.isDoubleClick()){
                    return;
                }
                dialogParams.put("clickType",1);
                // The cast throws if the constructor's context is not an Activity.
                OpenTaoBaoJingDongAppUtils.openOtherApp((Activity) context,1);
                dismiss();
                break;
            case R.id.weibo_good_pic_close_btn:
                dialogParams.put("clickType", 3);
                dismiss();
                break;
            case R.id.weibo_good_pic_video_tv:
                dialogParams.put("clickType", 2);
                DeepLinkUtil.openDeepLink(Constants.SPA_VIDEO_XIN_SHOU,0,null,null);
                break;
            default:
                break;
        }
        // Runs after every case that does not return early, including close, so the stat is
        // reported after dismiss.
        uploadDialogClickStat(21);
    }
}

/*
 * A centred dialog in which the user types a link address and its display text. Confirm, or the
 * Done action on the text field, validates both fields, wraps them into a CopyTipDTO marked as a
 * super link, hands it to the registered AddSuperLinkClick and closes. Cancel and close only
 * dismiss.
 */
package com.zalteria.mommypocket.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.model.rest.bean.CopyTipDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 添加超链接弹框
 */

public class AddSuperLinkDialog extends BaseDialog {
    private Context context;

    /**
     * Optional receiver for the built link; with none set, a valid submit only closes the dialog.
     */
    private AddSuperLinkClick addSuperLinkClick;

    @Bind(R.id.add_super_link_html)
    EditText add_super_link_html;

    @Bind(R.id.add_super_link_title)
    EditText add_super_link_title;

    public void setAddSuperLinkClick(AddSuperLinkClick addSuperLinkClick) {
        this.addSuperLinkClick = addSuperLinkClick;
    }

    public interface AddSuperLinkClick {
        void addSuperLink(CopyTipDTO copyTipDTO);
    }

    public AddSuperLinkDialog(Context context) {
        super(context, R.style.open_tao_password_dialog);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_super_link);
        ButterKnife.bind(this);
        try {
            Window window = this.getWindow();
            window.setDimAmount(0.7f);
            window.setWindowAnimations(R.style.tao_password_anim_style);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Done on the text field submits with keyboard hiding on; other editor actions return
            // false so default handling continues.
            add_super_link_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        next(true);
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.add_super_link_cancel, R.id.add_super_link_confirm, R.id.add_super_link_close_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_super_link_cancel:
            case R.id.add_super_link_close_btn:
                dismiss();
                break;
            case R.id.add_super_link_confirm:
                next(false);
                break;
        }
    }

    /**
     * isEditCheck is true only on the Done path and makes a successful submit hide the soft
     * keyboard first. Each failed check shows a toast and returns with the dialog left open.
     */
    private void next(boolean isEditCheck) {
        String html = add_super_link_html.getText().toString();
        String title = add_super_link_title.getText().toString();
        if (TextUtils.isEmpty(html)) {
            ToastFactory.showNormalToast("请输入超链接地址");
            return;
        }
        String urlPattern = "(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
        Pattern patt = Pattern.compile(urlPattern);
        Matcher matcher = patt.matcher(html);
        if (!matcher.find()) {
            ToastFactory.showNormalToast("请输入正确的超链接地址");
            return;
        }
        // Spaces are removed only after validation, so they are absent from the stored address but
        // did not affect the check.
        html = html.replace(" ", "");
        if (TextUtils.isEmpty(title)) {
            ToastFactory.showNormalToast("请输入超链接文字");
            return;
        }
        if (isEditCheck) {
            try {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(add_super_link_title.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CopyTipDTO copyTipDTO = new CopyTipDTO();
        copyTipDTO.html = "(" + html + ")";
        copyTipDTO.title = "[" + title + "]";
        copyTipDTO.displayTitle = title;
        copyTipDTO.isSuperLink = true;

        if (addSuperLinkClick != null) {
            addSuperLinkClick.addSuperLink(copyTipDTO);
        }
        dismiss();
    }
}

/*
 * Lets the user save the email address that bookmarks are pushed to and turn automatic syncing on
 * or off, with help pages, suffix suggestions and a one-click full sync. onCreate reads the cached
 * user from ZalteriaApplication into emailKindle, autoShareKindle and sendemailKindle. The text
 * watcher, the sync switch, the category dialog and buyVipSuccess all end in updateUserEmail,
 * which hands a UserDTO to PersonalCenterEmailPresenter. The presenter calls back through
 * alertUserInfo, updateKindleSyncCategory and buyVipSuccess. The listeners are attached after the
 * views are filled, so restoring the saved state does not trigger a save.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.constants.Constants;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.PersonalCenterEmailPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.custom_views.category.CategoryShowDialog;
import com.zalteria.mommypocket.views.dialog.CustomDialog;
import com.zalteria.mommypocket.views.iviews.PersonalCenterEmailView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the screen's view for PersonalCenterEmailPresenter and as its own switch and long-click
 * listener.
 */
public class PersonalCenterEmailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnLongClickListener,PersonalCenterEmailView {

    /**
     * 标题控件
     */
    @Bind(R.id.common_title_tv)
    TextView common_title_tv;
    /**
     * 邮箱编辑框
     */
    @Bind(R.id.personal_center_email_et)
    EditText personal_center_email_et;
    /**
     * 保存按钮
     */
    @Bind(R.id.personal_center_email_btn)
    Button personal_center_email_btn;
    /**
     * 自动同步按钮
     */
    @Bind(R.id.kindle_sync_btn)
    SwitchButton kindle_sync_btn;

    /**
     * Suggestion card holding kindle_com and kindle_cn; the text watcher shows it while the typed
     * text is non-empty and differs from the saved address.
     */
    @Bind(R.id.pop_kindle)
    CardView pop_kindle_cv;
    @Bind(R.id.kindle_com)
    TextView kindle_com;
    @Bind(R.id.kindle_cn)
    TextView kindle_cn;
    @Bind(R.id.auto_sync_rl)
    RelativeLayout auto_sync_rl;
    /**
     * Clear icon, shown only while the field has text.
     */
    @Bind(R.id.personal_center_email_clear_iv)
    ImageView personal_center_email_clear_iv;
    @Bind(R.id.click_here)
    TextView click_here;
    @Bind(R.id.one_click_sync_rl)
    RelativeLayout one_click_sync_rl;
    @Bind(R.id.auto_sync_line)
    View auto_sync_line;
    @Bind(R.id.auto_sync_category_rl)
    RelativeLayout auto_sync_category_rl;
    @Bind(R.id.auto_sync_category_tv)
    TextView auto_sync_category_tv;
    @Bind(R.id.auto_sync_line2)
    View auto_sync_line2;
    @Bind(R.id.tip_tv2)
    TextView tip_tv2;

    /**
     *剪切板
     */
    private ClipboardManager clipboardManager;

    /**
     * Address last loaded from the user or last sent by updateUserEmail; the watcher and
     * updateUserEmail compare the field against it, so it is set to "" rather than left null.
     */
    private String emailKindle;
    /**
     * 1 means auto sync is on and 0 off; it is sent with every save.
     */
    private Short autoShareKindle;
    private PersonalCenterEmailPresenter emailPresenter;

    @Bind(R.id.remind_help_tv)
    TextView remindHelpTv;
    /**
     * Sender address shown in remindHelpTv, copied on long press and quoted in the save dialog.
     */
    private String sendemailKindle;

    /**
     * Set after the first membership save in buyVipSuccess, so later calls do not repeat that
     * save.
     */
    private boolean isBuySuccessFul = false;
    /**
     * Read only in buyVipSuccess, where it must be false for a purchase to turn auto sync on
     * locally.
     */
    private boolean isUpdateEmailInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_email);

        ButterKnife.bind(this);

        emailPresenter = new PersonalCenterEmailPresenter(this, this);
        sendemailKindle = ZalteriaApplication.getUser_2().getSendemailKindle();
        emailKindle = ZalteriaApplication.getUser_2().getEmailKindle();
        autoShareKindle = ZalteriaApplication.getUser_2().getAutoShareKindle();
        common_title_tv.setText("Kindle同步配置");
        // The sender address is wrapped in a font tag, so it is drawn in the highlight color
        // inside the sentence.
        remindHelpTv.setText(Html.fromHtml("请将<font color=\"#71AAFF\">" + sendemailKindle + "</font>添加到亚马逊账户【已认可的发件人电子邮件列表】中"));
        remindHelpTv.setOnLongClickListener(this);
        // The marked phrase, with a space on each side, starts at index 0 of the full text, so it
        // gets the highlight from 0 to 6.
        SpannableStringBuilder s1 = getSpannableTextColor(" 点击这里 登录您的亚马逊账号后，左上角菜单选择【设置】-点击页面底端【添加认可的电子邮件】进行手动添加。", " 点击这里 ");
        click_here.setText(s1);
        // A null saved address becomes "", because setSelection below needs its length and
        // updateUserEmail calls equals on it.
        if (TextUtils.isEmpty(emailKindle)) {
            personal_center_email_btn.setText("保存");
            emailKindle = "";
        } else {
            personal_center_email_btn.setText("已保存");
            auto_sync_rl.setVisibility(View.VISIBLE);
        }

        // Added before setText below, so the watcher also runs on the restored text: a saved
        // address shows "已保存", while an empty one hides the card and the clear icon.
        personal_center_email_et.addTextChangedListener(textWatcher);
        // 自动同步
        if (autoShareKindle == 1) {
            // The switch is checked before its listener is attached, so the restored state is not
            // saved again.
            kindle_sync_btn.setChecked(true);
            auto_sync_line.setVisibility(View.VISIBLE);
            auto_sync_category_rl.setVisibility(View.VISIBLE);
            auto_sync_line2.setVisibility(View.VISIBLE);
            one_click_sync_rl.setVisibility(View.VISIBLE);
            tip_tv2.setVisibility(View.VISIBLE);
        }

        // The category label is filled only when the cached user has auto sync on.
        if (ZalteriaApplication.getUser_2().getAutoShareKindle() == 1) {
            auto_sync_category_tv.setText(emailPresenter.getAutoShareKindleCategory());
        }

        personal_center_email_et.setText(emailKindle);
        personal_center_email_et.setSelection(emailKindle.length());
        // Attached last; from here on every change of the switch, including the one made by the
        // clear icon, goes through onCheckedChanged.
        kindle_sync_btn.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.common_title_return_imgBtn, R.id.personal_center_email_help_tv,
            R.id.personal_center_email_btn, R.id.personal_center_email_clear_iv,
            R.id.kindle_com, R.id.kindle_cn, R.id.one_click_sync_rl, R.id.auto_sync_category_rl,
            R.id.personal_center_email_help_tv3, R.id.personal_center_email_help_tv2,
            R.id.click_here})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.personal_center_email_help_tv:
                Intent intent = new Intent(this, SimpleHtmlActivity.class);
                intent.putExtra("title", "如何查找Kindle");
                // The help page gets the current user id as a query parameter.
                intent.putExtra("url", Constants.SERVER_IP + "help/step/kindle-new.html?userId=" + ZalteriaApplication.getUser_2().getUserid());
                startActivity(intent);
                break;
            case R.id.personal_center_email_help_tv2:
                intent = new Intent(this, SimpleHtmlActivity.class);
                intent.putExtra("title", "将书签发送到Kindle的方法");
                intent.putExtra("url", Constants.HELP_SERVER_DOMAIN + "help/android/read-on-kindle.html");
                startActivity(intent);
                break;
            case R.id.personal_center_email_help_tv3:
                intent = new Intent(this, SimpleHtmlActivity.class);
                intent.putExtra("title", "为什么有时候推送到Kindle收不到？");
                intent.putExtra("url", Constants.HELP_SERVER_DOMAIN + "help/faq/faq-13.html");
                startActivity(intent);
                break;
            case R.id.personal_center_email_clear_iv:
                // 清除邮箱地址
                personal_center_email_et.setText("");
                ToastFactory.showNormalToast("您已清除Kindle邮箱地址");
                kindle_sync_btn.setChecked(false);
                auto_sync_line.setVisibility(View.GONE);
                auto_sync_category_rl.setVisibility(View.GONE);
                auto_sync_line2.setVisibility(View.GONE);
                one_click_sync_rl.setVisibility(View.GONE);
                tip_tv2.setVisibility(View.GONE);
                break;
            case R.id.kindle_com:// @+kindle.com
                // The chosen suggestion differs from the saved address, so the watcher marks the
                // button "保存" again and shows the card. The card is hidden here only after that.
                personal_center_email_et.setText(kindle_com.getText().toString());
                pop_kindle_cv.setVisibility(View.GONE);
                break;
            case R.id.kindle_cn:// @+kindle.cn
                personal_center_email_et.setText(kindle_cn.getText().toString());
                pop_kindle_cv.setVisibility(View.GONE);
                break;
            case R.id.personal_center_email_btn:
                // The explicit save button is the only path that asks for the post-save reminder
                // dialog.
                updateUserEmail(true);
                break;
            case R.id.one_click_sync_rl:
                CustomDialog dialog = new CustomDialog(PersonalCenterEmailActivity.this, R.layout.layout_tips_dialog_two_button);
                dialog.setOnClickListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Runs only when the user confirms the dialog.
                        emailPresenter.shareKindleAll();
                    }
                });
                dialog.show("您确定要同步指定收藏夹的书\n签到Kindle吗?", "当书签较多时，同步到kindle可能需要较\n长时间，请耐心等待。", "取消", "确定");
                break;
            case R.id.auto_sync_category_rl:
                CategoryShowDialog dialog1 = new CategoryShowDialog(this);
                dialog1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a category also forces auto sync on and saves without the
                        // reminder. The label is refreshed through updateKindleSyncCategory.
                        autoShareKindle = 1;
                        updateUserEmail(false);
                    }
                });
                dialog1.show();
                break;
            case R.id.click_here:
                Intent intent1 = new Intent("android.intent.action.VIEW");
                intent1.setData(Uri.parse("https://www.amazon.cn/mn/dcw/myx.html/ref=kinw_myk_redirect#/home/settings/payment"));
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     *  编辑框内容监听器
     *
     */

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(emailKindle) && emailKindle.equals(personal_center_email_et.getText().toString())) {
                personal_center_email_btn.setText("已保存");
            } else {
                personal_center_email_btn.setText("保存");
                if (TextUtils.isEmpty(personal_center_email_et.getText())) {
                    pop_kindle_cv.setVisibility(View.GONE);
                    personal_center_email_clear_iv.setVisibility(View.GONE);
                } else {
                    personal_center_email_clear_iv.setVisibility(View.VISIBLE);
                    pop_kindle_cv.setVisibility(View.VISIBLE);
                    kindle_com.setText(personal_center_email_et.getText().toString() + "@kindle.com");
                    kindle_cn.setText(personal_center_email_et.getText().toString() + "@kindle.cn");
                }
            }
        }
    };

    /**
     *  自动同步按钮
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning sync on with an empty field is refused. setCheckedNoEvent puts the switch back
        // without calling this listener again.
        if (TextUtils.isEmpty(personal_center_email_et.getText().toString()) && isChecked) {

            ToastFactory.showNormalToast("请先配置您的Kindle账户");
            kindle_sync_btn.setCheckedNoEvent(false);

        } else {
            // With no cached user nothing happens, and the switch keeps its new position.
            if (ZalteriaApplication.getUser_2() != null) {

                // Only a member (status 1) can change auto sync. Anyone else has the switch
                // reverted to off without a save.
                if (ZalteriaApplication.getUser_2().getMemberStatus() == 1) {
                    Map<String, String> map = new HashMap<>();
                    if (isChecked) {
                        autoShareKindle = 1;
                        auto_sync_line.setVisibility(View.VISIBLE);
                        auto_sync_category_rl.setVisibility(View.VISIBLE);
                        auto_sync_line2.setVisibility(View.VISIBLE);
                        one_click_sync_rl.setVisibility(View.VISIBLE);
                        tip_tv2.setVisibility(View.VISIBLE);
                        map.put("kindle_auto_sync", "on");
                    } else {
                        autoShareKindle = 0;
                        auto_sync_line.setVisibility(View.GONE);
                        auto_sync_category_rl.setVisibility(View.GONE);
                        auto_sync_line2.setVisibility(View.GONE);
                        one_click_sync_rl.setVisibility(View.GONE);
                        tip_tv2.setVisibility(View.GONE);
                        map.put("kindle_auto_sync", "off");
                    }
                    // Saves the new autoShareKindle along with any edited address, without the
                    // reminder dialog.
                    updateUserEmail(false);
                } else {
                    kindle_sync_btn.setCheckedNoEvent(false);
                }

            }
        }
    }

    /**
     * 保存Kindle邮箱及自动同步设置
     * @param needAlert 保存后是否弹出提示
     */
    public void updateUserEmail(boolean needAlert) {
        String email = personal_center_email_et.getText().toString();

        UserDTO user = new UserDTO();
        // The address is sent only when it differs from the one last loaded or sent, but
        // autoShareKindle is always sent. An empty field that differs from a saved address is sent
        // as an empty address.
        if (!emailKindle.equals(email)) {
            user.emailKindle = email;
            emailKindle = email;
        }
        user.autoShareKindle = autoShareKindle;

        emailPresenter.alterInfo(user, needAlert);
    }

    @Override
    public void alertUserInfo(boolean needAlert) {
        // Shows the reminder about adding the sender address only for saves that asked for it,
        // which among this screen's calls is only the save button.
        if (needAlert) {
            new CustomDialog(PersonalCenterEmailActivity.this, R.layout.layout_tips_dialog).show("温馨提示", "您需要将" + sendemailKindle + "\n添加到亚马逊账户中【已认可的发件人\n电子邮件列表】", "确定");
        }
    }

    @Override
    public void updateKindleSyncCategory() {
        // Rereads the category label from the presenter after the saved category changes.
        auto_sync_category_tv.setText(emailPresenter.getAutoShareKindleCategory());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter once the screen is destroyed.
        emailPresenter.stop();
    }

    @Override
    public boolean onLongClick(View view) {
        // The clipboard service is looked up on the first long press and reused after that.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        ClipData clipData = ClipData.newPlainText("code", sendemailKindle);
        clipboardManager.setPrimaryClip(clipData);
        ToastFactory.showNormalToast("已复制 " + sendemailKindle);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 修改特定子串的颜色
     * @param str 完整文本
     * @param stringToColor 需要高亮的子串
     * @return 带样式的文本
     */
    public static SpannableStringBuilder getSpannableTextColor(String str, String stringToColor) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Only the first occurrence is styled. If the substring is absent, the builder comes back
        // unstyled.
        if (str.contains(stringToColor)) {

            int start = str.indexOf(stringToColor);
            int end = start + stringToColor.length();

            // The foreground span is EXCLUSIVE_INCLUSIVE, so text inserted right after the phrase
            // stays white, while the background and size spans do not grow.
            style.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new BackgroundColorSpan(Color.parseColor("#71AAFF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan without the dip flag takes 38 as a size in pixels.
            style.setSpan(new AbsoluteSizeSpan(38), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    @Override
    public void buyVipSuccess(UserViewResponse.BuyVipResponse response) {
        // If the cached user is not yet a member and auto sync is off, the purchase turns it on
        // locally and shows its rows, but nothing is saved here.
        if (ZalteriaApplication.getUser_2().getMemberStatus()!=1) {
            if (autoShareKindle == 0) {
                if (!isUpdateEmailInfo) {
                    autoShareKindle = 1;
                    auto_sync_line.setVisibility(View.VISIBLE);
                    auto_sync_category_rl.setVisibility(View.VISIBLE);
                    auto_sync_line2.setVisibility(View.VISIBLE);
                    one_click_sync_rl.setVisibility(View.VISIBLE);
                    tip_tv2.setVisibility(View.VISIBLE);
                }
            }
        }

        // Once the cached status is 1, the first call copies the response's expiry and status into
        // the cached user and saves the current settings. The flag then blocks repeat saves.
        if(ZalteriaApplication.getUser_2().getMemberStatus()==1){
            if(!isBuySuccessFul) {
                ZalteriaApplication.getUser_2().setMemberExpire(response.memberExpire);
                ZalteriaApplication.getUser_2().setMemberStatus(response.memberStatus);

                updateUserEmail(false);

                isBuySuccessFul = true;
            }
        }
    }

}

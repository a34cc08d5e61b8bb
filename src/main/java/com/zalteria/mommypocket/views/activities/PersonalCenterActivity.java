/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex and role label, member
 * grade, withdrawal route, invitation code, list display mode, babies, app version and logout.
 * onCreate builds the presenter, binds the views and wires the two switches. It then loads the
 * user from the network, or from the local database when offline, lists the babies and requests
 * the app config. The presenter answers through the PersonalCenterView callbacks. Those callbacks
 * share state: user, sexAge (written by initUserInfo and read by setCustomOption) and
 * baoMaCheckAuto, which tells the baby-mom switch listener whether a change came from code. For
 * the avatar, result codes 1 and 2 lead to the crop request 0, whose bitmap is shown and uploaded.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.DeviceInfoUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalnonor.common.utils.LogUtil;
import com.zalnonor.common.utils.NetworkUtil;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.common.TagManagerUtil;
import com.zalteria.mommypocket.common.UpdateManager;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.presenters.PersonalCenterPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.PersonalCenterAddBabyItemView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.CancleConfirmDialog;
import com.zalteria.mommypocket.views.dialog.PopSexChangeDialog;
import com.zalteria.mommypocket.views.dialog.SimpleDialog;
import com.zalteria.mommypocket.views.iviews.PersonalCenterView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that implements the presenter's view callbacks and holds the views bound by
 * ButterKnife.
 */
public class PersonalCenterActivity extends BaseActivity implements PersonalCenterView{
    /**
     * Created in onCreate before any view is touched, and stopped in onDestroy.
     */
    private PersonalCenterPresenter personalCenterPresenter;
    @BindView(R.id.common_title_tv) TextView common_title_tv;
    @BindView(R.id.personal_center_head_iv) SimpleDraweeView personal_center_head_iv;
    @BindView(R.id.personal_center_head_vip_iv) SimpleDraweeView personal_center_head_vip_iv;
    @BindView(R.id.personal_center_nickname_tv) TextView personal_center_nickname_tv;
    @BindView(R.id.personal_center_sex_tv) TextView personal_center_sex_tv;
    @BindView(R.id.personal_center_grade_tv) TextView personal_center_grade_tv;
    @BindView(R.id.personal_center_tixian_tv) TextView personal_center_tixian_tv;
    @BindView(R.id.personal_center_introduce_tv) TextView personal_center_introduce_tv;
    @BindView(R.id.login_change_tv) TextView login_change_tv;
    @BindView(R.id.login_version_tv) TextView login_version_tv;
    @BindView(R.id.my_baobao_sbt) SwitchButton my_baobao_sbt;
    @BindView(R.id.my_recommend_sbt) SwitchButton my_recommend_sbt;
    @BindView(R.id.personal_center_add_baobao_ll) LinearLayout personal_center_add_baobao_ll;
    @BindView(R.id.personal_center_ll) LinearLayout personal_center_ll;
    @BindView(R.id.personal_center_my_invitation_tv) TextView personal_center_my_invitation_tv;
    @BindView(R.id.update_version_tv) TextView update_version_tv;
    @BindView(R.id.personal_center_shengji_iv) ImageView personal_center_shengji_iv;

    private Uri origUri;
    /**
     * Edge length in pixels sent as both outputX and outputY to the crop screen, so the returned
     * avatar is 200 by 200.
     */
    private static final int CROP = 200;
    /**
     * Sex label set by initUserInfo and joined with a role tag name in setCustomOption. It starts
     * empty, so if setCustomOption runs before initUserInfo, the label holds only the tag name,
     * with no slash.
     */
    private String sexAge = "";
    private ClipboardManager clipboardManager;
    /**
     * Built when the activity object is constructed, so its runnables run on the main thread. It
     * delays the sex-change dialog.
     */
    private Handler handler = new Handler();
    /**
     * Logout confirmation dialog. It is kept so that logOutSuccess and logOutFail can dismiss it,
     * and it is replaced on each tap of the logout row.
     */
    private SimpleDialog markListDeletePop;
    /**
     * Last user passed to initUserInfo, or loaded from the local store on a nickname tap. It stays
     * null until then, so click handlers that use it either check it or rely on the surrounding
     * catch.
     */
    private User user;
    /**
     * Created by the first getAppConfig that carries a version config. The version row calls it
     * only when update_version_tv is visible, and that view is made visible only after this field
     * is set.
     */
    private UpdateManager updateManager;
    /**
     * Kept so onPause can dismiss a sex-change dialog that is still open.
     */
    private PopSexChangeDialog popSexChangeDialog;
    /**
     * Set true by setCustomOption when it checks the switch from code. The switch listener's
     * delayed runnable reads it, skips the two channel refreshes while it is true, and then clears
     * it. If it is set while the switch is already checked, no listener runs, so it stays true
     * until the next toggle consumes it.
     */
    private boolean baoMaCheckAuto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        personalCenterPresenter = new PersonalCenterPresenter(this, this);
        // Binding must come before the listeners below, which dereference the bound switches.
        ButterKnife.bind(this);
        // Fires both for user taps and for setChecked calls that change the state. Each run sends
        // isBaoma to the server and rebuilds the role tag map.
        my_baobao_sbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A fresh DTO that carries only the isBaoma value set below.
                UserDTO userDTO = new UserDTO();
                if (isChecked) {
                    personal_center_add_baobao_ll.setVisibility(View.VISIBLE);
                    userDTO.isBaoma = 1;
                    initRoleInfo(true);
                } else {
                    personal_center_add_baobao_ll.setVisibility(View.GONE);
                    userDTO.isBaoma = 0;
                    initRoleInfo(false);
                }

                personalCenterPresenter.alterInfo(userDTO);
                // Raises a static flag on the discovery presenter class after every toggle.
                DiscoveryTagMarkListPresenter.refreshForSex = true;

                // The flag is read 500 ms later rather than at once. This lets setCustomOption set
                // baoMaCheckAuto right after its setChecked call and still suppress the refresh
                // for that code-driven change.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!baoMaCheckAuto) {
                            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).pindaoGuanli();
                            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).faxianPindaoList();
                        }
                        baoMaCheckAuto = false;
                    }
                }, 500);
            }
        });

        my_recommend_sbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the inverse of the switch: an unchecked switch saves isCloseLikeTab as
                // true.
                SharedPreferenesUtil.setDefultBoolean(ZalteriaApplication.getContext(), "isCloseLikeTab", !isChecked);
            }
        });
        // The listener is already attached, so setChecked below writes back the same stored value
        // whenever it changes the switch state.
        boolean isCloseLikeTab = SharedPreferenesUtil.getDefultBoolean(ZalteriaApplication.getContext(), "isCloseLikeTab");
        my_recommend_sbt.setChecked(!isCloseLikeTab);
        // A network state of 0 takes the offline path, which shows the locally stored user
        // straight away.
        if (NetworkUtil.getNetworkState(this) != 0) {
            personalCenterPresenter.getRestUserInfo();
        } else {
            User dbUser = personalCenterPresenter.getLocalUserInfo();
            if (dbUser != null) {
                initUserInfo(dbUser);
            }
        }

        common_title_tv.setText("个人信息");
        personalCenterPresenter.listBaby();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Joins version name and code, so name 1.0 and code 5 read "1.0 (5)".
        login_version_tv.setText(DeviceInfoUtil.getVersionName(this) + " (" + DeviceInfoUtil.getVersionCode(this) + ")");
        // The result comes back through getAppConfig, which compares it with the installed build.
        personalCenterPresenter.getAppVersion();
    }

    /**
     * Rebuilds the role tag map on a ThreadManager thread, because listMeiwuCustomOptionSync is a
     * blocking call. Only the first option group with groupType 1 is used. Tag 3 is added by name
     * only when isAddBaoMa is true, and any other tag is added when its isChecked is 1. For
     * example, with isAddBaoMa false, tag 5 checked and tag 7 unchecked, the role list holds only
     * tag 5's name. Any other response code, or an empty list, leaves the tags unchanged.
     */
    private void initRoleInfo(final boolean isAddBaoMa) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<String> names = new ArrayList<>();
                UserRestResponse.ListMeiwuCustomOptionResponse response = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).listMeiwuCustomOptionSync(1);
                if(response.code == 200 && response.data != null && response.data.list != null && !response.data.list.isEmpty()) {
                    CustomOptionDTO dto = response.data;
                    // Label used to leave the outer loop once the first groupType 1 group has been
                    // handled.
                    loop1:
                    for (int i = 0; i < dto.list.size(); i++) {
                        if(dto.list.get(i).groupType == 1) {
                            List<CustomOptionItemDTO.GroupOptionBean> groupOption = dto.list.get(i).groupOption;
                            for (int j = 0; j < groupOption.size(); j++) {
                                // For tag 3, the switch's new value decides, not the stored
                                // isChecked flag.
                                if (groupOption.get(j).tagId == 3) {
                                    if (isAddBaoMa) {
                                        names.add(groupOption.get(j).tagName);
                                    }
                                } else {
                                    if(groupOption.get(j).isChecked == 1) {
                                        names.add(groupOption.get(j).tagName);
                                    }
                                }
                            }
                            Map<String, Object> map = new HashMap<>();
                            // Sex 0 maps to 女, 1 to 男, and any other value, or none stored, to an
                            // empty string.
                            User storedUser = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                            short sex = storedUser == null || storedUser.getSex() == null ? -1 : storedUser.getSex();
                            if(sex == 0) {
                                map.put("sex", "女");
                            } else if(sex == 1) {
                                map.put("sex", "男");
                            } else {
                                map.put("sex", "");
                            }
                            map.put("role", names);
                            // The map carries the sex string and the role name list together.
                            TagManagerUtil.addTagMap(map);
                            break loop1;
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies a User into the views and keeps it in user. A null argument changes nothing. Sex only
     * updates sexAge; the visible sex text is written later by setCustomOption.
     */
    @Override
    public void initUserInfo(User dbUser) {
        if (dbUser == null)
            return;
        user = dbUser;
        // A null introduce leaves whatever text the view already shows.
        if (dbUser.getIntroduce() != null) {
            personal_center_introduce_tv.setText(dbUser.getIntroduce());
        }
        // Any non-null, non-zero isVip shows the VIP badge.
        if (dbUser.getIsVip() != null && dbUser.getIsVip() != 0) {
            personal_center_head_vip_iv.setVisibility(View.VISIBLE);
        } else {
            personal_center_head_vip_iv.setVisibility(View.GONE);
        }
        // The placeholder is a letter drawable picked from the nickname. It is set every time, and
        // stays visible only until a head picture URI loads.
        personal_center_head_iv.getHierarchy().setPlaceholderImage(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(dbUser.getNickname()))));
        // An empty or null headPic leaves the current image in place.
        if (!TextUtils.isEmpty(dbUser.getHeadPic())) {
            Uri mHeadImage = Uri.parse(dbUser.getHeadPic());
            personal_center_head_iv.setImageURI(mHeadImage);
        }

        // Only 0, 1 and 2 update sexAge. A null or other value keeps the previous label, initially
        // empty.
        if (dbUser.getSex() != null) {
            if (dbUser.getSex() == 0)
                sexAge = "女";
            if (dbUser.getSex() == 1)
                sexAge = "男";
            if (dbUser.getSex() == 2)
                sexAge = "未知";
        }

        if (dbUser.getNickname() != null) {
            personal_center_nickname_tv.setText(dbUser.getNickname());
        } else {
            personal_center_nickname_tv.setText("");
        }

        if (dbUser.getInvitationCode() != null) {
            personal_center_my_invitation_tv.setText(dbUser.getInvitationCode());
        } else {
            personal_center_my_invitation_tv.setText("");
        }

        // The grade is chosen in order: isSuper, then gaoyong, then isZhongji, else basic. Only
        // the super grade hides the upgrade icon, and INVISIBLE keeps its space in the layout.
        if (dbUser.getIsSuper() != null && dbUser.getIsSuper().intValue() == 1) {
            personal_center_grade_tv.setText("超级会员");
            personal_center_shengji_iv.setVisibility(View.INVISIBLE);
        } else if (dbUser.getGaoyong() != null && dbUser.getGaoyong().intValue() == 1) {
            personal_center_grade_tv.setText("高级会员");
            personal_center_shengji_iv.setVisibility(View.VISIBLE);
        }
        else if (dbUser.getIsZhongji() != null && dbUser.getIsZhongji().intValue() == 1) {
            personal_center_grade_tv.setText("中级会员");
            personal_center_shengji_iv.setVisibility(View.VISIBLE);
        }
        else {
            personal_center_grade_tv.setText("初级会员");
            personal_center_shengji_iv.setVisibility(View.VISIBLE);
        }

        // Routes 0, 1 and 2 each set a label. A null or other route leaves the text unchanged.
        if(dbUser.getTixianRoute() != null && dbUser.getTixianRoute() == 0) {
            personal_center_tixian_tv.setText("微信");
        }
        else if(dbUser.getTixianRoute() != null && dbUser.getTixianRoute() == 1) {
            personal_center_tixian_tv.setText("支付宝");
        }
        else if(dbUser.getTixianRoute() != null && dbUser.getTixianRoute() == 2) {
            personal_center_tixian_tv.setText("尚未设置提现信息");
        }
        // Mode 0 shows the waterfall label, and null or any other mode shows the big-card label.
        // This matches the switch row below, which treats mode 1 as the state to leave.
        if (dbUser.getListViewMode() != null && dbUser.getListViewMode() == 0) {
            login_change_tv.setText("当前：瀑布流");
        } else {
            login_change_tv.setText("当前：大卡片");
        }
    }

    /**
     * A single ButterKnife handler for every listed row. The whole switch sits in a try block, so
     * an exception, for example a null user in the introduce case, is logged and no screen opens.
     */
    @OnClick({R.id.common_title_return_imgBtn, R.id.personal_center_dengji_rl,  R.id.personal_center_my_invitation_rl, R.id.personal_center_head_rl, R.id.personal_center_nickname_rl, R.id.personal_center_sex_rl,
            R.id.personal_center_introduce_rl, R.id.personal_center_my_tixian_rl,
            R.id.personal_home_foot_print_rl, R.id.personal_home_zan_rl, R.id.personal_home_login_version_rl, R.id.personal_home_login_yinsi_rl, R.id.tv_login_out, R.id.dialog_add_baby_add_tv,
            R.id.personal_home_change_rl, R.id.personal_home_login_zhu_xiao_rl, R.id.personal_home_login_setting_rl})
    void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.personal_home_login_setting_rl:
                    startActivity(new Intent(this, LoginSettingActivity.class));
                    break;
                case R.id.common_title_return_imgBtn:
                    finish();
                    break;
                case R.id.personal_center_head_rl:
                    showSelectPicDialog("允许后，您可以拍摄照片设置美物清单账户头像");
                    break;
                case R.id.personal_center_sex_rl:
                    startActivity(new Intent(this, CustomMadeQingDanActivity.class));
                    break;
                case R.id.personal_center_nickname_rl:
                    Intent intent = new Intent(this, PersonalCenterNickNameActivity.class);
                    try {
                        // If no user has arrived yet, the locally stored one is loaded and kept
                        // for later taps.
                        if (user == null) {
                            user = personalCenterPresenter.getLocalUserInfo();
                        }
                        intent.putExtra("nickname", user.getNickname());
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                    break;
                case R.id.personal_center_introduce_rl:
                    Intent introduceIntent = new Intent(this, PersonalCenterIntroduceActivity.class);
                    introduceIntent.putExtra("introduce", user.getIntroduce());
                    startActivity(introduceIntent);
                    break;
                case R.id.personal_center_my_tixian_rl:
                    // Returns out of onClick without doing anything when no user is known.
                    if (user == null)
                        return;
                    // Route 0 opens the account screen on WeChat. Every other non-null route, including 2,
                    // opens it on Alipay, and a null route does nothing.
                    if (user.getTixianRoute() != null) {
                        if (user.getTixianRoute() == 0) {
                            startActivity(new Intent(this, ApplyGetMoneyChangeActivity.class).putExtra("isSelectWx", true));
                        } else {
                            Intent zhiFuBaoIntent = new Intent(this, ApplyGetMoneyChangeActivity.class);
                            // Gson returns null for a null JSON string, and in that case the
                            // Alipay screen opens without account extras.
                            UserDTO.AlipayInfo alipayInfo = new Gson().fromJson(user.getAlipayInfo(), UserDTO.AlipayInfo.class);
                            if (alipayInfo != null) {
                                zhiFuBaoIntent.putExtra("payeeAccount", alipayInfo.payeeFullAccount);
                                zhiFuBaoIntent.putExtra("fullName", alipayInfo.fullName);
                            }
                            startActivity(zhiFuBaoIntent);
                        }
                    }
                    break;
                case R.id.personal_home_change_rl:
                    // A current mode of 1 makes the dialog offer waterfall and confirm write 0. A
                    // null user, a null mode or mode 0 offers big card and writes 1.
                    boolean changeOldVersion = false;
                    if (user != null && user.getListViewMode() != null && user.getListViewMode() == 1) {
                        changeOldVersion = true;
                    }
                    final boolean finalOldVersion = changeOldVersion;
                    new CancleConfirmDialog(this, changeOldVersion ? "确定要切换到瀑布流样式吗？" : "确定要切换到大卡片样式吗？", "确定", "取消", new CancleConfirmDialog.ClickListener() {
                        @Override
                        public void confirm() {
                            UserDTO userDTO = new UserDTO();
                            if (finalOldVersion)
                                userDTO.listViewMode = (short) 0;
                            else
                                userDTO.listViewMode = (short) 1;
                            // Confirm sends the mode to the server, writes it to the local
                            // database and to preferences, posts a bus event and closes this
                            // screen, all without waiting for the server.
                            personalCenterPresenter.alterInfo(userDTO);

                            UserDbSource userDbSource = UserDbSource.getUserDbSourceInstance(ZalteriaApplication.getContext());
                            userDbSource.updateListViewMode(userDTO.listViewMode);
                            //预先保存用户的推荐列表的展示模式
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode", userDTO.listViewMode.shortValue());
                            //通知首页 切换推荐列表的浏览风格
                            BusProvider.getUiBusInstance().post(new MainViewResponse.ChangeRecommendListDataResponse());
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    break;
                case R.id.personal_center_dengji_rl:
                    Intent intent1 = new Intent(this, SimpleHtmlActivity.class);
                    intent1.putExtra("right_title", "详细规则");
                    intent1.putExtra("right_url", Constants.PUB_APP_MEMBER_RULES);
                    intent1.putExtra("url", Constants.PUB_APP_MEMBER_INDEX);
                    startActivity(intent1);
                    break;
                case R.id.personal_home_foot_print_rl:
                    startActivity(new Intent(this, MyFootPrintActivity.class));
                    break;
                case R.id.personal_center_my_invitation_rl:
                    // Copies whatever the invitation view shows, which is empty when the user has
                    // no code.
                    clipboardManager.setText(personal_center_my_invitation_tv.getText().toString());
                    ToastFactory.showNormalToast("已复制邀请码");
                    break;
                case R.id.personal_home_login_yinsi_rl:
                    Intent yinsiIntent = new Intent(this, SimpleHtmlActivity.class);
                    yinsiIntent.putExtra("url", Constants.APP_PRIVACY_OLD);
                    startActivity(yinsiIntent);
                    break;
                case R.id.tv_login_out:
                    // A new dialog is built on each tap. Its two buttons share one listener, which
                    // tells them apart by view id.
                    markListDeletePop = new SimpleDialog(PersonalCenterActivity.this, R.layout.dialog_logout_confirm);
                    LinearLayout content_menu_exit_ll = (LinearLayout) markListDeletePop.view.findViewById(R.id.content_menu_exit_ll);
                    TextView content_menu_exit_no_tv = (TextView) markListDeletePop.view.findViewById(R.id.content_menu_exit_no_tv);
                    SimpleDialogListener1 simpleDialogListener = new SimpleDialogListener1(markListDeletePop);
                    content_menu_exit_ll.setOnClickListener(simpleDialogListener);
                    content_menu_exit_no_tv.setOnClickListener(simpleDialogListener);
                    markListDeletePop.show();
                    break;
                case R.id.personal_home_zan_rl:
                    startActivity(new Intent(this, PersonalLikedListActivity.class));
                    break;
                case R.id.personal_home_login_version_rl:
                    // Visible only once getAppConfig found a newer build, which also guarantees
                    // that updateManager exists.
                    if(update_version_tv.getVisibility() == View.VISIBLE) {
                        updateManager.updateDirectly();
                    }
                    else {
                        ToastFactory.showNormalToast("已是最新版本");
                    }
                    break;
                case R.id.personal_home_login_zhu_xiao_rl:
                    Intent zhuxiaoIntent = new Intent(this, SimpleHtmlActivity.class);
                    zhuxiaoIntent.putExtra("url", Constants.REMOVE_ACCOUNT);
                    startActivity(zhuxiaoIntent);
                    break;
                case R.id.dialog_add_baby_add_tv:
                    Intent baoma = new Intent(this, BabyInfoActivity.class);
                    baoma.putExtra("babyId", "");
                    startActivity(baoma);
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }


    /**
     * Click handler for the logout dialog's confirm and cancel buttons, reading child views from
     * the dialog passed in.
     */
    private class SimpleDialogListener1 implements View.OnClickListener{

        private SimpleDialog simpleDialog;

        public SimpleDialogListener1(SimpleDialog simpleDialog){
            this.simpleDialog = simpleDialog;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.content_menu_exit_ll:
                    // Confirm shows the progress bar and the exit text, then asks the presenter to
                    // log out. The dialog stays open until logOutSuccess or logOutFail dismisses
                    // it.
                    ProgressBar loading_pr = ((ProgressBar)simpleDialog.view.findViewById(R.id.loading_pr));
                    loading_pr.setVisibility(View.VISIBLE);
                    TextView content_menu_exit_sure_tv = (TextView)simpleDialog.view.findViewById(R.id.content_menu_exit_sure_tv);
                    content_menu_exit_sure_tv.setText("正在退出");
                    personalCenterPresenter.userloginOut();
                    break;
                case R.id.content_menu_exit_no_tv:
                    ProgressBar loading_pr1 = ((ProgressBar)simpleDialog.view.findViewById(R.id.loading_pr));
                    // Cancel is ignored while the progress bar is showing, so the dialog can't be
                    // closed during a logout in progress.
                    if(!loading_pr1.isShown()) {
                        simpleDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Opens the system crop action under request code 0 for a square image returned as the "data"
     * bitmap extra, because return-data is true. If no app handles the action, the exception is
     * only printed.
     */
    private void startActionCrop(Uri data) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data, "image/*");// 设置要裁剪的图片
            intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
            intent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.
            intent.putExtra("aspectY", 1);// x:y=1:1
            intent.putExtra("outputX", CROP);// 图片输出大小
            intent.putExtra("outputY", CROP);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the cropped "data" bitmap, shows it at once as a circular background in the head view,
     * and uploads its bytes as header.jpg. A missing bitmap does nothing.
     */
    private void uploadNewPhoto(Bundle extras) {
        Bitmap photo = extras.getParcelable("data");
        if (photo != null) {
            // The view's current rounding settings are reused and forced to a circle.
            RoundingParams roundingParams = personal_center_head_iv.getHierarchy()
                    .getRoundingParams();
            roundingParams.setRoundAsCircle(true);

            // A new hierarchy replaces the old one, so the letter placeholder is not kept.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setRoundingParams(roundingParams)
                    .setBackground(PicFormatUtil.bitmap2Drawable(photo)).build();
            personal_center_head_iv.setHierarchy(hierarchy);
            personalCenterPresenter.uploadHeaderPic("header.jpg", PicFormatUtil.Bitmap2Bytes(photo));
        }
    }

    /**
     * Any result other than RESULT_OK returns early, also skipping the super call. Code 0 is the
     * crop result, while 1 and 2 are image sources that both lead to a crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // 裁剪完成
            case 0:
                if (data != null && data.getExtras() != null) {
                    uploadNewPhoto(data.getExtras());
                }
                break;
            case 1:
                if (data != null && data.getExtras() != null) {
                    // This result carries only a bitmap, so it is first saved to the media store
                    // to get a URI the crop activity can open. The file is named mommy_comment_
                    // plus the current time in milliseconds plus .jpg. When it can't be saved,
                    // nothing is cropped.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String fileName = "mommy_comment_"
                            + System.currentTimeMillis() + ".jpg";
                    String url = MediaStore.Images.Media.insertImage(
                            getContentResolver(), bitmap, fileName, "美物清单-"
                                    + fileName);
                    if (url != null) {
                        startActionCrop(Uri.parse(url));
                    }
                }
                break;
            case 2:
                // Uses the content URI the picker returned as the crop input.
                startActionCrop(data.getData());
                break;
        }
        // Reached only for RESULT_OK results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void logOutSuccess() {
        // Runs on the UI thread, so the presenter may call it from any thread. It logs out of the
        // Alibaba SDK, closes the dialog and the screen, and posts a bus event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logout();
                if(markListDeletePop != null && markListDeletePop.isShowing()) {
                    markListDeletePop.dismiss();
                }
                finish();
                BusProvider.getUiBusInstance().post(new MainViewResponse.LogoutHideDynamicViewPagerResponse());
            }
        });
    }

    //阿里百川登出
    public void logout() {
        // The SDK logout result is only logged, and does not affect the app logout flow.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(String openId, String message) {
                // 登出成功
                Log.e("aa", "logout success");
            }

            @Override
            public void onFailure(int code, String message) {
                // 登出失败
                Log.e("aa", "logout fail: " + "code = " + code + ", msg = " + message);
            }
        });
    }

    @Override
    public void logOutFail() {
        // Only closes the confirmation dialog: the user stays on this screen with no message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(markListDeletePop != null && markListDeletePop.isShowing()) {
                    markListDeletePop.dismiss();
                }
            }
        });
    }

    @Override
    public void addBabyInfo(List<BabyDTO> entitiList) {
        if (entitiList == null)
            return;
        personal_center_ll.removeAllViews();
        for (int i = 0; i < entitiList.size(); i++) {
            BabyDTO babyDTO = entitiList.get(i);
            PersonalCenterAddBabyItemView itemView = new PersonalCenterAddBabyItemView(this);
            itemView.setBabyInfo(babyDTO);
            personal_center_ll.addView(itemView);
        }
    }

    @Override
    public void getAppConfig(UserRestResponse.GetConfigResponse response) {
        // response.data is dereferenced without a check.
        AppConfigDTO.AppVersionDTO config = response.data.appVersion;
        if(config != null) {
            if(updateManager == null) {
                // Created once, so a later config does not replace the first one.
                updateManager = new UpdateManager(this, config);
            }
            // For example, an installed code of 40 and a latest build of 42 show the update label.
            // Nothing here hides it again.
            if(DeviceInfoUtil.getVersionCode(this) < config.latestversion_build) {
                update_version_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showSexChangeDialog(final Short mySex) {
        if(mySex != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popSexChangeDialog = new PopSexChangeDialog(activity, mySex.shortValue(), false);
                    popSexChangeDialog.show();
                }
            }, 300);
        }
        DataCenter.getTagDbSource(ZalteriaApplication.getContext()).loadAllTags(true);
    }

    @Override
    public void setCustomOption(CustomOptionDTO customOptionDTO) {
        if(customOptionDTO != null) {
            List<CustomOptionItemDTO> list = customOptionDTO.list;
            if(list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).groupType == 1) {
                        List<CustomOptionItemDTO.GroupOptionBean> groupOption = list.get(i).groupOption;
                        if(groupOption != null && !groupOption.isEmpty()) {
                            boolean showRole = false;
                            for (int j = 0; j < groupOption.size(); j++) {
                                CustomOptionItemDTO.GroupOptionBean groupOptionBean = groupOption.get(j);
                                if(groupOptionBean.tagId == 3) { // 恢复我是宝妈
                                    if(groupOptionBean.isChecked == 1) {
                                        // If this changes the state, the listener runs now and
                                        // sends the value to the server. Setting the flag on the
                                        // next line still takes effect, because the listener reads
                                        // it only after 500 ms.
                                        my_baobao_sbt.setChecked(true);
                                        personal_center_add_baobao_ll.setVisibility(View.VISIBLE);
                                        baoMaCheckAuto = true;
                                    }
                                    else {
                                        // No flag is set here, so a code-driven uncheck still
                                        // triggers the channel refresh.
                                        my_baobao_sbt.setChecked(false);
                                        personal_center_add_baobao_ll.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    if(groupOptionBean.isChecked == 1) {
                                        showRole = true;
                                        //判断学生党，就展示性别
                                        if(SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next") == 1) {
                                            personal_center_sex_tv.setText(sexAge);
                                        }
                                        else {
                                            personal_center_sex_tv.setText(sexAge + (TextUtils.isEmpty(sexAge) ? "" : "/") + groupOptionBean.tagName);
                                        }
                                    }
                                }
                            }
                            // With no other tag checked, the label shows sexAge alone.
                            if(!showRole) {
                                personal_center_sex_tv.setText(sexAge);
                            }
                        }
                        // Stops after the first groupType 1 group, even when its option list is
                        // null or empty.
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the sex-change dialog whenever the screen pauses.
        if(popSexChangeDialog != null) {
            popSexChangeDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the activity's own teardown.
        personalCenterPresenter.stop();
    }
}

/*
 * Runs the first-run dialog in which the user picks a sex and one or more roles, then, in some
 * cases, an age range on a second panel. onCreate seeds a shared CustomOptionItemDTO from the
 * logged-in user and server, or from saved preferences or a template, and hands it to the role
 * grid adapter. The commit button validates sex and role, pushes both to the server, may open
 * AddBabyDialog, and then updateDataList either closes with a follow-up dialog or swaps to the age
 * panel. setNoSexOrNoLogin and setDeepLinkOpen must be called before show(), because onCreate and
 * the commit flow read them. Registration on the data bus in onCreate is undone in dismiss.
 */
package com.zalteria.mommypocket.views.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.CustomOptionItemUploadDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.TagManagerUtil;
import com.zalteria.mommypocket.presenters.DiscoveryTagMarkListPresenter;
import com.zalteria.mommypocket.views.adapters.CustomFirstAgeOtherChildAdapter;
import com.zalteria.mommypocket.views.adapters.CustomFirstAgeSexChildAdapter;
import com.zalteria.mommypocket.views.base.BaseDialog;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.responses.MainViewResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新用户选择角色，性别弹窗
 */
public class PopAgeSelectDialog extends BaseDialog {
    /**
     * Invoked from updateSexAge on every commit that passes validation, whichever sex was chosen.
     */
    public interface SelectGirlListener{
        void selectListener();
    }
    private SelectGirlListener selectGirlListener;
    public void setSelectGirlListener(SelectGirlListener selectGirlListener) {
        this.selectGirlListener = selectGirlListener;
    }

    /**
     * Read only in onCreate for a logged-in user; when true, the roles saved on the server are not
     * merged into the grid.
     */
    private boolean isNoSexOrNoLogin;
    public void setNoSexOrNoLogin(boolean isNoSexOrNoLogin) {
        this.isNoSexOrNoLogin = isNoSexOrNoLogin;
    }

    /**
     * Passed on to AddBabyDialog and decides, together with isShowBabyDialog, whether dismiss
     * posts its close event.
     */
    private boolean isDeepLinkOpen;
    public void setDeepLinkOpen(boolean isDeepLinkOpen) {
        this.isDeepLinkOpen = isDeepLinkOpen;
    }

    RadioGroup sex_select_gp;
    RadioButton boy_select_rb;
    RadioButton girl_select_rb;

    RecyclerView item_personal_rv;
    private CustomFirstAgeSexChildAdapter adapter;
    
    LinearLayout dialog_age_select_cl;
    
    RelativeLayout dialog_age_other_select_cl;
    RecyclerView item_other_age_rv;
    private CustomFirstAgeOtherChildAdapter adapterOther;

    PocketRestSource pocketRestSource;
    private Handler handler = new Handler();

    /**
     * Gates the commit button; set from saved preferences in onCreate, from the server in
     * initRoleInfo, and from the adapter's selectHave callback.
     */
    private boolean professionSelect;
    private User user;

    /**
     * Set once AddBabyDialog is opened; it suppresses the follow-up PopSexChangeDialog in
     * updateDataList and, on deep-link opens, the dismiss event.
     */
    private boolean isShowBabyDialog;
    /**
     * Set only in updateSexUI, so it turns true on the first prefill or tap of either radio
     * button.
     */
    private boolean isSexSelect;
    /**
     * True after updateDataList swaps to the age panel; it changes what the close button does.
     */
    private boolean isIntoSelectAge;
    Activity activity;

    public PopAgeSelectDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_age_select);
        ButterKnife.bind(this);
        BusProvider.getDataBusInstance().register(this);
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        // One try covers the whole setup, so an exception stops setup where it happens and leaves
        // the dialog partly built, for example a grid without an adapter.
        try {
            Window dialogWindow = this.getWindow();
            dialogWindow.setDimAmount(0.65f);
            dialogWindow.setWindowAnimations(R.style.age_select_anim_style);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            // The dialog cannot be cancelled, so it closes only through the close button or the
            // end of a commit flow.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);

            // Any id other than the boy button, including -1 when the group is cleared, gets girl
            // styling.
            sex_select_gp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.boy_select_rb) {
                        updateSexUI(true);
                    } else {
                        updateSexUI(false);
                    }
                }
            });

            adapter = new CustomFirstAgeSexChildAdapter(activity);
            GridLayoutManager childLayoutManager = new GridLayoutManager(activity, 2);
            item_personal_rv.setLayoutManager(childLayoutManager);

            // With a user, the sex comes from the User record and the roles from the template
            // string. Without one, both come from the JSON that an earlier logged-out commit
            // saved, or from the template if nothing was saved.
            user = ZalteriaApplication.getUser_2();
            if (user != null) {
                optionItemDTO = JsonUtil.getGSON().fromJson(CustomFirstAgeSexDialog.sexAgeStr, CustomOptionItemDTO.class);
                // Only 1 and 0 are handled; any other value leaves no button checked and
                // isSexSelect false.
                if (user.getSex() != null) {
                    short sex = user.getSex();
                    switch (sex) {
                        case 1:
                            sex_select_gp.check(R.id.boy_select_rb);
                            updateSexUI(true);
                            break;
                        case 0:
                            sex_select_gp.check(R.id.girl_select_rb);
                            updateSexUI(false);
                            break;
                    }
                }

                // Both branches attach the template first so the grid is never empty; only the
                // else branch starts the asynchronous merge of server roles.
                if (isNoSexOrNoLogin) {// 没有性别或没有登录
                    adapter.setCustomOptionItemDTO(optionItemDTO);
                    item_personal_rv.setAdapter(adapter);
                } else {// 同步服务器上已选的身份
                    adapter.setCustomOptionItemDTO(optionItemDTO);
                    item_personal_rv.setAdapter(adapter);
                    initRoleInfo();
                }
            } else {
                String customFirstAgeSexData = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data");
                if (TextUtils.isEmpty(customFirstAgeSexData)) {
                    customFirstAgeSexData = CustomFirstAgeSexDialog.sexAgeStr;
                }
                optionItemDTO = JsonUtil.getGSON().fromJson(customFirstAgeSexData, CustomOptionItemDTO.class);
                if (optionItemDTO.userDTO != null && optionItemDTO.userDTO.sex != null) {
                    short sex = optionItemDTO.userDTO.sex;
                    switch (sex) {
                        case 1:
                            sex_select_gp.check(R.id.boy_select_rb);
                            updateSexUI(true);
                            break;
                        case 0:
                            sex_select_gp.check(R.id.girl_select_rb);
                            updateSexUI(false);
                            break;
                    }
                }
                // A restored selection counts as chosen: if any saved option has isChecked 1,
                // commit can go through without a new tap.
                for (int i = 0; i < optionItemDTO.groupOption.size(); i++) {
                    if (optionItemDTO.groupOption.get(i).isChecked == 1) {
                        professionSelect = true;
                    }
                }

                adapter.setCustomOptionItemDTO(optionItemDTO);
                item_personal_rv.setAdapter(adapter);
            }
            // selectHave reports whether the grid currently holds a checked role, so unchecking
            // everything blocks commit again.
            adapter.setClickItemListener(new CustomFirstAgeSexChildAdapter.ClickItemListener() {
                @Override
                public void selectBaoma() {

                }

                @Override
                public void selectHave(boolean isHave) {
                    professionSelect = isHave;
                }

                @Override
                public void clickItem(boolean isEnabled) {
                }
            });
            // Runs on every open, fetching the popup config and recording the pop count when
            // logged in.
            updateRecordPopCount();
            uploadDialogImpressionStat(9);

            // Second panel for the age range, made visible only by updateDataList.
            adapterOther = new CustomFirstAgeOtherChildAdapter(activity);
            GridLayoutManager otherLayoutManager = new GridLayoutManager(activity, 2);
            item_other_age_rv.setLayoutManager(otherLayoutManager);
            item_other_age_rv.setAdapter(adapterOther);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a worker thread, fetches the saved options and finds the first group of type 1. Each
     * server option's isChecked is copied onto the local option with the same tagId, then the
     * adapter is rebound on the UI thread. Example: the server reports tagId 3 checked, so the
     * local tagId 3 option becomes checked and professionSelect turns true. tagId 1 is neither
     * copied nor counted.
     */
    private void initRoleInfo() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserRestResponse.ListMeiwuCustomOptionResponse customOptionResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).listMeiwuCustomOptionSync(1);
                if (customOptionResponse.code == 200) {
                    CustomOptionDTO customOptionDTO = customOptionResponse.data;
                    if (customOptionDTO != null && customOptionDTO.list != null && !customOptionDTO.list.isEmpty()) {
                        for (int i = 0; i < customOptionDTO.list.size(); i++) {
                            CustomOptionItemDTO selectTwoOptionItemDTO = customOptionDTO.list.get(i);
                            if (selectTwoOptionItemDTO.groupType == 1) {
                                List<CustomOptionItemDTO.GroupOptionBean> groupOption_1 = selectTwoOptionItemDTO.groupOption;
                                if (groupOption_1 != null && !groupOption_1.isEmpty()) {
                                    for (int j = 0; j < groupOption_1.size(); j++) {
                                        // Matching is by tagId, comparing each server option
                                        // against every local option.
                                        for (int k = 0; k < optionItemDTO.groupOption.size(); k++) {
                                            CustomOptionItemDTO.GroupOptionBean optionBean = optionItemDTO.groupOption.get(k);
                                            if (optionBean.tagId == groupOption_1.get(j).tagId) {
                                                if (groupOption_1.get(j).tagId != 1) {
                                                    optionBean.isChecked = groupOption_1.get(j).isChecked;
                                                }
                                            }
                                        }
                                        if (groupOption_1.get(j).tagId != 1) {
                                            if (groupOption_1.get(j).isChecked == 1) {
                                                professionSelect = true;
                                            }
                                        }
                                    }
                                    // The adapter and RecyclerView may only be touched on the UI
                                    // thread, so the rebind is posted there.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.setCustomOptionItemDTO(optionItemDTO);
                                            item_personal_rv.setAdapter(adapter);
                                        }
                                    });
                                }
                                // Only the first group with groupType 1 is merged. The grid
                                // already shows the template from onCreate, so a non-200 code or
                                // an empty group list leaves the template in place.
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Restyles both buttons so the selected one is bold.
     */
    private void updateSexUI(boolean isBoy) {
        if (isBoy) {
            boy_select_rb.setTextColor(Color.parseColor("#229DE2"));
            boy_select_rb.getPaint().setFakeBoldText(true);
            girl_select_rb.setTextColor(Color.parseColor("#FFA6A6"));
            girl_select_rb.getPaint().setFakeBoldText(false);
        } else {
            boy_select_rb.setTextColor(Color.parseColor("#A6C7E2"));
            boy_select_rb.getPaint().setFakeBoldText(false);
            girl_select_rb.setTextColor(Color.parseColor("#FF7272"));
            girl_select_rb.getPaint().setFakeBoldText(true);
        }
        isSexSelect = true;
    }

    /**
     * Shared model of the role grid. The adapter holds this same instance, initRoleInfo and the
     * commit flow modify it, and uploadData and the preferences save read it. It stays null if
     * onCreate failed before parsing.
     */
    private CustomOptionItemDTO optionItemDTO;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_age_select_commit_btn:
                dialogParams.put("clickType", 1);
                uploadDialogClickStat(9);
                // The sex is written into the model before validation, so a rejected commit still
                // keeps it. If nothing is checked the id is -1 and the model is left unchanged.
                int sexGenderId = sex_select_gp.getCheckedRadioButtonId();
                switch (sexGenderId) {
                    case R.id.boy_select_rb:
                        optionItemDTO.userDTO.sex = (short) 1;
                        break;
                    case R.id.girl_select_rb:
                        optionItemDTO.userDTO.sex = (short) 0;
                        break;
                }
                // Sex is checked before role, so each click shows at most one toast.
                if (!isSexSelect) {
                    ToastFactory.showNormalToast("亲，您是美女还是帅哥呀~");
                    return;
                }
                if (!professionSelect) {
                    ToastFactory.showNormalToast("亲，选个身份呗~");
                    return;
                }
                boolean hasBaby = false;
                // Reset on every valid commit; the close button sets it to 1 when the companion
                // flag is 1.
                SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next", 0);
                for (int i = 0; i < optionItemDTO.groupOption.size(); i++) {
                    CustomOptionItemDTO.GroupOptionBean optionBean = optionItemDTO.groupOption.get(i);
                    if (optionBean.tagId == 3 && optionBean.isChecked == 1) {
                        hasBaby = true;
                        break;
                    }
                }
                // Both paths push to the server. The logged-out path also stores the whole model
                // under the key that onCreate reads when there is no user, which is how the choice
                // is restored later.
                if (ZalteriaApplication.checkLogin()) {
                    updateSexAge();
                } else {
                    updateSexAge();
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data", JsonUtil.getGSON().toJson(optionItemDTO));
                }
                // Logged out, no baby list can be fetched, so AddBabyDialog opens whenever tagId 3
                // is checked and the preference flag is still 0.
                if (!ZalteriaApplication.checkLogin()) {
                    if (hasBaby) {
                        int addBabyDialogShow = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show");
                        if (addBabyDialogShow == 0) {
                            AddBabyDialog addBabyDialog = new AddBabyDialog(activity, 0);
                            addBabyDialog.setDeepLinkOpen(isDeepLinkOpen);
                            addBabyDialog.setPopAgeSelectDialogAfter(true, optionItemDTO.userDTO.sex.shortValue());
                            addBabyDialog.show();
                            addBabyDialog.addBabyData(null);
                            isShowBabyDialog = true;
                        }
                    }
                    updateDataList();
                    return;
                }
                // Logged in, AddBabyDialog opens only when the fetch returns code 200 with no
                // babies. Any other outcome, including a non-200 code, sets the flag to 1, so
                // later commits skip it. updateDataList runs only after this decision, on the UI
                // thread.
                if (hasBaby) {
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            PocketRestResponse.ListBabyResponse listBaby = DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).listBabySync();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (listBaby.code == 200 && (listBaby.data == null || listBaby.data.isEmpty())) {
                                        int addBabyDialogShow = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show");
                                        if (addBabyDialogShow == 0) {
                                            AddBabyDialog addBabyDialog = new AddBabyDialog(activity, 0);
                                            addBabyDialog.setDeepLinkOpen(isDeepLinkOpen);
                                            addBabyDialog.setPopAgeSelectDialogAfter(true, optionItemDTO.userDTO.sex.shortValue());
                                            addBabyDialog.show();
                                            addBabyDialog.addBabyData(null);
                                            isShowBabyDialog = true;
                                        }
                                    } else {
                                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "add_baby_dialog_show", 1);
                                    }
                                    updateDataList();
                                }
                            });
                        }
                    });
                } else {
                    updateDataList();
                }
                break;
            // Once the age panel is showing, closing still opens PopSexChangeDialog. Otherwise it
            // records a close click, dismisses, and carries the companion flag into the next flag.
            case R.id.dialog_age_select_close_btn:// 关闭按钮点击
                if (isIntoSelectAge) {
                    showPopSexChangeDialog(true);
                    dismiss();
                } else {
                    dialogParams.put("clickType", 2);
                    uploadDialogClickStat(9);
                    dismiss();
                    int is_xue_sheng_dang_into_tiao_guo = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo");
                    if (is_xue_sheng_dang_into_tiao_guo == 1) {
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next", 1);
                    }
                }
                break;

            // The age-panel commit requires a chosen age. It sends the age id and refreshes the
            // user info off the UI thread, then waits 500 ms on the UI thread before opening
            // PopAgeChangeDialog and dismissing.
            case R.id.dialog_age_select_other_commit_btn:
                if (!adapterOther.isChecked()) {
                    ToastFactory.showNormalToast("请选择您的年龄段");
                    return;
                }
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        DiscoveryTagMarkListPresenter.refreshForSex = true;
                        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).perfectUserInfo(adapterOther.getAgeId());
                        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfo();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPopSexChangeDialog(false);
                                        dismiss();
                                    }
                                }, 500);
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * The listener fires first, then the user's sex goes out through alterInfo, then the roles
     * through uploadData.
     */
    private void updateSexAge() {
        if (selectGirlListener!=null){
            selectGirlListener.selectListener();
        }
        DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(optionItemDTO.userDTO);
        uploadData();
    }

    /**
     * Builds a two-entry list serialised with Gson. The first entry has the model's groupType and
     * the tagIds of checked options; the second has groupType 8 and the sex value. Example: tagIds
     * 3 and 5 checked with sex 0 gives groupOption [3, 5] and then [0].
     */
    private void uploadData() {
        List<CustomOptionItemUploadDTO> customOptionItemUploadDTOS = new ArrayList<>();
        CustomOptionItemUploadDTO customOptionItemUploadDTO = new CustomOptionItemUploadDTO();
        customOptionItemUploadDTO.groupType = optionItemDTO.groupType;
        List<CustomOptionItemDTO.GroupOptionBean> groupOption = optionItemDTO.groupOption;
        List<Integer> grooupsIdList = new ArrayList<>();
        List<String> roleList = new ArrayList<>();
        for (int i = 0; i < groupOption.size(); i++) {
            CustomOptionItemDTO.GroupOptionBean optionBean = groupOption.get(i);
            if (optionBean.isChecked == 1) {
                grooupsIdList.add(optionBean.tagId);
                // Role names are collected only when the model's group type is 1; they go to
                // TagManagerUtil together with a sex label, which is empty for any sex other than
                // 0 or 1.
                if (optionItemDTO.groupType == 1) {
                    roleList.add(optionBean.tagName);
                }
            }
        }
        customOptionItemUploadDTO.groupOption = grooupsIdList;
        customOptionItemUploadDTOS.add(customOptionItemUploadDTO);

        CustomOptionItemUploadDTO customOptionItemUploadDTO_2 = new CustomOptionItemUploadDTO();
        customOptionItemUploadDTO_2.groupType = 8;
        List<Integer> grooupsIdList_2 = new ArrayList<>();
        int sex = optionItemDTO.userDTO.sex;
        String sexStr = "";
        Map<String, Object> map = new HashMap<>();
        if (sex == 0){
            sexStr = "女";
            map.put("sex",sexStr);
        }else if (sex == 1){
            sexStr = "男";
            map.put("sex",sexStr);}
        else {
            map.put("sex","");
        }
        map.put("role", roleList);
        TagManagerUtil.addTagMap(map);
        grooupsIdList_2.add(sex);
        customOptionItemUploadDTO_2.groupOption = grooupsIdList_2;
        customOptionItemUploadDTOS.add(customOptionItemUploadDTO_2);
        if (!customOptionItemUploadDTOS.isEmpty()) {
            String customOptionItem = JsonUtil.getGSON().toJson(customOptionItemUploadDTOS);
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).updateMeiwuCustomOption(customOptionItem, ZalteriaApplication.getContext(), null, null);
        }
    }

    /**
     * If tagId 5 is checked, the saved user info decides what comes next. Code 200 with null data
     * swaps to the age panel, and any other response closes with PopSexChangeDialog. Otherwise the
     * dialog closes at once, opening PopSexChangeDialog only if AddBabyDialog was not shown.
     */
    private void updateDataList() {
        boolean isSixthThreeMonth = false;
        for (int i = 0; i < optionItemDTO.groupOption.size(); i++) {
            CustomOptionItemDTO.GroupOptionBean optionBean = optionItemDTO.groupOption.get(i);
            if (optionBean.tagId == 5 && optionBean.isChecked == 1) {
                isSixthThreeMonth = true;
                break;
            }
        }
        if (isSixthThreeMonth) {
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    UserRestResponse.GetPerfectUserInfoResponse getPerfectUserInfoResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getPerfectUserInfo();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getPerfectUserInfoResponse.code == 200) {
                                if (getPerfectUserInfoResponse.data != null) {
                                    showPopSexChangeDialog(true);
                                    dismiss();
                                } else {
                                    // The dialog stays open here; isIntoSelectAge makes the close
                                    // button go to PopSexChangeDialog.
                                    dialog_age_select_cl.setVisibility(View.GONE);
                                    dialog_age_other_select_cl.setVisibility(View.VISIBLE);
                                    isIntoSelectAge = true;
                                }
                            } else {
                                showPopSexChangeDialog(true);
                                dismiss();
                            }
                        }
                    });
                }
            });
        } else {
            DiscoveryTagMarkListPresenter.refreshForSex = true;
            if (!isShowBabyDialog) {
                showPopSexChangeDialog(true);
            }
            dismiss();
        }
    }

    /**
     * true opens PopSexChangeDialog with the model's current sex, false opens PopAgeChangeDialog;
     * either way two channel lists are requested again.
     */
    private void showPopSexChangeDialog(boolean isThreeToSixMonth) {
        if (isThreeToSixMonth) {
            PopSexChangeDialog popSexChangeDialog = new PopSexChangeDialog(activity, optionItemDTO.userDTO.sex.shortValue(), true);
            popSexChangeDialog.show();
        } else {
            PopAgeChangeDialog popAgeChangeDialog = new PopAgeChangeDialog(activity);
            popAgeChangeDialog.show();
        }
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).pindaoGuanli();
        DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).faxianPindaoList();
    }

    /**
     * A worker thread fetches the config and sets two application-wide values. A
     * genderPopTimeSpace of 0 becomes 24, so 0 gives 24 and 12.5 stays 12.5. Any exception there,
     * such as missing data, is printed and the old values stay.
     */
    public void updateRecordPopCount() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfigDTO configDTO = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getConfigSync().data;
                    ZalteriaApplication.showSexAge = configDTO.genderPopAndroid == 1;
                    ZalteriaApplication.showSexAgeTime = configDTO.genderPopTimeSpace == 0f ? 24f : configDTO.genderPopTimeSpace;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Unlike the config fetch, this call is made on the calling thread.
        if (ZalteriaApplication.checkLogin()) {// 有登录的情况下记录弹窗次数
            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).recordPopCount();
        }
    }

    /**
     * The close event is skipped only when the dialog was opened by deep link and AddBabyDialog
     * was shown. In every other case it is posted.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (!isDeepLinkOpen || (isDeepLinkOpen && !isShowBabyDialog)) {
            BusProvider.getUiBusInstance().post(new MainViewResponse.DismissOpenSelectAgeSexActivityResponse());
        }
        // Pairs with the registration in onCreate.
        BusProvider.getDataBusInstance().unregister(this);
    }
}

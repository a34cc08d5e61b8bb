/*
 * Shows an editable list of option groups from the presenter and decides on exit whether to save.
 * getOptionData adjusts the loaded list, gives it to the adapter and stores its JSON in
 * initDataJson. Back and OK both serialize the adapter's current list and compare it with that
 * snapshot to choose between closing, asking, or saving. Saving first applies some choices
 * locally, then uploads checked tag ids per group plus a separate group carrying the sex value.
 * After a save, the screen closes through uploadSuccess.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.BabyDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.CustomOptionItemUploadDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.TagManagerUtil;
import com.zalteria.mommypocket.presenters.CustomMadeQingDanPresenter;
import com.zalteria.mommypocket.views.CustomMadeQingDanView;
import com.zalteria.mommypocket.views.adapters.CustomMadeQingDanAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.responses.UserViewResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMadeQingDanActivity extends BaseActivity implements CustomMadeQingDanView{

    TextView common_title_tv;
    RecyclerView recyclerView;
    LottieAnimationView animation_view;

    /**
     * initDataJson holds the option list as JSON right after loading and patching. It stays null
     * until options arrive, so before then every exit just finishes.
     */
    private CustomMadeQingDanPresenter presenter;
    private CustomMadeQingDanAdapter adapter;
    private User user;
    private String initDataJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_made_qing_dan);
        ButterKnife.bind(this);

        // user is null when nobody is logged in, and getOptionData branches on that.
        user = ZalteriaApplication.getUser_2();

        common_title_tv.setText("定制我的美物清单");

        //初始化
        presenter = new CustomMadeQingDanPresenter(this, this);
        // The presenter is started before getData is called and stopped in onDestroy.
        presenter.start();
        adapter = new CustomMadeQingDanAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loading animation runs until getOptionData hides it, even when that call brings no
        // data.
        animation_view.setVisibility(View.VISIBLE);
        animation_view.playAnimation();

        presenter.getData(0);

        // Sets a static application flag marking that this page has been entered.
        ZalteriaApplication.into_ding_mei_wu_qing_dan_page = true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_return_imgBtn:
                clickBack();
                break;
            case R.id.comment_select_good_title_ok:
                // The guard returns before any comparison, so a quick second tap cannot start a
                // second save.
                if(DoubleClickUtil.isDoubleClick()) return;

                // Before the options load, initDataJson is null and the screen just closes.
                if(initDataJson != null && !JsonUtil.getGSON().toJson(adapter.getData()).equals(initDataJson)) {
                    // 数据有改动，上传修改
                    setUploadSelect();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the back key goes through the same unsaved-changes check as the
        // title button.
        clickBack();
    }

    /**
     * If the current list serializes differently from the snapshot, a dialog offers to save or
     * discard. Saving does not finish here; the screen closes later through uploadSuccess.
     */
    private void clickBack() {
        // 返回按钮提示
        if(initDataJson != null && !JsonUtil.getGSON().toJson(adapter.getData()).equals(initDataJson)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setMessage("保存刚刚的修改吗");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setUploadSelect();
                }
            });
            builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        } else {
            finish();
        }
    }

    /**
     * 数据检查并提交
     */
    private void setUploadSelect(){
        // Applies local side effects before uploading. For a group-1 item, it sends its userDTO to
        // the presenter only when logged in. If the adapter flagged a sex change, it posts an
        // update event with a UserDTO that carries only sex. For a group-6 item, every checked
        // option rewrites the list mode in the user database and in preferences. Tag 0 gives mode
        // 0 and any other tag gives mode 1, so with tags 0 and 2 both checked, the later one
        // leaves mode 1.
        List<CustomOptionItemDTO> data = adapter.getData();

        for (int i = 0; i < data.size(); i++) {
            CustomOptionItemDTO dto = data.get(i);
            // 面板更新个人信息
            if(dto.groupType == 1){
                if(ZalteriaApplication.checkLogin()){
                    presenter.setUserInfo(dto.userDTO);
                }

                if(adapter.sexChange){
                    UserDTO userDto = new UserDTO();
                    userDto.sex = adapter.sexChangeValue;
                    BusProvider.getDataBusInstance().post(new UserViewResponse.UpdatePersonalInfoResponse(2,userDto));
                }
            }

            if(dto.groupType == 6){
                // 设置列表形态

                List<CustomOptionItemDTO.GroupOptionBean> groupOption = dto.groupOption;
                for (int j = 0; j < groupOption.size(); j++) {
                    CustomOptionItemDTO.GroupOptionBean bean = groupOption.get(j);
                    if(bean.isChecked == 1){
                        if(bean.tagId == 0){ // 列表
                            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).updateListViewMode((short) 0);
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode",0);
                        } else {
                            DataCenter.getUserDbSource(ZalteriaApplication.getContext()).updateListViewMode((short) 1);
                            SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "user_list_view_mode",1);
                        }
                    }
                }
            }
        }

        // Runs after the loop, so the local changes above are made whatever the upload result.
        uploadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    /**
     * 本地数据，加载数据
     * @param customOptionDTO
     */
    @Override
    public void getOptionData(final CustomOptionDTO customOptionDTO) {

        // All view and adapter work is posted with runOnUiThread, so it runs on the main thread
        // whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
                // With a null DTO or list, the adapter stays empty and initDataJson stays null.
                if(customOptionDTO != null){
                    final List<CustomOptionItemDTO> optionItemDTOList = customOptionDTO.list;
                    if(optionItemDTOList != null){

                        // 如果已登录
                        if(user != null){
                            for (int i = 0; i < optionItemDTOList.size(); i++) {
                                CustomOptionItemDTO optionDto = optionItemDTOList.get(i);
                                if(optionDto.groupType == 1){
                                    // When logged in, the stored user's sex overwrites the sex in
                                    // each group-1 userDTO before the snapshot is taken.
                                    optionDto.userDTO.sex = user.getSex();
                                }
                            }
                        } else{ // 如果未登录，从接口拉取数据
                            // The fetched sex is written on the UI thread after the snapshot
                            // below; the adapter is notified and the snapshot is retaken if
                            // nothing was edited meanwhile.
                            ThreadManager.getThreadManagerInstance().execute(new Runnable() { // 耗时操作开线程
                                @Override
                                public void run() {
                                    // This blocking fetch runs on the worker thread. The sex is
                                    // applied only for code 200 with a non-null sex that is not 2.
                                    UserRestResponse.GetInfoResponse infoInSync = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfoInSync();
                                    if(infoInSync.code.intValue() == 200){
                                        final UserDTO userDTO = infoInSync.data;
                                        if(userDTO != null && userDTO.sex != null && userDTO.sex != 2){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // unchanged is computed before the sex is written,
                                                    // so the comparison reflects the state the user saw.
                                                    boolean unchanged = JsonUtil.getGSON().toJson(optionItemDTOList).equals(initDataJson);
                                                    for (int i = 0; i < optionItemDTOList.size(); i++) {
                                                        CustomOptionItemDTO optionDto = optionItemDTOList.get(i);
                                                        if(optionDto.groupType == 1){
                                                            optionDto.userDTO.sex = userDTO.sex;
                                                        }
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    if(unchanged){
                                                        initDataJson = JsonUtil.getGSON().toJson(optionItemDTOList);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }


                        // For each group-1 item, the first checked option with tag 1 is unchecked
                        // when the preference flag equals 1. Because this happens before the
                        // snapshot, the automatic uncheck does not count as an edit.
                        for (int i = 0; i < optionItemDTOList.size(); i++) {
                            CustomOptionItemDTO optionDto = optionItemDTOList.get(i);
                            if(optionDto.groupType == 1){
                                List<CustomOptionItemDTO.GroupOptionBean> groupOption = optionDto.groupOption;
                                for (int j = 0; j < groupOption.size(); j++) {
                                    CustomOptionItemDTO.GroupOptionBean bean = groupOption.get(j);
                                    if(bean.tagId == 1 && bean.isChecked == 1){  // 如果选中了学生党
                                        if(SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next") == 1){ // 判断进行条件
                                            bean.isChecked = 0;   // 当重新进入的时候，自动取消学生党的条件
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        adapter.setData(optionItemDTOList);
                        // The snapshot is taken after all patching, so only later changes in the
                        // adapter count as edits.
                        initDataJson = JsonUtil.getGSON().toJson(optionItemDTOList);
                    }
                }
            }
        });

    }

    @Override
    public void uploadSuccess() {

        // A confirmed save closes the screen only through this callback.
        finish();
    }

    @Override
    public void setBabyView(final List<BabyDTO> babyDTOList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first group-1 item is updated. If the adapter has no data yet, nothing
                // changes.
                List<CustomOptionItemDTO> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    CustomOptionItemDTO dto = data.get(i);
                    if(dto.groupType == 1){
                        dto.babyDTOList = babyDTOList;

                        for (int j = 0; j < dto.groupOption.size(); j++) {
                            if(dto.groupOption.get(j).tagId != 3){
                                continue;
                            }

                            // Tag 3 is checked when there is a baby or the user's isBaoma is 1.
                            // For example, an empty list with isBaoma null gives 0, an empty list
                            // with isBaoma 1 gives 1, and one baby gives 1.
                            if(babyDTOList.size() <= 0 && (user.getIsBaoma() == null || user.getIsBaoma() != 1)){
                                dto.groupOption.get(j).isChecked = 0;
                            } else {
                                dto.groupOption.get(j).isChecked = 1;
                            }
                            break;
                        }

                        // Only this row is redrawn, not the whole list.
                        adapter.notifyItemChanged(i);

                        break;
                    }
                }
            }
        });

    }

    /**
     * 整理数据，提交接口
     *      个人信息dto ->  CustomOptionItemUploadDTO     ->  Json     ->  提交
     *      其他数据dto
     */
    private void uploadData(){

        // Builds one upload entry per item with the tag ids of its checked options. Group-2 items
        // are kept only when haveExpansion is 1. Group 1 also supplies the sex and the checked tag
        // names used as roles.
        List<CustomOptionItemDTO> data = this.adapter.getData();

        List<CustomOptionItemUploadDTO> dataList = new ArrayList<CustomOptionItemUploadDTO>();
        // Sex stays 2 when no group-1 item exists.
        Short sex = 2;
        List roles = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            CustomOptionItemDTO dto = data.get(i);
            if(dto.groupType == 1){
                sex = dto.userDTO.sex;

                for (int j = 0; j < dto.groupOption.size(); j++) {
                    if(dto.groupOption.get(j).isChecked == 1){
                        // Any checked group-1 option resets the flag that getOptionData reads to
                        // uncheck tag 1.
                        SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(), "is_xue_sheng_dang_into_tiao_guo_next",0);
                        break;
                    }
                }
            }

            CustomOptionItemUploadDTO uploadDTO = new CustomOptionItemUploadDTO();
            uploadDTO.groupType = dto.groupType;

            List<CustomOptionItemDTO.GroupOptionBean> groupOptionBeenList = dto.groupOption;
            List<Integer> tagIds = new ArrayList<Integer>();
            for (int j = 0; j < groupOptionBeenList.size(); j++) {
                CustomOptionItemDTO.GroupOptionBean optionBean = groupOptionBeenList.get(j);
                if(optionBean.isChecked == 1){
                    tagIds.add(optionBean.tagId);
                    if(dto.groupType == 1)
                        roles.add(optionBean.tagName);
                }
            }
            uploadDTO.groupOption = tagIds;
            // Example: group 1 with tags 1 and 3 checked and sex 0, group 2 with haveExpansion 0,
            // and group 6 with tag 0 checked give entries {1,[1,3]} and {6,[0]}, followed by
            // {8,[0]}.
            if(dto.groupType != 2){
                dataList.add(uploadDTO);
            } else {
                if(dto.haveExpansion == 1){
                    dataList.add(uploadDTO);
                }
            }
        }

        CustomOptionItemUploadDTO uploadDTO = new CustomOptionItemUploadDTO();
        uploadDTO.groupType = 8;
        List<Integer> sexList = new ArrayList<Integer>();
        sexList.add((int)sex);
        Map<String, Object> event = new HashMap<String, Object>();
        // The analytics event labels sex 0 and 1 and sends an empty string for any other value,
        // together with the role names.
        if(sex == 0){
            event.put("sex","女");
        } else if(sex == 1){
            event.put("sex","男");
        } else {
            event.put("sex","");
        }
        event.put("role",roles);
        TagManagerUtil.addTagMap(event);

        uploadDTO.groupOption = sexList;
        dataList.add(uploadDTO);


        // The group-8 entry is always appended, so the list is never empty here and the upload
        // always runs.
        if(!dataList.isEmpty()){
            String json = JsonUtil.getGSON().toJson(dataList);
            presenter.uploadData(json,null);
        }
    }

}

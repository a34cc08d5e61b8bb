/*
 * Presenter for a custom option screen. It loads option groups, fills groups of type 1 with the
 * user's babies, saves the edited options and then the user profile. A save runs as a chain across
 * handlers: setUserInfo stores a profile, uploadData sends the options, a 200 reply triggers
 * alterInfo for a logged-in user, and the AlterInfoResponse leads to getInfo. Each add, update or
 * delete baby event reloads the baby list into the view through a blocking call inside a
 * ThreadManager Runnable.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;

import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.CustomMadeQingDanView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class CustomMadeQingDanPresenter extends Presenter {

    private Activity activity;
    private CustomMadeQingDanView customMadeQingDanView;
    private UserRestSource userRestSource;
    /**
     * Profile waiting to be sent once the options save succeeds; null means no profile upload.
     */
    private UserDTO userDTOUpdata;
    private PocketRestSource pocketRestSource;

    public CustomMadeQingDanPresenter(Activity activity, CustomMadeQingDanView customMadeQingDanView) {
        this.activity = activity;
        this.customMadeQingDanView = customMadeQingDanView;
        this.userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        this.pocketRestSource=DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
    }

    public void getData(int optionType){
        userRestSource.listMeiwuCustomOption(optionType);
    }

    public void uploadData(String formatData,Integer optionType){
        userRestSource.updateMeiwuCustomOption(formatData, ZalteriaApplication.getContext(),optionType,null);
    }

    public void setUserInfo(UserDTO mUserDTO){
        this.userDTOUpdata = mUserDTO;
    }

    public void uploadUserInfo(UserDTO mUserDTO){
        userRestSource.alterInfo(mUserDTO);
    }

    /**
     * On 200 the baby list is fetched synchronously before the options reach the view. Every
     * option with groupType 1 gets that same list, assigned as a raw List, and other groups are
     * left alone. The baby request runs even when response.data is null.
     */
    @Subscribe
    public void listMeiwuCustomOptionResponse(final UserRestResponse.ListMeiwuCustomOptionResponse response){
        if (response.code == 200){
            //还要调取Baby接口，再封装至CustomOptionDTO中
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PocketRestResponse.ListBabyResponse listBabyResponse = pocketRestSource.listBabySync();
                    if (response.data!= null){
                        List<CustomOptionItemDTO> babyList = response.data.list;
                        if (babyList!= null && !babyList.isEmpty()){
                            for (int i = 0; i < babyList.size(); i++) {
                                if (babyList.get(i).groupType==1){
                                    babyList.get(i).babyDTOList = (List) listBabyResponse.data;
                                }
                            }
                        }
                        customMadeQingDanView.getOptionData(response.data);
                    }
                }
            });
        }
    }

    /**
     * Refreshes only the baby section; when data is null the view is left unchanged.
     */
    private void listBaby(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                PocketRestResponse.ListBabyResponse listBabyResponse = pocketRestSource.listBabySync();
                if(listBabyResponse.data!=null){
                    customMadeQingDanView.setBabyView((List) listBabyResponse.data);
                }
            }
        });
    }

    /**
     * On success, sets the static DiscoveryTagMarkListPresenter.refreshForSex flag.
     * faxianPindaoList is called only when the hosting activity's simple class name is
     * CustomMadeQingDanActivity.
     */
    @Subscribe
    public void updateMeiwuCustomOptionResponse(UserRestResponse.UpdateMeiwuCustomOptionResponse response){
        if (response.code==200){
            DiscoveryTagMarkListPresenter.refreshForSex = true;
            if(activity.getClass().getSimpleName().equals("CustomMadeQingDanActivity"))
            DataCenter.getMeiwuRestSource(ZalteriaApplication.getContext()).faxianPindaoList();
        }
        if (response.code != 200) return;
        // Runs only after a 200 response.
        customMadeQingDanView.uploadSuccess();
        //上传数据到服务器
        if(ZalteriaApplication.checkLogin()){
            if (userDTOUpdata!= null){
                uploadUserInfo(userDTOUpdata);
            }
        }
    }

    /**
     * Every baby change event reloads the list, whatever the event contains.
     */
    @Subscribe
    public void addBabyList(PocketRestResponse.AddBabyResponse response){
        listBaby();
    }

    @Subscribe
    public void updateBabyList(PocketRestResponse.UpdateBabyResponse response){
        listBaby();
    }

    @Subscribe
    public void deleteBabyList(PocketRestResponse.DeleteBabyResponse response){
        listBaby();
    }

    /**
     * After a profile change, the user info is fetched again.
     */
    @Subscribe
    public void alertUserInfo(UserRestResponse.AlterInfoResponse response){
        userRestSource.getInfo();
    }
}

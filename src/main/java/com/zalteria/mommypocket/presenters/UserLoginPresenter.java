/*
 * Drives sign-in for the login screen: password logins and ShareSDK logins through QQ, Sina Weibo
 * or WeChat are sent through UserRestSource, and the server's replies come back as Otto events
 * that all end in loginProcess. loginProcess stores the returned user locally and reports to
 * UserLoginView. It then starts a background upload of choices made before login: the sex/role
 * dialog selections and baby records kept in shared preferences. Both login paths read the
 * activity's click parameters, so context must be a UserLoginActivity.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CustomOptionItemDTO;
import com.zalteria.model.rest.bean.CustomOptionItemUploadDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.activities.UserLoginActivity;
import com.zalteria.mommypocket.views.iviews.UserLoginView;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLoginPresenter extends Presenter {

    private UserLoginView loginView;
    private UserDTO userDTO;
    private UserRestSource userRestSource;
    private Platform platform;
    private String openIds;
    /**
     * Set by the first completed third-party authorization; while it is true, later onComplete
     * callbacks do nothing. Nothing in this class clears it.
     */
    public boolean onComplete;

    public static String inputPhoneNum;
    /**
     * Static, so it is shared by every instance: the constructor resets it to false, and
     * uploadDialogSexRoleData sets it to true just before the dialog's user data is sent with
     * alterInfo.
     */
    public static boolean updateUserInfoFromSexAgeDialog;

    public UserLoginPresenter(UserLoginView loginView,Activity activity) {
        this.loginView = loginView;
        context = activity;
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        updateUserInfoFromSexAgeDialog = false;
    }

    public void login(String account, String password, String authCode){
        ((UserLoginActivity) context).sendLoginClick();
        // The activity's click parameters record where the login started. Missing keys default to
        // 0, 0 and an empty id. A non-numeric position or subPosition makes parseInt throw out of
        // this method.
        Map<String,Object> params = ((UserLoginActivity) context).getLoginClickParams();
        int position = params.get("position")!= null ?Integer.parseInt(params.get("position").toString()):0;
        int subPosition = params.get("subPosition")!= null ?Integer.parseInt(params.get("subPosition").toString()):0;
        String boomId = params.get("url")!= null ? params.get("url").toString():"";

        // The reply arrives later as a LoginResponse event on the bus and is handled by
        // loginPresonse.
        userRestSource.loginv2(account,password,authCode,position,subPosition,boomId);
    }

    /**
     * Otto delivers the password-login reply here, and it takes the same path as a third-party
     * reply.
     */
    @Subscribe
    public void loginPresonse(UserRestResponse.LoginResponse loginResponse){
        loginProcess(loginResponse.code,loginResponse.message,loginResponse.data);
    }

    /**
     * The register screen's form of the call, by the share SDK's platform names.
     */
    public void thirdPartyLogin(UMShareAPI shareAPI, SHARE_MEDIA media) {
        // QQ maps to 501 and SINA to 502; every other media value, WeChat included, maps to 503.
        thirdPartyLogin(media == SHARE_MEDIA.QQ ? 501 : media == SHARE_MEDIA.SINA ? 502 : 503);
    }

    public void thirdPartyLogin(int loginType){
        ((UserLoginActivity) context).sendLoginClick();
        // 501, 502 and 503 choose QQ, Sina Weibo and WeChat. authorize opens that platform's flow,
        // and its outcome comes back through platformActionListener.
        switch (loginType) {
            case 501:
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 502:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            case 503:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
        }
        platform.setPlatformActionListener(platformActionListener);
        platform.authorize();
    }

    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Checked and set in one step, so one authorization leads to at most one server login
            // even if the callback fires again.
            if(!onComplete){
                onComplete = true;
                // The platform's local store, exported as JSON, holds the profile fields read
                // below. The platform name decides which keys apply.
                String dataJson = platform.getDb().exportData();
                String platformName = platform.getDb().getPlatformNname();
                LogUtil.e(dataJson);
                JSONObject dataObj = JSON.parseObject(dataJson);

                try {
                    if (TextUtils.isEmpty(dataJson))
                        return;
                    String userId = null;
                    String openIds = "";
                    String loginType = null;
                    String nick = null;
                    String sex = null;
                    String country = null;
                    String province = null;
                    String city = null;
                    String img = null;
                    String location = null;

                    // A missing field becomes an empty string, and a missing gender becomes "2".
                    // Weibo and QQ send gender "0" as sex "1" and any other value as "0", while
                    // WeChat sends "1" as "1". For example, a QQ profile with gender "0" is sent
                    // as sex "1" with loginType "1"; WeChat uses loginType "2" and Weibo "3".
                    if (platformName.equals("SinaWeibo")) {
                        //sina
                        userId = dataObj.get("userID") == null ? "" : dataObj.get("userID").toString();
                        nick = dataObj.get("nickname") == null ? "" : dataObj.get("nickname").toString();
                        sex = dataObj.get("gender") == null ? "2" : dataObj.get("gender").toString().equals("0") ? "1" : "0";
                        location = dataObj.get("location") == null ? "" : dataObj.get("location").toString();
                        img = dataObj.get("icon") == null ? "" : dataObj.get("icon").toString();
                        loginType = "3";
                    } else if (platformName.equals("QQ")) {
                        userId = dataObj.get("userID") == null ? "" : dataObj.get("userID").toString();
                        openIds = dataObj.get("unionid").toString();
                        nick = dataObj.get("nickname") == null ? "" : dataObj.get("nickname").toString();
                        sex = dataObj.get("gender") == null ? "2" : dataObj.get("gender").toString().equals("0") ? "1" : "0";
                        province = dataObj.get("province") == null ? "" : dataObj.get("province").toString();
                        city = dataObj.get("city") == null ? "" : dataObj.get("city").toString();
                        img = dataObj.get("icon") == null ? "" : dataObj.get("icon").toString();
                        loginType = "1";
                    } else if (platformName.equals("Wechat")) {
                        // WeChat identifies the user by openid rather than userID. Both QQ and
                        // WeChat also send the unionid as openIds.
                        userId = dataObj.get("openid") == null ? "" : dataObj.get("openid").toString();
                        openIds = dataObj.get("unionid") == null ? "" : dataObj.get("unionid").toString();
                        nick = dataObj.get("nickname") == null ? "" : dataObj.get("nickname").toString();
                        sex = dataObj.get("gender") == null ? "2" : dataObj.get("gender").toString().equals("1") ? "1" : "0";
                        country = dataObj.get("country") == null ? "" : dataObj.get("country").toString();
                        province = dataObj.get("province") == null ? "" : dataObj.get("province").toString();
                        city = dataObj.get("city").toString() == null ? "" : dataObj.get("city").toString();
                        img = dataObj.get("icon") == null ? "" : dataObj.get("icon").toString();
                        loginType = "2";
                    }

                    // These are the same click parameters as the password login, but here a parse
                    // failure is caught below and reported as a failed login.
                    Map<String,Object> params = ((UserLoginActivity) context).getLoginClickParams();
                    int position = params.get("position")!= null ?Integer.parseInt(params.get("position").toString()):0;
                    int subPosition = params.get("subPosition")!= null ?Integer.parseInt(params.get("subPosition").toString()):0;
                    String boomId = params.get("url")!= null ? params.get("url").toString():"";

                    // Weibo fills only location, QQ fills province and city, and WeChat fills
                    // country, province and city; the other fields stay null. The reply arrives as
                    // a ThirdPartyLoginResponse event, handled by thirdPartyloginPresonse.
                    userRestSource.thirdPartyLoginMeiwu(userId, openIds, nick, loginType, sex, country, province, city
                            , location, null, null, img,position,subPosition,boomId);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading the profile or starting the request is reported
                    // with code 200 and the fixed failure message.
                    loginView.loginFailed(200,"登录失败");
                }
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            loginView.loginFailed(200,"登录失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            loginView.authCancel();
        }
    };

    @Subscribe
    public void thirdPartyloginPresonse(UserRestResponse.ThirdPartyLoginResponse response) {
        loginProcess(response.code, response.message, response.data);
    }

    @Subscribe
    public void sendRegistrationCodeResponse(UserRestResponse.SendRegistrationCodeResponse response){
        // Only code 200 counts as success; the server message is passed to the view in both cases.
        if (response.code.intValue()==200){
            loginView.sendRegistCodeSuccess(true,response.message);
        }else {
            loginView.sendRegistCodeSuccess(false,response.message);
        }
    }

    /**
     * Shared end of both login paths. Success needs code 200, a non-null user and a successful
     * local store. Every other outcome calls loginFailed, and the server's message is used only
     * when the code itself is not 200. An exception anywhere inside is reported as a failed login
     * with the same code.
     */
    public void loginProcess(int code,String message,UserDTO data){
      try {
          userDTO = data;
          if (code == 200) {
                  if (userDTO != null) {
                      // The list view mode preference is written before the user is stored, so it
                      // is updated even if storing fails.
                      SharedPreferenesUtil.setDefultInt(ZalteriaApplication.getContext(),"user_list_view_mode",userDTO.listViewMode.shortValue());

                      if(DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(userDTO)){
                          loginView.loginSuccess(userDTO);

                          //判断是否需要启动某个默认页
                          int initTabIndex= SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "main_tab_init_index");
                          // When a start tab was chosen locally (a nonzero index) and the server
                          // has no default launch, the index is sent shifted by one. A stored
                          // index of 2 is sent as defaultLaunch 3, which keeps the server's 0
                          // meaning unset.
                          if(initTabIndex != 0 && (userDTO.defaultLaunch == null || userDTO.defaultLaunch.intValue() == 0)) {
                              UserDTO tempUserDTO = new UserDTO();
                              tempUserDTO.defaultLaunch = initTabIndex +1;
                              userRestSource.alterInfo(tempUserDTO);
                          }

                          // Runs after loginSuccess. The upload is done on a worker thread, so it
                          // does not hold up the view.
                          uploadDialogSexRoleData();
                      }else{
                          loginView.loginFailed(code,"登录失败");
                      }
                  } else {
                      loginView.loginFailed(code,"登录失败");
                  }
              } else {
                  loginView.loginFailed(code,message);
              }
          } catch (Exception e) {
              loginView.loginFailed(code,"登录失败");
          }
    }

    private void uploadDialogSexRoleData() {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                //登录成功，将弹框数据传给服务器接口
                UserRestResponse.GetInfoResponse getInfoResponse = DataCenter.getUserRestSource(ZalteriaApplication.getContext()).getInfoInSync();
                UserDTO data = getInfoResponse.data;
                if (getInfoResponse.code == 200 && data != null) {
                    boolean hasRole = (data.isBaoma != null && data.isBaoma.intValue() == 1) || data.profile != 0;
                    // server already has sex and role, only cache the user locally
                    if ((data.sex.shortValue() == 0 || data.sex.shortValue() == 1) && hasRole) {
                        DataCenter.getUserDbSource(ZalteriaApplication.getContext()).storeLoginUserInfo(data);
                        return;
                    }
                }
                // The dialog selections are kept as JSON. They are cleared after this block
                // whether or not they parsed, so each saved set is tried at most once.
                String defaultString = SharedPreferenesUtil.getDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data");
                if (!defaultString.isEmpty()){
                    CustomOptionItemDTO groupData = JsonUtil.getGSON().fromJson(defaultString, CustomOptionItemDTO.class);
                    if(groupData != null){
                        List<CustomOptionItemUploadDTO> list = new ArrayList<>();
                        CustomOptionItemUploadDTO customOptionItemDTO = new CustomOptionItemUploadDTO();
                        customOptionItemDTO.groupType = groupData.groupType;
                        List<CustomOptionItemDTO.GroupOptionBean> optionList= groupData.groupOption;
                        List<Integer> itemIdList = new ArrayList<>();
                        // Only checked options are uploaded, by tag id: options 4 (checked), 5
                        // (unchecked) and 7 (checked) give groupOption [4, 7].
                        for (int i=0;i<optionList.size();i++){
                            CustomOptionItemDTO.GroupOptionBean optionBean = optionList.get(i);
                            if (optionBean.isChecked == 1) {//选中了就把该标签的id装进数组
                                itemIdList.add(optionBean.tagId);
                            }
                        }
                        customOptionItemDTO.groupOption = itemIdList;

                        //并调用接口修改性别、母婴还是德智体美弹窗上传
                        if (groupData.userDTO != null)
                        {
                            updateUserInfoFromSexAgeDialog = true;
                            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).alterInfo(groupData.userDTO);
                        }
                        list.add(customOptionItemDTO);

                        //性别角色
                        CustomOptionItemUploadDTO roleItemDTO = new CustomOptionItemUploadDTO();
                        // Group type 8 carries the dialog's sex value as its only option, so sex 1
                        // gives [1]. It is added only when the dialog saved a user.
                        roleItemDTO.groupType = 8;
                        List<Integer> itemList2 = new ArrayList<>();
                        if (groupData.userDTO != null) {
                            itemList2.add(Integer.valueOf(groupData.userDTO.sex.shortValue()));
                            roleItemDTO.groupOption = itemList2;
                            list.add(roleItemDTO);
                        }
                        // The group item is always in the list, so the options are uploaded as one
                        // JSON array whenever the dialog data parsed.
                        if (!list.isEmpty()){
                            String itemListJson = JsonUtil.getGSON().toJson(list);
                            DataCenter.getUserRestSource(ZalteriaApplication.getContext()).updateMeiwuCustomOption(itemListJson,ZalteriaApplication.getContext(),null,null);
                        }
                    }

                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "dialog_sex_role_select_data","");
                }

                String noLoginBabyData;
                // Baby records added before login are sent through addBaby and then cleared, so
                // the next login does not send them again.
                noLoginBabyData = SharedPreferenesUtil.getDefultString(context, "no_login_baby_dto_list_data");
                if (!noLoginBabyData.isEmpty()){
                    DataCenter.getPocketRestSource(ZalteriaApplication.getContext()).addBaby(noLoginBabyData);
                    SharedPreferenesUtil.setDefultString(ZalteriaApplication.getContext(), "no_login_baby_dto_list_data","");
                }
            }
        });
    }

    public void sendRegistrationCode(String phoneNum){
        // The reply comes back as a SendRegistrationCodeResponse event, handled by
        // sendRegistrationCodeResponse.
        userRestSource.sendRegistrationCode(phoneNum);
    }



}

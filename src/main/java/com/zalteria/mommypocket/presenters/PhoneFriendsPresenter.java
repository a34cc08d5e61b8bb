/*
 * Searches and loads the phone-contact friend list for its view. onTextChanged filters a list
 * supplied by the caller by name or phone substring. getData takes two encoded strings from the
 * server, one for registered contacts and one for unregistered contacts, decodes them with
 * enCodeData, parses each into PhoneFriendInfoDTO objects with getList, and gives both lists to
 * the view. Follow and user-info events ask the view to refresh rows.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.encryption.Base64;
import com.zalteria.model.rest.bean.PhoneFriendInfoDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.PhoneListRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.PhoneFriendsView;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录朋友列表Presenter
 */
public class PhoneFriendsPresenter extends Presenter {


    /**
     * The search result list is one shared instance. It is cleared and refilled on every non-empty
     * query and then given to the view, so a list the view holds changes on the next search.
     */
    PhoneFriendsView phoneFriendsView;
    // 搜索结果列表
    List<PhoneFriendInfoDTO> list = new ArrayList<>();
    /**
     * Marker that ends the inner payload in the text decoded by enCodeData.
     */
    private static final String ZALTERIA = "zalteria";

    public PhoneFriendsPresenter(Activity context, PhoneFriendsView phoneFriendsView) {
        this.context = context;
        this.phoneFriendsView = phoneFriendsView;

        start();
    }

    public void onTextChanged(List<PhoneFriendInfoDTO> frientFromDatabase, String query) {

        //0. 判断关键字是否为空，为空则直接赋值
        if (TextUtils.isEmpty(query)) {
            // An empty query gives the caller's own list back, not a copy, and leaves the shared
            // search list untouched.
            phoneFriendsView.searchFriend(frientFromDatabase);
            return;
        }

        //1.通过key搜索
        list.clear();
        for (PhoneFriendInfoDTO phoneFriendInfoDTO : frientFromDatabase) {
            // Matching is case-sensitive. Spaces are removed from the phone before the match, so a
            // stored "12 34" matches the query "1234".
            if (phoneFriendInfoDTO.fullName.contains(query)
                    || phoneFriendInfoDTO.phone.replaceAll(" ", "").contains(query)) {
                list.add(phoneFriendInfoDTO);
            }
        }

        //2. 数据回调
        phoneFriendsView.searchFriend(list);
    }

    /**
     * 获取用户信息成功后刷新朋友列表数据
     */
    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse getInfoResponse) {
        // Any successful user-info response with data triggers a refresh of the friend rows.
        if (getInfoResponse.code == 200 && getInfoResponse.data != null) {
            phoneFriendsView.refreshListById("", (short) 1);
        }
    }

    /**
     * 刷新购买成功
     *
     * @param buyDTO
     */
    @Subscribe
    public void getBuySuccess(UserViewResponse.BuyVipResponse buyDTO) {
        if (buyDTO != null) {
            short memberStatus = buyDTO.memberStatus;
        }
    }

    @Subscribe
    public void getData(PhoneListRestResponse.PhoneFriends phoneFriendsDTO) {
        // When data is null, nothing reaches the view.
        if (phoneFriendsDTO.data != null) {
            String registerData = phoneFriendsDTO.data.list1;
            String unRegisterData = phoneFriendsDTO.data.list2;

            // Both strings are decoded before parsing. An empty result leaves its array null, and
            // getList turns null into an empty list, so the view always receives two non-null
            // lists.
            registerData = enCodeData(registerData);
            unRegisterData = enCodeData(unRegisterData);

            JSONArray reJson = null;
            JSONArray unJson = null;
            // Any parse or cast failure is caught below and printed, and then neither list is
            // delivered.
            try {
                if (!TextUtils.isEmpty(registerData)) {
                    reJson = new JSONArray(registerData);
                }
                if (!TextUtils.isEmpty(unRegisterData)) {
                    unJson = new JSONArray(unRegisterData);

                }

                phoneFriendsView.notifyList(getList(reJson), getList(unJson));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 关注/取消关注回调
     *
     * @param followedResponse
     */
    @Subscribe
    public void getbackMsg(FollowRestResponse.GetUserFollowedResponse followedResponse) {
        if (followedResponse.data != null) {
            // The view is given the followed user's id and its new follow state.
            phoneFriendsView.refreshListById(followedResponse.data.followedUserId, followedResponse.data.followed);
        }
    }

    /*
 * 解析数据
 */
    private List<PhoneFriendInfoDTO> getList(JSONArray json) throws JSONException {
        List<PhoneFriendInfoDTO> list = new ArrayList<>();
        // A null or empty array gives a new empty list.
        if (json == null || json.length() == 0) {
            return list;
        } else {
            int temp = json.length();
            for (int i = 0; i < temp; i++) {
                PhoneFriendInfoDTO phoneFriendInfoDTO = new PhoneFriendInfoDTO();
                // A non-object element throws here and aborts the whole parse through the caller's
                // catch.
                JSONObject js = (JSONObject) json.get(i);
                // isNull is true for absent keys and for JSON null. These four fields are set only
                // when a real value is present, so otherwise they keep their DTO defaults.
                if (!js.isNull("nickname")) {
                    phoneFriendInfoDTO.nickname = js.optString("nickname");
                }
                if (!js.isNull("followed")) {
                    phoneFriendInfoDTO.followed = js.optInt("followed");
                }
                if (!js.isNull("userId")) {
                    phoneFriendInfoDTO.userId = js.optString("userId");
                }
                if (!js.isNull("headPic")) {
                    phoneFriendInfoDTO.headPic = js.optString("headPic");
                }
                // These three are always assigned. optString gives "" and optInt gives 0 for a
                // missing key.
                phoneFriendInfoDTO.fullName = js.optString("fullName");
                phoneFriendInfoDTO.phone = js.optString("phone");
                phoneFriendInfoDTO.registered = js.optInt("registered");
                list.add(phoneFriendInfoDTO);
            }
            return list;
        }
    }

    //data 解码
    private String enCodeData(String data) {
        // Empty or null input returns "" at once, which getData treats as no array.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // The bytes are turned into text with the platform default charset.
        byte[] datas = Base64.decode(data);
        data = new String(datas);
        String payload = "";
        // Only the text before the first marker is kept, and anything after it is dropped. When
        // the marker is missing, the payload stays empty.
        if (data.contains(ZALTERIA)) {
            int first = data.indexOf(ZALTERIA);
            payload = data.substring(0, first);
        }
        // The kept part is Base64-decoded a second time, and that result is what gets parsed as
        // JSON.
        byte[] result = Base64.decode(payload);
        return new String(result);

    }
}

/*
 * Response holder for the phone contacts call. PhoneFriends passes its code to BaseResponse and
 * types its payload as PhoneFriendsData, which has two String fields, list1 and list2.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;

//手机通讯录好友
public class PhoneListRestResponse {

    public static class PhoneFriendsData {
        public String list1;
        public String list2;
    }

    public static class PhoneFriends extends BaseResponse<PhoneFriendsData> {
        public PhoneFriends(int code) {
            super(code);
        }
    }
}

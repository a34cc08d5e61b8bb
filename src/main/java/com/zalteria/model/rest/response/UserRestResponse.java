/*
 * Collects the user call response holders. Apart from four payload shapes and two empty classes,
 * BindWXResponse and LoginRemoveAccountResponse, each class extends BaseResponse and passes its
 * int code to the superclass unchanged. They differ only in payload type and, in four cases, one
 * extra field that the constructor leaves unset. Several calls share a payload: UserDTO comes back
 * from the login, registration, profile and binding calls, and PicData from the three upload
 * calls.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.AppConfigDTO;
import com.zalteria.model.rest.bean.AppShareInfoDTO;
import com.zalteria.model.rest.bean.CustomOptionDTO;
import com.zalteria.model.rest.bean.DailyMarkListDTO;
import com.zalteria.model.rest.bean.DeviceDTO;
import com.zalteria.model.rest.bean.ListABTestDTO;
import com.zalteria.model.rest.bean.MainPageLocalPicListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.bean.ShareInfoDTO;
import com.zalteria.model.rest.bean.UninterestedDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.bean.VideoGoodsUrlDTO;

import java.util.List;
import java.util.Map;

/**
 * Responses of the user calls: account, profile, share information, settings and uploads.
 */
public class UserRestResponse {

    public static class PicData {
        /**
         * Payload of the three upload responses; picSrc is null until set.
         */
        public String picSrc;
    }

    public static class IntegralListData {
        /**
         * Each element is an untyped map, so values must be cast after lookup by key. isLastPage
         * and pageNo are ints, not booleans, and read 0 until set.
         */
        public List<Map<String, Object>> list;
        public int isLastPage;
        public int pageNo;
        /**
         * Held as a long; narrowing it to int would drop its high bits.
         */
        public long lastUpDate;
    }

    public static class OtherUserPage {
        /**
         * Has the same isLastPage and pageNo ints as IntegralListData, but a typed list of
         * OtherUserDTO.
         */
        public List<OtherUserDTO> list;
        public int isLastPage;
        public int pageNo;
    }

    public static class SignListData {
        /**
         * Two plain ints, both 0 until assigned.
         */
        public int signined;
        public int signinDay;
    }

    /**
     * The payload is UserDTO, like the other login and profile responses below.
     */
    public static class AlterInfoResponse extends BaseResponse<UserDTO> {
        public AlterInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * Object payload: nothing here types the body, so a reader must inspect it at run time.
     */
    public static class AppLifeTimeResponse extends BaseResponse<Object> {
        public AppLifeTimeResponse(int code) {
            super(code);
        }
    }

    /**
     * Empty and not a BaseResponse: it carries no code or payload, only its type.
     */
    public static class BindWXResponse {
    }

    public static class BindWeixinResponse extends BaseResponse<Object> {
        /**
         * A holder field next to the payload; the constructor sets only the code, so content stays
         * null until assigned.
         */
        public String content;

        public BindWeixinResponse(int code) {
            super(code);
        }
    }

    /**
     * Untyped Object payload, while UninterestedResponse below carries an UninterestedDTO.
     */
    public static class CancelUserUninterestedResponse extends BaseResponse<Object> {
        public CancelUserUninterestedResponse(int code) {
            super(code);
        }
    }

    public static class DeleteHuaweiTokenResponse extends BaseResponse<Object> {
        public DeleteHuaweiTokenResponse(int code) {
            super(code);
        }
    }

    public static class FeedBackResponse extends BaseResponse<Object> {
        public FeedBackResponse(int code) {
            super(code);
        }
    }

    /**
     * Object payload, like the other password and verification code holders here.
     */
    public static class FindPassResponse extends BaseResponse<Object> {
        public FindPassResponse(int code) {
            super(code);
        }
    }

    public static class GatewayVerifyInitResponse extends BaseResponse<Object> {
        public GatewayVerifyInitResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one AppShareInfoDTO.
     */
    public static class GetAppShareInfoResponse extends BaseResponse<AppShareInfoDTO> {
        public GetAppShareInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a List of DeviceDTO, not a single device.
     */
    public static class GetAutoStartPageResponse extends BaseResponse<List<DeviceDTO>> {
        public GetAutoStartPageResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one AppConfigDTO.
     */
    public static class GetConfigResponse extends BaseResponse<AppConfigDTO> {
        public GetConfigResponse(int code) {
            super(code);
        }
    }

    public static class GetInfoResponse extends BaseResponse<UserDTO> {
        public GetInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one MainPageLocalPicListDTO.
     */
    public static class GetMainPageLocalPicListResponse extends BaseResponse<MainPageLocalPicListDTO> {
        public GetMainPageLocalPicListResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a full UserDTO object.
     */
    public static class GetNewUserIdResponse extends BaseResponse<UserDTO> {
        public GetNewUserIdResponse(int code) {
            super(code);
        }
    }

    public static class GetNotifyResponse extends BaseResponse<Object> {
        public GetNotifyResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a bare String.
     */
    public static class GetPerfectUserInfoResponse extends BaseResponse<String> {
        public GetPerfectUserInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * Shares DailyMarkListDTO with PocketRestResponse.ListArticleResponse.
     */
    public static class GetUserMarksResponse extends BaseResponse<DailyMarkListDTO> {
        public GetUserMarksResponse(int code) {
            super(code);
        }
    }

    /**
     * Extends BaseResponse even though its name lacks the Response suffix.
     */
    public static class GetVerifyCodeWxXcx extends BaseResponse<Object> {
        public GetVerifyCodeWxXcx(int code) {
            super(code);
        }
    }

    public static class GetVipToMemberResponse extends BaseResponse<Object> {
        public GetVipToMemberResponse(int code) {
            super(code);
        }
    }

    public static class InsertRealResponse extends BaseResponse<Object> {
        public InsertRealResponse(int code) {
            super(code);
        }
    }

    /**
     * Unwraps to IntegralListData, defined above.
     */
    public static class IntegralListResponse extends BaseResponse<IntegralListData> {
        public IntegralListResponse(int code) {
            super(code);
        }
    }

    public static class LaunchAppResponse extends BaseResponse<Object> {
        public LaunchAppResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one ListABTestDTO.
     */
    public static class ListABTestResponse extends BaseResponse<ListABTestDTO> {
        public ListABTestResponse(int code) {
            super(code);
        }
    }

    /**
     * The four share category and material holders all carry untyped Object payloads.
     */
    public static class ListGoodShareCategoryResponse extends BaseResponse<Object> {
        public ListGoodShareCategoryResponse(int code) {
            super(code);
        }
    }

    public static class ListGoodShareMaterialResponse extends BaseResponse<Object> {
        public ListGoodShareMaterialResponse(int code) {
            super(code);
        }
    }

    /**
     * Reads options as a CustomOptionDTO, while UpdateMeiwuCustomOptionResponse carries an untyped
     * payload.
     */
    public static class ListMeiwuCustomOptionResponse extends BaseResponse<CustomOptionDTO> {
        public ListMeiwuCustomOptionResponse(int code) {
            super(code);
        }
    }

    public static class ListSucaiShareCategoryResponse extends BaseResponse<Object> {
        public ListSucaiShareCategoryResponse(int code) {
            super(code);
        }
    }

    public static class ListSucaiShareMaterialResponse extends BaseResponse<Object> {
        public ListSucaiShareMaterialResponse(int code) {
            super(code);
        }
    }

    public static class LoginOutResponse extends BaseResponse<Object> {
        public LoginOutResponse(int code) {
            super(code);
        }
    }

    /**
     * Empty and not a BaseResponse: it carries no code or payload, only its type.
     */
    public static class LoginRemoveAccountResponse {
    }

    /**
     * The payload is UserDTO.
     */
    public static class LoginResponse extends BaseResponse<UserDTO> {
        public LoginResponse(int code) {
            super(code);
        }
    }

    public static class ModifyPassResponse extends BaseResponse<Object> {
        public ModifyPassResponse(int code) {
            super(code);
        }
    }

    /**
     * Unwraps to OtherUserPage, defined above.
     */
    public static class OtherInfoResponse extends BaseResponse<OtherUserPage> {
        public OtherInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * Paired with PayFollowSetResponse below; both carry Object payloads.
     */
    public static class PayFollowCancelResponse extends BaseResponse<Object> {
        public PayFollowCancelResponse(int code) {
            super(code);
        }
    }

    public static class PayFollowSetResponse extends BaseResponse<Object> {
        public PayFollowSetResponse(int code) {
            super(code);
        }
    }

    public static class PerfectUserInfoResponse extends BaseResponse<Object> {
        public PerfectUserInfoResponse(int code) {
            super(code);
        }
    }

    /**
     * The phone bind, is-bind and unbind holders all carry untyped Object payloads.
     */
    public static class PhoneBindResponse extends BaseResponse<Object> {
        public PhoneBindResponse(int code) {
            super(code);
        }
    }

    public static class PhoneIsBindResponse extends BaseResponse<Object> {
        public PhoneIsBindResponse(int code) {
            super(code);
        }
    }

    public static class PhoneUnbindResponse extends BaseResponse<Object> {
        public PhoneUnbindResponse(int code) {
            super(code);
        }
    }

    public static class RecordPopCountResponse extends BaseResponse<Object> {
        public RecordPopCountResponse(int code) {
            super(code);
        }
    }

    /**
     * Returns a UserDTO, as LoginResponse does.
     */
    public static class RegisterResponse extends BaseResponse<UserDTO> {
        public RegisterResponse(int code) {
            super(code);
        }
    }

    public static class SendFindPasscodeResponse extends BaseResponse<Object> {
        public SendFindPasscodeResponse(int code) {
            super(code);
        }
    }

    public static class SendRegistrationCodeResponse extends BaseResponse<Object> {
        public SendRegistrationCodeResponse(int code) {
            super(code);
        }
    }

    public static class SendReportResponse extends BaseResponse<Object> {
        public SendReportResponse(int code) {
            super(code);
        }
    }

    public static class SendVerifyCodeResponse extends BaseResponse<Object> {
        public SendVerifyCodeResponse(int code) {
            super(code);
        }
    }

    /**
     * Object payload, as with SetPushRemindResponse below.
     */
    public static class SetNotifyResponse extends BaseResponse<Object> {
        public SetNotifyResponse(int code) {
            super(code);
        }
    }

    public static class SetPushRemindResponse extends BaseResponse<Object> {
        public SetPushRemindResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one ShareInfoDTO.
     */
    public static class ShareInfoResponse extends BaseResponse<ShareInfoDTO> {
        public ShareInfoResponse(int code) {
            super(code);
        }
    }

    public static class SignInResponse extends BaseResponse<Object> {
        public SignInResponse(int code) {
            super(code);
        }
    }

    /**
     * Unwraps to SignListData, defined above.
     */
    public static class SignListResponse extends BaseResponse<SignListData> {
        public SignListResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a boxed Integer. If it is null, auto-unboxing it into an int throws
     * NullPointerException.
     */
    public static class StatClickPercentResponse extends BaseResponse<Integer> {
        public StatClickPercentResponse(int code) {
            super(code);
        }
    }

    public static class ThirdPartyBindResponse extends BaseResponse<UserDTO> {
        /**
         * An extra int beside the UserDTO payload; the constructor does not set it, so it reads 0
         * until assigned.
         */
        public int fromClass;

        public ThirdPartyBindResponse(int code) {
            super(code);
        }
    }

    /**
     * Also carries UserDTO, so the login and bind results share one payload shape.
     */
    public static class ThirdPartyLoginResponse extends BaseResponse<UserDTO> {
        public ThirdPartyLoginResponse(int code) {
            super(code);
        }
    }

    public static class ThirdPartyUnbindResponse extends BaseResponse<Object> {
        public ThirdPartyUnbindResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one UninterestedDTO.
     */
    public static class UninterestedResponse extends BaseResponse<UninterestedDTO> {
        public UninterestedResponse(int code) {
            super(code);
        }
    }

    public static class UpChannelidResponse extends BaseResponse<Object> {
        public UpChannelidResponse(int code) {
            super(code);
        }
    }

    public static class UpdateMeiwuCustomOptionResponse extends BaseResponse<Object> {
        public UpdateMeiwuCustomOptionResponse(int code) {
            super(code);
        }
    }

    public static class UpdateUserHuaweiTokenResponse extends BaseResponse<Object> {
        public UpdateUserHuaweiTokenResponse(int code) {
            super(code);
        }
    }

    /**
     * The three upload holders all unwrap to PicData, so one reader takes picSrc from any of them.
     */
    public static class UploadHeaderPicResponse extends BaseResponse<PicData> {
        public UploadHeaderPicResponse(int code) {
            super(code);
        }
    }

    public static class UploadMainPagePicResponse extends BaseResponse<PicData> {
        public UploadMainPagePicResponse(int code) {
            super(code);
        }
    }

    public static class UploadPicResponse extends BaseResponse<PicData> {
        public UploadPicResponse(int code) {
            super(code);
        }
    }

    public static class UploadPushStatusResponse extends BaseResponse<Object> {
        public UploadPushStatusResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is a Map from String to Object, so each value must be cast after lookup, and a
     * missing key yields null from get.
     */
    public static class VerifyCodeResponse extends BaseResponse<Map<String, Object>> {
        public VerifyCodeResponse(int code) {
            super(code);
        }
    }

    public static class VerifyPhoneResponse extends BaseResponse<Object> {
        /**
         * An extra int beside the payload, 0 until assigned because the constructor sets only the
         * code.
         */
        public int isAutoCheck;

        public VerifyPhoneResponse(int code) {
            super(code);
        }
    }

    /**
     * The payload is one VideoGoodsUrlDTO.
     */
    public static class VideoGoodsUrlResponse extends BaseResponse<VideoGoodsUrlDTO> {
        public VideoGoodsUrlResponse(int code) {
            super(code);
        }
    }

    public static class WechatIdResponse extends BaseResponse<Object> {
        /**
         * Its own content field, separate from the one in BindWeixinResponse; it is null until
         * assigned.
         */
        public String content;

        public WechatIdResponse(int code) {
            super(code);
        }
    }

    /**
     * Carries a full UserDTO as its payload, like the login responses.
     */
    public static class WithdrawPopupInfoResponse extends BaseResponse<UserDTO> {
        public WithdrawPopupInfoResponse(int code) {
            super(code);
        }
    }
}

/*
 * Collects many message types for the main screen and its tabs. Each is a plain holder: where a
 * constructor exists, it copies its arguments into public mutable fields. None defines equals,
 * hashCode or toString, so two instances with equal values remain distinct objects. Empty classes
 * carry no data, so a receiver can react to them only by type. Start and end pairs share the same
 * fields but are separate types, and the ShowHandAnimation subclasses add no fields to their base.
 */
package com.zalteria.mommypocket.views.responses;

import com.zalteria.model.rest.bean.AddCalendarDTO;
import com.zalteria.model.rest.bean.HandAnimationDTO;
import com.zalteria.model.rest.bean.HuaTiItemDTO;
import com.zalteria.model.rest.bean.MessageDTO;
import com.zalteria.model.rest.bean.ShaiYiShaiInfoDTO;
import com.zalteria.model.rest.bean.SignItemDTO;
import com.zalteria.mommypocket.views.base.BaseViewPager;

import java.util.List;

public class MainViewResponse {

	public static class RefreshArticleResponse {
		public boolean isAuto;

		public RefreshArticleResponse(boolean isAuto) {
			super();
			this.isAuto = isAuto;
		}
	}

	public static class RefreshGoodResponse {
	}

	/**
	 * Stores the passed HuaTiItemDTO reference itself, so later changes to that object are visible
	 * through this message.
	 */
	public static class HuaTiItemDTOResponse {
		public HuaTiItemDTO huaTiItemDTO;

		public HuaTiItemDTOResponse(HuaTiItemDTO huaTiItemDTO) {
			this.huaTiItemDTO = huaTiItemDTO;
		}
	}

	public static class NotificationDialogDismissResponse {
	}

	public static class ApplyGetMoneyChangeSubmit {
		public boolean isSelectWx;

		public ApplyGetMoneyChangeSubmit(boolean isSelectWx) {
			this.isSelectWx = isSelectWx;
		}
	}

	public static class InputInviteCodeDialogResponse {
	}

	public static class DaiGouFanXianTipGoodResponse {
	}

	public static class DaiGouAddGoodResponse {
	}

	public static class FragmentHtmlBackResponse {
	}

	public static class MainBackPressResponse {
	}

	public static class RefreshBiJiaListResponse {
	}

	public static class LoginFromVideoResponse {
	}

	public static class CreateCategorySuccessFromVideoResponse {
	}

	public static class CreateCategoryFromVideoResponse {
	}

	/**
	 * The start and end messages for a tagId have identical fields, so only the class tells a
	 * receiver which of the two was sent.
	 */
	public static class SendSheQuPinDaoTimeStartResponse {
		public int tagId;

		public SendSheQuPinDaoTimeStartResponse(int tagId) {
			super();
			this.tagId = tagId;
		}

	}

	public static class SendSheQuPinDaoTimeResponse {
		public int tagId;

		public SendSheQuPinDaoTimeResponse(int tagId) {
			super();
			this.tagId = tagId;
		}

	}

	// 发现频道上传时长开始
	public static class SendFaXianPinDaoTimeStartResponse {
		public int tagId;

		public SendFaXianPinDaoTimeStartResponse(int tagId) {
			super();
			this.tagId = tagId;
		}

	}

	// 发现频道上传时长结束
	public static class SendFaXianPinDaoTimeResponse {
		public int tagId;

		public SendFaXianPinDaoTimeResponse(int tagId) {
			super();
			this.tagId = tagId;
		}

	}
	// 主页tab改变
	public static class MainTabChangeResponse {
		public int mainLastCurrentPage;
		public int mainCurrentPage;

		/**
		 * Both arguments are ints and the previous page comes first, so moving from tab 0 to tab 2
		 * is (0, 2). Swapped arguments still compile.
		 */
		public MainTabChangeResponse(int mainLastCurrentPage,
                                     int mainCurrentPage) {
			super();
			this.mainLastCurrentPage = mainLastCurrentPage;
			this.mainCurrentPage = mainCurrentPage;
		}

	}

	// 推荐上传时长
	public static class SendRecommendTimeResponse {
		public int lastCurrentPage;

		public SendRecommendTimeResponse(int lastCurrentPage) {
			super();
			this.lastCurrentPage = lastCurrentPage;
		}

	}

	// 9.9频道上传时长开始
	public static class Send99TimeStartResponse {
		/**
		 * Here category is a String, while the other start and end pairs carry an int tagId, or
		 * cid and rankType.
		 */
		public String category;

		public Send99TimeStartResponse(String category) {
			super();
			this.category = category;
		}

	}

	// 9.9频道上传时长结束
	public static class Send99TimeResponse {
		public String category;

		public Send99TimeResponse(String category) {
			super();
			this.category = category;
		}

	}

	// 省钱榜单频道上传时长开始
	public static class SendShengQianBangDanTimeStartResponse {
		public int rankType;
		public int cid;

		/**
		 * The constructor takes cid first even though rankType is declared first. Both are ints,
		 * so (3, 1) sets cid 3 and rankType 1, and a swap goes unnoticed.
		 */
		public SendShengQianBangDanTimeStartResponse(int cid, int rankType) {
			super();
			this.rankType = rankType;
			this.cid = cid;
		}

	}

	// 省钱榜单频道上传时长结束
	public static class SendShengQianBangDanTimeResponse {
		public int rankType;
		public int cid;

		/**
		 * Uses the same cid-then-rankType argument order as the start message above.
		 */
		public SendShengQianBangDanTimeResponse(int cid, int rankType) {
			super();
			this.rankType = rankType;
			this.cid = cid;
		}

	}

	// 省钱频道上传时长
	public static class SendShengQianTimeResponse {
		public int tagId;

		public SendShengQianTimeResponse(int tagId) {
			super();
			this.tagId = tagId;
		}

	}

	// 显示省钱tab点击箭头
	public static class ShowRightArrowShengQianResponse {
	}

	public static class StopShengQianRefreshResponse {
	}

	// 改变省钱Viewpage
	public static class RefreshShengQianPageResponse {
		public int cid;

		public RefreshShengQianPageResponse(int cid) {
			super();
			this.cid = cid;
		}

	}

	public static class GetViewPageResponse {
	}

	public static class SendViewPageResponse {
		/**
		 * Holds the live pager object, not a copy. A receiver acts on that same view instance and
		 * keeps it reachable for as long as it holds this message.
		 */
		public BaseViewPager discovery_viewPager;

		public SendViewPageResponse(BaseViewPager discovery_viewPager) {
			this.discovery_viewPager = discovery_viewPager;
		}
	}

	public static class PopActivityDialogDismissResponse {
	}

	public static class DismissOpenSelectAgeSexActivityResponse {

	}

	public static class LeftAndRightSuccessLoginResponse {

	}

	public static class ShowMainTabFormChangeResponse {

	}

	public static class ShowMainTabResponse {
		public boolean showTab;

		public ShowMainTabResponse(boolean showTab) {
			this.showTab = showTab;
		}
	}

	/**
	 * Carries the same SignItemDTO payload as ClickFollowTimeViewResponse below, so only the type
	 * differs.
	 */
	public static class JiangLiAfterGoneResponse {
		public SignItemDTO rewardDTO;

		public JiangLiAfterGoneResponse(SignItemDTO rewardDTO) {
			this.rewardDTO = rewardDTO;
		}
	}

	public static class ClickFollowTimeViewResponse {
		public SignItemDTO rewardDTO;

		public ClickFollowTimeViewResponse(SignItemDTO rewardDTO) {
			this.rewardDTO = rewardDTO;
		}
	}

	public static class EditMoneyResponse {
		public ShaiYiShaiInfoDTO infoDTO;

		public EditMoneyResponse(ShaiYiShaiInfoDTO infoDTO) {
			this.infoDTO = infoDTO;
		}
	}

	public static class DismissTabTopTipResponse {
		public int position;

		public DismissTabTopTipResponse(int position) {
			this.position = position;
		}
	}

	public static class ChangePageResponse {
		public int pageType;
		public int pindaoId;

		/**
		 * pageType comes before pindaoId, and both are ints, so the compiler does not check
		 * argument order.
		 */
		public ChangePageResponse(int pageType, int pindaoId) {
			this.pageType = pageType;
			this.pindaoId = pindaoId;
		}
	}

	public static class ShowHaoWenTipResponse {
		public boolean isShengQian;
		public boolean isClickShengQian;

		/**
		 * Both parameters are booleans, in the order isShengQian then isClickShengQian, and a swap
		 * compiles silently.
		 */
		public ShowHaoWenTipResponse(boolean isShengQian,
                                     boolean isClickShengQian) {
			super();
			this.isShengQian = isShengQian;
			this.isClickShengQian = isClickShengQian;
		}
	}

	public static class ShowChangeTipResponse {

	}

	public static class ShowNewUserCloseReadResponse {

	}

	public static class GoOtherAppResponse {
		public String url;
		public boolean isWebview;

		/**
		 * The url is stored unchecked, so an empty or null value reaches the receiver unchanged
		 * along with isWebview.
		 */
		public GoOtherAppResponse(String url, boolean isWebview) {
			super();
			this.url = url;
			this.isWebview = isWebview;
		}
	}

	/**
	 * Each of the seven ShowHandAnimation subclasses below only forwards its two arguments to
	 * ShowHandAnimationResponse. A handler or instanceof test on the base type matches all seven,
	 * while one on a subclass matches only that class.
	 */
	public static class ShowHandAnimationArticleResponse extends
			ShowHandAnimationResponse {

		public ShowHandAnimationArticleResponse(boolean show,
                                                HandAnimationDTO animationDTO) {
			super(show, animationDTO);
		}

	}

	public static class ShowHandAnimationRecommendResponse extends
			ShowHandAnimationResponse {

		public ShowHandAnimationRecommendResponse(boolean show,
                                                  HandAnimationDTO animationDTO) {
			super(show, animationDTO);
		}

	}

	public static class ShowHandAnimationFollowResponse extends
			ShowHandAnimationResponse {

		public ShowHandAnimationFollowResponse(boolean show,
                                               HandAnimationDTO animationDTO) {
			super(show, animationDTO);
		}

	}

	public static class ShowHandAnimationMyResponse extends
			ShowHandAnimationResponse {

		public ShowHandAnimationMyResponse(boolean show,
                                           HandAnimationDTO animationDTO) {
			super(show, animationDTO);
		}

	}

	public static class ShowHandAnimationMoneyResponse extends
			ShowHandAnimationResponse {

		public ShowHandAnimationMoneyResponse(boolean show,
                                              HandAnimationDTO animationDTO) {
			super(show, animationDTO);
		}

	}

	public static class ShowHandAnimationWaiMaiResponse extends
			ShowHandAnimationResponse {

		public ShowHandAnimationWaiMaiResponse(boolean show,
                                               HandAnimationDTO animationDTO) {
			super(show, animationDTO);
		}

	}

	public static class ShowHandAnimationGoodResponse extends
			ShowHandAnimationResponse {

		public ShowHandAnimationGoodResponse(boolean show,
                                             HandAnimationDTO animationDTO) {
			super(show, animationDTO);
		}

	}

	/**
	 * Base class for the seven variants above and usable on its own. The show and animationDTO
	 * fields are assigned only here.
	 */
	public static class ShowHandAnimationResponse {
		public boolean show;
		public HandAnimationDTO animationDTO;

		public ShowHandAnimationResponse(boolean show,
                                         HandAnimationDTO animationDTO) {
			super();
			this.show = show;
			this.animationDTO = animationDTO;
		}
	}

	public static class AddCalendarSuccessResponse {
		public boolean addResult;
		public boolean permissionDenied;
		public AddCalendarDTO addCalendarDTO;

		/**
		 * The DTO comes first, followed by addResult and permissionDenied. These two adjacent
		 * booleans cannot be told apart by the compiler.
		 */
		public AddCalendarSuccessResponse(AddCalendarDTO addCalendarDTO,
                                          boolean addResult, boolean permissionDenied) {
			super();
			this.addResult = addResult;
			this.permissionDenied = permissionDenied;
			this.addCalendarDTO = addCalendarDTO;
		}

	}

	public static class CalendarPermissionUserMainDeniedResponse {
		public boolean userMainDenied;
		public AddCalendarDTO addCalendarDTO;

		/**
		 * Takes the DTO before the flag, the same order as AddCalendarSuccessResponse.
		 */
		public CalendarPermissionUserMainDeniedResponse(
                AddCalendarDTO addCalendarDTO, boolean userMainDenied) {
			super();
			this.userMainDenied = userMainDenied;
			this.addCalendarDTO = addCalendarDTO;
		}

	}

	public static class ShowHandAnimationSmallResponse {
		public boolean isSmall;
		public String fragmentName;

		/**
		 * fragmentName is whatever String the sender passes, null included, and it travels
		 * alongside isSmall.
		 */
		public ShowHandAnimationSmallResponse(boolean isSmall,
                                              String fragmentName) {
			super();
			this.isSmall = isSmall;
			this.fragmentName = fragmentName;
		}

	}

	public static class ApplyGetMoneyResponse {
		public boolean isWxApply;
		public boolean isShowDialog;

		/**
		 * The order is isWxApply then isShowDialog, and both are booleans, so swapped arguments
		 * compile.
		 */
		public ApplyGetMoneyResponse(boolean isWxApply, boolean isShowDialog) {
			super();
			this.isWxApply = isWxApply;
			this.isShowDialog = isShowDialog;
		}

	}

	public static class LogoutInitQuickLoginResponse {

	}

	public static class ChangeSexRefreshGoodResponse {

	}

	public static class ChangeRecommendListDataResponse {
	}

	public static class ChangeSexRefreshArticleResponse {

	}

	public static class PinDaoArticleUpdateEmptyResponse {

	}

	public static class PinDaoArticleUpdateVideoResponse {

	}

	/**
	 * Resume and pause are separate empty types, so a receiver tells them apart by class alone.
	 */
	public static class ReadStoryMovieResumeResponse {
	}

	public static class ReadStoryMoviePauseResponse {
	}

	public static class GuideDismissResponse {
	}

	public static class CloseApplyGetMoneyAllPageResponse {

	}

	public static class LogoutHideDynamicViewPagerResponse {
	}

	/**
	 * MyRefreshData and OtherRefreshData each come as an empty type paired with an empty Stop
	 * type.
	 */
	public static class MyRefreshDataResponse {
	}

	public static class MyRefreshDataStopResponse {
	}

	public static class OtherRefreshDataResponse {
	}

	public static class OtherRefreshDataStopResponse {
	}

	public static class RefreshYouhuiListResponse {
		public int platform;

		public RefreshYouhuiListResponse(int platform) {
			this.platform = platform;
		}
	}

	public static class UpdateShoppingCommentResponse {
	}

	public static class ShowMainCollectTipResponse {
	}

	/**
	 * Carries the same payload type as HuaTiItemDTOResponse, and the reference is stored without
	 * copying.
	 */
	public static class HuaTiSelectDeleteResponse {
		public HuaTiItemDTO huaTiItemDTO;

		public HuaTiSelectDeleteResponse(HuaTiItemDTO huaTiItemDTO) {
			this.huaTiItemDTO = huaTiItemDTO;
		}
	}

	/**
	 * CircleBarResponse, CircleBarDefaultResponse and CircleBarNewResponse each hold a single
	 * boolean isShow field. Only the chosen class tells the receiver which one applies.
	 */
	public static class CircleBarResponse {
		public boolean isShow;

		public CircleBarResponse(boolean isShow) {
			this.isShow = isShow;
		}
	}

	public static class FollowMomentsTouchResponse {
	}

	public static class TimeIsStartResponse {
	}

	public static class RecommendFragmentTouchResponse {
	}

	public static class CircleBarDefaultResponse {
		public boolean isShow;

		public CircleBarDefaultResponse(boolean isShow) {
			this.isShow = isShow;
		}
	}

	public static class GoodDefaultFragmentTouchResponse {
	}

	public static class CircleBarNewResponse {
		public boolean isShow;

		public CircleBarNewResponse(boolean isShow) {
			this.isShow = isShow;
		}
	}

	public static class MainShowGuideResponse {
	}

	public static class BangdanDismissLoadingResponse {
	}

	public static class DiscoveryShowLeftArrow {
	}

	public static class DiscoveryShowArrowHide {
	}

	public static class MainDismissLoadingResponse {
		public boolean dismiss;

		public MainDismissLoadingResponse(boolean dismiss) {
			this.dismiss = dismiss;
		}
	}

	public static class MainDismissIconResponse {
	}

	public static class RefreshPersonalHomeRedTip {

	}

	public static class ShowMeiqiaMessageTip {
		public int count;

		public ShowMeiqiaMessageTip(int count) {
			super();
			this.count = count;
		}
	}

	public static class OpenPinduoduo {
		public String url;

		public OpenPinduoduo(String url) {
			this.url = url;
		}
	}

	public static class UseGaofanQuanMessage {
		public String quanId;
		/**
		 * isSuper is an int rather than a boolean, so any int value passes through. The receiver
		 * decides which values it accepts.
		 */
		public int isSuper;

		public UseGaofanQuanMessage(String quanId, int isSuper) {
			super();
			this.quanId = quanId;
			this.isSuper = isSuper;
		}
	}

	public static class ShowTwoYuanTip {
	}

	public static class ShowOneYuanTip {
	}

	public static class UpdateApkDownloadProgressResponse {
		/**
		 * The progress value is passed through unchanged, and nothing here limits it to a range
		 * such as 0 to 100.
		 */
		public int progress;

		public UpdateApkDownloadProgressResponse(int progress) {
			this.progress = progress;
		}
	}

	public static class CloseQingdanMessage {
	}

	public static class ShowMiniTipMessage {
		/**
		 * Keeps the caller's list object itself, so later changes by the sender show through, and
		 * a null list arrives as null.
		 */
		public List<MessageDTO> messageDTOS;

		public ShowMiniTipMessage(List<MessageDTO> messageDTOS) {
			this.messageDTOS = messageDTOS;
		}
	}

	public static class ShowRedTipMessage {
		/**
		 * Handles the list the same way as ShowMiniTipMessage: the reference is kept, not copied.
		 */
		public List<MessageDTO> messageDTOS;

		public ShowRedTipMessage(List<MessageDTO> messageDTOS) {
			this.messageDTOS = messageDTOS;
		}
	}

	public static class ShowFriendRedTip {
		/**
		 * Unlike the int count in ShowMeiqiaMessageTip, this count is a String. A receiver that
		 * needs a number has to parse it and deal with null or non-numeric text.
		 */
		public String count;

		public ShowFriendRedTip(String count) {
			this.count = count;
		}
	}

	public static class ShowBounsBanlanceTip {
		public String balance;
		public boolean isUpdate;

		/**
		 * The constructor takes isUpdate before balance, the reverse of field order. Their
		 * differing types keep a swap from compiling.
		 */
		public ShowBounsBanlanceTip(boolean isUpdate, String balance) {
			super();
			this.balance = balance;
			this.isUpdate = isUpdate;
		}
	}

	public static class ShowGoOtherAppDialog {
		public String url;
		public int platform;

		public ShowGoOtherAppDialog(String url, int platform) {
			super();
			this.url = url;
			this.platform = platform;
		}
	}

	public static class UpdateMyTabIcon {
		public String headPic;

		public UpdateMyTabIcon(String headPic) {
			super();
			this.headPic = headPic;
		}
	}

	public static class ShowFollowNewFunctionTipDialogResponse {
	}

	public static class UpdatePageResponse {
	}

	public static class ShowBottomMiniLoginDialog {
	}

	public static class DismissBottomMiniDialog {
	}

	public static class BottomMiniDialogShowResponse {
		/**
		 * isShow is an int, not a boolean, so values other than zero and one compile and pass
		 * through.
		 */
		public int isShow;

		public BottomMiniDialogShowResponse(int isShow) {
			this.isShow = isShow;
		}

	}

	public static class ChangeThemeGoodViewModeResponse {
	}

	public static class AutoSiginResponse {
	}

	public static class MainShowSexChangeMaskResponse {
	}

	public static class ShowUnReadLikeAndCommentResponse {
	}

	public static class MainShowSexChangeTipResponse {
	}

	/**
	 * The pic value is stored as given and is the only data this message carries.
	 */
	public static class MainShowCollectProductTipResponse {
		public String pic;

		public MainShowCollectProductTipResponse(String pic) {
			this.pic = pic;
		}
	}

}

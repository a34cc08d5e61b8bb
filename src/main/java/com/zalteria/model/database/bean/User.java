package com.zalteria.model.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity
public class User implements Serializable {
    @Transient
    private Long unActivedFunctionCount;

    @Id
    private Long id;

    @Property(nameInDb = "USERID")
    private String userid;

    @Property(nameInDb = "NICKNAME")
    private String nickname;

    @Property(nameInDb = "PHONE")
    private String phone;

    @Property(nameInDb = "EMAIL")
    private String email;

    @Property(nameInDb = "SEX")
    private Short sex;

    @Property(nameInDb = "AGE")
    private Short age;

    @Property(nameInDb = "HEAD_PIC")
    private String headPic;

    @Property(nameInDb = "CUSTOM_PIC_URL")
    private String customPicUrl;

    @Property(nameInDb = "LOCAL_PIC_URL")
    private String localPicUrl;

    @Property(nameInDb = "LOCAL_PIC_ID")
    private Integer localPicId;

    @Property(nameInDb = "INTRODUCE")
    private String introduce;

    @Property(nameInDb = "WEIXIN_THIRD")
    private String weixinThird;

    @Property(nameInDb = "QQ_THIRD")
    private String qqThird;

    @Property(nameInDb = "WEIBO_THIRD")
    private String weiboThird;

    @Property(nameInDb = "WEIXIN_THIRD_UNIONID")
    private String weixin_third_unionid;

    @Property(nameInDb = "USER_WEIXIN_OPEN_ID_DO")
    private String userWeixinOpenIdDO;

    @Property(nameInDb = "ALIPAY_INFO")
    private String alipayInfo;

    @Property(nameInDb = "IS_VIP")
    private Short isVip;

    @Property(nameInDb = "MEMBER_STATUS")
    private Short memberStatus;

    @Property(nameInDb = "MEMBER_EXPIRE")
    private Long memberExpire;

    @Property(nameInDb = "INTEGRAL")
    private Integer integral;

    @Property(nameInDb = "FANS_COUNT")
    private Integer fansCount;

    @Property(nameInDb = "FOLLOW_COUNT")
    private Integer followCount;

    @Property(nameInDb = "FOLLOW_SITE_COUNT")
    private Integer followSiteCount;

    @Property(nameInDb = "MARK_COUNT")
    private Integer markCount;

    @Property(nameInDb = "MARK_QUANTITY")
    private Integer markQuantity;

    @Property(nameInDb = "GOODS_QUANTITY")
    private Integer goodsQuantity;

    @Property(nameInDb = "LIST_VIEW_MODE")
    private Short listViewMode;

    @Property(nameInDb = "READSTATUS")
    private Short readstatus;

    @Property(nameInDb = "CATEGORY_SORT")
    private Short categorySort;

    @Property(nameInDb = "AUTO_SET_READED")
    private Short autoSetReaded;

    @Property(nameInDb = "EMAIL_KINDLE")
    private String emailKindle;

    @Property(nameInDb = "MENU_DISPLAY")
    private Short menuDisplay;

    @Property(nameInDb = "SIDEBAR_HINT")
    private Short sidebarHint;

    @Property(nameInDb = "IS_SPLIT_CATEGORY")
    private Integer isSplitCategory;

    @Property(nameInDb = "GAOYONG")
    private Integer gaoyong;

    @Property(nameInDb = "GAOYONG_END")
    private String gaoyongEnd;

    @Property(nameInDb = "IS_SUPER")
    private Integer isSuper;

    @Property(nameInDb = "SUPER_END")
    private String superEnd;

    @Property(nameInDb = "IS_ZHONGJI")
    private Integer isZhongji;

    @Property(nameInDb = "IS_EXPERT")
    private Integer isExpert;

    @Property(nameInDb = "HEAT")
    private Integer heat;

    @Property(nameInDb = "SHOW_HEAT")
    private String showHeat;

    @Property(nameInDb = "IS_TO_TAOBAO_SHOUQUAN")
    private Integer isToTaobaoShouquan;

    @Property(nameInDb = "IS_TEST")
    private Integer isTest;

    @Property(nameInDb = "IS_OPEN")
    private Short isOpen;

    @Property(nameInDb = "DEFAULT_LAUNCH")
    private Integer defaultLaunch;

    @Property(nameInDb = "IS_BAOMA")
    private Integer isBaoma;

    @Property(nameInDb = "IS_BIND_TB")
    private Integer isBindTB;

    @Property(nameInDb = "INVITATION_CODE")
    private String invitationCode;

    @Property(nameInDb = "INVITATION_CODE_CHECKED")
    private String invitationCodeChecked;

    @Property(nameInDb = "RELATION_ID")
    private String relationId;

    @Property(nameInDb = "SPECIAL_ID")
    private String specialId;

    @Property(nameInDb = "TIXIAN_ROUTE")
    private Integer tixianRoute;

    @Property(nameInDb = "TOTAL_SIGNIN_DAY_COUNT")
    private Integer totalSigninDayCount;

    @Property(nameInDb = "REGISTERTIME")
    private String registertime;

    @Property(nameInDb = "CREATETIME")
    private Long createtime;

    @Property(nameInDb = "NEW_USER_CASH")
    private Double newUserCash;

    @Property(nameInDb = "FOLLOW_LIST_TYPE")
    private Integer followListType;

    @Property(nameInDb = "LAST_UPDATE_TIME")
    private Long lastUpdateTime;

    @Property(nameInDb = "AUTO_SHARE_KINDLE")
    private Short autoShareKindle;

    @Property(nameInDb = "HAOWEN_CATEGORY_SORT")
    private Short haowenCategorySort;

    @Property(nameInDb = "HAOWU_CATEGORY_SORT")
    private Short haowuCategorySort;

    @Property(nameInDb = "IS_NEW_USER")
    private Short isNewUser;

    @Property(nameInDb = "LIST_PLATFORM")
    private Integer listPlatform;

    @Property(nameInDb = "SENDEMAIL_KINDLE")
    private String sendemailKindle;

    @Property(nameInDb = "USER_WEIXIN_ID")
    private String userWeixinId;

    @Generated
    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    @Generated
    public User(Long id, String userid, String nickname, String phone, String email, Short sex, Short age, String headPic, String customPicUrl, String localPicUrl, Integer localPicId, String introduce, String weixinThird, String qqThird, String weiboThird, String weixin_third_unionid, String userWeixinOpenIdDO, String alipayInfo, Short isVip, Short memberStatus, Long memberExpire, Integer integral, Integer fansCount, Integer followCount, Integer followSiteCount, Integer markCount, Integer markQuantity, Integer goodsQuantity, Short listViewMode, Short readstatus, Short categorySort, Short autoSetReaded, String emailKindle, Short menuDisplay, Short sidebarHint, Integer isSplitCategory, Integer gaoyong, String gaoyongEnd, Integer isSuper, String superEnd, Integer isZhongji, Integer isExpert, Integer heat, String showHeat, Integer isToTaobaoShouquan, Integer isTest, Short isOpen, Integer defaultLaunch, Integer isBaoma, Integer isBindTB, String invitationCode, String invitationCodeChecked, String relationId, String specialId, Integer tixianRoute, Integer totalSigninDayCount, String registertime, Long createtime, Double newUserCash, Integer followListType, Long lastUpdateTime, Short autoShareKindle, Short haowenCategorySort, Short haowuCategorySort, Short isNewUser, Integer listPlatform, String sendemailKindle, String userWeixinId) {
        this.id = id;
        this.userid = userid;
        this.nickname = nickname;
        this.phone = phone;
        this.email = email;
        this.sex = sex;
        this.age = age;
        this.headPic = headPic;
        this.customPicUrl = customPicUrl;
        this.localPicUrl = localPicUrl;
        this.localPicId = localPicId;
        this.introduce = introduce;
        this.weixinThird = weixinThird;
        this.qqThird = qqThird;
        this.weiboThird = weiboThird;
        this.weixin_third_unionid = weixin_third_unionid;
        this.userWeixinOpenIdDO = userWeixinOpenIdDO;
        this.alipayInfo = alipayInfo;
        this.isVip = isVip;
        this.memberStatus = memberStatus;
        this.memberExpire = memberExpire;
        this.integral = integral;
        this.fansCount = fansCount;
        this.followCount = followCount;
        this.followSiteCount = followSiteCount;
        this.markCount = markCount;
        this.markQuantity = markQuantity;
        this.goodsQuantity = goodsQuantity;
        this.listViewMode = listViewMode;
        this.readstatus = readstatus;
        this.categorySort = categorySort;
        this.autoSetReaded = autoSetReaded;
        this.emailKindle = emailKindle;
        this.menuDisplay = menuDisplay;
        this.sidebarHint = sidebarHint;
        this.isSplitCategory = isSplitCategory;
        this.gaoyong = gaoyong;
        this.gaoyongEnd = gaoyongEnd;
        this.isSuper = isSuper;
        this.superEnd = superEnd;
        this.isZhongji = isZhongji;
        this.isExpert = isExpert;
        this.heat = heat;
        this.showHeat = showHeat;
        this.isToTaobaoShouquan = isToTaobaoShouquan;
        this.isTest = isTest;
        this.isOpen = isOpen;
        this.defaultLaunch = defaultLaunch;
        this.isBaoma = isBaoma;
        this.isBindTB = isBindTB;
        this.invitationCode = invitationCode;
        this.invitationCodeChecked = invitationCodeChecked;
        this.relationId = relationId;
        this.specialId = specialId;
        this.tixianRoute = tixianRoute;
        this.totalSigninDayCount = totalSigninDayCount;
        this.registertime = registertime;
        this.createtime = createtime;
        this.newUserCash = newUserCash;
        this.followListType = followListType;
        this.lastUpdateTime = lastUpdateTime;
        this.autoShareKindle = autoShareKindle;
        this.haowenCategorySort = haowenCategorySort;
        this.haowuCategorySort = haowuCategorySort;
        this.isNewUser = isNewUser;
        this.listPlatform = listPlatform;
        this.sendemailKindle = sendemailKindle;
        this.userWeixinId = userWeixinId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Short getSex() {
        return this.sex;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public Short getAge() {
        return this.age;
    }

    public void setAge(Short age) {
        this.age = age;
    }

    public String getHeadPic() {
        return this.headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCustomPicUrl() {
        return this.customPicUrl;
    }

    public void setCustomPicUrl(String customPicUrl) {
        this.customPicUrl = customPicUrl;
    }

    public String getLocalPicUrl() {
        return this.localPicUrl;
    }

    public void setLocalPicUrl(String localPicUrl) {
        this.localPicUrl = localPicUrl;
    }

    public Integer getLocalPicId() {
        return this.localPicId;
    }

    public void setLocalPicId(Integer localPicId) {
        this.localPicId = localPicId;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getWeixinThird() {
        return this.weixinThird;
    }

    public void setWeixinThird(String weixinThird) {
        this.weixinThird = weixinThird;
    }

    public String getQqThird() {
        return this.qqThird;
    }

    public void setQqThird(String qqThird) {
        this.qqThird = qqThird;
    }

    public String getWeiboThird() {
        return this.weiboThird;
    }

    public void setWeiboThird(String weiboThird) {
        this.weiboThird = weiboThird;
    }

    public String getWeixin_third_unionid() {
        return this.weixin_third_unionid;
    }

    public void setWeixin_third_unionid(String weixin_third_unionid) {
        this.weixin_third_unionid = weixin_third_unionid;
    }

    public String getUserWeixinOpenIdDO() {
        return this.userWeixinOpenIdDO;
    }

    public void setUserWeixinOpenIdDO(String userWeixinOpenIdDO) {
        this.userWeixinOpenIdDO = userWeixinOpenIdDO;
    }

    public String getAlipayInfo() {
        return this.alipayInfo;
    }

    public void setAlipayInfo(String alipayInfo) {
        this.alipayInfo = alipayInfo;
    }

    public Short getIsVip() {
        return this.isVip;
    }

    public void setIsVip(Short isVip) {
        this.isVip = isVip;
    }

    public Short getMemberStatus() {
        return this.memberStatus;
    }

    public void setMemberStatus(Short memberStatus) {
        this.memberStatus = memberStatus;
    }

    public Long getMemberExpire() {
        return this.memberExpire;
    }

    public void setMemberExpire(Long memberExpire) {
        this.memberExpire = memberExpire;
    }

    public Integer getIntegral() {
        return this.integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public Integer getFansCount() {
        return this.fansCount;
    }

    public void setFansCount(Integer fansCount) {
        this.fansCount = fansCount;
    }

    public Integer getFollowCount() {
        return this.followCount;
    }

    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public Integer getFollowSiteCount() {
        return this.followSiteCount;
    }

    public void setFollowSiteCount(Integer followSiteCount) {
        this.followSiteCount = followSiteCount;
    }

    public Integer getMarkCount() {
        return this.markCount;
    }

    public void setMarkCount(Integer markCount) {
        this.markCount = markCount;
    }

    public Integer getMarkQuantity() {
        return this.markQuantity;
    }

    public void setMarkQuantity(Integer markQuantity) {
        this.markQuantity = markQuantity;
    }

    public Integer getGoodsQuantity() {
        return this.goodsQuantity;
    }

    public void setGoodsQuantity(Integer goodsQuantity) {
        this.goodsQuantity = goodsQuantity;
    }

    public Short getListViewMode() {
        return this.listViewMode;
    }

    public void setListViewMode(Short listViewMode) {
        this.listViewMode = listViewMode;
    }

    public Short getReadstatus() {
        return this.readstatus;
    }

    public void setReadstatus(Short readstatus) {
        this.readstatus = readstatus;
    }

    public Short getCategorySort() {
        return this.categorySort;
    }

    public void setCategorySort(Short categorySort) {
        this.categorySort = categorySort;
    }

    public Short getAutoSetReaded() {
        return this.autoSetReaded;
    }

    public void setAutoSetReaded(Short autoSetReaded) {
        this.autoSetReaded = autoSetReaded;
    }

    public String getEmailKindle() {
        return this.emailKindle;
    }

    public void setEmailKindle(String emailKindle) {
        this.emailKindle = emailKindle;
    }

    public Short getMenuDisplay() {
        return this.menuDisplay;
    }

    public void setMenuDisplay(Short menuDisplay) {
        this.menuDisplay = menuDisplay;
    }

    public Short getSidebarHint() {
        return this.sidebarHint;
    }

    public void setSidebarHint(Short sidebarHint) {
        this.sidebarHint = sidebarHint;
    }

    public Integer getIsSplitCategory() {
        return this.isSplitCategory;
    }

    public void setIsSplitCategory(Integer isSplitCategory) {
        this.isSplitCategory = isSplitCategory;
    }

    public Integer getGaoyong() {
        return this.gaoyong;
    }

    public void setGaoyong(Integer gaoyong) {
        this.gaoyong = gaoyong;
    }

    public String getGaoyongEnd() {
        return this.gaoyongEnd;
    }

    public void setGaoyongEnd(String gaoyongEnd) {
        this.gaoyongEnd = gaoyongEnd;
    }

    public Integer getIsSuper() {
        return this.isSuper;
    }

    public void setIsSuper(Integer isSuper) {
        this.isSuper = isSuper;
    }

    public String getSuperEnd() {
        return this.superEnd;
    }

    public void setSuperEnd(String superEnd) {
        this.superEnd = superEnd;
    }

    public Integer getIsZhongji() {
        return this.isZhongji;
    }

    public void setIsZhongji(Integer isZhongji) {
        this.isZhongji = isZhongji;
    }

    public Integer getIsExpert() {
        return this.isExpert;
    }

    public void setIsExpert(Integer isExpert) {
        this.isExpert = isExpert;
    }

    public Integer getHeat() {
        return this.heat;
    }

    public void setHeat(Integer heat) {
        this.heat = heat;
    }

    public String getShowHeat() {
        return this.showHeat;
    }

    public void setShowHeat(String showHeat) {
        this.showHeat = showHeat;
    }

    public Integer getIsToTaobaoShouquan() {
        return this.isToTaobaoShouquan;
    }

    public void setIsToTaobaoShouquan(Integer isToTaobaoShouquan) {
        this.isToTaobaoShouquan = isToTaobaoShouquan;
    }

    public Integer getIsTest() {
        return this.isTest;
    }

    public void setIsTest(Integer isTest) {
        this.isTest = isTest;
    }

    public Short getIsOpen() {
        return this.isOpen;
    }

    public void setIsOpen(Short isOpen) {
        this.isOpen = isOpen;
    }

    public Integer getDefaultLaunch() {
        return this.defaultLaunch;
    }

    public void setDefaultLaunch(Integer defaultLaunch) {
        this.defaultLaunch = defaultLaunch;
    }

    public Integer getIsBaoma() {
        return this.isBaoma;
    }

    public void setIsBaoma(Integer isBaoma) {
        this.isBaoma = isBaoma;
    }

    public Integer getIsBindTB() {
        return this.isBindTB;
    }

    public void setIsBindTB(Integer isBindTB) {
        this.isBindTB = isBindTB;
    }

    public String getInvitationCode() {
        return this.invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInvitationCodeChecked() {
        return this.invitationCodeChecked;
    }

    public void setInvitationCodeChecked(String invitationCodeChecked) {
        this.invitationCodeChecked = invitationCodeChecked;
    }

    public String getRelationId() {
        return this.relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getSpecialId() {
        return this.specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public Integer getTixianRoute() {
        return this.tixianRoute;
    }

    public void setTixianRoute(Integer tixianRoute) {
        this.tixianRoute = tixianRoute;
    }

    public Integer getTotalSigninDayCount() {
        return this.totalSigninDayCount;
    }

    public void setTotalSigninDayCount(Integer totalSigninDayCount) {
        this.totalSigninDayCount = totalSigninDayCount;
    }

    public String getRegistertime() {
        return this.registertime;
    }

    public void setRegistertime(String registertime) {
        this.registertime = registertime;
    }

    public Long getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public Double getNewUserCash() {
        return this.newUserCash;
    }

    public void setNewUserCash(Double newUserCash) {
        this.newUserCash = newUserCash;
    }

    public Integer getFollowListType() {
        return this.followListType;
    }

    public void setFollowListType(Integer followListType) {
        this.followListType = followListType;
    }

    public Long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Short getAutoShareKindle() {
        return this.autoShareKindle;
    }

    public void setAutoShareKindle(Short autoShareKindle) {
        this.autoShareKindle = autoShareKindle;
    }

    public Short getHaowenCategorySort() {
        return this.haowenCategorySort;
    }

    public void setHaowenCategorySort(Short haowenCategorySort) {
        this.haowenCategorySort = haowenCategorySort;
    }

    public Short getHaowuCategorySort() {
        return this.haowuCategorySort;
    }

    public void setHaowuCategorySort(Short haowuCategorySort) {
        this.haowuCategorySort = haowuCategorySort;
    }

    public Short getIsNewUser() {
        return this.isNewUser;
    }

    public void setIsNewUser(Short isNewUser) {
        this.isNewUser = isNewUser;
    }

    public Integer getListPlatform() {
        return this.listPlatform;
    }

    public void setListPlatform(Integer listPlatform) {
        this.listPlatform = listPlatform;
    }

    public String getSendemailKindle() {
        return this.sendemailKindle;
    }

    public void setSendemailKindle(String sendemailKindle) {
        this.sendemailKindle = sendemailKindle;
    }

    public String getUserWeixinId() {
        return this.userWeixinId;
    }

    public void setUserWeixinId(String userWeixinId) {
        this.userWeixinId = userWeixinId;
    }

    public Long getUnActivedFunctionCount() {
        return unActivedFunctionCount;
    }

    public void setUnActivedFunctionCount(Long unActivedFunctionCount) {
        this.unActivedFunctionCount = unActivedFunctionCount;
    }
}

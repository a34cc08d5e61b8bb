/*
 * Groups the app's remote settings into one object of public fields: a version record, a list of
 * file entries, two MainImg banners, and many strings and int switches, with nested holder types
 * for each part. There are no methods or constructors, so any field that is never assigned keeps
 * Java's default of 0, 0.0f or null.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class AppConfigDTO {

    public AppVersionDTO appVersion;
    public List<CssJsDTO> cssjsList;
    public MainImg mainTopImg; //首页顶部图
    public MainImg mainCommonImg;
    public String siteUrl;

    public String noLoginPopupPic;
    public String meidouPopupPic;
    public String meidouPopupPicClickurl;
    public int focusImageChangeSeconds;
    public String regular;
    public String regularSuning;
    public String regularVip;
    public String regularDouyinUrl;
    public String regularTitle;
    public String regularTao;
    public String regularTkl;
    public String androidTbGoodsContentJS;
    public String androidTbGoodsImgsContentJS;
    public String story1Url;
    public String story2Url;
    public String cartoonUrl;
    public String androidStoryRemoveAdJs;
    public String androidStory2RemoveAdJs;
    public String androidCartoonRemoveAdJs;
    public String videoOpenTbUrl;
    public List<SiteCommentOpenDTO> siteCommentOpen;
    public String judgeArticleDeletedJsAndroid;
    public int goodsContentShowBindTb;
    public int taoPasswordFirstServerJieXi;
    public int taoPasswordRequestTimeout;
    public int bottomShareTipCnt;
    public int bottomCommentTipCnt;
    public int showTaobaoShouquan;
    public int bottomWeiboShareTipCnt;
    public String shareMenueBtnOrder;
    public int showInvitationMaterial;
    public String invitationMaterialTip;
    public String timeRewardPic;
    public String followTimeRewardPic;
    public String followTimeRewardHuangTiao;
    /**
     * Null when unset rather than empty, so iterating it needs a null check first.
     */
    public List<String> exception;
    public int tupianshibie;
    public int FirstRecPageNavMoreBtnNeedShow;
    public int pasteboardInfoCheck;
    public String preview_tag;
    public String middlePageJiabaoBannerPic;
    public int genderPopAndroid; //1 弹出性别年龄选择
    /**
     * Held as a float, so a fractional spacing such as 1.5 hours can be expressed.
     */
    public float genderPopTimeSpace; //弹出间隔(小时)，0 按 24
    public int loginTiShiShowType; //1 提示登录

    /**
     * Mixes update fields such as update_method and download_url with ad switches and ad ids; the
     * int fields read 0 when unset.
     */
    public static class AppVersionDTO {
        public int latestversion_build;
        public String willUpVersion;
        public int update_method; //1 强制更新，0 可忽略
        public int time_interval;
        public String updateinfo;
        public String download_url;

        public int isShowOpenScreenAdv;
        public int isShowTextAdv;
        public int isShowJDShare;
        public String textAppId;
        public String textAdKey;
        public int show_times;
        public String mylist_appId;
        public String mylist_adKey;
        public int mylist_adsplit;
        public int mylist_advisible;
        public String imgURL;
        public String clkURL;
        public String invalidtime;
        public int countdown;
    }

    /**
     * One file entry: a file name, a path and a hash string stored with it.
     */
    public static class CssJsDTO {
        public String fileName;
        public String filepath;
        public String articleHash;
    }

    /**
     * A banner picture with its id and a validtime held as a long.
     */
    public static class MainImg {
        public int id;
        public String pic;
        public long validtime;
    }

    /**
     * A named time span with begin and end strings and two text lists.
     */
    public static class DaySplit {
        public String name;
        public String beginTime;
        public String endTime;
        public List<String> openTxt;
        public List<String> freshTxt;
    }
}

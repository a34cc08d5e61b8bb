/*
 * Flat record of one history entry. themeType and fromType choose which of the source, user, H5
 * and article fields apply; the fields that do not apply keep their null defaults.
 */
package com.zalteria.model.rest.bean;

public class HistoryThemeDTO {
    public int themeType; //0 专题，3 H5，4 文章
    public int fromType; //1 用户，2 来源
    public String themeID;
    public String themeTitle;
    public String themeImageURL;
    public String themeDisc;
    public String themeSourceId;
    public String themeSourceName;
    public String themeSourceLogo;
    public String themeUserId;
    public String themeNickname;
    public String themeHeadPic;
    public String themeH5;
    public String articleId;
}

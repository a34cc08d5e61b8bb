package com.zalteria.model.rest.bean;

/**
 * Share texts the server gives for a page, and the picture the share dialog may show on top.
 */
public class AppShareInfoDTO {
    public String shareTitle;
    public String shareContent;
    public String shareLogo;

    public String sharePopContentPic;
    public int sharePopContentPicWidth;
    public int sharePopContentPicHeight;
    public String sharePopContentClickAndroidUrl;
}

package com.zalteria.model.rest.bean;

/**
 * Which article functions a site allows; 1 open.
 */
public class SiteCommentOpenDTO {
    public String siteId;
    public int collectOpen;
    public int commentOpen;
    public int copyrightOpen;
}

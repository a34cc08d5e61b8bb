/*
 * Title, text, link and logo for one share, under snake_case field names.
 */
package com.zalteria.model.rest.bean;

public class ShareInfoDTO {
    public String share_title;
    public String share_content;
    public String share_url;
    public String share_logo;
}

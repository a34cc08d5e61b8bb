package com.zalteria.model.rest.bean;

/**
 * What the Taobao authorisation page needs; the JSON keys start with a capital.
 */
public class GetTbShouquanInfoDTO {
    public String AppKey;
    public String RedirectUrl;
}

package com.zalteria.model.rest.bean;

/**
 * Unlike most beans here, this one is not Serializable; both fields start null.
 */
public class GenerateLinkForPoiDTO {
   public String deepLink; //deeplink 针对APP
   public String miniProgram; // 小程序
}

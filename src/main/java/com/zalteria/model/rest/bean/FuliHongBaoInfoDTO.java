/*
 * Carries a usable double amount, an int field and separate iOS and Android deep links.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class FuliHongBaoInfoDTO implements Serializable{

    public double canUse;
    public int fuliHongbaoDoor;
    public String ios_deeplink;
    public String android_deeplink;
}

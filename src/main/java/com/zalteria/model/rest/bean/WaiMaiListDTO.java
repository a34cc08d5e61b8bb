/*
 * Serializable list of shop entries with rating, prices, distance and open flag.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

public class WaiMaiListDTO implements Serializable {

    public List<PoiDTO> listPoi;

    public static class PoiDTO implements Serializable{
        public double poiScore; //4.7
        public String poiName; //店铺名称
        public int avgDeliveryTime; //均配
        public double minPrice; //起送 20
        public double shippingFee; //配送费 4.00
        /**
         * A String, so a capped value such as 999+ can be kept as is.
         */
        public String monthSale; //月销量 999+
        public double distance; //距离 0.13
        /**
         * Defaults to false and is not tied to any other field here.
         */
        public boolean noData;
        public String poiPicUrl; //图片
        public String poiViewId; //菜单页拼接链接使用
        public int locationOpen; //是否在营业时间内 1 是 0 否
    }
}

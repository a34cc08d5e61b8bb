/*
 * Builds the shopping landing URL for any non-empty barcode: it picks the host by the debug flag,
 * adds the Ma tracking parameters, then the barcode and type 1, and logs the scan before the URL
 * is assembled.
 */
package com.taobao.ma.bar.business.api;

import com.taobao.ma.bar.business.helper.MaBarBusinessHelper;
import com.taobao.ma.common.usertrack.UTLogger;
import com.taobao.ma.core.Ma;
import com.taobao.ma.util.StringUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MaBarShoppingAPI {
	
	public static String getLandingPageUrl(String barcode){
		if(StringUtils.isEmpty(barcode)){
			return null;
		}
		String urlString;
		if(Ma.getMaConfig().isDebug){
			urlString = "http://h5.wapa.shop.example/qrbuy/sdk.html";
		}else{
			urlString = "http://h5.m.shop.example/qrbuy/sdk.html";
		}
		// The LinkedHashMap keeps the tracking keys ahead of barcode and type when iterated, and
		// put replaces any tracking entry with the same name.
		Map<String, String> params = Collections.synchronizedMap(new LinkedHashMap<String, String>());
		params.putAll(Ma.getUtMap());
		params.put("barcode", barcode);
		params.put("type", "1");
		// ut log
		UTLogger.userTrack("barcode", barcode);
		
		return MaBarBusinessHelper.buildUrl(urlString, params);
	}
}

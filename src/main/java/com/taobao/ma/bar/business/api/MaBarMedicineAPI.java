/*
 * Builds the landing URL for a medicine barcode: it picks a debug or production host from the Ma
 * config, then appends the Ma tracking parameters, the barcode and type 2.
 */
package com.taobao.ma.bar.business.api;

import com.taobao.ma.analyze.helper.MaAnalyzeHelper;
import com.taobao.ma.bar.business.helper.MaBarBusinessHelper;
import com.taobao.ma.common.usertrack.UTLogger;
import com.taobao.ma.core.Ma;
import com.taobao.ma.util.StringUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MaBarMedicineAPI {
	
	/**
	 * 获取医药品结果页面url<br>
	 * 条码为空或不是医药品条码时返回null
	 * @param barcode
	 */
	public static String getMedicinePageUrl(String barcode){
		if(StringUtils.isEmpty(barcode)){
			return null;
		}
		// Only barcodes that MaAnalyzeHelper accepts as medicine codes get a URL; any other
		// barcode returns null.
		if(!MaAnalyzeHelper.isMedicineCode(barcode)){
			return null;
		}
		String urlString;
		if(Ma.getMaConfig().isDebug){
			urlString = "http://h5.wapa.shop.example/qrbuy/sdk.html";
		}else{
			urlString = "http://h5.m.shop.example/qrbuy/sdk.html";
		}
		Map<String, String> params = Collections.synchronizedMap(new LinkedHashMap<String, String>());
		params.putAll(Ma.getUtMap());
		params.put("barcode", barcode);
		// Type 2 separates this URL from the shopping landing page, which sends type 1 to the same
		// page.
		params.put("type", "2");
		// ut log
		UTLogger.userTrack("barcode", barcode);
		
		return MaBarBusinessHelper.buildUrl(urlString, params);
	}
}

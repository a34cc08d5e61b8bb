/*
 * Keeps the last ten ids passed to exposureNative in a ring of slots and joins the non-empty ones
 * with commas.
 */
package com.qq.e.comm.util;

/**
 * 记录最近10个原生广告曝光id
 *
 */
public class ExposureUtil {
	private static int exposureIndex;
	private static final String[] exposureIds = new String[10];

	public static void exposureNative(String placementId) {
		exposureIds[(exposureIndex++) % 10] = placementId;
	}

	public static String getExposureNativeIds() {
		return getStr(exposureIds);
	}

	public static String getStr(String[] value) {
		if (value == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (String s : value) {
			if (!StringUtil.isEmpty(s)) {
				sb.append(s + ',');
			}
		}
		// Cuts the trailing comma; an empty buffer yields an empty string.
		return sb.substring(0, sb.length() > 0 ? sb.length() - 1 : 0).toString();
	}
}

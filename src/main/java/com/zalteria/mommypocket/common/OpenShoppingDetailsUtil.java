/*
 * Starts ShoppingMarkContentActivity with a Bundle that holds the caller's source code and item
 * URL. It also carries the recognised fields from the optional map, each converted to the bundle
 * type used for that key.
 */
package com.zalteria.mommypocket.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.mommypocket.views.activities.ShoppingMarkContentActivity;

import java.util.Map;

public class OpenShoppingDetailsUtil {

    public static void openShoppingDetails (Context context, int fromWhichCode, String itemUrl, Map<String, Object> openGoodsDetailsData) {
        Intent detailIntent = new Intent(context, ShoppingMarkContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromWhichCode",fromWhichCode);
        bundle.putString("itemUrl", itemUrl);
        // With a null map, only fromWhichCode and itemUrl are passed.
        if (openGoodsDetailsData!=null) {
            for (Map.Entry<String, Object> entry : openGoodsDetailsData.entrySet()) {
                // Null values are skipped, so that key is absent from the bundle rather than
                // stored as null.
                if (entry.getValue() != null) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Keys must match exactly; any key not listed falls through the switch and is
                    // dropped. Most values go through toString, so a number may arrive as an
                    // Integer, a Long or a String.
                    switch (key) {
                        case "markId":
                            bundle.putString(key, value.toString());
                            break;
                        case "isPersonal":
                            // parseBoolean gives true only for the text "true" in any letter case;
                            // anything else becomes false instead of failing.
                            bundle.putBoolean(key, Boolean.parseBoolean(value.toString()));
                            break;
                        case "articleId":
                            bundle.putString(key, value.toString());
                            break;
                        case "fromPage":
                            bundle.putString(key, value.toString());
                            break;
                        case "fromPageParams":
                            // This value is cast, not converted, so it must already be a fastjson
                            // JSONObject or a ClassCastException is thrown.
                            bundle.putSerializable(key, (JSONObject) value);
                            break;
                        case "position":
                            // parseInt throws NumberFormatException on non-numeric text or on a
                            // fraction such as "3.0", which stops the launch; the same holds for
                            // the other int and long keys.
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "numIid":
                            // Read as a long, so ids past the int range survive; 9000000000 parses
                            // here but would fail with parseInt.
                            bundle.putLong(key, Long.parseLong(value.toString()));
                            break;
                        case "platform":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "firstCatId":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "secondCatId":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "thirdCatId":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "mokuaiId":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "bangdanId":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "pindaoId":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "qingdanId":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                        case "hostUserId":
                            bundle.putLong(key, Long.parseLong(value.toString()));
                            break;
                        case "goodsSign":
                            bundle.putString(key, value.toString());
                            break;
                        case "extType":
                            bundle.putString(key, value.toString());
                            break;
                        case "customAdzoneType":
                            bundle.putInt(key, Integer.parseInt(value.toString()));
                            break;
                    }
                }
            }
        }
        // putExtras copies the bundle's entries into the intent before the activity is started
        // from the given context.
        detailIntent.putExtras(bundle);
        context.startActivity(detailIntent);
    }
}

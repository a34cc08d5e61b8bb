/*
 * Builds a styled Spanned for a price: a price with a dot gets the integer part in size 17 and the
 * decimals plus 元 in size 14, and one without a dot gets only a small 元.
 */
package com.zalteria.mommypocket.common.htmlutil;

import android.text.Spanned;

public class HtmlUtils {


    public static Spanned htmlMoney(String price) {
        String htmlText = "";
        if (price.contains(".")) {
            String[] prices = price.split("\\.");
            htmlText = "<font size='17'>" + prices[0] + "</font><font size='14'>." + prices[1] + "元 </font>";
        }else {
            htmlText = price + "<font size='14'>元</font>";
        }

        return HtmlParser.buildSpannedText(htmlText,new CustomerTagHandler());
    }
}

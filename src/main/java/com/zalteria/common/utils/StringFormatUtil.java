/*
 * Turns counts, money amounts and heat values into short display strings with Chinese unit
 * suffixes, does decimal arithmetic through BigDecimal, and inserts spacing images after line
 * breaks in a TextView. The methods are static and stateless. moneyFormat1point and
 * moneyFormat2point round with DecimalFormat, then pass the parsed double to moneyFormat(double)
 * so that a zero fraction is dropped.
 */
package com.zalteria.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StringFormatUtil {


    /**
     * Below 1000 returns the raw number. From 1001 to 9999 it truncates to whole thousands, so
     * 4567 gives "4千多". Otherwise it divides by 10000 and keeps one decimal, so 123456 gives
     * "12.3万". Exactly 1000 fails both earlier tests and gives "0.1万".
     */
    public static String getMarkCount(long markcount) {
        if (markcount < 1000) {
            return String.valueOf(markcount);
        } else if (markcount > 1000 && markcount < 10000) {
            int num = (int) (markcount / 1000);
            return String.valueOf(num) + "千多";
        } else {

            double d = markcount / 10000.0;
            String numberMarkCount = String.format("%.1f", d);
            return numberMarkCount + "万";
        }

    }

    /**
     * Pairs with numberUnitFormat, which adds 万 above 10000. Up to 100000 it rounds to hundreds
     * and shows two decimals: 12345 → round(123.45)=123 → "1.23". Up to 1000000 it keeps one
     * decimal: 345678 → 346 → "34.6". Float output can keep ".0", so 20000 gives "2.0".
     */
    public static String numberFormat(long number) {
        String numberMarkCount = "";
        if (number <= 10000) {
            numberMarkCount = String.valueOf(number);
        } else if (number <= 100000 && number > 10000) {
            float f = Math.round(number / 100.0F);
            numberMarkCount = f / 100 + "";
        } else if (number <= 1000000 && number > 100000) {
            float f = Math.round(number / 1000.0F);
            numberMarkCount = f / 10 + "";
        } else if (number > 1000000) {
            int f = Math.round(number / 10000.0F);
            numberMarkCount = f + "";
        }

        return numberMarkCount;
    }

    /**
     * Gives the suffix for numberFormat: empty up to 10000 and 万 for every range above it.
     */
    public static String numberUnitFormat(long number) {
        String numberMarkCount = "";
        if (number <= 10000) {
            numberMarkCount = "";
        } else if (number <= 100000 && number > 10000) {
            numberMarkCount = "万";
        } else if (number <= 1000000 && number > 100000) {
            numberMarkCount = "万";
        } else if (number > 1000000) {
            numberMarkCount = "万";
        }

        return numberMarkCount;
    }

    /**
     * Drops the fraction only when money is whole, so 12.0 gives "12" and 12.5 gives "12.5".
     */
    public static String moneyFormat(double money){
        String fmtStr;
        if((Math.round(money) - money) == 0){
            long intMoney = (long) money;
            fmtStr = String.valueOf(intMoney);
        }else{
            fmtStr = String.valueOf(money);
        }
        return fmtStr;
    }

    /**
     * String.format uses the default locale, so the decimal separator follows the device settings.
     */
    public static String moneyFormat(String pattern,double number){
        return String.format(pattern,number);
    }

    /**
     * DecimalFormat follows the locale and may emit a comma, which is swapped for a dot so
     * Double.valueOf can parse it. The rounded value then loses a zero fraction: 3.04 → "3.0" →
     * "3".
     */
    public static String moneyFormat1point(double money){
        DecimalFormat df = new DecimalFormat("#.0");
        String fmtStr = df.format(money);
        if(fmtStr.contains(",")){
            fmtStr = fmtStr.replace(",",".");
        }
        double dblStr = Double.valueOf(fmtStr);
        return moneyFormat(dblStr);
    }


    /**
     * Takes the same path with two decimals: 2.456 → "2.46", and 5.001 → "5.00" → "5".
     */
    public static String moneyFormat2point(double money){
        DecimalFormat df = new DecimalFormat("#.00");
        String fmtStr = df.format(money);
        if(fmtStr.contains(",")){
            fmtStr = fmtStr.replace(",",".");
        }
        double dblStr = Double.valueOf(fmtStr);
        return moneyFormat(dblStr);
    }

    /**
     * 提供（相对）精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double addNum(double v1, double v2) {
        double result = 0;
        // NaN or infinite inputs make the BigDecimal constructor throw NumberFormatException, and
        // the catch then leaves the result at 0.
        try {
            // String.valueOf gives BigDecimal the shortest decimal form of each double, so 0.1 +
            // 0.2 returns 0.3 rather than 0.30000000000000004.
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            result =  b1.add(b2).doubleValue();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提供（相对）精确的减法运算。
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtractNum(double v1, double v2) {
        double result = 0;
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            result =  b1.subtract(b2).doubleValue();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提供（相对）精确的乘法运算。
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiplyNum(double v1, double v2) {
        double result = 0;
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            result =  b1.multiply(b2).doubleValue();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提供（相对）精确的除法运算。
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商，无法精确表示时返回0
     */
    public static double divideNum(double v1, double v2) {
        double result = 0;
        try {
            BigDecimal b1 = new BigDecimal(String.valueOf(v1));
            BigDecimal b2 = new BigDecimal(String.valueOf(v2));
            // A zero divisor also throws ArithmeticException, so divideNum(1, 4) returns 0.25
            // while divideNum(1, 3) and divideNum(1, 0) both return 0.
            result = b1.divide(b2).doubleValue();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Above 999 it shows thousands with up to two decimals and a k suffix, trimming zeros: 1500 →
     * "1.50" → "1.5k", and 2000 → "2k". Smaller values are truncated to an int.
     */
    public static String heatNum(double d){
        String heat;
        if(d > 999){
            double dHeat = d/1000;
            DecimalFormat df = new DecimalFormat("#.00");
            heat = df.format(dHeat);
            if(heat.contains(",")){
                heat =  heat.replace(",",".");
            }
            if(heat.endsWith(".00")){
                heat = heat.replace(".00","");
            }else if(heat.endsWith("0")){
                // The ".00" case is handled above, so only one trailing zero can remain here, and
                // cutting at the last 0 removes just that zero.
                int f0Index = heat.lastIndexOf("0");
                heat = heat.substring(0,f0Index);
            }
            heat = heat +"k";
            return heat;
        }else{
            heat = "" + (int)d;
            return heat;
        }
    }

    /**
     * Text without a newline is set unchanged. Otherwise each \r inserted after a newline is
     * covered by an image of drawable id that is 1 pixel wide. Its height is (lineHeight −
     * textSize) scaled by density, plus the view's line height minus the scaled text size, divided
     * by 1.2.
     */
    public static void setParagraphSpacing(Context context,int id,TextView textView,String s,int lineHeight,int textSize) {
        String value;
        if (s.contains("\n")) {
            value = s.replace("\n", "\n\r");
        }else{
            textView.setText(s);
            return;
        }
        int indexA = value.indexOf("\n\r");
        List<Integer> list = new ArrayList<>();
        list.add(indexA);
        // Each search restarts two characters past the last hit, so "a\n\rb\n\rc" yields indices 1
        // and 4.
        while (indexA != -1) {
            indexA = value.indexOf("\n\r", indexA + 2);
            if (indexA != -1) {
                list.add(indexA);
            }
        }
        float lh = textView.getLineHeight();
        SpannableString ss = new SpannableString(value);
        Drawable d = ContextCompat.getDrawable(context, id);
        float density = context.getResources().getDisplayMetrics().density;
        d.setBounds(0, 0, 1, (int)(((lineHeight-textSize)*density + (lh - textSize*density)/1.2)));
        ImageSpan span = null;
        for (int i : list) {
            // A new span is made for each position because setting the same span object again
            // would move it. All spans share one Drawable and its bounds.
            span = new ImageSpan(d);
            // The range i+1 to i+2 is the \r, so the image replaces it and the newline still
            // breaks the line.
            ss.setSpan(span, i + 1, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

}

// Stand-in for taobao.ma's MaAnalyzeHelper (the SDK is not served): tells a Chinese drug
// supervision code (20 digits, starting with 8) from other barcodes.
package com.taobao.ma.analyze.helper;

public class MaAnalyzeHelper {

    public static boolean isMedicineCode(String code) {
        return code != null && code.matches("8\\d{19}");
    }
}

/*
 * Two file helpers: one shows a byte count with a unit, the other reads a UTF-8 text file whole.
 */
package com.zalteria.common.utils;

import com.zalnonor.common.utils.LogUtil;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;

public class FileUtil {

    /**
     * A size in bytes as text: "512B", "1.5KB", "12.34MB", "1.2GB", "1TB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 per step and stops at TB, so 1536 gives 1.5 in KB, and sizes past 1024
        // TB stay in TB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Under 1024 bytes the fraction is cut, not rounded: 512.7 gives 512B.
            return (long) size + units[0];
        }
        // Rounds half up to two decimals, then strips trailing zeros: 2047 bytes is 1.999... KB,
        // which rounds to 2.00 and shows as 2KB.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }

    /**
     * The text of a file, lines joined with "\n"; "" when it can't be read.
     */
    public static String readTxtFromSDCard(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            // A missing file returns "" at once; a read error midway keeps the lines read so far,
            // and the last line gets no trailing newline.
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(line);
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return sb.toString();
    }
}

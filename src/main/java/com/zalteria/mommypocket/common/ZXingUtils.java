/*
 * Encodes text as a QR code with ZXing and paints each cell of the resulting matrix as one black
 * or white pixel of an ARGB bitmap; generateBitmap is the same call under a second name.
 */
package com.zalteria.mommypocket.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalnonor.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes for the share pictures.
 */
public class ZXingUtils {

    /**
     * The text as a black-on-white QR code of width by height pixels with a one-module margin,
     * or null when it can't be encoded.
     */
    public static Bitmap createQRImage(String text, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets text outside ASCII, such as Chinese, be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: pixel (x, y) sits at y * width + x, so x 3, y 2 at width 100 is
            // index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return null;
        }
    }

    public static Bitmap generateBitmap(String content, int width, int height) {
        return createQRImage(content, width, height);
    }
}

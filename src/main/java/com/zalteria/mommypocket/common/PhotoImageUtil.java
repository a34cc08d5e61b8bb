/*
 * Reads the EXIF orientation of a photo file as a turn in degrees, and rotates a bitmap by such a
 * turn; a caller gets the degrees from getBitmapDegree and passes them to rotateBitmap.
 */
package com.zalteria.mommypocket.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.zalnonor.common.utils.LogUtil;

/**
 * Turns a photo upright by the orientation its camera wrote into the file.
 */
public class PhotoImageUtil {

    /**
     * The degrees (0, 90, 180 or 270) by which the photo at path must be turned.
     */
    public static int getBitmapDegree(String path) {
        // Any failure to read the file, such as a missing path, ends in the catch and gives 0, so
        // the photo stays as it is.
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations fall here too, so only plain rotations are
                // undone.
                default:
                    return 0;
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Returns the same object, not a copy, when there is nothing to turn.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The true flag filters pixels while turning; at 90 or 270 degrees the new bitmap has
        // width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

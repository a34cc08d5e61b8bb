/*
 * Reads density and size from the display metrics of the given context's resources to convert
 * between dp and pixels and to measure the screen, and sizes Fresco views to their picture's ratio
 * once the picture has loaded.
 */
package com.zalteria.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Screen sizes and dp/px conversions.
 */
public class ScreenCalcUtil {

    /**
     * Adding 0.5 before truncating rounds a positive value to the nearest pixel: 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    /**
     * Rounds the same way: 28 px at density 2.75 is 10.18, which gives 10.
     */
    public static int px2dip(Context context, float px) {
        return (int) (px / getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDPI(Activity activity) {
        return activity.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Same rounding as dip2px, with the density given by the caller instead of read from a
     * context.
     */
    public static int convertToScreenPixels(int dp, double density) {
        return (int) (dp * density + 0.5f);
    }

    /**
     * The screen's width and height in pixels.
     */
    public static int[] getWidthAndHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth(Activity activity) {
        return getWidthAndHeight(activity)[0];
    }

    /**
     * Height over width, for example 2.0 on a 1080 x 2160 screen.
     */
    public static double getScreenRatio(Context context) {
        int[] size = getWidthAndHeight(context);
        // A zero width gives 0 instead of dividing by zero.
        return size[0] == 0 ? 0 : (double) size[1] / size[0];
    }

    public static int getStatusBarHeightPixel(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name; 0 when the system defines
        // none.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Loads pic into view at the given width, and sets the view's height from the picture's
     * aspect ratio once it is known.
     */
    public static void setControllerListenerWidth(Context context, final SimpleDraweeView view, String pic, final int width) {
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(pic == null ? "" : pic))
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Leaves the view as it is when the size is unknown or the width is zero,
                        // which the next division could not take.
                        if (imageInfo == null || imageInfo.getWidth() == 0) {
                            return;
                        }
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = width;
                        // Integer arithmetic: width 1000 and a 400 x 300 picture give 1000 * 300 /
                        // 400 = 750.
                        params.height = width * imageInfo.getHeight() / imageInfo.getWidth();
                        view.setLayoutParams(params);
                    }
                })
                .build());
    }

    /**
     * The same, at the width of the screen less viewWidth.
     */
    public static void setControllerListenerWidthScreen(Context context, SimpleDraweeView view, String pic, int viewWidth) {
        // viewWidth is the room the caller keeps aside: on a 1080-pixel screen, 60 leaves a width
        // of 1020.
        setControllerListenerWidth(context, view, pic, getWidthAndHeight(context)[0] - viewWidth);
    }
}

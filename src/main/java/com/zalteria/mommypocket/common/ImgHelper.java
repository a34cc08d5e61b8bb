/*
 * Looks up a drawable by resource id for a context, through ContextCompat so that older Android
 * versions work too.
 */
package com.zalteria.mommypocket.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ImgHelper {

    public static Drawable getDrawableFromResources(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}

/*
 * Fills a QR card from three pushes: an Android Bitmap for the code, a Uri for the head picture,
 * and a user name string.
 */
package com.zalteria.mommypocket.views.iviews;

import android.graphics.Bitmap;
import android.net.Uri;

public interface QRCodeView {

    void setQRBitmap(Bitmap bitmap);

    void setHeadPic(Uri uri);

    void setUserName(String userName);


}

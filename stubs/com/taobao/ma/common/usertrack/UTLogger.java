// Stand-in for taobao.ma's UTLogger (the SDK is not served): user tracking reports nothing; the
// event is only written to the Android log.
package com.taobao.ma.common.usertrack;

import android.util.Log;

public class UTLogger {

    public static void userTrack(String name, String value) {
        Log.d("UTLogger", name + "=" + value);
    }
}

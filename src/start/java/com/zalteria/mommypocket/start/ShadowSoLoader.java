package com.zalteria.mommypocket.start;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for Fresco under Robolectric (src/test/resources/robolectric.properties names
 * it): the JVM has no native library folder for SoLoader to read, so its init leaves loading to
 * SoLoader's own test mode, and Fresco starts as it does on a device, with Java decoding.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}

/*
 * Relays the end of a share to one static listener; a report made while it is null is dropped, and
 * setting a new listener replaces the old one.
 */
package com.zalnonor.common.share;

/**
 * Tells the app's listener how the last share ended.
 */
public class ZalnoNorShareUtils {

    public interface ShareListener {
        void onShareSuccess();

        void onShareCancel();
    }

    public static ShareListener shareListener;

    public static void shareSuccess() {
        if (shareListener != null) {
            shareListener.onShareSuccess();
        }
    }

    public static void shareCancel() {
        if (shareListener != null) {
            shareListener.onShareCancel();
        }
    }
}

/*
 * Finds which of a set of permissions are still missing and asks only for those, using one of the
 * predefined arrays or the caller's own. Before Android 6, or when nothing is missing, the
 * listener hears of a grant at once and no request is made. Both request paths without a fragment
 * cast context to Activity, so context must be one; the listener path hosts its result fragment in
 * that activity's platform fragment manager.
 */
package com.zalteria.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. A request with a listener goes through a small fragment without a view
 * that receives the result and tells the listener; one without a listener goes to the fragment
 * given or the activity itself, whose onRequestPermissionsResult handles it.
 */
public class PermissionUtil {

    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] calenderPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final String[] fineLocationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] carmeraPermissions = {Manifest.permission.CAMERA};

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /**
     * The permissions of the list that the app does not hold yet.
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Keeps the order of the input; an empty input gives an empty array.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        requestPermissions(context, requestCode, permissions, listener, null);
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener, android.support.v4.app.Fragment fragment) {
        String[] denied = getDeniedPermissions(context, permissions);
        // Below M there is no runtime request, so this counts as granted whatever the check said.
        if (denied.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        if (listener == null) {
            if (fragment != null) {
                fragment.requestPermissions(denied, requestCode);
            } else {
                // Here context must be an Activity, or the cast throws.
                ActivityCompat.requestPermissions((Activity) context, denied, requestCode);
            }
            return;
        }
        FragmentManager manager = ((Activity) context).getFragmentManager();
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.listener = listener;
        // The tag carries the request code; executePendingTransactions attaches the fragment at
        // once, because a fragment must be attached to its activity before it can request
        // permissions.
        manager.beginTransaction().add(resultFragment, "permission_" + requestCode).commitAllowingStateLoss();
        manager.executePendingTransactions();
        resultFragment.requestPermissions(denied, requestCode);
    }

    public static class ResultFragment extends Fragment {
        OnPermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (listener != null) {
                // An empty grantResults leaves denied empty too, so without the length test it
                // would count as a grant; here it goes to onPermissionDenied with an empty array.
                if (denied.isEmpty() && grantResults.length > 0) {
                    listener.onPermissionGranted();
                } else {
                    listener.onPermissionDenied(denied.toArray(new String[0]));
                }
            }
            // The fragment removes itself after its one answer, so every request with a listener
            // adds a fresh one.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

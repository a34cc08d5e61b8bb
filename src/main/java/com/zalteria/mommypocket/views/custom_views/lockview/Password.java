package com.zalteria.mommypocket.views.custom_views.lockview;

/**
 * The kind of password a BlurLockView takes: digits only.
 */
public enum Password {
    NUMBER
}

package com.zalteria.mommypocket.views.custom_views.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title, and the icons shown while it is selected and while it
 * is not (0 for none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

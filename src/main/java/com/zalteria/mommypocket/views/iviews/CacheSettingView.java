package com.zalteria.mommypocket.views.iviews;

/**
 * Sizes arrive formatted for display, e.g. "12.5MB".
 */
public interface CacheSettingView {

    void setCleanSize(String size);

    void setCacheCapacitySize(String size);

    void completeClean(String size);
}

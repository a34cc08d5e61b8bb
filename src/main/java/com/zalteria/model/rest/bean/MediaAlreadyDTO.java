package com.zalteria.model.rest.bean;

/**
 * Today's reading progress of one content type, kept as JSON in the preferences.
 */
public class MediaAlreadyDTO {
    public int contentType;
    public int alreadyProgress;
    public int alreadyTotalProgress;
}

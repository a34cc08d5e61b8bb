package com.zalteria.model.rest.bean;

import java.util.List;

/**
 * The changed fields of one mark, queued as JSON for the sync; null fields are left out.
 */
public class MarkSyncDTO {
    public Short collected;
    public Short privated;
    public String customTitle;
    public Short status;
    public String readOnTime;
    public String readPosition;
    public Short deleted;
    public List<String> category;
}

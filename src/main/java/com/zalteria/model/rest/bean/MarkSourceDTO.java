package com.zalteria.model.rest.bean;

/**
 * A mark's source with its parent (p) and root (r) source; an empty parent means a top source.
 */
public class MarkSourceDTO {
    public String sourceId;
    public String sourceName;
    public String sourceLogo;
    public String pSourceId;
    public String pSourceName;
    public String pSourceLogo;
    public String rSourceId;
    public String rSourceName;
    public String rSourceLogo;
}

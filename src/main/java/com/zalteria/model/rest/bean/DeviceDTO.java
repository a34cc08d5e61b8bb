package com.zalteria.model.rest.bean;

/**
 * How to reach the auto-start and floating-window settings on one phone model.
 */
public class DeviceDTO {
    public String autoStartActivity;
    public String alertWindowActivity;
    public String permission;
    public String explain;
    public String guideUrl;
    public String alertWindowGuide;
}

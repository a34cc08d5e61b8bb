package com.zalteria.model.rest.bean;

/**
 * A calendar event asked for by a page, filled from AddCalendarActivity's intent extras.
 */
public class AddCalendarDTO {

    public int action; //3 只查询日历权限是否被拒绝
    public long eventId;
    public String title;
    public String description;
    public String beginTime;
    public String endTime;
    public String callback; //页面回调的js方法名

    public int repeatType;
    public int interval;
    public String endDate;
    public int count;
    public String notes;
}

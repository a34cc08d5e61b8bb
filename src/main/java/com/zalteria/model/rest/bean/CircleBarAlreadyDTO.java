package com.zalteria.model.rest.bean;

/**
 * Reading progress of one screen on one day, kept as JSON in the preferences.
 */
public class CircleBarAlreadyDTO {
    public String className;
    public String date;
    public String userId;
    public int alreadyProgress;
}

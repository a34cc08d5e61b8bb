package com.zalteria.model.rest.bean;

/**
 * Which first-use tips of the main tabs were seen, kept as JSON in the preferences.
 */
public class ShowMainTipDTO {
    public boolean isClickShengQian;
    public boolean isFuLi;
}

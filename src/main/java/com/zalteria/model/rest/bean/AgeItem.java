/*
 * Holds one selectable age tag: its id, name and checked state.
 */
package com.zalteria.model.rest.bean;

public class AgeItem {
    public short id;
    public String tag_name;
    public boolean isChecked;
}

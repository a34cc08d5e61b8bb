package com.zalteria.model.rest.bean;

/**
 * A link in a list's text, written [title](html) in the source and shown as displayTitle at index.
 * Sorted by index.
 */
public class CopyTipDTO implements Cloneable, Comparable<CopyTipDTO> {
    public String title; //[标题]
    public String html; //(链接)
    public String displayTitle;
    public int index;
    public boolean isSuperLink;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int compareTo(CopyTipDTO o) {
        return index - o.index;
    }
}

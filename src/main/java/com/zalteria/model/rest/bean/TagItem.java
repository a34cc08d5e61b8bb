/*
 * Serializable tag entry with sort order, page URL and channel image settings.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class TagItem implements Serializable {
    public int sort_id;
    public int id;
    public String name;
    public String pic;
    public String tags; //标签
    public String pindaoPageUrl;
    /**
     * Boxed Integer flags stay null when absent, so unboxing them to int throws
     * NullPointerException.
     */
    public Integer isBaoliao;
    public Integer isHomePage;

    public int pindaoPicNeedShow;
    public int pindaoPicWidth;
    public int pindaoPicHeight;
    public String pindaoPicSelected;
    public String pindaoPicNormal;
    public String imageJson;

    public int pindaoType; // 1 是 c2c 界面; 2 是 c2b 界面

    public boolean isChecked;
}

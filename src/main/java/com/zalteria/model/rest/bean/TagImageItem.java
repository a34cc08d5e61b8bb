/*
 * Holds two picture addresses, an int width, height and show flag, and a page url. The only
 * constructor takes all six values in field order, so Java provides no no-argument constructor for
 * this class.
 */
package com.zalteria.model.rest.bean;

/**
 * A channel tab's picture settings, kept as JSON in Tag.tagImageJson.
 */
public class TagImageItem {
    public String pindaoPicNormal;
    public String pindaoPicSelected;
    public int pindaoPicWidth;
    public int pindaoPicHeight;
    /**
     * An int flag rather than a boolean; the constructor stores any value it is given.
     */
    public int pindaoPicNeedShow;
    public String pindaoPageUrl;

    /**
     * Each argument goes straight into the field of the same name, with no defaults or checks, so
     * a null address or a zero size is kept as passed.
     */
    public TagImageItem(String pindaoPicNormal, String pindaoPicSelected, int pindaoPicWidth, int pindaoPicHeight,
                        int pindaoPicNeedShow, String pindaoPageUrl) {
        this.pindaoPicNormal = pindaoPicNormal;
        this.pindaoPicSelected = pindaoPicSelected;
        this.pindaoPicWidth = pindaoPicWidth;
        this.pindaoPicHeight = pindaoPicHeight;
        this.pindaoPicNeedShow = pindaoPicNeedShow;
        this.pindaoPageUrl = pindaoPageUrl;
    }
}

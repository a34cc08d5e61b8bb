package com.zalteria.mommypocket.views.custom_views.shadow;

/**
 * The shadow a ShadowViewDrawable casts: its colour, blur radius, offsets, and the sides it shows
 * on, as a sum of LEFT, TOP, RIGHT and BOTTOM (ALL is all four).
 */
public class ShadowProperty {

    public static final int LEFT = 0x0001;
    public static final int TOP = 0x0010;
    public static final int RIGHT = 0x0100;
    public static final int BOTTOM = 0x1000;
    public static final int ALL = 0x1111;

    private int shadowColor;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    private int shadowSide = ALL;

    public int getShadowColor() {
        return shadowColor;
    }

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public int getShadowDx() {
        return shadowDx;
    }

    public ShadowProperty setShadowDx(int shadowDx) {
        this.shadowDx = shadowDx;
        return this;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public ShadowProperty setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public int getShadowSide() {
        return shadowSide;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }

    /**
     * How far the shadow reaches past the shape on each side.
     */
    public int getShadowOffset() {
        return shadowRadius + Math.max(Math.abs(shadowDx), Math.abs(shadowDy));
    }
}

package com.zalteria.common.constants;

/**
 * 推荐列表展示模式的编码
 *
 */
public class ListViewModeCode {
    //多图模式
    public static final int MULTI_PIC = 1;
    //大图模式
    public static final int SINGLE_PIC = 2;
    //精致模式
    public static final int EXQUISITE = 3;
    //简洁模式
    public static final int SIMPLICITY = 4;
    //瀑布流模式
    public static final int STAGGERED = 5;
    //效率模式
    public static final int EFFICIENCY = 6;
}

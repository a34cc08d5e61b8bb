package com.zalteria.common.constants;

/**
 * Numi或者对接的编码
 *
 */
public class UploadGoodRecodeCode {
    //模块提交的品道Id
    public static final int MO_KUAI_ID = 1;
    //模块提交的materialId
    public static final int MO_KUAI_MATERIA_ID = 2;
    //模块提交的Numi品道位置id
    public static final int MO_KUAI_NUMI_ID = 3;
    //品道的numi的id
    public static final int PIN_DAO_NUMI__ID = 4;
    //分类的Numi的id
    public static final int CATEGORY_NUMI__ID = 5;
    //榜单清单的MateridlId
    public static final int BANG_DAN_NUMI_MATERIDL_QINGDAN_ID = 6;
    //清单Numi的Id
    public static final int QING_DAN_NUMI_ID = 7;
    //清单Id
    public static final int QING_DAN_ID = 8;
}

/*
 * Holds Android package-name constants for a range of outside apps, plus a helper that tells
 * whether a package is installed by asking PackageManager for it. TAO_BAO and JING_DONG feed the
 * install checks and launch intents in OpenTaoBaoJingDongAppUtils.
 */
package com.zalteria.mommypocket.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    /**
     * Values are Android application ids compared as exact strings by PackageManager, so a
     * mistyped id simply reads as not installed.
     */
    public static final String WEI_XIN = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String JIN_RI_TOU_TIAO = "com.ss.android.article.news";
    public static final String SINA_WEI_BO = "com.sina.weibo";
    public static final String MEI_TU_XIU_XIU = "com.mt.mtxx.mtxx";
    public static final String ZHI_HU = "com.zhihu.android";
    public static final String MEITUAN_WAIMAI = "com.sankuai.meituan.takeoutnew";
    public static final String E_LE_ME = "me.ele";
    public static final String TAO_BAO = "com.taobao.taobao";
    public static final String JING_DONG = "com.jingdong.app.mall";
    public static final String WANG_YI_XIN_WEN = "com.netease.newsreader.activity";
    public static final String KUAI_SHOU = "com.smile.gifmaker";
    public static final String YOU_KU = "com.youku.phone";
    public static final String DA_ZONG_DIAN_PING = "com.dianping.v1";
    public static final String XIE_CHENG = "ctrip.android.view";
    public static final String BAI_DU_DI_TU = "com.baidu.BaiduMap";
    public static final String GAO_DE_DI_TU = "com.autonavi.minimap";
    public static final String HU_YA_ZHI_BO = "com.duowan.kiwi";
    public static final String YING_KE_ZHI_BO = "com.meelive.ingkee";
    public static final String ZHI_FU_BAO = "com.eg.android.AlipayGphone";
    public static final String DI_DI = "com.sdu.didi.psnger";
    public static final String MO_MO = "com.immomo.momo";
    public static final String MEI_YAN_XIANG_JI = "com.meitu.meiyancamera";
    public static final String MO_BAI = "com.mobike.mobikeapp";
    public static final String OFO = "so.ofo.labofo";
    public static final String AI_QI_YI = "com.qiyi.video";
    public static final String MIAO_PAI = "com.yixia.videoeditor";
    public static final String JIAN_SHU = "com.jianshu.haruki";



    /**
     * 判断手机是否安装某个包名的应用
     *
     * @return true 说明该包名应用已经安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Starts as installed and flips to false only when the lookup throws
        // NameNotFoundException, which also happens for packages that package-visibility rules
        // hide from this app.
        boolean installed = true;
        try {
            // GET_ACTIVITIES makes the returned PackageInfo carry the activity list, which is
            // discarded here; only whether the call throws decides the result.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}

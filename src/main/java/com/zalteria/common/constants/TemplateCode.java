/*
 * Lists display template identifiers as int constants, grouped by hundreds (101–111, 201–207,
 * 301–359, 401–405, 501–512, 601–609, 701), plus a five-digit block from 10001 to 10045. Each name
 * made of TEMPLATE_ and three digits holds that same number. The class has no methods or state.
 * Because the values are compile-time constants they can serve as switch case labels, and every
 * value here is distinct.
 */
package com.zalteria.common.constants;

public class TemplateCode {
    /**
     * The three-digit ids start at 101, and no constant takes 112 to 200, so the next group begins
     * at 201.
     */
    public static final int TEMPLATE_101 = 101;
    public static final int TEMPLATE_102 = 102;
    public static final int TEMPLATE_103 = 103;
    public static final int TEMPLATE_104 = 104;
    public static final int TEMPLATE_105 = 105;
    public static final int TEMPLATE_106 = 106;
    public static final int TEMPLATE_107 = 107;//微文章导购文章
    public static final int TEMPLATE_108 = 108;//红包日历文章
    public static final int TEMPLATE_109 = 109;
    public static final int TEMPLATE_110 = 110;//高端领克
    public static final int TEMPLATE_111 = 111;//组合 top-tab
    /**
     * The 2xx group runs from 201 to 207 without gaps; 205 carries the same label as 329, but the
     * two are separate values.
     */
    public static final int TEMPLATE_201 = 201;
    public static final int TEMPLATE_202 = 202;
    public static final int TEMPLATE_203 = 203;
    public static final int TEMPLATE_204 = 204;//京喜京东自营卡片
    public static final int TEMPLATE_205 = 205;//图文卡片(红框、白底、竖图)
    public static final int TEMPLATE_206 = 206;//卡片(白底-文本、竖按钮)
    public static final int TEMPLATE_207 = 207;//原创清单分享专属样式
    /**
     * The 3xx group is the largest, running from 301 to 359; no constant here takes 319, 349, 356
     * or 357.
     */
    public static final int TEMPLATE_301 = 301;//主文
    public static final int TEMPLATE_302 = 302;//(推荐)
    public static final int TEMPLATE_303 = 303;//（简约）抽标js
    public static final int TEMPLATE_304 = 304;
    public static final int TEMPLATE_305 = 305;//#副文title图text模版(原页面)
    public static final int TEMPLATE_306 = 306;//抽标js
    public static final int TEMPLATE_307 = 307;//原创清单
    public static final int TEMPLATE_308 = 308;//（简约）抽标js,没有标签
    public static final int TEMPLATE_309 = 309;//（简约）抽标js 无
    public static final int TEMPLATE_310 = 310;//文章副文-标签
    public static final int TEMPLATE_311 = 311;//美物清单系统自动期刊
    public static final int TEMPLATE_312 = 312;//频道类型的 TAB 主文
    public static final int TEMPLATE_313 = 313;//原创清单分享专属样式
    public static final int TEMPLATE_314 = 314;//商品型投票样式(副文)
    public static final int TEMPLATE_315 = 315;//自由推荐商品列表
    public static final int TEMPLATE_316 = 316;//自由推荐商品列表-带按钮
    public static final int TEMPLATE_317 = 317;//窄清单列表
    public static final int TEMPLATE_318 = 318;//自由现金价值列表
    public static final int TEMPLATE_320 = 320;//网上招商模板
    public static final int TEMPLATE_321 = 321;//urlCodeType为46/53 且为社区形式展示时 副文模板
    public static final int TEMPLATE_322 = 322;//福利H5
    public static final int TEMPLATE_323 = 323;//标签excellent-comment-tag
    public static final int TEMPLATE_324 = 324;//视频评分样式
    public static final int TEMPLATE_325 = 325;//竖向下图卡片样式
    public static final int TEMPLATE_326 = 326;//卡片删除样式
    public static final int TEMPLATE_327 = 327;//美折拍团列表样式
    public static final int TEMPLATE_328 = 328;//卡片(白底-文本、横排-大按钮)
    public static final int TEMPLATE_329 = 329;//图文卡片(红框、白底、竖图)
    public static final int TEMPLATE_330 = 330;//竖向卡片-拼团-一图多商品列表样式
    public static final int TEMPLATE_331 = 331;//拼多多详情固定模板
    public static final int TEMPLATE_332 = 332;//返利价格切换模板
    public static final int TEMPLATE_333 = 333;//简约列表布局
    public static final int TEMPLATE_334 = 334;//标话题模板
    /**
     * 334, 335 and 336 carry the same label yet are three distinct values, so code that tests for
     * one of them does not match the others.
     */
    public static final int TEMPLATE_335 = 335;//标话题模板
    public static final int TEMPLATE_336 = 336;//标话题模板
    public static final int TEMPLATE_337 = 337;//显示点赞数量模板
    public static final int TEMPLATE_338 = 338;//带有原创头字的红色的卡片样式
    /**
     * 338 and 339 share a label as well, and so do 205 and 329, and 207, 313 and 10034; in each
     * case matching is by value, not by label.
     */
    public static final int TEMPLATE_339 = 339;//带有原创头字的红色的卡片样式
    public static final int TEMPLATE_340 = 340;//带有原创头字的返利清单
    public static final int TEMPLATE_341 = 341;//视频模板
    public static final int TEMPLATE_342 = 342;//自由文章-第八版链接
    public static final int TEMPLATE_343 = 343;//新v7尾部推荐布局
    public static final int TEMPLATE_344 = 344;//新v7尾部推荐布局中间带模块
    public static final int TEMPLATE_345 = 345;//下载图片二维码显示右下角
    public static final int TEMPLATE_346 = 346;//下载图片二维码显示左边
    public static final int TEMPLATE_347 = 347;//推荐列表固定价格
    public static final int TEMPLATE_348 = 348;//推荐列表返利展示头部
    public static final int TEMPLATE_350 = 350;//预告模板
    public static final int TEMPLATE_351 = 351;//分享打卡
    public static final int TEMPLATE_352 = 352;//有没有(修改价格样式后的)
    public static final int TEMPLATE_353 = 353;//有没有
    public static final int TEMPLATE_354 = 354;//微文章首页商品切换模板
    public static final int TEMPLATE_355 = 355;//视频可切换播放状态模板
    public static final int TEMPLATE_358 = 358;//卡券详情
    public static final int TEMPLATE_359 = 359;//活动二维码
    public static final int TEMPLATE_401 = 401;//"复兴号"文章
    public static final int TEMPLATE_402 = 402;//长文模板
    public static final int TEMPLATE_403 = 403;//（简约-无封面）抽标js
    public static final int TEMPLATE_404 = 404;//(必买商城)
    public static final int TEMPLATE_405 = 405;//九折
    public static final int TEMPLATE_501 = 501;//手趣日记订阅目录
    /**
     * 502 shares its label with 301 but is a separate value in the 5xx group, which runs from 501
     * to 512 without gaps.
     */
    public static final int TEMPLATE_502 = 502;//主文
    public static final int TEMPLATE_503 = 503;//热门目录推荐
    public static final int TEMPLATE_504 = 504;//热门目录
    public static final int TEMPLATE_505 = 505;//最热日记
    public static final int TEMPLATE_506 = 506;//推荐日记
    public static final int TEMPLATE_507 = 507;//其他宝贝的日记
    public static final int TEMPLATE_508 = 508;//我的订阅
    public static final int TEMPLATE_509 = 509;//推荐目录
    public static final int TEMPLATE_510 = 510;//其他宝贝的目录
    public static final int TEMPLATE_511 = 511;//最新目录
    public static final int TEMPLATE_512 = 512;//目录样式
    /**
     * The 6xx group stops at 607 and resumes at 609, so no constant takes 608; 607 and 609 are
     * separate values with opposite cash-back labels.
     */
    public static final int TEMPLATE_601 = 601;//美物清单模板
    public static final int TEMPLATE_602 = 602;//二维码领取页
    public static final int TEMPLATE_603 = 603;//自提二维码领取页
    public static final int TEMPLATE_604 = 604;//自由美物清单-图片
    public static final int TEMPLATE_605 = 605;//自由美物清单-图片瀑布流
    public static final int TEMPLATE_606 = 606;//自由美物清单-商品链接
    public static final int TEMPLATE_607 = 607;//自由美物清单-商品链接 不参加清单返现
    public static final int TEMPLATE_609 = 609;//自由美物清单-商品链接 参加清单返现
    /**
     * 701 carries the same label as 341, but the two are different values.
     */
    public static final int TEMPLATE_701 = 701;//视频模板
    /**
     * The five-digit ids are not in numeric order in the file: 10007 comes first, 10004 and 10001
     * appear further down, and the highest value, 10045, is on the last line. No constant takes
     * 10010 or 10038.
     */
    public static final int TEMPLATE_ADD_BABY = 10007;//添加宝贝模板
    public static final int TEMPLATE_EXQUISITE = 10002;//首页-挑精品表格形式商品模板
    public static final int TEMPLATE_SIMPLICITY = 10003;//首页-简约风格商品模板
    public static final int TEMPLATE_EFFICIENCY = 10005;//首页-今日排行样式
    public static final int TEMPLATE_SEARCH = 10006;//搜索首页模板
    public static final int TEMPLATE_GOOD_LIST = 10008;
    public static final int TEMPLATE_EMPTY = 10009;//空模板
    public static final int TEMPLATE_EMPTY_LINE = 10029;//空线模版
    public static final int TEMPLATE_GOOD = 10011;//单个商品样式
    public static final int TEMPLATE_DAY_TOP_LINEAR = 10012;//首页今日榜单线性模板
    public static final int TEMPLATE_DAY_TOP_STAGGER = 10013;//首页榜单首页瀑布流模板
    public static final int TEMPLATE_GOOD_DAY_HOT_TEXT = 10014;//商品模使用模板
    public static final int TEMPLATE_MARK_LIST = 10015;//清单详情列表模板
    public static final int TEMPLATE_GOOD_CATEGORY_HEAD = 10016;//商品分类模板头
    public static final int TEMPLATE_GOOD_CATEGORY_HEAD_IMAGE = 10017;//分类封面
    public static final int TEMPLATE_GOOD_CATEGORY_HEAD_TEXT = 10018;//分类文字描叙
    public static final int TEMPLATE_GOOD_TB_AUTH = 10019;//淘宝授权
    public static final int TEMPLATE_MY_MARK_CATEGORY = 10020;//我的清单分类
    public static final int TEMPLATE_MARK_LIST_HEAD = 10021;//分享清单头部
    public static final int TEMPLATE_FOLLOW_RECOMMEND = 10022;//推荐关注
    public static final int TEMPLATE_FOLLOW_RECOMMEND_TAB = 10037;//推荐关注标题
    public static final int TEMPLATE_FOLLOW_RECOMMEND_MO_KUAI = 10039;//推荐关注-好文模块
    public static final int TEMPLATE_MARK_LIST_UNCATEGORY_HEAD = 10023;//未分类的清单头
    public static final int TEMPLATE_GOOD_SINGLE_QING_DAN = 10024;//大卡片,清单列表样式
    public static final int TEMPLATE_GOOD_MORE_QING_DAN = 10025;//带查看更多的清单列表尾部
    public static final int TEMPLATE_GOOD_MORE_QING_DAN_BIG_CARD = 10026;//带查看更多的大卡片清单列表尾部
    public static final int TEMPLATE_GOOD_MORE_QING_DAN_DEFAULT = 10027;//带查看更多的默认清单列表尾部
    public static final int TEMPLATE_GOOD_SEX_CHANGE = 10028;//清单关系变动模版
    public static final int TEMPLATE_STAGGERED = 10004;//首页模板
    public static final int TEMPLATE_STAGGERED_GOOD = 10030;//首页搜索结果模板商品部分
    public static final int TEMPLATE_PLATFORM_TAB_MOKUAI = 10031;//平台模块详情
    public static final int TEMPLATE_ARTICLE_BOTTOM_RECOMMEND = 10032;//文章底部相关好文
    /**
     * 10033, 10034, 10035 and 10041 are five-digit counterparts named after 310, 313 and 323; they
     * are separate values, so a test for 310 does not match 10033 or 10041.
     */
    public static final int TEMPLATE_TEMPLATE_310_OLD = 10033;//文章底部小标签
    public static final int TEMPLATE_TEMPLATE_313_OLD = 10034;//原创清单分享专属样式
    public static final int TEMPLATE_TEMPLATE_323_STAGGERED = 10035;//标签
    public static final int TEMPLATE_TEMPLATE_PDD_SHOUQUAN = 10036;//拼多多授权模板
    public static final int TEMPLATE_SINGLE_PIC = 10001;//单图模板
    public static final int TEMPLATE_GOOD_DEFAULT_TAB_VIEW = 10040;//底部默认尾部
    public static final int TEMPLATE_TEMPLATE_310_VIDEO = 10041;//310模板视频
    public static final int TEMPLATE_COLLECT_GOOD = 10042;//收藏的商品item
    public static final int TEMPLATE_COLLECT_GOOD_HEAD = 10043;//商品头
    public static final int TEMPLATE_COLLECT_MARK = 10044;//清单
    public static final int TEMPLATE_TOP_KONG_BAI_VIEW = 10045;//顶部空白模板
}

package com.zalteria.mommypocket.views.activities;

/**
 * 放入收藏夹（内容页、商品页打开，传 MarkDTO "mark"）：与 CategorySelectActivity 同一个界面。
 */
public class CategorySelectV2Activity extends CategorySelectActivity {
}

/*
 * Holds a static current list id, written and read by other screens.
 */
package com.zalteria.mommypocket.views.activities;

import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * 大卡片页。这里只有其他页读取的当前清单 id：卡片里的好物打开详情时把它作为 qingdanId 带上。
 */
public class CardActivity extends BaseActivity {

    public static String themeID;
}

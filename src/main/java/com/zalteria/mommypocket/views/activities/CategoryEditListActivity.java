package com.zalteria.mommypocket.views.activities;

/**
 * 编辑收藏夹列表（设置页和列表更多选项打开）：与管理收藏夹同一个界面。
 */
public class CategoryEditListActivity extends CategoryManagerActivity {
}

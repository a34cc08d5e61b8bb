package com.zalteria.mommypocket.views.activities;

/**
 * 积分（美豆）记录，网页和“我的”页打开（传来的 "user" 是当前用户，记录按登录用户读取）：
 * 与美豆明细同一个界面。
 */
public class IntegralListActivity extends MeidouDetailActivity {
}

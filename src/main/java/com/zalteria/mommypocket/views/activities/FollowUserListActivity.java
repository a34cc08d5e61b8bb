package com.zalteria.mommypocket.views.activities;

/**
 * 我的关注（“我的”页和我的主页打开）：与已关注页同一个界面，关注的收藏夹和内容源两栏。
 */
public class FollowUserListActivity extends FollowManageActivity {
}

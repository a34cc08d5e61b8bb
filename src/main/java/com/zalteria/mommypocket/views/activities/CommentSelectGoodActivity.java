package com.zalteria.mommypocket.views.activities;

import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * 评论时选择好物的页面。口令弹框按这个类型判断是否把识别出的好物加入所选列表。
 */
public class CommentSelectGoodActivity extends BaseActivity {
}

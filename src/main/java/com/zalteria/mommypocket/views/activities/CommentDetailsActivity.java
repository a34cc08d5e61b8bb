package com.zalteria.mommypocket.views.activities;

import com.zalteria.mommypocket.views.base.BaseActivity;

/**
 * 评论详情页。CommentDetailsPresenter 从数据总线收下要删除的评论 id（DelComment），
 * 之后删除成功的回复据此从列表里移除。
 */
public class CommentDetailsActivity extends BaseActivity {

    /**
     * Event posted on the data bus carrying the id of the comment being deleted.
     */
    public static class DelComment {
        public String id;

        public DelComment(String id) {
            this.id = id;
        }
    }
}

/*
 * Loads and shows the replies to one comment and posts a new reply to it. It uses the moment calls
 * when dyncId is non-zero and the article calls otherwise. Replies reach the screen through
 * setCommentList, called by the presenter or by the data-bus subscriber, and both paths feed the
 * same list and redraw. After a successful reply, replied clears the input, sets RESULT_OK and
 * reloads from the first page. The bus registration and presenter start happen in onCreate and are
 * undone in onDestroy.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.CommentReplyPresenter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.CommentReplyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论的全部回复（动态详情页“更多回复”打开）：读取回复列表，可以回复这条评论。
 * 动态（dyncId 不为 0）的评论走动态接口，文章的评论走 sns 接口。
 */
public class CommentReplyActivity extends BaseActivity implements CommentReplyView, View.OnClickListener {

    LinearLayout listLl;
    EditText replyEt;
    CommentReplyPresenter commentReplyPresenter;
    /**
     * This is shared with the presenter, which reads and updates its paging state.
     */
    PageManager pageManager = new PageManager();
    /**
     * Items pile up across setCommentList calls and are cleared only by loadReplies.
     */
    List<CommentListDTO.Comment> replyList = new ArrayList<>();
    String commentId;
    String articleId;
    String qingdanId;
    String markId;
    /**
     * It is 0 when the extra is absent, and 0 selects the article path in both loading and
     * sending.
     */
    int dyncId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before the first request lets the moment-list response posted on the data
        // bus reach dyncCommentListResponse.
        BusProvider.getDataBusInstance().register(this);
        setContentView(R.layout.activity_comment_reply);
        ((TextView) findViewById(R.id.common_title_tv)).setText("全部回复");
        listLl = (LinearLayout) findViewById(R.id.comment_reply_list_ll);
        replyEt = (EditText) findViewById(R.id.comment_reply_et);
        findViewById(R.id.common_title_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.comment_reply_send_tv).setOnClickListener(this);

        commentId = getIntent().getStringExtra("commentId");
        articleId = getIntent().getStringExtra("articleId");
        qingdanId = getIntent().getStringExtra("qingdanId");
        markId = getIntent().getStringExtra("markId");
        dyncId = getIntent().getIntExtra("dyncId", 0);

        commentReplyPresenter = new CommentReplyPresenter(this, this);
        commentReplyPresenter.setPageManager(pageManager);
        // The presenter is started before loadReplies issues its first request.
        commentReplyPresenter.start();
        loadReplies();
    }

    private void loadReplies() {
        // Resetting paging and clearing the list makes each call a fresh first-page load. Without
        // the clear, the replies already shown would be appended again after a reply.
        pageManager.init();
        replyList.clear();
        if (dyncId != 0) {
            // qingdanId is null when its extra was not passed, since getStringExtra returns null
            // for a missing key.
            commentReplyPresenter.dyncCommentList(String.valueOf(dyncId), commentId, ZalteriaApplication.getUserId_2(), qingdanId);
        } else {
            commentReplyPresenter.getReplyListV2(commentId, pageManager.page_num, pageManager.current_page);
        }
    }

    /**
     * The moment's comment list asked for with replyId arrives here; the presenter takes only the
     * article replies.
     */
    @Subscribe
    public void dyncCommentListResponse(DynamicRestResponse.DyncCommentListResponse response) {
        // The list is updated only for a code of 200 with non-null data and list. Anything else
        // leaves the shown replies untouched.
        if (response.code == 200 && response.data != null && response.data.list != null) {
            // Only isLastPage == 1 marks the end, and any other value leaves more pages.
            pageManager.isLastPage = response.data.isLastPage == 1;
            setCommentList(response.data.list, response.data.pageCount, response.data.liked);
        }
    }

    @Override
    public void setCommentList(final List<CommentListDTO.Comment> list, int pageCount, int liked) {
        // runOnUiThread keeps the view changes on the main thread, whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // New items are appended to those already held, and all rows are then redrawn, so
                // the screen shows the full list rather than just the latest batch.
                replyList.addAll(list);
                listLl.removeAllViews();
                for (CommentListDTO.Comment reply : replyList) {
                    TextView replyTv = new TextView(CommentReplyActivity.this);
                    replyTv.setPadding(24, 16, 24, 16);
                    replyTv.setText(reply.nickname + "：" + reply.content);
                    listLl.addView(replyTv);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_return_imgBtn:
                finish();
                break;
            case R.id.comment_reply_send_tv:
                // The text is trimmed, so input of only spaces counts as empty and is rejected.
                String content = replyEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastFactory.showNormalToast("请输入回复内容");
                    return;
                }
                // When intoLoginActivity() returns true, nothing is sent.
                if (intoLoginActivity()) {
                    return;
                }
                if (dyncId != 0) {
                    commentReplyPresenter.leaveDynamicMsg(String.valueOf(dyncId), ZalteriaApplication.getUserId_2(), content,
                            commentId, null, null, null, qingdanId, null, null, 0, "CommentReplyActivity");
                } else {
                    commentReplyPresenter.leaveMsg(articleId, null, content, commentId, null, null);
                }
                break;
        }
    }

    /**
     * Article and moment success callbacks both lead to replied, so the two kinds of reply end the
     * same way.
     */
    @Override
    public void addSelfComment(SnsRestResponse.CommentResponse commentResponse) {
        replied();
    }

    @Override
    public void addSelfDynamicComment(DynamicRestResponse.DyncCommentResponse dyncCommentResponse) {
        replied();
    }

    private void replied() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                replyEt.setText("");
                setResult(RESULT_OK); // the moment's page reloads its comments, with their reply counts
                ToastFactory.showNormalToast("回复成功");
                // The reload starts again from page one, so the new reply appears among the
                // refreshed list.
                loadReplies();
            }
        });
    }

    /**
     * The following view callbacks are required by CommentReplyView but have no effect on this
     * screen.
     */
    @Override
    public void setTotleLikeNum(int likeCount) {
    }

    @Override
    public void getLikeNumAndCommentCount(int likeCount, int pageCount, int liked) {
    }

    @Override
    public void setCommentLike(String commentId, int likeCount) {
    }

    @Override
    public void setArticle(DayMarkDTO article) {
    }

    @Override
    public void setDynamicDetail(DayMarkDTO dynamic) {
    }

    @Override
    public void addCommentPic(String picSrc) {
    }

    @Override
    public void showCommentPicDialog() {
    }

    @Override
    public void delCommentReply(String commentReplyId) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped and the bus subscription dropped once the screen is destroyed.
        commentReplyPresenter.stop();
        BusProvider.getDataBusInstance().unregister(this);
    }
}

/*
 * Drives the simplified all-marks page of another person. It does a paged fetch that can restart
 * from the first page, starts loading video URLs for the returned marks, and reacts to user-info
 * bus events. The like, repost-list, comment and delete methods run on the calling thread: each
 * sends its request and returns the list or status code directly.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.utils.DateUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.model.rest.response.UserRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkDTOVideoUrlUtil;
import com.zalteria.mommypocket.views.iviews.OtherPersonView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 另一个人主页的简化首页
 */
public class OtherPersonPersonAllMarksPresenter extends OtherPersonPageBasePresenter {
    private SnsRestSource snsRestSource;
    MarkDTOVideoUrlUtil markDTOVideoUrlUtil;//获取视频的URL

    public boolean isTopRefresh = false;

    public OtherPersonPersonAllMarksPresenter(Activity mContext, PublicMarkListView mainFragmentView, OtherPersonView otherPersonView) {
        context = mContext;
        this.mainFragmentView = mainFragmentView;
        this.otherPersonView = otherPersonView;
        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());

        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        markDTOVideoUrlUtil = new MarkDTOVideoUrlUtil(mContext);
    }


    /**
     * 获取别人主页的收藏列表
     */
    public void getViewedUserMarkList(boolean isLoadMore, final short isOpen, final String _userId, final String categoryId) {
        // A fresh load restarts at page 1 with the cursor set to the current time in seconds. A
        // load-more keeps both, and this method never increments current_page itself.
        if (!isLoadMore) {
            manager.current_page = 1;
            lastUpDate = String.valueOf(DateUtil.getCurrentTime() / 1000);
        }
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                FollowRestResponse.MeiWuListResponse response = followRestSource.getViewedUserMarkList(_userId, categoryId,
                        manager.page_num, manager.current_page, TextUtils.isEmpty(lastUpDate) ? String.valueOf(DateUtil.getCurrentTime() / 1000) : lastUpDate, isOpen);
                if (response.code == 200) {
                    lastUpDate = response.data.lastUpDate;
                    // Any non-zero flag counts as the last page, unlike the category presenter,
                    // which needs exactly 1.
                    manager.isLastPage = response.data.isLastPage != 0;
                    // A null list is not sent to the view, but it is still passed to the video URL
                    // loader just below.
                    if (response.data.list != null) {
                        mainFragmentView.refreshMarkListFromServer(response.data.list);
                    }
                    markDTOVideoUrlUtil.loadVideoUrl(response.data.list);
                } else {
                    // Every non-200 code is reported to the view as a network error.
                    mainFragmentView.netWorkError();
                }
            }
        });
    }

    @Subscribe
    public void getUserInfo(UserRestResponse.GetInfoResponse response) {
        // Also guards against a response with no data before reading its fields.
        if (response != null && response.data != null) {
            if (response.data.isOpen != null && response.data.isOpen == 1) {
                otherPersonView.updateOpen();
            } else if (response.data.memberStatus != null && response.data.memberStatus == 1) {
                otherPersonView.updateOpen();
            }
        }
    }


    /**
     * 获取点赞列表
     */
    public List<LikeListDTO.Like> likeList(String userId, String markId) {
        // Always asks for the first page of 10 entries, stamped with the current time in
        // milliseconds. Returns null when the response has no data.
        SnsRestResponse.LikeListResponse response = snsRestSource.getSyncLikeList(0, userId, markId,
                "", 10, 1, System.currentTimeMillis());
        if (response.data != null) {
            return response.data.list;
        }
        return null;
    }

    /**
     * Same fixed first page of 10 as likeList, through the repost-list call, which takes no
     * leading type or empty-string arguments.
     */
    public List<LikeListDTO.Like> zhuancangList(String userId, String markId) {
        SnsRestResponse.ZhuangCangListResponse response = snsRestSource.getSyncZhuanCangList(userId, markId,
                 10, 1, System.currentTimeMillis());
        if (response.data != null) {
            return response.data.list;
        }
        return null;
    }

    public List<CommentListDTO.Comment> commentList(String userId, String markId) {
        SnsRestResponse.CommentListResponse response = snsRestSource.getSyncCommentList(0, userId, markId,
                "", 10, 1, System.currentTimeMillis());
        if (response.data != null) {
            return response.data.list;
        }
        return null;
    }


    /**
     * Returns the raw response code, which callers compare against 200 as the other handlers here
     * do.
     */
    public int clickLike(int push, String userId, String markId, String toUserId) {
        SnsRestResponse.LikeResponse response = snsRestSource.getSyneLike(push, userId, markId, toUserId);
        return response.code;
    }

    public int comment(int push, String userId, String markId, String comment,
                       String appendix,
                       String replyComment) {
        // The last two request arguments are always empty strings.
        SnsRestResponse.CommentResponse response = snsRestSource.getSyncComment(push, userId, markId, comment, appendix, replyComment, "", "");
        return response.code;
    }

    public int delcomment(String commentId) {
        SnsRestResponse.CommentResponse response = snsRestSource.syncDelComment(commentId);
        return response.code;
    }
}

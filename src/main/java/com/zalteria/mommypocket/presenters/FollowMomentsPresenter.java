/*
 * Backs the "follow moments" feed screen. It loads paged mark lists, checks the user's open
 * setting, runs like, comment and collect calls, and records which marks were on screen. Paging
 * depends on a PageManager set from outside and on lastUpDate, a timestamp the server returns.
 * Most results arrive as Otto events and are passed to followMomentsView. The like, comment and
 * list calls instead return their response directly to the caller. Work that touches the database
 * runs on ThreadManager worker threads, and results go back to the view through runOnUiThread.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.UserDbSource;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.FollowRestSource;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.UserRestSource;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.UserDTO;
import com.zalteria.model.rest.response.BuyRestResponse;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.RecyclerViewUtil;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.FollowMomentsView;
import com.zalteria.mommypocket.views.responses.MainViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.zalteria.mommypocket.views.responses.UserViewResponse;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FollowMomentsPresenter extends Presenter {
    private FollowMomentsView followMomentsView;
    /**
     * Set to true only in getAddFriendsBack; nothing in this class resets it.
     */
    public boolean isTopRefresh = false;
    /**
     * Time anchor for paging: the current time on a fresh load, then the value from each server
     * reply.
     */
    private String lastUpDate;
    private UserRestSource userRestSource;
    private FollowRestSource followRestSource;
    private UserDbSource userDbSource;
    private PageManager pageManager;
    private SnsRestSource snsRestSource;
    private final MarkRestSource markRestSource;
    private String articleId;


    public FollowMomentsPresenter(Activity context, FollowMomentsView followMomentsView) {
        this.context = context;
        this.followMomentsView = followMomentsView;

        followRestSource = DataCenter.getFollowRestSource(ZalteriaApplication.getContext());
        userRestSource = DataCenter.getUserRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        userDbSource = DataCenter.getUserDbSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
    }

    /**
     * Must be called before getLatestFollowMomentsMarkList or its response handler runs, since
     * both use pageManager without a null check.
     */
    public void setPageManager(PageManager pageManager){
        this.pageManager = pageManager;
    }

    public void getLatestFollowMomentsMarkList(boolean isHasCache){
        // A fresh load (no cache) restarts at page 1 with the current time as anchor. With cache,
        // the stored page and the server's last anchor are reused. This method never advances
        // current_page itself.
        if (!isHasCache) {
            pageManager.current_page = 1;
            lastUpDate = String.valueOf(System.currentTimeMillis());
        }
        followRestSource.getLatestFollowMomentsMarkList(pageManager.page_num, pageManager.current_page,
                lastUpDate);
    }

    @Subscribe
    public void getLatestFollowMomentsMarkListResponse(
            FollowRestResponse.FollowedUsersAndCategorysMarksResponse followedUsersAndCategorysMarksResponse){
        if (followedUsersAndCategorysMarksResponse.code == 200){
            lastUpDate = followedUsersAndCategorysMarksResponse.data.lastUpDate;
            //是否还有下一页的数据
            pageManager.isLastPage = followedUsersAndCategorysMarksResponse.data.isLastPage != 0;
            // A null list leaves the view unchanged. A non-200 code reports a network error
            // instead.
            if (followedUsersAndCategorysMarksResponse.data.list != null){
                followMomentsView.refreshMarkListFromServer(followedUsersAndCategorysMarksResponse.data.list);
            }
        }else{
            followMomentsView.netWorkError();
        }
    }

    public void checkOpenSetting(){
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                User user = DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid();
                // The null check avoids unboxing a missing value. Only isOpen == 1 counts as open,
                // so the view shows the setting prompt (argument true) when isOpen is null, 0 or
                // any other value.
                final boolean show = user.getIsOpen() != null && user.getIsOpen() == 1;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        followMomentsView.showOpenSetting(!show);
                    }
                });
            }
        });
    }

    public User getUserInfo(){
        return userDbSource.loadUserInfoByUserid();
    }

    /**
     * Matches by userId alone, in a linear scan. An empty list gives false, and each userId in the
     * list must be non-null.
     */
    public boolean isContains(List<LikeListDTO.Like> likes, LikeListDTO.Like like){
        for(LikeListDTO.Like like1:likes){
            if(like1.userId.equals(like.userId)){
                return true;
            }

        }
        return false;
    }

    public void updateUserInfo(UserDTO userDTO){
        userRestSource.alterInfo(userDTO);
    }

    public List<LikeListDTO.Like> likeList(String markIdentify, String articleId){
        // Sends fixed arguments 10 and 1 plus the current time. Returns null when the response has
        // no data; otherwise returns the list as given.
        SnsRestResponse.LikeListResponse response = snsRestSource.getSyncLikeList(0, markIdentify, articleId, "", 10,1,System.currentTimeMillis());
        if (response.data!=null)return response.data.list;
        return null;
    }
    public List<LikeListDTO.Like> zhuancangList(String markIdentify, String articleId){
        SnsRestResponse.ZhuangCangListResponse response = snsRestSource.getSyncZhuanCangList(markIdentify, articleId, 10,1,System.currentTimeMillis());
        if (response.data!=null)return response.data.list;
        return null;
    }
    public List<CommentListDTO.Comment> commentList(String markIdentify, String articleId){
        SnsRestResponse.CommentListResponse response = snsRestSource.getSyncCommentList(0, markIdentify, articleId, "", 10, 1,System.currentTimeMillis());
        if (response.data!=null)return response.data.list;
        return null;
    }
    /**
     * Returns the raw response code, leaving the caller to decide what counts as success.
     */
    public int clickLike(int type,String userId,String markIdentify,String articleId){
        SnsRestResponse.LikeResponse response = snsRestSource.getSyneLike(type,userId, markIdentify,articleId);
        return response.code;


    }

    public int comment(int commentType,String content, String commentUserId, String markIdentify, String articleId, String replyId){
        SnsRestResponse.CommentResponse response = snsRestSource.getSyncComment(commentType,content, commentUserId, markIdentify, articleId, replyId, "","");
        return response.code;
    }
    public int delcomment(String identify){
        SnsRestResponse.DelCommentResponse response = snsRestSource.syncDelComment(identify);
        return response.code;
    }

    /**
     * The result arrives as a DeleteByArticleIdResponse event in getCancleCollect.
     */
    public void cancleCollect(String articleId){
        this.articleId=articleId;
        markRestSource.deleteByArticleId(articleId);
    }

    @Subscribe
    public void buyVipResult(UserViewResponse.BuyVipResponse buyVipResponse){
        if (buyVipResponse == null){
            return;
        }
        // Only memberStatus 1 shows the open-setting prompt; other values and a null event do
        // nothing.
        if (buyVipResponse.memberStatus == 1) {
            followMomentsView.showOpenSetting(true);
        }
    }

    @Subscribe
    public void getCancleCollect(MarkRestResponse.DeleteByArticleIdResponse deleteByArticleIdResponse){
        // After a successful delete, the mark is removed from this view, and a refresh event is
        // posted on the data bus so other mark lists reload.
        if(deleteByArticleIdResponse!=null && deleteByArticleIdResponse.code==200) {
            followMomentsView.delMark();
            BusProvider.getDataBusInstance().post(new MarkViewResponse.RefreshMarkListResponse());
        }
    }

    @Subscribe
    public void getAddFriendsBack(FollowRestResponse.GetUserFollowedResponse getUserFollowedResponse){
        // When the followed-user list comes back with data, the feed is reloaded from page 1 with
        // a new time anchor.
        if (getUserFollowedResponse.data != null){
            isTopRefresh = true;
            getLatestFollowMomentsMarkList(false);
        }
    }

    @Subscribe
    public void BuyVipResponse(BuyRestResponse.OpenVipSuccessful openVipSuccessful){
        followMomentsView.hideAd();
    }

    /**
     * Saves the marks currently visible in the RecyclerView as view records for the given channel.
     */
    public void saveMarkRecord(RecyclerView recyclerView, List<DayMarkDTO> markList, final int channel){
        try {
            // Skips when there is no user id (null or empty) or no marks.
            if (TextUtils.isEmpty(ZalteriaApplication.getUserId_2()))return;
            if (markList.size() <= 0)return;
            //当前显示的第一个条目的索引值
            int[] firstAndLastPostion = RecyclerViewUtil.getFirstAndLastPostion(recyclerView);
            int firstVisibleItemPosition = firstAndLastPostion[0];
            //当前显示的最后一个条目的索引值
            int lastVisibleItemPosition = firstAndLastPostion[1];
            // Skips when either visible index is past the end of the list.
            if (lastVisibleItemPosition >= markList.size() || firstVisibleItemPosition >= markList.size())return;
            // The +1 is needed because subList excludes its end index. For example, first 2 and
            // last 5 with 10 items gives items 2 to 5, four records.
            List<DayMarkDTO> sublist = markList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1);
            storeMarkRecords(sublist, channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void storeMarkRecords(final List<DayMarkDTO> sublist, final int channel) {
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The shared static list is created on first use so the database source always
                // receives a non-null list to fill.
                if (ZalteriaApplication.followRecordSyncList == null)
                    ZalteriaApplication.followRecordSyncList = new ArrayList<>();
                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext())
                        .storeFollowMarkDTORecords(sublist, channel, ZalteriaApplication.followRecordSyncList);
            }
        });
    }

    @Subscribe
    public void ShowUnReadLikeAndCommentResponse(MainViewResponse.ShowUnReadLikeAndCommentResponse response){
        String logoImgUrl = SharedPreferenesUtil.getUserString(context,"unread_followed_message_head");
        // The tip count is the stored unread likes plus unread comments, e.g. 3 + 2 = 5.
        int unReadNum = SharedPreferenesUtil.getUserInt(context,"unread_followed_like_num")
                +SharedPreferenesUtil.getUserInt(context,"unread_followed_comment_num");
        followMomentsView.showUnReadLikeAndCommentTip(logoImgUrl, unReadNum);
    }

    @Subscribe
    public void updateMark(final MarkViewResponse.UpdateDailyMarkResponse response){
        // Forwarded to the UI thread so the view is updated there, whichever thread posted the
        // event.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                followMomentsView.updateMark(response.position, response.mark);
            }
        });
    }
}

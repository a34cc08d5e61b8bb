/*
 * Shows the detail page of one item with likes, shares, collects and comments, using a header, a
 * bottom action bar and a comment list driven by a DynamicDetailPresenter. onCreate reads the item
 * ids from the intent and asks the presenter for the detail. The presenter answers through
 * initDetailView, which stores the item, picks a layout manager, fills the header and bar, and
 * requests the first comment page. That page arrives in setCommentList, and later pages come
 * through the list's load-more listener. The data field and dynamicItemClickListener exist only
 * after initDetailView, and event-bus subscribers are registered only between onResume and
 * onPause.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.ImageUtils;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.DynamicCollectDTO;
import com.zalteria.model.rest.bean.FollowedDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.PublishContentDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.CollectBottomMiniPicUtils;
import com.zalteria.mommypocket.common.DeepLinkUtil;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.PhotoImageUtil;
import com.zalteria.mommypocket.common.PopShowUtil;
import com.zalteria.mommypocket.presenters.DynamicDetailPresenter;
import com.zalteria.mommypocket.views.adapters.DynamicRecyclerViewAdapter;
import com.zalteria.mommypocket.views.adapters.FollowMomentQingdanPreviewView;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.MyStaggeredGridLayoutManager;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.DelCommentDialog;
import com.zalteria.mommypocket.views.dialog.ShareGoodMenuDialog;
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;
import com.zalteria.mommypocket.views.iviews.NewDynamicDetailView;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;
import com.zalteria.mommypocket.views.popwindow.LeaveMsgPop;
import com.zalteria.mommypocket.views.popwindow.SayContentPop;
import com.zalteria.mommypocket.views.responses.FollowMomentsViewResponse;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, as the listener for the comment popup, and as the listener for
 * the adapter's comment rows. Most callbacks either update the bar directly or forward the action
 * to the presenter.
 */
public class NewDynamicDetailsActivity extends BaseActivity implements NewDynamicDetailView,
        LeaveMsgPop.OnDeleteImageClickListener, DynamicRecyclerViewAdapter.ItemClickListener,
        LeaveMsgPop.OnCommentOkClickListener {
    /**
     * List type the page was opened from, 1 by default. setFollowBtn branches on 1, 2, 3 and 6,
     * and the value is also passed to the adapter, the item click listener and the like-sync
     * event.
     */
    private int dynamicListType;
    private String _userId;
    /**
     * Author whose follow state the follow button changes. It is set in setFollowBtn and sent to
     * the follow popup by unFollow.
     */
    private String followUserId;
    SimpleDraweeView mark_content_top_sourceLogo_draweeView;
    TextView mark_content_top_sourceName_tv;
    ImageView fragment_follow_moments_list_item_more_iv;
    TextView mark_content_top_readlength;
    LinearLayout mark_content_top_ll3;
    TextView mark_content_top_url_tv;
    LinearLayout fragment_follow_moments_share_ll;
    TextView fragment_follow_moments_share_num;
    LinearLayout fragment_follow_moments_comment_ll;
    TextView fragment_follow_moments_comment_num;
    LinearLayout fragment_follow_moments_collect_ll;
    TextView fragment_follow_moments_collect_num;
    ImageView fragment_follow_moments_collect_iv;
    LinearLayout fragment_follow_moments_like_ll;
    ImageView fragment_follow_moments_like_iv;
    TextView fragment_follow_moments_like_num;
    private DynamicRecyclerViewAdapter adapter;
    /**
     * Back handler for the two return ids wired in the view binder. Any other id falls through
     * with no action.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dynamic_detail_back_iv:
            case R.id.return_image_btn:
                finish();
                break;
        }
    }
    LoadMoreRecyclerView dynamic_rv;



    DynamicDetailPresenter dynamicDetailPresenter;
    private String markId;
    private String dyncId;
    private String articleId;
    private String qingdanId;
    /**
     * Comment total shown in the bar. It is set from pageCount in setCommentNum and decremented
     * locally in delComment.
     */
    private int commentCount;
    private int likeCount;
    /**
     * Scroll threshold in pixels, converted from 75dp in onCreate. Past this threshold the top
     * container appears in the baoliao preview layout.
     */
    private int showFollowViewHeight;
    /**
     * Running sum of the vertical scroll deltas from the list's scroll listener. It is never reset
     * here, so it tracks the offset since the listener was set.
     */
    private int scrollHeight;
    /**
     * Intent flag. Together with isListDetail it decides whether onResume reloads the detail, and
     * the more-menu click clears it.
     */
    boolean clickGray;
    /**
     * Item from the last initDetailView call. It is null until the first detail arrives, which the
     * null checks in onResume and setCommentList allow for.
     */
    private DayMarkDTO data;
    public int fromWhichCode;

    TextView fragment_follow_moments_link;
    View bottom_bar_top_view;
    View bottom_bar_bottom_view;
    View dynamic_detail_top_view;
    LinearLayout dynamic_detail_top_container;
    private FollowMomentQingdanPreviewView qingdanPreviewView;
    /**
     * Checked in onResume before the preview view is started, and cleared in onPause after the
     * view is stopped.
     */
    boolean qingdanPreviewViewStart;
    /**
     * Static, so one value is shared by every instance of this page. onCreate resets it each time
     * and sets it only for an own-list entry, meaning clickGray is true and the logged-in id
     * equals _userId.
     */
    public static boolean isListDetail;
    public static int currentPosition;
    //是否已请求同款爆料列表
    private boolean haveBaoliaoList;


    private RecyclerView.LayoutManager layoutManager;
    private PageManager pageManager;
    /**
     * Row of the item in the list that opened this page, or -1 by default. Only a value of 0 or
     * more makes the like handler post a sync event back to that list.
     */
    public int listPosition;
    private DynamicItemClickListener dynamicItemClickListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate, so these fields already hold their values
        // while the base class runs its own onCreate.
        dyncId = getIntent().getStringExtra("dyncId");
        qingdanId = getIntent().getStringExtra("qingdanId");
        dynamicListType = getIntent().getIntExtra("dynamicListType", 1);
        fromWhichCode = getIntent().getIntExtra("fromWhichCode", 0);
        _userId = getIntent().getStringExtra("_userId");
        articleId = getIntent().getStringExtra("articleId");
        // setRedTip works only on the stored preference and needs no views, so it can run before
        // the layout exists.
        setRedTip(getIntent().getIntExtra("dismissRedTip", 0));
        markId = getIntent().getStringExtra("markId");//不转换成long
        listPosition = getIntent().getIntExtra("position", -1);
        clickGray = getIntent().getBooleanExtra("clickGray", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dynamic_details);
        // Binding must follow setContentView so the binder can find the views. Every use of the
        // view fields below depends on it.
        ButterKnife.bind(this);
        dynamic_rv.setParentPage(this.getClass());
        dynamic_rv.setPageParams(pageParams);

        // The adapter starts empty and receives the item later in initDetailView. The adapter and
        // the presenter are both given the page manager taken from the list.
        adapter = new DynamicRecyclerViewAdapter(this, pageParams, dynamicListType, _userId,listPosition);
        pageManager = dynamic_rv.getPageManager();
        adapter.setPageManager(pageManager);
        dynamic_rv.setAdapter(adapter);
        // Each load-more event asks for the next comment page. setCommentList appends that page
        // because its pageNo is not 1.
        dynamic_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCommentList(true);
            }
        });
        dynamicDetailPresenter = new DynamicDetailPresenter(this,listPosition);
        dynamicDetailPresenter.setPageManager(dynamic_rv.getPageManager());
        // Starts the detail request; the result comes back through initDetailView.
        dynamicDetailPresenter.listDetail(dyncId, qingdanId);

        showFollowViewHeight = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 75);
        // Reset every time because the flag is static and may still hold a value from an earlier
        // instance.
        isListDetail = false;
        if (clickGray && ZalteriaApplication.getUserId_2().equals(_userId)){
            isListDetail = true;
        }



    }

    private void getCommentList(boolean loadmore) {
        // The loadmore flag is true only when called from the list's load-more listener. Every
        // other caller passes false, to reload after the item or its comments change.
        dynamicDetailPresenter.dyncCommentList(loadmore,dyncId, articleId,qingdanId);
    }

    @Override
    public void initMaidianParams() {
        if (!TextUtils.isEmpty(qingdanId))
            pageParams.put("qingdanId", qingdanId);
        if (!TextUtils.isEmpty(dyncId))
            pageParams.put("dyncId", dyncId);
        pageParams.put("userId",_userId);
    }




    @Override
    protected void onResume() {
        super.onResume();
        // The presenter and the preview view are started here and stopped in onPause, so they run
        // only while the page is in the foreground.
        dynamicDetailPresenter.start();
        if (!qingdanPreviewViewStart && qingdanPreviewView!=null) {
            qingdanPreviewView.start();
        }
        BusProvider.getDataBusInstance().register(this);
        BusProvider.getUiBusInstance().register(this);
        // isListDetail marks an own-list entry, and the more-menu click clears clickGray. So the
        // detail is fetched again when the page resumes after that menu was used. On the first
        // resume clickGray is still true whenever isListDetail is set, so onCreate's request is
        // not repeated.
        if (!clickGray && isListDetail)
            dynamicDetailPresenter.listDetail(dyncId, qingdanId);
        //如果是保聊，触发获取评论
        if (data!=null && data.isbaoliao==1 && adapter.isQingdanPreview(data)){
            getCommentList(false);
        }
    }





    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume. The preview flag is cleared so the next onResume starts the preview
        // view again.
        dynamicDetailPresenter.stop();
        if (qingdanPreviewView!=null){
            qingdanPreviewView.stop();
            qingdanPreviewViewStart = false;
        }
        BusProvider.getUiBusInstance().unregister(this);
        BusProvider.getDataBusInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The comment text kept in the popup's static field is cleared so it is not carried into
        // the next page that opens the popup.
        LeaveMsgPop.commentContent = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 returns a bitmap in the extras under "data"; request 2 returns a Uri; request 3
        // is the replies page, which answers RESULT_OK once a reply is sent.
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    // Reloads the comments so replies sent on the reply page show here.
                    getCommentList(false);
                }
                break;
            case 1:
                if (data != null && data.getExtras()!=null) {
                    final Bitmap photo = (Bitmap) data.getExtras().get("data");
                    // Compression and upload run off the main thread. protraitBitmap keeps the
                    // compressed image, which addCommentPic later posts on the UI bus.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (photo != null){
                                protraitBitmap = ImageUtils.compressImage(photo);
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext())
                                        .uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap),1);
                            }
                        }
                    });
                    //上传到服务器
                }
                break;
            case 2:
                if (data != null && data.getData()!=null) {
                    final Uri origUri = data.getData();
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {

                            protraitBitmap = pickImage(origUri, NewDynamicDetailsActivity.this);
                            // The picked image is rotated by the degree read from theLarge before
                            // upload. The upload is skipped when the final bitmap is null.
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));

                            if (protraitBitmap != null){
                                DataCenter.getSnsRestSource(ZalteriaApplication.getContext())
                                        .uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap),1);
                            }
                        }
                    });
                    //上传到服务器
                }
                break;
        }
    }


    public void setRedTip(int dismissRedTip){
        // Only the value 2 has an effect: it lowers the stored unread-comment count by one, never
        // below zero. For example, 3 becomes 2, while 0 stays 0.
        if (dismissRedTip==2){
            int unreadCommentNum = SharedPreferenesUtil.getUserInt(ZalteriaApplication.getContext(), "unread_comment_num");
            if (unreadCommentNum > 0){
                SharedPreferenesUtil.setUserInt(ZalteriaApplication.getContext(), unreadCommentNum - 1, "unread_comment_num");
            }
        }
    }

    @Override
    public void onCommentOkClick(boolean isReply, String commentContent, String replyCommentId, String replayUserId, String replyUserName) {

            // commentPic holds the picture path set by addCommentPic. It is null when no picture
            // was added or when deleteImageListener cleared it.
            dynamicDetailPresenter.commentAndReply(isReply,qingdanId,articleId, dyncId,markId,replyCommentId,replayUserId,commentContent,commentPic,replyUserName,0,"NewDynamicDetailsActivity");

    }

    @Override
    public void deleteImageListener() {
        commentPic = null;
    }


    public void setShare(final DayMarkDTO data) {
        if (fragment_follow_moments_share_ll == null)
            return;
        // A zero count leaves the share number as laid out. A non-zero count is formatted with a
        // unit suffix from StringFormatUtil.
        if (data.shareCnt != 0) {
            setText(fragment_follow_moments_share_num,StringFormatUtil.numberFormat(data.shareCnt) + StringFormatUtil.numberUnitFormat(data.shareCnt));
        }
        fragment_follow_moments_share_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of sharing. The same check guards the
                // collect, like and comment buttons.
                if (!ZalteriaApplication.checkLogin()){
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The dialog depends on the item's content, checked in order. Published content
                // comes first, with its dyncId stamped from the item id; then goods; otherwise a
                // mark built from the item.
                if (data.publishContent!=null){
                    data.publishContent.dyncId = data.id+"";
                    new ShareGoodMenuDialog(NewDynamicDetailsActivity.this, data.publishContent, fromWhichCode).show();
                }else if (data.goods!=null){
                    new ShareGoodMenuDialog(NewDynamicDetailsActivity.this,data.goods, fromWhichCode).show();
                }else {
                    new ShareMenuDailyDialog(NewDynamicDetailsActivity.this, MarkCreateUtil.createMark(data),false, fromWhichCode).show();
                }

            }
        });
    }


    private void leaveMsg(String talkContent, String commentId, String userId, String nickname) {
        // Empty strings open a new top-level comment. A comment id, a user id and a '回复name：'
        // prefix turn it into a reply. The finished text comes back through onCommentOkClick,
        // since the popup's listeners point at this activity.
        LeaveMsgPop leaveMsgPopWindow = new LeaveMsgPop();
        leaveMsgPopWindow.context = this;
        leaveMsgPopWindow.pageParams = pageParams;
        leaveMsgPopWindow.pageName = this.getClass().getSimpleName();
        leaveMsgPopWindow.show(talkContent, commentId, userId);
        leaveMsgPopWindow.setOnCommentOkClickListener(this);
        leaveMsgPopWindow.setDeleteImageClickListener(this);
        clearCommentFile();
    }

    public void setCollect(final DayMarkDTO data) {
        if (data.collectCnt != 0) {
            setText(fragment_follow_moments_collect_num, StringFormatUtil.numberFormat(data.collectCnt) + StringFormatUtil.numberUnitFormat(data.collectCnt));
        }

        // collected counts as set only when it is non-null and non-zero. In that case the button
        // shows the success icon and loses its listener, so the item cannot be collected again
        // from here.
        if (data.collected != null && data.collected != 0) {
            setImageResource(fragment_follow_moments_collect_iv, R.drawable.mark_content_nav_addmark_success);
            fragment_follow_moments_collect_ll.setOnClickListener(null);
        } else {
            setImageResource(fragment_follow_moments_collect_iv, R.drawable.mark_content_nav_addmark);
            fragment_follow_moments_collect_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ZalteriaApplication.checkLogin()) {
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // dynamicItemClickListener is created in initDetailView before setCollect
                    // runs, so it exists by the time this click fires.
                    dynamicItemClickListener.storageMark(data, 0);

                }
            });
        }


    }




    public void setlike(final DayMarkDTO data) {
        // A zero count hides the like number; a non-zero count is shown formatted.
        if (data.likeCnt != 0) {
            setVisibility(fragment_follow_moments_like_num,View.VISIBLE);
            setText(fragment_follow_moments_like_num,StringFormatUtil.numberFormat(data.likeCnt) + StringFormatUtil.numberUnitFormat(data.likeCnt));
        } else {
            setVisibility(fragment_follow_moments_like_num,View.GONE);
        }
        if (data.liked == 0) {
            setImageResource(fragment_follow_moments_like_iv,R.drawable.mark_content_bottom_like2);
        } else {
            setImageResource(fragment_follow_moments_like_iv,R.drawable.mark_content_bottom_liked2);
        }
        fragment_follow_moments_like_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ZalteriaApplication.checkLogin()) {
                    Intent intent = new Intent(activity, UserLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The toggle is applied locally before the server call. Example: with liked 0 and
                // likeCnt 0, a tap shows the number, sets liked to 1 and the text reads 1. A
                // second tap sets liked to 0 and likeCnt to 0 and hides the number. After a tap
                // the count is shown as a raw number, not through the unit formatter used on first
                // display.
                if (data.liked == 0) {
                    data.liked = 1;
                    setImageResource(fragment_follow_moments_like_iv,R.drawable.mark_content_bottom_liked2);
                    if (data.likeCnt == 0)
                        setVisibility(fragment_follow_moments_like_num,View.VISIBLE);
                    data.likeCnt++;
                } else {
                    data.liked = 0;
                    setImageResource(fragment_follow_moments_like_iv,R.drawable.mark_content_bottom_like2);
                    data.likeCnt--;
                    if (data.likeCnt == 0)
                        setVisibility(fragment_follow_moments_like_num,View.GONE);
                }
                setText(fragment_follow_moments_like_num,data.likeCnt + "");
                // The liked value after the toggle is sent, so the server receives the new state.
                dynamicDetailPresenter.dyncLike(data.id, data.liked);
                //外部ListView同步点赞数
                if (listPosition>=0)
                    BusProvider.getUiBusInstance().post(new FollowMomentsViewResponse.RefreshFollowMonmentItemLike(data.id,data.liked,listPosition,data.likeCnt,dynamicListType));

            }
        });
    }



    /**
     * These three helpers skip the call when the view is null, so updates aimed at absent views
     * are ignored.
     */
    public void setText(TextView view, String text) {
        if (view != null)
            view.setText(text);
    }

    private void setImageResource(ImageView view, int resourceId) {
        if (view != null)
            view.setImageResource(resourceId);
    }

    public void setVisibility(View view,int visibility) {
        if (view != null)
            view.setVisibility(visibility);
    }

    /**
     * Runs when a collect from this page succeeds. The mini-picture helper receives the item, and
     * the button is switched to collected with its listener removed. Any exception is printed and
     * swallowed.
     */
    @Subscribe
    public void collectFollowDynamicDetailsResponse(FollowMomentsViewResponse.CollectFollowDynamicDetailsResponse collectFollowDynamicDetailsResponse) {
        try {
            CollectBottomMiniPicUtils.setPic(data);
            setImageResource(fragment_follow_moments_collect_iv, R.drawable.mark_content_nav_addmark_success);
            fragment_follow_moments_collect_ll.setOnClickListener(null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void addCommentPic(String commentPic) {
        // Stores the picture path for the next comment, then posts the local bitmap on the UI bus
        // so subscribers receive the image.
        this.commentPic = commentPic;
        BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
    }

    @Override
    public void initDetailView(DayMarkDTO data) {
        try {
            // Goods entries without a markId are flagged with tklCollect = 1 before display.
            if (data.publishContent!=null && data.publishContent.goodsArticleIds!=null){
                for (int i = 0; i < data.publishContent.goodsArticleIds.size(); i++) {
                    GoodDTO dto = data.publishContent.goodsArticleIds.get(i);
                    if (TextUtils.isEmpty(dto.markId)){
                        dto.tklCollect = 1;
                    }
                }
            }
            data.isDynamicHuaTiItem = true;
            this.data = data;
            // dyncId is replaced with the id from the server, and later comment, like and reply
            // requests use that id.
            dyncId = data.id;
            // The click listener is rebuilt on every detail load. The adapter, the collect button
            // and the more icon all use it.
            dynamicItemClickListener = new DynamicItemClickListener(_userId,NewDynamicDetailsActivity.this,"NewDynamicDetailsActivity", dynamicDetailPresenter,dynamicListType).setData(data);
            dynamicItemClickListener.pageName= this.getClass().getSimpleName();
            dynamicItemClickListener.pageParams = pageParams;
            adapter.setData(data);

            // Published content of type 3 is shown in a two-column vertical staggered grid, and
            // everything else in a single linear list. The comment button's handler checks which
            // of the two was chosen before scrolling.
            if (data.publishContent!=null && data.publishContent.type==3){
                layoutManager = new MyStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            }else {
                layoutManager = new LinearLayoutManager(this);
            }
            dynamic_rv.setLayoutManager(layoutManager);
            adapter.setDynamicItemClickListener(dynamicItemClickListener);
            adapter.notifyDataSetChanged();
            // The comment list is requested only now, after the adapter has the item, so
            // setCommentList has an item to attach comments to.
            getCommentList(false);

            setHeadAndTitle(data);
            setFollowBtn(data);
            this.setShare(data);
            this.setCollect(data);
            this.setlike(data);
            // Baoliao items shown as a qingdan preview get a different frame: the top view is
            // hidden, and the top container appears only after scrolling. When the item has a deep
            // link, the bar shows a link button and hides all four counts.
            if (data.isbaoliao == 1 && adapter.isQingdanPreview(data)){
                dynamic_detail_top_view.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.deepLink)) {
                    fragment_follow_moments_link.setVisibility(View.VISIBLE);
                    bottom_bar_top_view.setVisibility(View.VISIBLE);
                    bottom_bar_bottom_view.setVisibility(View.VISIBLE);
                    fragment_follow_moments_share_num.setVisibility(View.GONE);
                    fragment_follow_moments_collect_num.setVisibility(View.GONE);
                    fragment_follow_moments_comment_num.setVisibility(View.GONE);
                    fragment_follow_moments_like_num.setVisibility(View.GONE);
                    fragment_follow_moments_link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeepLinkUtil.openDeepLink(data.deepLink, 39, fromPage, fromPageParams);
                        }
                    });
                }
                    // Example, with 75dp at density 2 giving 150px: scrolling down 100 and then 60
                    // gives 160, so the container appears. Scrolling back up 20 gives 140, and it
                    // hides again. The visibility checks avoid setting the same state on every
                    // scroll event.
                    dynamic_rv.setScrollListener(new LoadMoreRecyclerView.ScrollListener() {
                        @Override
                        public void onScroll(int dx, int dy) {
                            scrollHeight += dy;
                            if (scrollHeight>showFollowViewHeight){
                                if (dynamic_detail_top_container.getVisibility() == View.GONE){
                                    dynamic_detail_top_container.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (dynamic_detail_top_container.getVisibility() == View.VISIBLE){
                                    dynamic_detail_top_container.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

            }else {
                dynamic_detail_top_container.setVisibility(View.VISIBLE);
            }
            // Taken from the adapter after setData so onResume and onPause can start and stop it.
            // It can be null, which both methods check.
            qingdanPreviewView = adapter.qingdanPreviewView;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setCommentList(CommentListDTO commentListDTO) {
        // The update is posted to the UI thread because the presenter may call back from another
        // thread. The callback can also arrive before data is set, which the null check allows
        // for.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In the baoliao preview, the comments replace group 1 of the adapter and the
                // load-more state is not finished. The same-category list is requested once, on
                // the first comment result, guarded by haveBaoliaoList.
                if (data!=null && data.isbaoliao==1 && adapter.isQingdanPreview(data)){
                    adapter.setCommentListDTO(commentListDTO);
                    adapter.setItemClickListener(NewDynamicDetailsActivity.this);
                    adapter.notifyGroupChanged(1);
                    if (!haveBaoliaoList){
                        haveBaoliaoList = true;
                        dynamicDetailPresenter.listSameCategoryBaoliao(qingdanId);
                    }
                }else {
                    // Page 1 replaces the list and later pages are appended. notifyFinish then
                    // ends the list's loading state.
                    if (commentListDTO.pageNo == 1){
                        adapter.setCommentListDTO(commentListDTO);
                        adapter.setItemClickListener(NewDynamicDetailsActivity.this);
                    }else {
                        adapter.addCommentList(commentListDTO.list);
                    }
                    dynamic_rv.notifyFinish();
                }

                NewDynamicDetailsActivity.this.setCommentNum(commentListDTO);

            }
        });

    }

    @Override
    public void setBaoLiaoData(final List<DayMarkDTO.BaoLiaoData> listSameCategoryBaoliao) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only in the baoliao preview layout does the list fill group 2; otherwise it is
                // dropped.
                if (data.isbaoliao==1 && adapter.isQingdanPreview(data)){
                    adapter.setBaoLiaoList(listSameCategoryBaoliao);
                    adapter.notifyGroupChanged(2);
                }
            }
        });
    }

    public void setCommentNum(final CommentListDTO commentItem) {
        // pageCount is used as the comment total. A zero leaves both the label and commentCount
        // unchanged.
        if (fragment_follow_moments_comment_num != null && commentItem.pageCount != 0) {
            setText(fragment_follow_moments_comment_num,StringFormatUtil.numberFormat(commentItem.pageCount) + StringFormatUtil.numberUnitFormat(commentItem.pageCount));
            commentCount = commentItem.pageCount;
        }
        // The listener is replaced on every comment page so it reads the latest pageCount. When
        // there are comments, a tap scrolls to adapter.scrollPosition at the top edge; when there
        // are none, it opens an empty comment popup.
        if (fragment_follow_moments_comment_ll != null)
            fragment_follow_moments_comment_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ZalteriaApplication.checkLogin()) {
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (commentItem.pageCount > 0) {
                        if (layoutManager instanceof LinearLayoutManager){
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(adapter.scrollPosition,0);
                        }else if (layoutManager instanceof StaggeredGridLayoutManager){
                            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(adapter.scrollPosition,0);
                        }
                    } else {
                        NewDynamicDetailsActivity.this.leaveMsg("", "", "", "");
                    }
                }
            });
    }


    @Override
    public void initCollectNum(DynamicCollectDTO date) {
        // dyncNum is shown followed by a fixed label text.
        mark_content_top_readlength.setText(date.dyncNum + "条动态");
    }

    private void setFollowBtn(final DayMarkDTO data) {
        // With no logged-in user, the header buttons stay as laid out.
        if (ZalteriaApplication.getUser_2()==null){
            return;
        }
        final PublishContentDTO content = data.publishContent;
        boolean showMoreIcon = false;
        int menuType = 1;
        // Picks the author to follow. The item's own user is used for list type 3 or for items
        // without published content; otherwise the content's author is used. Example: list type 1,
        // an item by user A with content by user B, gives B.
        followUserId = (dynamicListType != 3 && content != null) ? content.userId : data.userId;
        // Each list type chooses between the more icon for the owner, no button, and the follow
        // button. menuType 2 marks own published content and 4 an own item without content. List
        // types other than 1, 2, 3 and 6 change nothing.
        if (dynamicListType == 3) {
            if (content != null && ZalteriaApplication.getUserId_2().equals(content.userId)){
                fragment_follow_moments_list_item_more_iv.setVisibility(View.VISIBLE);
                mark_content_top_url_tv.setVisibility(View.GONE);
                showMoreIcon = true;
                menuType = 2;
            }else {
                followedVisible(data.followed,data.nickname);
            }
        }else if (dynamicListType == 1) {
            if (data.type == 2 || data.type == 6){
                fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
                mark_content_top_url_tv.setVisibility(View.GONE);
            }else if (content != null){
                if (ZalteriaApplication.getUserId_2().equals(content.userId)) {
                    fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
                    mark_content_top_url_tv.setVisibility(View.GONE);
                } else {
                    followedVisible(content.followed,content.nickname);
                }
            }else {
                followedVisible(data.followed,data.nickname);
            }
        }else if (dynamicListType == 2 || dynamicListType == 6) {
            if (data.type == 2 || data.type == 6){
                fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
                mark_content_top_url_tv.setVisibility(View.GONE);
            }else if (content!=null) {
                if (ZalteriaApplication.getUserId_2().equals(content.userId)) {
                    if (ZalteriaApplication.getUserId_2().equals(data.userId)) {
                        fragment_follow_moments_list_item_more_iv.setVisibility(View.VISIBLE);
                        mark_content_top_url_tv.setVisibility(View.GONE);
                        showMoreIcon = true;
                        menuType = 2;
                    } else {
                        fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
                        mark_content_top_url_tv.setVisibility(View.GONE);
                    }
                }else {
                    followedVisible(content.followed, content.nickname);
                }
            }else {
                if (ZalteriaApplication.getUserId_2().equals(data.userId)){
                    mark_content_top_url_tv.setVisibility(View.GONE);
                    fragment_follow_moments_list_item_more_iv.setVisibility(View.VISIBLE);
                    showMoreIcon = true;
                    menuType = 4;
                }else {
                    followedVisible(data.followed,data.nickname);
                }
            }
        }

        // Only the owner cases reach here. Clearing clickGray satisfies onResume's reload check
        // when the page returns to the foreground.
        if (showMoreIcon){
            fragment_follow_moments_list_item_more_iv.setVisibility(View.VISIBLE);
            final int finalMenuType = menuType;
            fragment_follow_moments_list_item_more_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dynamicItemClickListener.onItemMoreClick(v, listPosition, finalMenuType);
                    clickGray = false;//返回时重新加载详情
                }
            });
        }
    }

    private void followedVisible(final short followed, final String nickname) {
        // The follow button and the more icon are never shown together: this shows the button and
        // hides the icon.
        fragment_follow_moments_list_item_more_iv.setVisibility(View.GONE);
        mark_content_top_url_tv.setVisibility(View.VISIBLE);
        updateBtn(followed);
        mark_content_top_url_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is chosen from the label on screen. '已关注', which updateBtn sets for
                // followed 1, sends 0; any other label sends 1. So the choice always follows the
                // latest updateBtn call.
                boolean isCancel = TextUtils.equals("已关注", mark_content_top_url_tv.getText().toString());
                unFollow(isCancel?(short)0:(short)1, nickname);
            }
        });
    }

    private void setHeadAndTitle(final DayMarkDTO data) {
        final PublishContentDTO content = data.publishContent;
        // Item types 2 and 6 always use the item's own head picture and name and open that user's
        // page. Other items use the published content's author when content exists.
        if (data.type == 2 || data.type == 6){
                // An empty head picture clears the image and uses a letter background chosen from
                // the nickname instead.
                if (TextUtils.isEmpty(data.headPic)) {
                    mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(""));
                    mark_content_top_sourceLogo_draweeView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(data.nickname))));
                } else {
                    mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(data.headPic));
                }
                mark_content_top_sourceName_tv.setText(data.nickname);
                mark_content_top_ll3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent(NewDynamicDetailsActivity.this, OthersHomePageActivity.class);
                            intent.putExtra("_userId", data.userId);
                            intent.putExtra("fromPage",NewDynamicDetailsActivity.this.getClass().getSimpleName());
                            intent.putExtra("fromPageParams",pageParams);
                            startActivity(intent);
                    }
                });
        }else if (content != null){
            if (TextUtils.isEmpty(content.headPic)) {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(""));
                mark_content_top_sourceLogo_draweeView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(content.nickname))));
            } else {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(content.headPic));
            }
            mark_content_top_sourceName_tv.setText(content.nickname);
            mark_content_top_ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping one's own name does nothing; any other author's name opens that
                    // author's home page.
                    if (content!=null && content.userId.equals(ZalteriaApplication.getUserId_2())){

                    }else {
                        Intent intent = new Intent(NewDynamicDetailsActivity.this, OthersHomePageActivity.class);
                        if (content != null) {
                            intent.putExtra("_userId", content.userId);
                        }else {
                            intent.putExtra("_userId", data.userId);
                        }
                        intent.putExtra("fromPage",NewDynamicDetailsActivity.this.getClass().getSimpleName());
                        intent.putExtra("fromPageParams",pageParams);
                        startActivity(intent);
                    }
                }
            });
        } else {
            if (TextUtils.isEmpty(data.headPic)) {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(""));
                mark_content_top_sourceLogo_draweeView.setBackground(getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(data.nickname))));
            } else {
                mark_content_top_sourceLogo_draweeView.setImageURI(Uri.parse(data.headPic));
            }
            mark_content_top_sourceName_tv.setText(data.nickname);
            mark_content_top_ll3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewDynamicDetailsActivity.this, OthersHomePageActivity.class);
                    intent.putExtra("_userId", data.userId);
                    intent.putExtra("fromPage",NewDynamicDetailsActivity.this.getClass().getSimpleName());
                    intent.putExtra("fromPageParams",pageParams);
                    startActivity(intent);
                }
            });

        }

    }


    @Override
    public void updateTalkContent(MarkRestResponse.ShowModeAndTalkContentResponse response) {
        try {
            // The text goes to the article and to the goods. When there are no goods, it goes to
            // the comment of the published content instead.
            if (data.article != null)
                data.article.talkContent = response.talkContent;
            if (data.goods != null) {
                data.goods.talkContent = response.talkContent;
            } else if (data.publishContent != null && data.comment != null) {
                data.comment.content = response.talkContent;
            }
            adapter.notifyDataChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void updatePrivated(Short privated) {
        if (data.article!=null)
            data.article.privated = privated;
        if (data.goods!=null)
            data.goods.privated = privated;
        // For published content the flag is set on the item itself, not on the content object.
        if (data.publishContent!=null)
            data.privated = privated;
        adapter.notifyDataChanged();

    }

    @Override
    public void updateUserFollowedStatus(FollowedDTO data) {
        if (data != null) {
            this.updateBtn(data.followed);
        }
    }

    /**
     * The button is updated at once to the requested state. The pop activity receives the
     * displayed author's user id.
     */
    private void unFollow(short followed, String followedName) {
        Intent intent = new Intent(this, UserFollowedPopActivity.class);
        intent.putExtra("_userId", followUserId);
        // followed is the requested state, 0 or 1, as chosen by followedVisible. followCode is
        // fixed at 1 for this page.
        intent.putExtra("followed", followed);
        intent.putExtra("followedName", followedName);
        intent.putExtra("followCode", 1);
        startActivity(intent);
        updateBtn(followed);
    }



    private void updateBtn(Short followed) {
        // Any value other than 1 shows the unfollowed style.
        if (followed == 1) {
            mark_content_top_url_tv.setText("已关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this,R.color.mark_content_top_url_tv_color_cancel));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg_cancel);
        } else {
            mark_content_top_url_tv.setText("关注");
            mark_content_top_url_tv.setTextColor(ContextCompat.getColor(this,R.color.mark_content_top_url_tv_color));
            mark_content_top_url_tv.setBackgroundResource(R.drawable.mark_content_top_url_tv_bg);
        }
    }



    /**
     * Event posted on the data bus after a delete request, carrying the comment id to other
     * subscribers.
     */
    public class DelComment {
        public String id;

        DelComment(String id) {
            this.id = id;
        }
    }


    @Subscribe
    public void deletePublishContentResponse(PocketRestResponse.DeletePublishContentResponse dpcRes){
        finish();
    }

    @Subscribe
    public void publishContentResponse(PocketRestResponse.PublishContentResponse publishContentResponse){
        // Both content changes reload the detail, which runs initDetailView again.
        dynamicDetailPresenter.listDetail(dyncId, qingdanId);
    }

    @Subscribe
    public void qingDanUpdateGoodPicResponse(MarkViewResponse.QingDanUpdateGoodPicAndPriceResponse qingDanUpdateGoodPicResponse){
        dynamicDetailPresenter.listDetail(dyncId, qingdanId);
    }

    @Subscribe
    public void notifyAdapterResponse(MarkViewResponse.NotifyAdapterResponse notifyAdapterResponse){
        adapter.notifyDataChanged();
    }




    @Override
    public void onItemClickListener(final CommentListDTO.Comment comment) {
        // Continues only when intoLoginActivity returns false. Tapping one's own comment opens the
        // dialog with delete and copy, and its reply action does nothing here. Tapping anyone
        // else's comment opens a reply.
        if (!intoLoginActivity()){
            String userId = ZalteriaApplication.getLoginUserId();
            if (comment.userId.equals(userId)){
                DelCommentDialog delCommentDialog = new DelCommentDialog(NewDynamicDetailsActivity.this,true,TextUtils.isEmpty(comment.content));
                delCommentDialog.show();
                delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                    @Override
                    public void ItemDelClick() {
                        // The delete request goes to the presenter, and the event is posted at
                        // once, before the server answers. The local list is updated later in
                        // delComment.
                        dynamicDetailPresenter.delComment(comment.commentId,dyncId);
                        BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
                    }

                    @Override
                    public void ItemReplyClick() {

                    }

                    @Override
                    public void ItemCopyClick() {
                        clipboardManager.setText(comment.content);
                        ToastFactory.showNormalToast("已复制");
                    }
                });
            }else {
                leaveMsg("回复"+comment.nickname+"：",comment.commentId,comment.userId,comment.nickname);
            }
        }
    }

    @Override
    public void delComment(String commentId) {
        // Runs after the presenter reports a delete. Example: 5 comments drop to 4 and the label
        // is reformatted; reaching 0 hides the label. Only the first comment with the matching id
        // is removed, then the adapter refreshes.
        commentCount--;
        if (commentCount == 0){
            setVisibility(fragment_follow_moments_comment_num,View.GONE);
        }else {
            setText(fragment_follow_moments_comment_num,StringFormatUtil.numberFormat(commentCount) + StringFormatUtil.numberUnitFormat(commentCount));
        }
        List<CommentListDTO.Comment> commentList = adapter.getCommentList();
        Iterator<CommentListDTO.Comment> iterator = commentList.iterator();
        while (iterator.hasNext()){
            CommentListDTO.Comment next = iterator.next();
            if (next.commentId.equals(commentId)){
                adapter.getCommentList().remove(next);
                adapter.notifyDataChanged();
                break;
            }
        }

        ToastFactory.showNormalToast("已删除");
    }

    @Override
    public void addSelfComment(DynamicRestResponse.DyncCommentResponse response) {
        //自己新增评论
        try {
            // Reloads the first comment page so it includes the new comment, shows the dialog, and
            // informs other pages through the data bus.
            getCommentList(false);
            clearCommentFile();
            PopShowUtil.showCommentDialog(this);
            BusProvider.getDataBusInstance().post(new DynamicRestResponse.DyncCommentFromNewDynamicDetailsResponse());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void showCommentPicDialog() {
        showSelectPicDialog();
    }


    @Override
    public void onItemLongClickListener(final CommentListDTO.Comment comment) {
        if (!ZalteriaApplication.checkLogin()){
            Intent intent = new Intent();
            intent.setClass(this, UserLoginActivity.class);
            startActivity(intent);
            return;
        }
        String userId = ZalteriaApplication.getLoginUserId();
        // Unlike a tap, a long press opens the dialog for any comment. It passes whether the
        // logged-in user wrote the comment and whether the comment has no text, and here the reply
        // action opens a reply.
        DelCommentDialog delCommentDialog = new DelCommentDialog(NewDynamicDetailsActivity.this,comment.userId.equals(userId),TextUtils.isEmpty(comment.content));
        delCommentDialog.show();
        delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
            @Override
            public void ItemDelClick() {
                dynamicDetailPresenter.delComment(comment.commentId,dyncId);
                BusProvider.getDataBusInstance().post(new DelComment(comment.commentId));
            }

            @Override
            public void ItemReplyClick() {
                //回复评论
                leaveMsg("回复"+comment.nickname+"：",comment.commentId,comment.userId,comment.nickname);

            }

            @Override
            public void ItemCopyClick() {
                clipboardManager.setText(comment.content);
                ToastFactory.showNormalToast("已复制");
            }
        });
    }

    @Override
    public void onHeadCLickLIstener(String userId) {
        //去他人页面
        Intent intent = new Intent(this, OthersHomePageActivity.class);
        intent.putExtra("_userId", userId);
        intent.putExtra("fromPage",NewDynamicDetailsActivity.this.getClass().getSimpleName());
        intent.putExtra("fromPageParams",pageParams);
        startActivity(intent);
    }

    @Override
    public void onLikeClickListener(CommentListDTO.Comment comment) {
        if (intoLoginActivity())
            return;
        // The current liked value is passed, and the presenter handles the toggle.
        dynamicDetailPresenter.clickLike(comment.commentId, comment.liked);
    }

    @Override
    public void onMoreReplyListener(CommentListDTO.Comment comment) {
        Intent intent = new Intent(this, CommentReplyActivity.class);
        intent.putExtra("commentId",comment.commentId);
        intent.putExtra("articleId",articleId);
        intent.putExtra("qingdanId",qingdanId);
        intent.putExtra("markId",markId);
        // The reply page takes dyncId as an int, with null sent as 0. Request code 3 makes
        // onActivityResult reload the comments when that page returns RESULT_OK.
        intent.putExtra("dyncId",dyncId==null?0:Integer.parseInt(dyncId));
        intent.putExtra("fromActivity","NewDynamicDetailsActivity");
        intent.putExtra("fromPage",this.getClass().getSimpleName());
        intent.putExtra("fromPageParams",pageParams);
        startActivityForResult(intent, 3);
    }

    @Override
    public void commentClick() {
        if (intoLoginActivity())
            return;
        leaveMsg("","","","");
    }

    @Override
    public void onQingdanGoodMoreClick(final MarkDTO mark) {
        final SayContentPop sayContentPop = new SayContentPop(NewDynamicDetailsActivity.this);
        sayContentPop.show(mark);

        sayContentPop.setOnOkClickListener(new SayContentPop.OnOkClickListener() {
            @Override
            public void onCommentOkClick(final String talkContent) {
                // The presenter call runs on a worker thread with the mark id, its article id as
                // text, and null as the third value.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        dynamicDetailPresenter.showModeAndTalkContent1(mark.id, mark.articleId + "", null, talkContent);
                    }
                });
            }
        });
    }


    @Override
    public void onQingdanGoodItemClick(MarkDTO dto, int position) {
        try {
            // A second tap that comes too soon after the first is ignored.
            if (DoubleClickUtil.isDoubleClick())
                return;
            Map<String, Object> params = new HashMap<>();
            params.put("platform", dto.platform);
            params.put("position", position);
            params.put("markId", dto.id);
            params.put("articleId", dto.articleId);
            // hostUserId is added, parsed to a long, only when the goods belong to another user. A
            // parse failure or any other exception is logged, and the shopping page is not opened.
            if (!TextUtils.isEmpty(dto.userId) && !ZalteriaApplication.getUserId_2().equals(dto.userId))
                params.put("hostUserId", Long.parseLong(dto.userId));
            params.put("fromPage", NewDynamicDetailsActivity.this.getClass().getSimpleName());
            params.put("fromPageParams", pageParams);
            params.put("goodsSign",dto.goodsSign);
            OpenShoppingDetailsUtil.openShoppingDetails(NewDynamicDetailsActivity.this, fromWhichCode, dto.url, params);
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }
    }


}

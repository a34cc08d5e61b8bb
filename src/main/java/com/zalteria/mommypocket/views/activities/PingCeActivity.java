/*
 * Shows a paged list of review entries for one product, given by intent extras, followed by a
 * recommendation list that is fetched once the last page arrives. Requests go out through
 * PocketRestSource and their results come back asynchronously as bus events to the @Subscribe
 * methods, so the activity must stay registered on the data bus from onCreate to onDestroy. The
 * adapter calls back here when an entry's comment button or a product is tapped. Commenting opens
 * a LeaveMsgPop, and a picture chosen from the gallery or camera is uploaded with tag 8, which the
 * picture handlers check before acting.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zalteria.common.utils.BusProvider;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.PicFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.DynamicRestSource;
import com.zalteria.model.rest.PocketRestSource;
import com.zalteria.model.rest.SnsRestSource;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListPingCeDTO;
import com.zalteria.model.rest.response.DynamicRestResponse;
import com.zalteria.model.rest.response.PocketRestResponse;
import com.zalteria.model.rest.response.SnsRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.OpenShoppingDetailsUtil;
import com.zalteria.mommypocket.common.PhotoImageUtil;
import com.zalteria.mommypocket.views.adapters.PingCeAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.popwindow.LeaveMsgPop;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class PingCeActivity extends BaseActivity implements PingCeAdapter.ItemClickListener {
    /**
     * These three fields are package-private so the generated view binder can assign them, and
     * they are null before ButterKnife.bind runs.
     */
    LottieAnimationView animation_view;
    TextView common_title_tv;
    LoadMoreRecyclerView ping_ce_rv;

    /**
     * Product identifiers from the launching intent are resent unchanged with every list,
     * recommendation and reload request.
     */
    private long numIid;
    private String goodsSign ;
    private String articleId;
    private int platform ;

    private PingCeAdapter adapter;
    private PageManager pageManager;

    private PocketRestSource pocketRestSource;
    private SnsRestSource snsRestSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_ce);
        // Binding must come before any use of the view fields below, which would otherwise throw a
        // NullPointerException.
        ButterKnife.bind(this);
        // Registration comes before the first request so the list response can reach the handlers
        // below.
        BusProvider.getDataBusInstance().register(this);
        pocketRestSource = DataCenter.getPocketRestSource(ZalteriaApplication.getContext());
        snsRestSource = DataCenter.getSnsRestSource(ZalteriaApplication.getContext());
        // A missing extra gives numIid 0 and platform 1, while goodsSign and articleId stay null.
        numIid = getIntent().getLongExtra("numIid",0);
        goodsSign = getIntent().getStringExtra("goodsSign") ;
        articleId = getIntent().getStringExtra("articleId") ;
        platform = getIntent().getIntExtra("platform" ,1) ;

        common_title_tv.setText("美物评测团");

        ping_ce_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter, the load-more listener and the response handlers all share this
        // PageManager, reading current_page, page_num and isLastPage from it.
        pageManager = ping_ce_rv.getPageManager();
        adapter = new PingCeAdapter(this ,this) ;

        adapter.pageParams = pageParams;
        adapter.pageName = this.getClass().getSimpleName();
        adapter.setPageManager(pageManager);
        ping_ce_rv.setParentPage(this.getClass());
        ping_ce_rv.setPageParams(pageParams);
        ping_ce_rv.setAdapter(adapter);
        ping_ce_rv.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more request sends whatever page values the shared PageManager holds
                // at that moment, and the answer arrives in listPingceResponse.
                pocketRestSource.listPingceV2(numIid ,articleId ,platform , pageManager.current_page
                        , pageManager.page_num ,goodsSign) ;
            }
        });

        // Sends the first page request; the loading animation keeps playing until a first-page
        // response hides it.
        pocketRestSource.listPingceV2(numIid ,articleId ,platform , pageManager.current_page
                , pageManager.page_num ,goodsSign);
        animation_view.playAnimation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getDataBusInstance().unregister(this);
    }

    public void onViewClicked(View view) {
        try{
            // Only the return button is bound to this method, so any other id falls through and
            // does nothing.
            switch (view.getId()) {
                case R.id.common_title_return_imgBtn:
                    finish();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestcode, int resultCode, Intent data) {
        super.onActivityResult(requestcode, resultCode, data);
        switch (requestcode) {
            case 2: //相册选图
                if (data != null && data.getData() != null) {
                    final Uri origUri = data.getData();
                    // Decoding, rotating and encoding run on a ThreadManager thread rather than
                    // the UI thread, and the upload is tagged 8 so uploadCommentPic accepts the
                    // reply.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // pickImage and protraitBitmap, like theLarge and commentPic, are
                            // inherited from BaseActivity; the rotation angle comes from theLarge,
                            // not from origUri.
                            protraitBitmap = pickImage(origUri, PingCeActivity.this);
                            protraitBitmap = PhotoImageUtil.rotateBitmap(protraitBitmap, PhotoImageUtil.getBitmapDegree(theLarge));
                            if (protraitBitmap != null) {
                                snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 8);
                            }
                        }
                    });
                }
                break;
            case 1: //拍照
                if (data != null) {
                    if (data.getExtras() != null) {
                        // The camera result carries its Bitmap in the "data" extra; it is
                        // compressed before upload, and the upload is skipped if that extra is
                        // null.
                        final Bitmap photo = (Bitmap) data.getExtras().get("data");
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (photo != null) {
                                    protraitBitmap = ImageUtils.compressImage(photo);
                                    snsRestSource.uploadCommentPic("commentPic.jpg", PicFormatUtil.Bitmap2Bytes(protraitBitmap), 8);
                                }
                            }
                        });

                    }
                }
                break;
        }
    }

    @Subscribe
    public void listPingceResponse(PocketRestResponse.ListPingceResponse response){
        try{
            ListPingCeDTO list = response.data ;
            if(response.data.pageNo == 1){
                adapter.setData(list);
                adapter.getDynamicListItemList().clear();
                adapter.getDynamicListItemList().addAll(response.data.list);
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }else{
                adapter.getDynamicListItemList().addAll(response.data.list);
            }
            pageManager.isLastPage = response.data.isLastPage == 1 ;
            if(pageManager.isLastPage){
                pocketRestSource.listPingceRec(numIid ,articleId , platform ,goodsSign);
            }
            ping_ce_rv.notifyFinish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe
    public void listPingceResponse(PocketRestResponse.ListPingceRecResponse response){
        try{
            if(response.data.pageNo == 1){
                adapter.getRecommendList().clear();
                adapter.getRecommendList().addAll(response.data.list);
                animation_view.pauseAnimation();
                animation_view.setVisibility(View.GONE);
            }else{
                adapter.getRecommendList().addAll(response.data.list);
            }
            ping_ce_rv.notifyFinish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void commentClick(DayMarkDTO bean, int position) {
        // With no comments yet the comment popup opens here; otherwise the details screen opens
        // with dynamicListType 2 so the existing comments can be read there.
        if(bean.commentCnt == 0){
            commentContent(bean ,position);
        }else{
            Intent intent = new Intent(this, NewDynamicDetailsActivity.class);
            intent.putExtra("dyncId", bean.id);
            intent.putExtra("dynamicListType", 2);
            intent.putExtra("fromPageParams" , pageParams);
            startActivity(intent);
        }
    }

    @Override
    public void intoGoodDetails(GoodDTO bean) {
        if(bean != null) {
            Map<String,Object> params = new HashMap<>() ;
            params.put("platform" , bean.platform) ;
            params.put("markId" ,bean.markId ) ;
            // Products may carry either naming of these fields: num_iid wins unless it is 0 and
            // articleId wins unless it is null, so num_iid 0 with numIid 123 sends 123.
            params.put("numIid" ,bean.num_iid == 0 ? bean.numIid : bean.num_iid) ;
            params.put("articleId" ,bean.articleId == null ? bean.article_id : bean.articleId) ;
            params.put("fromPage" ,this.getClass().getSimpleName()) ;
            params.put("fromPageParams" ,pageParams) ;
            params.put("goodsSign" , bean.goodsSign) ;
            OpenShoppingDetailsUtil.openShoppingDetails(this ,0 ,bean.articleUrl ,params);
        }
    }

    public void commentContent(final DayMarkDTO markDTO, final int position) {
        // A repeated tap caught by DoubleClickUtil returns before a second popup is created.
        if(DoubleClickUtil.isDoubleClick()) return ;
        LeaveMsgPop leaveMsgPop = new LeaveMsgPop();
        leaveMsgPop.context = this;
        leaveMsgPop.pageName = this.getClass().getSimpleName();
        leaveMsgPop.pageParams = pageParams;
        leaveMsgPop.show("评论","" ,"");
        leaveMsgPop.setDeleteImageClickListener(new LeaveMsgPop.OnDeleteImageClickListener() {
            @Override
            public void deleteImageListener() {
                // Deleting the attached image is only relayed as a bus event for other subscribers
                // to handle.
                BusProvider.getDataBusInstance().post(new SnsRestResponse.DeleteImageListenerResponse());
            }
        });

        leaveMsgPop.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
            @Override
            public void onCommentOkClick(String result, String pageName, String atUser, String replyCommentId) {
                DynamicRestSource dynamicRestSource = DynamicRestSource.getDynamicRestSourceInstance(ZalteriaApplication.getContext());
                // commentPic holds the uploaded picture path from uploadCommentPic, or null when
                // no picture was attached.
                dynamicRestSource.dyncComment(markDTO.id, null, result, replyCommentId, null, null, commentPic, markDTO.qingdanId, null, null ,position ,"FollowMomentsListNewFragment");
                Intent intent = new Intent(PingCeActivity.this, NewDynamicDetailsActivity.class);
                intent.putExtra("dynamicListType", 2);
                intent.putExtra("position", position);
                intent.putExtra("dyncId", markDTO.id);
                intent.putExtra("_userId", markDTO.userId);
                intent.putExtra("articleId", markDTO.articleId);
                intent.putExtra("qingdanId", markDTO.qingdanId);
                intent.putExtra("fromWhichCode", 0);
                intent.putExtra("markId" ,markDTO.markId) ;
                intent.putExtra("fromPage", PingCeActivity.this.getClass().getSimpleName());
                intent.putExtra("fromPageParams", PingCeActivity.this.pageParams);
                startActivity(intent);
                // The path is cleared after sending so the next comment does not reuse the same
                // picture.
                commentPic = null;
            }
        });
    }

    @Subscribe
    public void showCommentPicDialog(SnsRestResponse.ShowCommentPicDialog dialog) {
        // Only requests tagged 8 open the picker here, the same tag used for uploads, so picture
        // events for other screens are ignored.
        if (dialog.notifyActivity == 8) {
            showSelectPicDialog();
        }
    }

    @Subscribe
    public void uploadCommentPic(SnsRestResponse.UploadCommentPicResponse response) {
        // The reply is used only if it has a non-empty picSrc and came from tag 8. The stored path
        // is later sent with the comment, and the bitmap and path are posted on the UI bus for the
        // popup.
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.picSrc) && response.data.fromActivity == 8) {
            commentPic = response.data.picSrc;
            BusProvider.getUiBusInstance().post(new SnsRestResponse.GetCommentPicPath(protraitBitmap));
            BusProvider.getUiBusInstance().post(new SnsRestResponse.SendCommentPicResponse(commentPic, response.data.fromActivity));
        }
    }

    @Subscribe
    public void collectResponse(DynamicRestResponse.CollectResponse response){
        // After a collect event the list is requested again with the current page values, and the
        // null check skips the reload when no rest source has been set.
        if(pocketRestSource != null){
            pocketRestSource.listPingceV2(numIid ,articleId , platform,pageManager.current_page
                    , pageManager.page_num ,goodsSign) ;
        }
    }
}

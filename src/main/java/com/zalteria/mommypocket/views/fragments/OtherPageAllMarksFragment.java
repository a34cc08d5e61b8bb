/*
 * Shows another user's marks in a paged list and handles actions on its rows. The presenter
 * created in onCreate loads pages for _userId and categoryId and hands each result to
 * refreshMarkListFromServer, which applies it to the adapter's list on the UI thread. Whether
 * canReadMore() holds decides if a page is shown in full, or split into a visible part and a
 * held-back part kept in cashMarks. Row taps and the popup menu go through
 * OtherPageAllMarksOnItemClickListener to open content, collect, share, like or comment, with
 * network calls run on ThreadManager and results posted back through handler. payForFollow records
 * a paid follow and can release the held-back marks.
 */
package com.zalteria.mommypocket.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.presenters.OtherPersonPersonAllMarksPresenter;
import com.zalteria.mommypocket.views.activities.NewMarkEditActivity;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkOriginalContentActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkReflowContentActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkReflowVideoContentActivity;
import com.zalteria.mommypocket.views.adapters.OtherPersonHomeAllMarksAdapter;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;
import com.zalteria.mommypocket.views.iviews.OtherPersonView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.zalteria.mommypocket.views.popwindow.FollowMomentsMenuPopup;
import com.zalteria.mommypocket.views.popwindow.LeaveMsgPop;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the list view and the other-person view of one presenter, which is why onCreate
 * passes the fragment in twice.
 */
public class OtherPageAllMarksFragment extends OtherPageBaseFragment implements PublicMarkListView,OtherPersonView{
    /**
     * Owns the list behind the rows; every method here reads and changes marks through
     * getMarkDTOs(), so positions from click callbacks index straight into it.
     */
    public OtherPersonHomeAllMarksAdapter mRecyclerViewAdapter;
    public Gson gson = JsonUtil.getGSON();

    public OtherPageAllMarksFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is typed more generally, so it is cast to
        // OtherPersonPersonAllMarksPresenter wherever its own methods or flags are needed.
        presenter = new OtherPersonPersonAllMarksPresenter(othersHomePageActivity,this,this);
        presenter.start();
    }

    @Override
    public void lazyLoad() {
        // lazy_load is only posted once both the list view and its adapter exist, because lazyLoad
        // can run before initView.
        if (recyclerview!=null && mRecyclerViewAdapter!=null) {
            handler.sendEmptyMessageDelayed(lazy_load,300);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_other_person_all_mark_list, container, false);
        // initView runs here rather than later, so the first list request is sent as soon as the
        // layout is inflated.
        initView();
        return mView;
    }
    /**
     * Set in onAttach and used only to get onto the UI thread in refreshMarkListFromServer.
     */
    Activity activity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // For a logged-in viewer this flag makes the next delivered list replace the adapter's
        // contents instead of being added to them; refreshMarkListFromServer resets it on first
        // use.
        if(ZalteriaApplication.checkLogin()){
            ((OtherPersonPersonAllMarksPresenter)(presenter)).isTopRefresh = true;
        }
    }

    @Override
    public void updateOpen(){
        // Tells the adapter whether full reading is allowed, then requests the list again with 1
        // when canReadMore() holds and 0 otherwise.
        mRecyclerViewAdapter.setIsOpen(canReadMore());
        ((OtherPersonPersonAllMarksPresenter)(presenter)).getViewedUserMarkList(false,!canReadMore()?(short) 0:(short) 1, _userId,categoryId);
    }

    @Override
    public void initView() {
        // Any exception during setup is printed and the remaining steps are skipped, so a failure
        // before setAdapter leaves the list without an adapter.
        try {
            super.initView();
            mRecyclerViewAdapter = new OtherPersonHomeAllMarksAdapter(othersHomePageActivity, new OtherPageAllMarksOnItemClickListener());
            mRecyclerViewAdapter.setOtherPersonAllMarksPresenter((OtherPersonPersonAllMarksPresenter)presenter);
            // Pay state comes from otherUserDTO, and only followed == 1 counts as following.
            mRecyclerViewAdapter.setIsPay(otherUserDTO.payFollow,otherUserDTO.followed==1);
            mRecyclerViewAdapter.setIsOpen(canReadMore());
            recyclerview.setAdapter(mRecyclerViewAdapter);
            recyclerview.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Further pages are requested only while canReadMore() holds; otherwise
                    // reaching the end of the list sends nothing.
                    if (canReadMore())
                        ((OtherPersonPersonAllMarksPresenter) presenter).getViewedUserMarkList(true,(short) 1, _userId,categoryId);
                }
            });
            recyclerViewScrollListener(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setPageManager(recyclerview.getPageManager());
            // The category header is hidden, then the first page is requested using the same 0 or
            // 1 rule as updateOpen.
            header_follow_category_ll.setVisibility(View.GONE);
            ((OtherPersonPersonAllMarksPresenter)(presenter)).getViewedUserMarkList(false,!canReadMore()?(short) 0:(short) 1, _userId,categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity and throws a ClassCastException otherwise.
        activity = (Activity) context;
    }

    /**
     * Marks beyond the visible part of a restricted load, held here until the next non-empty
     * delivery or a paid follow appends them.
     */
    private List<DayMarkDTO> cashMarks=new ArrayList<>();
    /**
     * True from a restricted first load until the next non-empty delivery, which then appends the
     * held-back marks instead of the new list.
     */
    private boolean loadCashList;
    @Override
    public void refreshMarkListFromServer(final List<DayMarkDTO> markDTOList) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A top refresh clears the current rows before anything from this result is added,
                // so the list is replaced rather than extended.
                if (((OtherPersonPersonAllMarksPresenter)presenter).isTopRefresh) {
                    ((OtherPersonPersonAllMarksPresenter)presenter).isTopRefresh = false;
                    mRecyclerViewAdapter.getMarkDTOs().clear();
                }
                // An empty result changes nothing in the list and only posts stop_refresh after a
                // one-second delay.
                if (markDTOList.size() == 0) {
                    handler.sendEmptyMessageDelayed(stop_refresh, 1000);
                } else {
                    // The cached branch adds either the held marks or the tail of the new list,
                    // then drops the flag; it neither calls notifyFinish nor posts stop_refresh.
                    if(loadCashList){
                        if(cashMarks!=null && cashMarks.size()>0){
                            mRecyclerViewAdapter.getMarkDTOs().addAll(cashMarks);
                            cashMarks.clear();
                            cashMarks=null;
                        }else if(markDTOList.size()>10){
                            mRecyclerViewAdapter.getMarkDTOs().addAll(markDTOList.subList(10,markDTOList.size()));
                        }
                        loadCashList = false;
                        mRecyclerViewAdapter.notifyDataSetChanged();
                    }else{
                        // When reading is restricted, the page counter is set back to 1 and the
                        // result is split. For example, 8 results are all shown and nothing is
                        // cached, while a longer list caches its items from index 10 onward.
                        if(!canReadMore()) {
                            recyclerview.getPageManager().current_page=1;//这里由于是使用缓存数据 所以页数要传递第一个
                            loadCashList = true;
                            if(markDTOList.size()>10){
                                cashMarks.addAll(markDTOList.subList(10,markDTOList.size()));
                            }
                            mRecyclerViewAdapter.getMarkDTOs().addAll(markDTOList.subList(0, markDTOList.size()>10?11:markDTOList.size()));
                        }else{
                            // With reading open, the whole page is added as delivered.
                            mRecyclerViewAdapter.getMarkDTOs().addAll(markDTOList);
                        }
                        // Ends the load-more state and stops the refresh indicator after 100 ms,
                        // in contrast with the one-second delay used for an empty result.
                        recyclerview.notifyFinish();
                        handler.sendEmptyMessageDelayed(stop_refresh, 100);
                    }
                }
            }
        });
    }

    private class OtherPageAllMarksOnItemClickListener implements OtherPersonHomeAllMarksAdapter.OnItemClickListener{

        @Override
        public void onItemClick(View view, int position) {
            startMarkContentActivity(position);
        }

        @Override
        public void onItemLongClick(View view, int position) {
            storageMark(position);
        }

        @Override
        public void onItemMoreClick(View view, int position) {
            openMenu(view,position);
        }

        @Override
        public void onHeadClick(View view, int position) {
            Intent intent = new Intent(othersHomePageActivity, OthersHomePageActivity.class);
            // Opens the home page of that row's author, which can be a different user from the one
            // this fragment shows.
            intent.putExtra("_userId", mRecyclerViewAdapter.getMarkDTOs().get(position).userId);
            startActivity(intent);
        }

        @Override
        public void onBtChanged(boolean isChecked) {
            // Only a change to checked calls publicMyCollect; unchecking does nothing.
            if(isChecked)
                presenter.publicMyCollect();
        }

        @Override
        public void onClassClick(String position,String _categoryId) {
            ((OthersHomePageActivity)getActivity()).jumpSorting(_categoryId);
        }


    }

    @Override
    public void updateMark(int position, Mark mark) {
        // An out-of-range position or a null article id throws here; the exception is printed and
        // the update is dropped.
        try {
            // The update applies only when the mark carries a collected value and belongs to the
            // same article as the row at that position, so a stale position does not overwrite a
            // different row.
            if (mark != null && mark.getCollected()!=null && mark.getArticleId().equals(mRecyclerViewAdapter.getMarkDTOs().get(position).articleId)) {
                mRecyclerViewAdapter.getMarkDTOs().get(position).isCollect = mark.getCollected();
                mRecyclerViewAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openMenu(final View showView, final int position) {
        ((ImageView) (showView.findViewById(R.id.fragment_follow_moments_list_item_menu_iv))).setImageResource(R.drawable.daily_selection_menu_more_close);
        FollowMomentsMenuPopup mFollowMomentsMenuPopup = new FollowMomentsMenuPopup(othersHomePageActivity, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((ImageView) (showView.findViewById(R.id.fragment_follow_moments_list_item_menu_iv))).setImageResource(R.drawable.follow_more);
            }
        });
        mFollowMomentsMenuPopup.setOnItemClickListener(new FollowMomentsMenuPopup.OnItemClickListener() {
            @Override
            public void onItemShareClick(View v, int position1) {
                // The row is converted into a Mark so the share dialog can work from it.
                Mark mark = MarkCreateUtil.createMark(mRecyclerViewAdapter.getMarkDTOs().get(position1));
                new ShareMenuDailyDialog(othersHomePageActivity,mark,false,20).show();
            }

            @Override
            public void onItemAddClick(View v, int position1) {
                storageMark(position1);
            }

            @Override
            public void onItemLikeClick(View v, final int position1) {
                final DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkDTOs().get(position1);
                // The like request runs on a worker thread, and the row refresh is posted back
                // through handler to the UI thread.
                ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final int getLikeResponseCode = ((OtherPersonPersonAllMarksPresenter)presenter).clickLike(0,dayMarkDTO.articleId + "",dayMarkDTO.id,"");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only a 200 response redraws the list; any other code leaves the
                                // rows as they were.
                                if (getLikeResponseCode == 200) {
                                    mRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onItemCommentClick(View v, final int position1) {
                final DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkDTOs().get(position1);
                LeaveMsgPop leaveMsgPop = new LeaveMsgPop(othersHomePageActivity);
                leaveMsgPop.show("\u8bc4\u8bba","","");
                leaveMsgPop.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
                    @Override
                    public void onOkClick(final String content, final String realReplyCommentId, final String realReplyUserId) {
                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                String id;
                                // A missing article id is sent as an empty string.
                                if(markDTO.articleId!=null) {
                                    id = markDTO.articleId + "";
                                }else{
                                    id = "";
                                }
                                final int getCommentResponseCode = ((OtherPersonPersonAllMarksPresenter)presenter).comment(0, id, markDTO.id, realReplyCommentId, realReplyUserId, content);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getCommentResponseCode == 200) {
                                            mRecyclerViewAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

        // The popup is anchored to the tapped row's view.
        mFollowMomentsMenuPopup.showPopupWindow(showView,position);

    }

    @Override
    public void payForFollow(FollowRestResponse.GetUserFollowedResponse response) {
        // Only a response reporting payFollowed == 1 changes anything; otherwise the method
        // returns without effect.
        if (response.data.payFollowed==1){
            OtherUserDTO.PayFollow payFollow;
            OtherUserDTO.PayFollow.FollowUser followUser;
            // When otherUserDTO has no pay-follow record yet, one is created. Only in this case
            // are cached marks appended to the list.
            if (otherUserDTO.payFollow==null || otherUserDTO.payFollow.followUser==null){
                payFollow=new OtherUserDTO.PayFollow();
                followUser=new OtherUserDTO.PayFollow.FollowUser();
                if(cashMarks!=null && cashMarks.size()>0){
                    mRecyclerViewAdapter.getMarkDTOs().addAll(cashMarks);
                    mRecyclerViewAdapter.notifyDataSetChanged();
                    // Keeps paging possible after the cached marks are added, but only when the
                    // list reaches 10 items, which stops a spare load-more row from appearing on
                    // shorter lists.
                    if(mRecyclerViewAdapter.getMarkDTOs().size()>=10){//如果不加这个判断 会多出一个加载更多
                        recyclerview.getPageManager().isLastPage = false;
                    }
                }
                payFollow.followUser=followUser;
                otherUserDTO.payFollow=payFollow;
            }
            // Whether the record is new or existing, it is marked paid with the server's expiry,
            // and the adapter is told the new pay state.
            otherUserDTO.payFollow.followUser.payFollowed=1;
            otherUserDTO.payFollow.followUser.payFollowExpire=response.data.payFollowExpire;
            mRecyclerViewAdapter.setIsPay(otherUserDTO.payFollow,otherUserDTO.followed==1);
        }
    }

    /**
     * Opens the collect editor for a not yet collected mark and flags it as collected.
     * @param position
     */
    private void storageMark(int position) {
        DayMarkDTO dayMarkDTO = mRecyclerViewAdapter.getMarkDTOs().get(position);
        // The editor opens only for a mark that is not yet collected (null or 0) and has a
        // non-empty url.
        if ((dayMarkDTO.isCollect == null || dayMarkDTO.isCollect == (short) 0) && !TextUtils.isEmpty(dayMarkDTO.url)) {
            Intent intent = new Intent(othersHomePageActivity, NewMarkEditActivity.class);
            intent.putExtra("url", dayMarkDTO.url);
            intent.putExtra("type_step", 1);
            intent.putExtra("channel", (short) 24);
            intent.putExtra("_userId", dayMarkDTO.userId);
            intent.putExtra("_markId", dayMarkDTO.id);
            intent.putExtra("mark_type", 0);
            othersHomePageActivity.startActivity(intent);
        }
        // The row is flagged as collected and redrawn even when the editor was not opened.
        mRecyclerViewAdapter.getMarkDTOs().get(position).isCollect = (short) 1;
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void startMarkContentActivity(int position) {
        Intent intent;
        Bundle bundle = new Bundle();
        DayMarkDTO markDTO = mRecyclerViewAdapter.getMarkDTOs().get(position);
        // Marks whose analysised value is non-null and non-zero open in a reflow screen; all
        // others open the original-content screen.
        if (markDTO.analysised != null && markDTO.analysised != (short) 0) {
            // A reflow mark with template 106 or 109 and topVideo == 1 opens the video reflow
            // screen, which also receives videoUrl.
            if ((TemplateCode.TEMPLATE_106 == markDTO.template || TemplateCode.TEMPLATE_109 == markDTO.template) && markDTO.topVideo != null && markDTO.topVideo == (short) 1) {
                intent = new Intent(othersHomePageActivity, PublicMarkReflowVideoContentActivity.class);
                bundle.putString("videoUrl", markDTO.videoUrl);
            } else {
                intent = new Intent(othersHomePageActivity, PublicMarkReflowContentActivity.class);
            }
        } else {
            intent = new Intent(othersHomePageActivity, PublicMarkOriginalContentActivity.class);
        }

        // The Mark built from the row is given the row's current collect state before being passed
        // on with its id, author and position.
        Mark mark = MarkCreateUtil.createMark(markDTO);
        mark.setCollected(markDTO.isCollect);
        bundle.putString("markId", markDTO.id);
        bundle.putString("userid", markDTO.userId);
        bundle.putSerializable("mark", mark);
        bundle.putInt("position", position);
        // These are the same codes this fragment uses elsewhere: 20 for the share dialog and 24 as
        // the channel in storageMark.
        bundle.putInt("fromWhichActivity", 20);
        bundle.putShort("collectChanel",(short) 24);
        intent.putExtras(bundle);
        othersHomePageActivity.startActivity(intent);
    }

}

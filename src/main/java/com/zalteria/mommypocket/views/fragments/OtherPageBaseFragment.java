/*
 * Shows one category of another user's marks. It reads the user and category from its arguments,
 * sets up a header above a load-more list, and passes mark-record saving to
 * OtherPersonPageBasePresenter. Call order matters: onAttach stores the host
 * OthersHomePageActivity and onCreate reads the arguments. initView then binds the views, takes
 * the activity's otherDTO and hands the list's page manager to the presenter, but it is not called
 * within this class. Marks are saved when scrolling comes to rest or when a lazy_load message
 * arrives, and both paths read the list from one of two adapter types.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.zalteria.common.utils.OthersUserIdSingletonUtil;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.CategoryFollowedDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.FollowRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.OtherPersonPageBasePresenter;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.SameMarkActivity;
import com.zalteria.mommypocket.views.adapters.OtherPersonHomeAllMarksAdapter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.LoadMoreRecyclerView;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.iviews.OtherPersonView;
import com.zalteria.mommypocket.views.iviews.PublicMarkListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OtherPageBaseFragment extends BaseFragment implements PublicMarkListView,OtherPersonView{
    @Bind(R.id.recyclerview)
    LoadMoreRecyclerView recyclerview;
    @Bind(R.id.header)
    RecyclerViewHeader header;
    @Bind(R.id.header_mark_count_tv)
    TextView header_mark_count_tv;
    @Bind(R.id.tv_book)
    TextView tv_book;
    @Bind(R.id.iv_enter)
    ImageView iv_enter;
    @Bind(R.id.header_follow_category_ll)
    LinearLayout header_follow_category_ll;
    @Bind(R.id.header_follow_category_tv)
    TextView header_follow_category_tv;
    @Bind(R.id.header_same_mark_tv)
    TextView header_same_mark_tv;
    @Bind(R.id.rl_same_container)
    RelativeLayout rl_same_container;

    protected String _userId;// 用户ID
    protected String categoryId;//馒头分类ID
    protected String categoryName;// 馒头分类名称
    protected short followed;// 1-已经关注
    protected int markCount;//馒头分类下拥有的标签总数
    /**
     * Root view that initView binds against; it must be assigned before initView runs.
     */
    protected View mView;
    /**
     * Must be assigned before initView and before onDestroy, because both call it without a null
     * check.
     */
    public OtherPersonPageBasePresenter presenter;
    protected OthersHomePageActivity othersHomePageActivity;
    protected OtherUserDTO otherUserDTO;
    // 判断共同标签数量
    protected int sameMarkCount;
    protected User user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. Missing numeric keys read as 0, so an absent
        // followed counts as not followed and an absent markCount as no marks. categoryName must
        // be present, because initView calls equals on it.
        _userId = getArguments().getString("_userId");
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");
        followed = getArguments().getShort("followed");
        markCount = getArguments().getInt("markCount");
        //判断是否显示共同标签栏
        sameMarkCount = getArguments().getInt("sameMarkCount");
        //获取本人passport
        user = ZalteriaApplication.getUser_2();
    }

    protected void initView(){
        // Binding comes first because every later step reads the bound views, including handing
        // the page manager to the presenter.
        ButterKnife.bind(this, mView);
        otherUserDTO = othersHomePageActivity.otherDTO;
        presenter.setManager(recyclerview.getPageManager());

        //默认显示共同标签栏数量判断
        if(categoryName.equals("全部")){
            // The all-categories tab never shows the follow bar. Its header offers the
            // shared-marks row when there is at least one shared mark, and is removed entirely
            // otherwise.
            header_follow_category_ll.setVisibility(View.GONE);
            if (sameMarkCount>0){
                header_mark_count_tv.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the book label's space in the row.
                tv_book.setVisibility(View.INVISIBLE);
                SpannableStringBuilder sp = new SpannableStringBuilder("和您有"+sameMarkCount+"个共同的书签");
                // Colours only the number. The prefix 和您有 is three characters long, so for
                // sameMarkCount = 12 the text is 和您有12个共同的书签 and the span runs from index 3 to 3 +
                // 2 = 5, which covers "12".
                sp.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(getActivity(),R.color.mark_list_unread_status)),
                        3, String.valueOf(sameMarkCount).length()+3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                header_same_mark_tv.setText(sp);
                iv_enter.setVisibility(View.VISIBLE);
                rl_same_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SameMarkActivity.class);
                        // Passes the host activity's _userId, not this fragment's field, together
                        // with the shared count.
                        intent.putExtra("_userId", ((OthersHomePageActivity) getActivity())._userId);
                        intent.putExtra("sameMarkCount",sameMarkCount);
                        startActivity(intent);
                    }
                });
            }else {
                header.setVisibility(View.GONE);
            }
        }else {
            // For a specific category, if the followed map holds 1 for this user, both the follow
            // bar and the followed label are hidden. The null check comes first because comparing
            // a missing boxed value with 1 would throw on unboxing.
            if(OthersUserIdSingletonUtil.getInstance().getFollowedMap().get(_userId) != null
                    && OthersUserIdSingletonUtil.getInstance().getFollowedMap().get(_userId)==1){
                header_follow_category_ll.setVisibility(View.GONE);
                header_follow_category_tv.setVisibility(View.GONE);
            }else if(markCount==0){
                header_follow_category_ll.setVisibility(View.GONE);
                if(followed == 1){
                    header_follow_category_tv.setVisibility(View.VISIBLE);
                }
            }else {
                // With marks present, followed = 1 swaps the bar for the label; any other value
                // shows the bar.
                if(followed == 1){
                    header_follow_category_ll.setVisibility(View.GONE);
                    header_follow_category_tv.setVisibility(View.VISIBLE);
                }else {
                    header_follow_category_ll.setVisibility(View.VISIBLE);
                }
            }
            //如果是自己
            if(ZalteriaApplication.checkLogin() && TextUtils.equals(_userId,user.getUserid())){
                header_follow_category_ll.setVisibility(View.INVISIBLE);
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(othersHomePageActivity,LinearLayout.VERTICAL,false);
        recyclerview.setLayoutManager(layoutManager);
        header.attachTo(recyclerview);
    }
    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an OthersHomePageActivity; any other context makes this cast throw, and
        // initView relies on the stored reference.
        othersHomePageActivity = (OthersHomePageActivity)context;
    }

    @Override
    public void refreshMarkNoDataList() {

    }

    @Override
    public void refreshMarkListFromCache(List<DayMarkDTO> markArrayList) {

    }

    @Override
    public void refreshMarkListFromServer(List<DayMarkDTO> markArrayList) {

    }

    @Override
    public void updateMark(int position, Mark mark) {

    }
     @Override
    public void stopRefreshing() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void netWorkError() {
        ToastFactory.showNormalToast("网络错误");
    }

    @Override
    public void hideAd(){
        // notifyDataSetChanged is posted to the UI thread so that this callback can be invoked
        // from any thread. It expects the list to have an adapter already.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerview.getAdapter().notifyDataSetChanged();
            }
        });

    }

    /**
     * 更新分类页面
     * @param dto
     */
    @Override
    public void updateCategoryFollowedStatus(CategoryFollowedDTO dto) {

    }
    @Override
    public void payForFollow(FollowRestResponse.GetUserFollowedResponse dto) {

    }
    @Override
    public void updateOpen(){

    }
    @Override
    public void refreshForNightModel() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Page timing is reported under a fixed name, and onPause ends the same name so the two
        // calls pair up.
        MobclickAgent.onPageStart("OthersCategoryMarkListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OthersCategoryMarkListFragment");
    }

    protected static final int stop_refresh=1;
    protected static final int lazy_load=5;
    /**
     * Created without an explicit Looper, so it handles messages on the thread that constructs the
     * fragment. Only lazy_load is acted on here.
     */
    protected Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The null checks drop the message when the views are not bound or no adapter is set.
            // The adapter must be an OtherPersonHomeAllMarksAdapter or a PublicMarkListAdapter,
            // because anything that is not the first is cast to the second. 10003 is passed to the
            // presenter unchanged.
            if (msg.what==lazy_load && recyclerview!=null && recyclerview.getAdapter()!=null){
                presenter.saveMarkRecord(recyclerview,recyclerview.getAdapter() instanceof OtherPersonHomeAllMarksAdapter?
                        ((OtherPersonHomeAllMarksAdapter)recyclerview.getAdapter()).getMarkDTOs():
                        ((PublicMarkListAdapter)recyclerview.getAdapter()).getMarkList(),10003);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Saves mark records through the presenter whenever the list stops scrolling. It reads the
     * marks from the adapter given here, not from the list's current adapter.
     */
    protected void recyclerViewScrollListener(final RecyclerView.Adapter adapter){
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Marks are recorded only when scrolling stops. Exceptions are caught and printed
                // so the scroll listener keeps running.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    try {
                        presenter.saveMarkRecord(recyclerView,adapter instanceof OtherPersonHomeAllMarksAdapter?
                                ((OtherPersonHomeAllMarksAdapter)adapter).getMarkDTOs():
                                ((PublicMarkListAdapter)adapter).getMarkList(),10003);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * True only for a known user whose isOpen is 1, or else whose memberStatus is 1. For example,
     * isOpen null with memberStatus 1 gives true, while a null user, or both fields null or other
     * than 1, gives false.
     */
    public boolean canReadMore(){
        User user = ZalteriaApplication.getUser_2();
        if(user==null){
            return false;
        }else {
            if(user.getIsOpen()!=null && user.getIsOpen()==1){
                return true;
            }else {
                if(user.getMemberStatus()!=null && user.getMemberStatus()==1){
                    return true;
                }
            }
        }
        return false;
    }
}

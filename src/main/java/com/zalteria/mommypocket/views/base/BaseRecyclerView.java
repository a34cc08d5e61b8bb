/*
 * A RecyclerView subclass that reports item impressions to UploadMaidianStatsUtil each time
 * scrolling comes to rest, and adds helpers for finding visible ranges and for turning off item
 * animation. Once a parent page class and page params are set, each idle scroll state runs
 * uploadImpressionStats through ThreadManager. That method takes the first and last visible
 * adapter positions, maps the parent page's simple class name to a group code, and calls one
 * upload method that reads the installed adapter's own list. Many uploaders skip items already in
 * the application-wide showStatsList and then add what they sent, so such an item is reported
 * once. Horizontal child lists stored in the public horizontalRecyclerView_ fields, and page
 * indices kept in paramMap, let nested modules report only the children on screen.
 */
package com.zalteria.mommypocket.views.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.ListTopMokuaiItemDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.MoKuaiDataDTO;
import com.zalteria.model.rest.bean.VideoDTO;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.UploadMaidianStatsUtil;
import com.zalteria.mommypocket.views.adapters.CategoryCreateAdapter;
import com.zalteria.mommypocket.views.adapters.CommentDetailsAdapter;
import com.zalteria.mommypocket.views.adapters.CommentReplyAdapter;
import com.zalteria.mommypocket.views.adapters.CommentSelectGoodAdapter;
import com.zalteria.mommypocket.views.adapters.DayTopTagAdapter;
import com.zalteria.mommypocket.views.adapters.DynamicRecyclerViewAdapter;
import com.zalteria.mommypocket.views.adapters.PersonalMarkListAdapter;
import com.zalteria.mommypocket.views.adapters.PindaoGoodListAdapter;
import com.zalteria.mommypocket.views.adapters.PingCeAdapter;
import com.zalteria.mommypocket.views.adapters.PublicMarkListStaggeredAdapter;
import com.zalteria.mommypocket.views.adapters.RecommendGoodListAdapter;
import com.zalteria.mommypocket.views.adapters.ShengQianDTKAdapter;
import com.zalteria.mommypocket.views.adapters.ShoppingMarkGoodListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRecyclerView extends RecyclerView {

    /**
     * Load-more switch written by setAutoLoadMoreEnable; it starts disabled and nothing here acts
     * on it directly.
     */
    public boolean autoLoadMore = false;
    public boolean mIsLoadingMore;
    /**
     * While true, the touch listener installed in initBase consumes every touch event, so the list
     * does not respond to touches during a refresh.
     */
    public boolean mIsRefreshing = false;
    public int mLoadMorePosition;
    /**
     * The adapter that every upload method casts and reads. setAdapter keeps the last non-null
     * adapter here, so a setAdapter(null) call does not clear it.
     */
    public Adapter dataAdapter;

    public boolean needNotifyDataSetChange;

    /**
     * Created in the field initializer, so it is bound to the Looper of the thread that constructs
     * this view.
     */
    public Handler handler = new Handler();
    public Runnable runnable;

    //关注模块RV
    public BaseRecyclerView template_follow_mokuai_rv;
    /**
     * Child horizontal lists assigned from outside this class. The nested upload helpers read the
     * visible range of the matching field to pick which child items to report, and they skip that
     * module entirely while the field is still null.
     */
    public BaseRecyclerView horizontalRecyclerView_313;
    public BaseRecyclerView horizontalRecyclerView_317;
    public BaseRecyclerView horizontalRecyclerView_321;
    public BaseRecyclerView horizontalRecyclerView_334;
    public BaseRecyclerView horizontalRecyclerView_335;
    public BaseRecyclerView horizontalRecyclerView_350;
    public BaseRecyclerView horizontalRecyclerView_358;

    /**
     * Loose per-page values read by the uploaders. currentPage_304, currentPage_311 and
     * currentPage_315 hold the page a paged module currently shows, treated as 0 when absent. When
     * both tagId and tagName are present, uploadArticleTabMarkList also stores tag records; tagId
     * must be an Integer and tagName a String.
     */
    public Map<String, Object> paramMap = new HashMap<>();


    /**
     * Page-level fields passed with most impression reports. It starts as an empty JSON object and
     * is replaced as a whole by setPageParams.
     */
    private JSONObject pageParams = new JSONObject();
    /**
     * Page class whose simple name selects the upload path in uploadImpressionStats; while it is
     * null, stopping a scroll reports nothing.
     */
    private Class parentPage;

    /**
     * Replaces the stored page params rather than merging into them; a null argument is passed on
     * as null to later reports.
     */
    public void setPageParams(JSONObject pageParams) {
        this.pageParams = pageParams;
    }

    /**
     * Must be set before scroll stops can produce reports, because uploadImpressionStats returns
     * early while it is null.
     */
    public void setParentPage(Class parentPage) {
        this.parentPage = parentPage;
    }


    /**
     * Every constructor ends with initBase, so the scroll and touch listeners are present
     * whichever inflation path creates the view.
     */
    public BaseRecyclerView(Context context) {
        super(context);
        initBase();
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBase();
    }

    public BaseRecyclerView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initBase();
    }

    /**
     * Installs the two listeners. Calling it again adds a second scroll listener, which doubles
     * the uploads per scroll stop, while setOnTouchListener only replaces the touch listener.
     */
    public void initBase() {
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only after scrolling has fully stopped, not while dragging or settling,
                // so each resting position triggers one upload pass.
                if (getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    uploadImpressionStats();
                }
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the event before the view's own onTouchEvent runs, which
                // blocks touch scrolling while mIsRefreshing is set; returning false lets normal
                // handling go on.
                if (mIsRefreshing)
                    return true;
                else
                    return false;
            }
        });
    }

    /**
     * Installs the adapter through swapAdapter with removeAndRecycleExistingViews set to true, so
     * the recycled view pool is kept. A null argument does not empty the list; it re-applies the
     * adapter already held in dataAdapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != null)
            dataAdapter = adapter;
        super.swapAdapter(dataAdapter, true);
    }

    /**
     * Returns the first visible adapter position for linear, grid and staggered managers, and 0
     * for any other manager. In a staggered grid each span reports its own first visible item and
     * the smallest one wins, so spans at 4 and 2 give 2. Linear-based managers return
     * RecyclerView.NO_POSITION (-1) when nothing is visible, which is why callers test for a
     * negative start.
     */
    public int getFirstVisiblePosition() {
        int position;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            // The array is sized to the span count so the manager can fill in one entry per span.
            int[] lastPositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            position = getMinPositions(lastPositions);
        } else {
            // Any other layout manager counts as starting at the top.
            position = 0;
        }
        return position;
    }

    /**
     * Mirrors getFirstVisiblePosition. In a staggered grid the largest per-span last position
     * wins, so spans at 9 and 11 give 11.
     */
    public int getLastVisiblePosition() {
        int position;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            position = getMaxPosition(lastPositions);
        } else {
            // Any other manager is treated as showing everything up to the last adapter item, so
            // 12 items give 11; this branch requires a layout manager to be set.
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    /**
     * Returns [first, last] visible positions. Each call builds a new array, so callers can clamp
     * its entries in place without side effects.
     */
    public int[] getFirstAndLastPostion() {
        int[] position = new int[2];
        position[0] = getFirstVisiblePosition();
        position[1] = getLastVisiblePosition();
        return position;
    }

    /**
     * Largest entry in the array; an empty array yields Integer.MIN_VALUE.
     */
    public static int getMaxPosition(int[] lastPositions) {
        int maxPosition = Integer.MIN_VALUE;
        for (int i : lastPositions)
            maxPosition = Math.max(maxPosition, i);
        return maxPosition;
    }

    /**
     * Smallest entry in the array; an empty array yields Integer.MAX_VALUE.
     */
    public static int getMinPositions(int[] lastPositions) {
        int minPositions = Integer.MAX_VALUE;
        for (int i : lastPositions)
            minPositions = Math.min(minPositions, i);
        return minPositions;
    }

    /**
     * True only when scrolling is idle and no layout pass is running. RecyclerView throws if its
     * adapter is notified of changes during layout computation, so this works as a guard before
     * such calls.
     */
    public boolean isNotScrolling() {
        return getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && !isComputingLayout();
    }

    /**
     * Only writes autoLoadMore; it does not start or stop any loading itself.
     */
    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMore = enable;
    }

    //关闭Item默认动画
    public void closeDefaultAnimator() {
        // Zero durations make add, change, move and remove updates apply at once. Turning off
        // change animations stops a changed item from cross-fading between its old and new
        // holders. The cast expects the installed animator to be a SimpleItemAnimator, as
        // RecyclerView's default animator is.
        getItemAnimator().setAddDuration(0);
        getItemAnimator().setChangeDuration(0);
        getItemAnimator().setMoveDuration(0);
        getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    //统计上报功能
    public void uploadImpressionStats() {
        // The whole pass runs inside a task handed to ThreadManager. Every exception is caught and
        // printed, including an IndexOutOfBoundsException from subList when a range does not fit a
        // list, so a failing pass simply sends nothing further.
        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stops when no parent page is set or the adapter holds no items.
                    if (parentPage == null || dataAdapter.getItemCount() <= 0)
                        return;
                    // The range is read once per pass, and the upload methods below read both ends
                    // from this array.
                    int[] postion = getFirstAndLastPostion();
                    int parentType = -1;
                    // Trims the end of the range for every page except NewDynamicDetailsActivity.
                    // When the last visible position is the final adapter item, the end becomes
                    // item count minus two. With 20 items and positions 12..19 the range becomes
                    // 12..18; with the last visible item at 17 it stays unchanged. This keeps the
                    // final adapter position out of the report.
                    if (parentPage.getSimpleName().equals("NewDynamicDetailsActivity") || postion[1] + 1 < dataAdapter.getItemCount()) {

                    } else {
                        postion[1] = dataAdapter.getItemCount() - 2;
                    }

                    // Maps the parent page's simple class name to a group code. A name not listed
                    // leaves parentType at -1, which the second switch ignores, so that page
                    // reports nothing. Pages that share a code go through the same upload method
                    // and so must use the adapter class it casts to.
                    switch (parentPage.getSimpleName()) {
                        case "CategoryMarkListActivity":
                        case "OthersHomePageCategoryActivity":
                            parentType = 0;
                            break;
                        case "ArticleTagMarkListStaggeredFragment":
                        case "SourceMarkListActivity":
                        case "ThemeMarkListActivity":
                        case "SearchMarkCollectFragment":
                            parentType = 2;
                            break;
                        case "PindaoGoodListFragment":
                        case "JingdongPindaoGoodListFragment":
                        case "PindaoGoodSortDetailsListActivity":
                        case "SearchGoodsFragment":
                        case "RecommendGoodActivity":
                        case "ShengQianDTKFragment":
                        case "ShopDTKActivity":
                            parentType = 6;
                            break;
                        case "ThemeGoodListFragment":
                        case "DayTopTagFragment":
                            parentType = 13;
                            break;
                        case "MyQingdanListFragment":
                        case "QingdanDraftsActivity":
                        case "HuatiHaowuListFragment":
                        case "DynamicHuaTiActivity":
                            parentType = 18;
                            break;
                        case "FollowMomentsListNewFragment":
                        case "PindaoContentListActivity":
                        case "RecommendListFragment":
                        case "GoodDefaultListFragment":
                        case "RecommendPinDaoFragment":
                        case "WeiBoContentActivity":
                            //微博文章页
                        case "HotArticleListActivity":
                        case "BaoLiaoListFragment":
                        case "BaoLiaoPlatformListActivity":
                            //爆料台
                        case "ShengQianTabFragment":
                        case "ApplyGetMoneySuccessActivity":
                        case "ShengQian99ItemFragment":
                            parentType = 19;
                            break;
                        case "CommentSelectGoodActivity":
                            parentType = 31;
                            break;
                        case "CategoryCreateActivity":
                            parentType = 32;
                            break;
                        case "CommentDetailsActivity":
                        case "CommentReplyActivity":
                        case "CommentViewNew":
                            parentType = 35;
                            break;
                        case "PingCeActivity":
                            //评测页面
                            parentType = 36;
                            break;
                        case "NewDynamicDetailsActivity":
                            parentType = 37;
                            break;
                        case "ShoppingMarkContentActivity":
                            parentType = 38;
                            break;
                    }
                    // Dispatches on the group code. Each target casts dataAdapter to one adapter
                    // class, so a listed page with a different adapter throws ClassCastException,
                    // which the catch below absorbs.
                    switch (parentType) {
                        case 0:
                            uploadCategoryMarkList(postion);
                            break;
                        case 2:
                            uploadArticleTabMarkList(postion);
                            break;
                        case 6:
                            uploadGoodTabList(postion);
                            break;
                        case 13:
                            uploadBangdanGoodTabList(postion);
                            break;
                        case 18:
                            uploadDynamicList(postion);
                            break;
                        case 19:
                            uploadRecommendList(postion);
                            break;
                        case 31:
                            uploadCommentSelectGoodList(postion);
                            break;
                        case 32:
                            uploadCategoryCreateList(postion);
                            break;
                        case 35:
                            //评论嵌套
                            uploadCommentDetailsList(postion);
                            break;
                        case 36:
                            //评测
                            uploadPingCeList(postion);
                            break;
                        case 37:
                            //爆料详情
                            uploadBaoLiaoContent(postion);
                            break;
                        case 38:
                            uploadShoppingGoodList(postion);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports every visible mark from ShoppingMarkGoodListAdapter as type 2 on each call without
     * checking showStatsList, so an item is reported again after each scroll stop that shows it.
     * Each payload holds only the fields that are set: baoliaoId when non-empty, and platform,
     * numIid and goodsSign from goodsDTO when present and non-zero or non-empty.
     */
    private void uploadShoppingGoodList(int[] postion) {
        List<DayMarkDTO> markList = ((ShoppingMarkGoodListAdapter) dataAdapter).getMarkList();
        // A negative start means nothing is visible, so no sublist is taken.
        if (postion[0] >= 0) {
            // Adapter positions are used directly as list indices, and the subList end is
            // exclusive, hence last + 1; positions 3..6 give four marks.
            List<DayMarkDTO> displayList = markList.subList(postion[0], postion[1] + 1);
            if (displayList.size() > 0) {
                for (DayMarkDTO bean : displayList) {
                    JSONObject itemParams = new JSONObject();
                    if (!TextUtils.isEmpty(bean.baoliaoId))
                        itemParams.put("baoliaoId", bean.baoliaoId);
                    if (bean.goodsDTO != null && bean.goodsDTO.platform > 0)
                        itemParams.put("platform", bean.goodsDTO.platform);
                    if (bean.goodsDTO != null && bean.goodsDTO.num_iid > 0)
                        itemParams.put("numIid", bean.goodsDTO.num_iid);
                    if (bean.goodsDTO != null && !TextUtils.isEmpty(bean.goodsDTO.goodsSign))
                        itemParams.put("goodsSign", bean.goodsDTO.goodsSign);
                    // Sent with this page's simple class name and pageParams. Every
                    // sendContentImpression call here uses the same argument order: type, item
                    // params, page name, page params.
                    UploadMaidianStatsUtil.sendContentImpression(2, itemParams, parentPage.getSimpleName(), pageParams);
                }
            }
        }
    }

    /**
     * Maps visible adapter rows of view type 18 to indices in the adapter's separate baoliao data
     * list, then reports each entry not yet shown as type 1 and records it. Nothing is reported
     * unless the last visible row is type 18. When both ends are type 18, the slice starts after
     * the number of type 18 rows above the screen; otherwise it starts at 0 and runs to the last
     * visible type 18 row.
     */
    private void uploadBaoLiaoContent(int[] postion) {
        List<DayMarkDTO.BaoLiaoData> baoliaoDataList = ((DynamicRecyclerViewAdapter) dataAdapter).getBaoLiaoDataList();
        int startType = dataAdapter.getItemViewType(postion[0]);
        int endType = dataAdapter.getItemViewType(postion[1]);
        if (endType == 18) {
            //开始点
            int startIndex = startType == 18 && endType == 18 ? postion[0] : 0;
            //结束点
            int endIndex = 0;
            for (int i = startIndex; i <= postion[1]; i++) {
                if (((DynamicRecyclerViewAdapter) dataAdapter).getItemViewType(i) == 18) {
                    endIndex++;
                }
            }
            //可见区域之前的爆料条目数
            int expandIndex = 0;
            // Number of type 18 rows above the first visible position; it is used as the slice
            // offset only when both ends are type 18.
            for (int i = 0; i < postion[0]; i++) {
                if (((DynamicRecyclerViewAdapter) dataAdapter).getItemViewType(i) == 18) {
                    expandIndex++;
                }
            }

            // Example: rows 2..9 are type 18 and rows 5..8 are visible. Both ends are type 18, so
            // endIndex counts rows 5..8 as 4, expandIndex counts rows 2..4 as 3, and the slice is
            // subList(3, 7). If rows 0..4 were visible instead, row 0 is not type 18, so rows 2..4
            // counted from 0 give 3 and the slice is subList(0, 3).
            if (startType == 18 && endType == 18) {
                endIndex += expandIndex;
                startIndex = expandIndex;
            } else {
                startIndex = 0;
            }
            // Skips the pass when the counted rows exceed the data list, which keeps the subList
            // end within bounds.
            if (endIndex <= baoliaoDataList.size()) {
                List<DayMarkDTO.BaoLiaoData> displayList = baoliaoDataList.subList(startIndex, endIndex);
                List<DayMarkDTO.BaoLiaoData> dataList = new ArrayList<>();
                // showStatsList is shared across the application, so an entry already reported
                // from any list is not reported here again.
                for (DayMarkDTO.BaoLiaoData bean : displayList)
                    if (!ZalteriaApplication.showStatsList.contains(bean))
                        dataList.add(bean);
                if (dataList.size() > 0) {
                    for (DayMarkDTO.BaoLiaoData bean : dataList) {
                        JSONObject itemParams = new JSONObject();
                        // Only the baoliao id goes into these payloads.
                        itemParams.put("baoliaoId", bean.id);
                        UploadMaidianStatsUtil.sendContentImpression(1, itemParams, parentPage.getSimpleName(), pageParams);
                    }
                    // Recorded only after all sends, so later scroll stops skip these entries.
                    ZalteriaApplication.showStatsList.addAll(dataList);
                }
            }
        }
    }

    /**
     * Handles a list made of two stacked parts: the adapter's dynamic items followed by its
     * recommend marks. Each part is sliced from the visible range, filtered against showStatsList,
     * sent with the type and params chosen by UploadMaidianStatsUtil, and recorded. Recommend
     * marks without images are neither sent nor recorded.
     */
    private void uploadPingCeList(int[] postion) {
        //上半
        List<DayMarkDTO> dayMarkListBean = ((PingCeAdapter) dataAdapter).getDynamicListItemList();
        List<DayMarkDTO> displayList = new ArrayList<>();
        // Caps the slice at the list size. With 10 items and rows 7..12 visible, the second branch
        // gives subList(7, 10); a start at or past the size leaves the slice empty.
        if (postion[0] < dayMarkListBean.size() && postion[1] + 1 < dayMarkListBean.size()) {
            displayList = dayMarkListBean.subList(postion[0], postion[1] + 1);
        } else if (postion[0] < dayMarkListBean.size() && postion[1] + 1 >= dayMarkListBean.size()) {
            displayList = dayMarkListBean.subList(postion[0], dayMarkListBean.size());
        }
        List<DayMarkDTO> dataList = new ArrayList<>();
        for (DayMarkDTO bean : displayList)
            if (!ZalteriaApplication.showStatsList.contains(bean))
                dataList.add(bean);
        if (dataList.size() > 0) {
            for (DayMarkDTO bean : dataList) {
                // Type and params both come from the returned map: itemType is parsed from its
                // string form and itemParams is cast to a JSONObject.
                Map<String, Object> itemMap = UploadMaidianStatsUtil.getDynamicListItemDTOParams(bean);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
        //下半统计
        List<MarkDTO> recommendList = ((PingCeAdapter) dataAdapter).getRecommendList();
        List<MarkDTO> recommendSubList = new ArrayList<>();
        // Recommend marks are taken to begin at adapter position dynamic size minus 2, so visible
        // positions are shifted by that offset. With 10 dynamic items the offset is 8, and visible
        // rows 9..12 map to recommend indices 1..4, giving subList(1, 5) when the recommend list
        // holds more than 5 entries.
        int recomendPosition = dayMarkListBean.size() - 2;
        // Capped the same way as the upper part: when the shifted end reaches the recommend list
        // size, the slice runs to the end of that list.
        if ((postion[0] - recomendPosition) < recommendList.size() && (postion[1] + 1 - recomendPosition) < recommendList.size()) {
            recommendSubList = recommendList.subList(postion[0] - recomendPosition, postion[1] + 1 - recomendPosition);
        } else if ((postion[0] - recomendPosition) < recommendList.size() && (postion[1] + 1 - recomendPosition) >= recommendList.size()) {
            recommendSubList = recommendList.subList(postion[0] - recomendPosition, recommendList.size());
        }
        List<MarkDTO> recommendDataList = new ArrayList<>();
        for (MarkDTO markDTO : recommendSubList) {
            // A recommend mark counts only when it is new and its imageList is non-empty.
            if (!ZalteriaApplication.showStatsList.contains(markDTO) && markDTO.imageList != null && markDTO.imageList.size() > 0) {
                recommendDataList.add(markDTO);
            }
        }
        if (recommendDataList.size() > 0) {
            for (MarkDTO bean : recommendDataList) {
                Map<String, Object> itemMap = UploadMaidianStatsUtil.getMarkDTOParams(bean);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(recommendDataList);
        }
    }

    /**
     * Reports the follow-recommend module. It finds the first mark whose template is
     * TEMPLATE_FOLLOW_RECOMMEND_MO_KUAI, reads the visible range of template_follow_mokuai_rv, and
     * reports each visible topMokuaiList entry not yet in showStatsList as type 12. It catches and
     * prints its own exceptions.
     */
    public void uploadFollowMoKuai() {
        try {
            List<DayMarkDTO> dayMarkListBeans = ((PublicMarkListStaggeredAdapter) dataAdapter).getMarkList();
            for (int i = 0; i < dayMarkListBeans.size(); i++) {
                DayMarkDTO dayMarkListBean = dayMarkListBeans.get(i);
                // The template is a boxed value, so null is tested before the comparison, and
                // non-matching marks are passed over.
                if (dayMarkListBean.template == null || dayMarkListBean.template != TemplateCode.TEMPLATE_FOLLOW_RECOMMEND_MO_KUAI)
                    continue;
                List<ListTopMokuaiItemDTO> topMokuaiItemDTOList = dayMarkListBean.topMokuaiList;
                if (template_follow_mokuai_rv != null) {
                    int[] postion = template_follow_mokuai_rv.getFirstAndLastPostion();
                    // A start of -1, meaning nothing is visible, is raised to 0.
                    if (postion[0] < 0)
                        postion[0] = 0;
                    // The end is trimmed against the outer adapter's item count, not the child
                    // list's size. With 20 outer items, a child end of 19 becomes 18.
                    if (postion[1] + 1 < dataAdapter.getItemCount()) {
                    } else {
                        postion[1] = dataAdapter.getItemCount() - 2;
                    }
                    int startPos = postion[0];
                    int endPos = postion[1];
                    // Any range that reaches past topMokuaiList ends the method without sending
                    // anything, which keeps subList in bounds.
                    if (endPos < topMokuaiItemDTOList.size() && startPos < topMokuaiItemDTOList.size()) {

                    } else {
                        return;
                    }
                    List<ListTopMokuaiItemDTO> dataList = topMokuaiItemDTOList.subList(startPos, endPos + 1);
                    for (ListTopMokuaiItemDTO bean : dataList) {
                        if (!ZalteriaApplication.showStatsList.contains(bean)) {
                            JSONObject itemParams = new JSONObject();
                            itemParams.put("id", bean.id);
                            // Passes null in place of pageParams; each entry is recorded right
                            // after its own send.
                            UploadMaidianStatsUtil.sendContentImpression(12, itemParams, parentPage.getSimpleName(), null);
                            ZalteriaApplication.showStatsList.add(bean);
                        }
                    }
                }
                // Reached as soon as the first matching mark has been handled, whether or not the
                // child list is set, so at most one module is processed per call.
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public pass over the visible marks that reports paged and nested content. For templates 304
     * and 345 it reports the banner page currently shown; for horizontal modules it reports the
     * visible children through the uploadNew_ and upLoadNew_ helpers. Data comes from
     * PublicMarkListStaggeredAdapter or DayTopTagAdapter. It trims the end like
     * uploadImpressionStats, but for every page, and catches its own exceptions.
     */
    public void uploadRecommendListNestedStat() {
        try {
            int[] postion = getFirstAndLastPostion();
            if (postion[1] + 1 < dataAdapter.getItemCount()) {
            } else {
                postion[1] = dataAdapter.getItemCount() - 2;
            }
            int startPos = postion[0];
            int endPos = postion[1];
            //region 获取需要计算的数据源
            List<DayMarkDTO> dayMarkListBeans = new ArrayList<>();
            if (dataAdapter instanceof PublicMarkListStaggeredAdapter)
                dayMarkListBeans = ((PublicMarkListStaggeredAdapter) dataAdapter).getMarkList();
            else if (dataAdapter instanceof DayTopTagAdapter) {
                dayMarkListBeans = ((DayTopTagAdapter) dataAdapter).goodDTOS;
            }
            //endregion

            if (startPos >= 0) {
                // The subList end is exclusive, so last + 1 includes the last visible mark.
                List<DayMarkDTO> dataList = dayMarkListBeans.subList(startPos, endPos + 1);
                for (int i = 0; i < dataList.size(); i++) {
                    DayMarkDTO bean = dataList.get(i);
                    if (bean.template == null)
                        continue;

                    // Banner templates report the image on the page currently shown, read from
                    // paramMap key currentPage_304 for both templates; a stored 2 reports
                    // data.get(2).imageId. This uses sendContentImpressionNo and does not check
                    // showStatsList, so the shown page is reported on every call.
                    if (bean.template == TemplateCode.TEMPLATE_304 || bean.template == TemplateCode.TEMPLATE_345) {
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("template", bean.template);
                        int index = paramMap.get("currentPage_304") != null ? Integer.parseInt(paramMap.get("currentPage_304").toString()) : 0;
                        itemParams.put("imageId", bean.data.get(index).imageId);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        UploadMaidianStatsUtil.sendContentImpressionNo(6, itemParams, parentPage.getSimpleName(), pageParams);
                        continue;
                    }

                    // Each other template goes to its helper with the child list registered for
                    // it. Templates 311 and 315 need no child list because they read their page
                    // index from paramMap.
                    if (bean.template == TemplateCode.TEMPLATE_311){
                        upLoadNew_311(bean,bean.template);
                    }else if (bean.template == TemplateCode.TEMPLATE_313){
                        uploadNew_313_317(bean,horizontalRecyclerView_313,bean.template);
                    }else if (bean.template == TemplateCode.TEMPLATE_315){
                        upLoadNew_315(bean,bean.template);
                    }else if (bean.template == TemplateCode.TEMPLATE_317){
                        uploadNew_313_317(bean,horizontalRecyclerView_317,bean.template);
                    }else if (bean.template == TemplateCode.TEMPLATE_321){
                        uploadNew_313_317(bean,horizontalRecyclerView_321,bean.template);
                    }else if (bean.template == TemplateCode.TEMPLATE_350) {
                        uploadNew_350(bean,horizontalRecyclerView_350,bean.template);
                    }else if (bean.template == TemplateCode.TEMPLATE_334) {
                        uploadNew_334_335(bean,horizontalRecyclerView_334,bean.template);
                    }else if (bean.template == TemplateCode.TEMPLATE_335) {
                        uploadNew_334_335(bean,horizontalRecyclerView_335,bean.template);
                    }else if (bean.template == TemplateCode.TEMPLATE_358) {
                        uploadNew_358(bean,horizontalRecyclerView_358,bean.template);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the visible marks of a PublicMarkListStaggeredAdapter, choosing the payload and
     * impression type by template. Mark-level reports here never check showStatsList, so a mark is
     * reported on every scroll stop that shows it. Child goods, tags and similar items are
     * deduplicated only where a branch checks the list. Most branches add position and extParams
     * when the mark has them, and templates not listed use getDynamicListItemDTOParams.
     */
    private void uploadRecommendList(int[] postion) {
        List<DayMarkDTO> dayMarkListBeans = ((PublicMarkListStaggeredAdapter) dataAdapter).getMarkList();
        if (postion[0] >= 0) {
            List<DayMarkDTO> dataList = dayMarkListBeans.subList(postion[0], postion[1] + 1);
            if (dataList.size() > 0) {
                for (DayMarkDTO bean : dataList) {
                    // TEMPLATE_312 sends one type 6 report for the image of the mark's first data
                    // entry.
                    if (bean.template.shortValue() == TemplateCode.TEMPLATE_312) {
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("template", bean.template);
                        // Always takes the first data entry, unlike the paged handling of 304 and
                        // 345 in uploadRecommendListNestedStat.
                        itemParams.put("imageId", bean.data.get(0).imageId);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(6, itemParams, parentPage.getSimpleName(), pageParams);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_310 || bean.template.shortValue() == TemplateCode.TEMPLATE_318
                            || bean.template.shortValue() == TemplateCode.TEMPLATE_326 || bean.template.shortValue() == TemplateCode.TEMPLATE_330
                            || bean.template.shortValue() == TemplateCode.TEMPLATE_354 || bean.template.shortValue() == TemplateCode.TEMPLATE_355) {
                        // Templates 310, 318, 326, 330, 354 and 355 share one type 4 payload.
                        // qingdanId and template are always sent; each other id is sent only when
                        // set, so zero and empty values are left out.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("qingdanId", bean.qingdanId);
                        itemParams.put("template", bean.template);
                        if (!TextUtils.isEmpty(bean.dyncId))
                            itemParams.put("dyncId", bean.dyncId);
                        if (!TextUtils.isEmpty(bean.baoliaoId))
                            itemParams.put("baoliaoId", bean.baoliaoId);
                        if (bean.goodsDTO != null && bean.goodsDTO.num_iid > 0)
                            itemParams.put("numIid", bean.goodsDTO.num_iid);
                        if (bean.goodsDTO != null && !TextUtils.isEmpty(bean.goodsDTO.goodsSign))
                            itemParams.put("goodsSign", bean.goodsDTO.goodsSign);
                        if (bean.articleId != null)
                            itemParams.put("articleId", bean.articleId);
                        if (bean.meidiaContentId > 0)
                            itemParams.put("meidiaContentId", bean.meidiaContentId);
                        if (bean.contentType != 0)
                            itemParams.put("contentType", bean.contentType);
                        if (bean.tags != 0)
                            itemParams.put("tags", bean.tags);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(4, itemParams, parentPage.getSimpleName(), pageParams);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_336) {
                        // TEMPLATE_336 sends one type 3 report per bangdan entry, pairing that
                        // entry's mokuaiId and bangdanId.
                        for (int i = 0; i < bean.bangdans.size(); i++) {
                            JSONObject itemParams = new JSONObject();
                            itemParams.put("template", bean.template);
                            itemParams.put("mokuaiId", bean.bangdans.get(i).mokuaiId);
                            itemParams.put("bangdanId", bean.bangdans.get(i).bangdanId);
                            if (bean.position != null)
                                itemParams.put("position", bean.position);
                            if (bean.extParams != null)
                                itemParams.put("extParams", bean.extParams);
                            UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        }
                    }else if (bean.template.shortValue() == TemplateCode.TEMPLATE_313 || bean.template.shortValue() == TemplateCode.TEMPLATE_321
                            || bean.template.shortValue() == TemplateCode.TEMPLATE_346) {
                        // Templates 313, 321 and 346 send the module itself as type 3, then its
                        // visible goods through uploadNew_313_317. Template 321 reads
                        // horizontalRecyclerView_321; 313 and 346 both read
                        // horizontalRecyclerView_313.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        //模块曝光
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        //绿色组件曝光
                        uploadNew_313_317(bean,bean.template.shortValue() == TemplateCode.TEMPLATE_321 ? horizontalRecyclerView_321 : horizontalRecyclerView_313,bean.template);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_350) {
                        // TEMPLATE_350 sends the module report, then the visible children of
                        // horizontalRecyclerView_350.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        //模块曝光
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        //绿色组件曝光
                        uploadNew_350(bean,horizontalRecyclerView_350,bean.template);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_351) {
                        // After the module report, the same itemParams object is reused for each
                        // baoliaoList entry. numIid, goodsSign and baoliaoId are overwritten for
                        // each entry, which is sent as type 2 while mokuaiId and template stay in
                        // the object.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        //模块曝光
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        for (int i = 0; i < bean.baoliaoList.size(); i++) {
                            DayMarkDTO.BaoLiaoList baoLiaoListBean = bean.baoliaoList.get(i);
                            itemParams.put("numIid", baoLiaoListBean.numIid);
                            itemParams.put("goodsSign", baoLiaoListBean.goodsSign);
                            itemParams.put("baoliaoId", baoLiaoListBean.baoliaoId);
                            if (bean.position != null)
                                itemParams.put("position", bean.position);
                            if (bean.extParams != null)
                                itemParams.put("extParams", bean.extParams);
                            UploadMaidianStatsUtil.sendContentImpression(2, itemParams, parentPage.getSimpleName(), pageParams);
                        }
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_347) {
                        //模块曝光
                        JSONObject itemParams = new JSONObject();
                        // TEMPLATE_347 sends a single type 3 report. Baoliao fields are added only
                        // when present, and numIid arrives as a string that is parsed to a long,
                        // so a non-numeric value throws and ends the pass in the caller's catch.
                        itemParams.put("template", bean.template);
                        if (bean.baoliaoData != null) {
                            if (!TextUtils.isEmpty(bean.baoliaoData.id))
                                itemParams.put("baoliaoId", bean.baoliaoData.id);
                            if (!TextUtils.isEmpty(bean.baoliaoData.numIid))
                                itemParams.put("numIid", Long.parseLong(bean.baoliaoData.numIid));
                            if (!TextUtils.isEmpty(bean.baoliaoData.goodsSign))
                                itemParams.put("goodsSign", bean.baoliaoData.goodsSign);
                            if (bean.baoliaoData.platform > 0)
                                itemParams.put("platform", bean.baoliaoData.platform);
                        }
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_311) {
                        //模块曝光
                        JSONObject itemParams = new JSONObject();
                        // TEMPLATE_311 sends the module report, then the single goods item on the
                        // current page through upLoadNew_311.
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        upLoadNew_311(bean,bean.template);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_316) {
                        // TEMPLATE_316 sends one type 3 report per bangdan, taking bangdanId and
                        // mokuaiId from each Bandan bean rather than from the mark.
                        for (int i = 0; i < bean.bangdans.size(); i++) {
                            DayMarkDTO.Bandan bandanBean = bean.bangdans.get(i);
                            JSONObject itemParams = new JSONObject();
                            itemParams.put("bangdanId", bandanBean.bangdanId);
                            itemParams.put("mokuaiId", bandanBean.mokuaiId);
                            itemParams.put("template", bean.template);
                            if (bean.position != null)
                                itemParams.put("position", bean.position);
                            if (bean.extParams != null)
                                itemParams.put("extParams", bean.extParams);
                            UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        }
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_315) {
                        //模块曝光
                        JSONObject itemParams = new JSONObject();
                        // TEMPLATE_315 sends the module report, then upLoadNew_315 reports the
                        // current material page and its goods.
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        //绿色组件曝光
                        upLoadNew_315(bean,bean.template);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_317) {
                        //模块曝光
                        JSONObject itemParams = new JSONObject();
                        // TEMPLATE_317 sends the module report, then the goods of each material
                        // visible in horizontalRecyclerView_317.
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        //绿色组件曝光
                        List<DayMarkDTO.ListMQ> listMQBeanList = bean.listMQ;
                        // Without the child list only the module report is sent, and the loop
                        // moves on to the next mark.
                        if (horizontalRecyclerView_317 == null)
                            continue;
                        //region 获取滚动控件本身的起始坐标
                        int[] postionSlide = horizontalRecyclerView_317.getFirstAndLastPostion();
                        //endregion
                        if (postion[1] + 1 < dataAdapter.getItemCount()) {
                        } else {
                            postion[1] = dataAdapter.getItemCount() - 2;
                        }
                        int startPosSlide = postionSlide[0];
                        int endPosSlide = postionSlide[1];
                        // A range that reaches past listMQ skips to the next mark, which keeps
                        // subList in bounds.
                        if (endPosSlide < listMQBeanList.size() && startPosSlide < listMQBeanList.size()) {

                        } else {
                            continue;
                        }
                        // Visible positions of the child list index listMQ directly; every goods
                        // item in each visible material is a candidate, with the material's id
                        // sent as materialId.
                        List<DayMarkDTO.ListMQ> dataList1 = listMQBeanList.subList(startPosSlide, endPosSlide + 1);
                        for (DayMarkDTO.ListMQ listBeanSub : dataList1) {
                            for (DayMarkDTO.Goods goodsBeanSub : listBeanSub.listGoods) {
                                if (!ZalteriaApplication.showStatsList.contains(goodsBeanSub)) {
                                    JSONObject itemParamsSub = new JSONObject();
                                    itemParamsSub.put("mokuaiId", bean.mokuaiId);
                                    itemParamsSub.put("materialId", listBeanSub.id);
                                    itemParamsSub.put("template", bean.template);
                                    // A stored platform of 0 is sent as 1.
                                    itemParamsSub.put("platform", goodsBeanSub.platform == 0 ? 1 : goodsBeanSub.platform);
                                    getNumIid(itemParamsSub, goodsBeanSub);
                                    itemParamsSub.put("goodsSign", goodsBeanSub.goodsSign);
                                    if (bean.position != null)
                                        itemParamsSub.put("position", bean.position);
                                    if (bean.extParams != null)
                                        itemParamsSub.put("extParams", bean.extParams);
                                    UploadMaidianStatsUtil.sendContentImpression(2, itemParamsSub, parentPage.getSimpleName(), pageParams);
                                    // Recorded per goods item, so a material scrolled back into
                                    // view reports only goods not yet seen.
                                    ZalteriaApplication.showStatsList.add(goodsBeanSub);
                                }
                            }
                        }
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_322 || bean.template.shortValue() == TemplateCode.TEMPLATE_337
                            || bean.template.shortValue() == TemplateCode.TEMPLATE_338) {
                        // Templates 322, 337 and 338 send only the type 3 module report.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_324) {
                        // TEMPLATE_324 sends the module report, the first tip entry as a fuliId
                        // report, and each mokuaiList entry as a circleId report, all as type 3
                        // and none deduplicated. A null mokuaiList skips only the circle reports.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);

                        List<MoKuaiDataDTO.TipListBean> miaoshaGoodListSub = bean.mokuaiData.tipList;
                        if (miaoshaGoodListSub != null && !miaoshaGoodListSub.isEmpty()) {
                            //只有一个实体不用循环
                            MoKuaiDataDTO.TipListBean subBean = miaoshaGoodListSub.get(0);
                            JSONObject itemParamsSub = new JSONObject();
                            itemParamsSub.put("mokuaiId", bean.mokuaiId);
                            itemParamsSub.put("template", bean.template);
                            itemParamsSub.put("fuliId", subBean.id);
                            if (bean.position != null)
                                itemParamsSub.put("position", bean.position);
                            if (bean.extParams != null)
                                itemParamsSub.put("extParams", bean.extParams);
                            UploadMaidianStatsUtil.sendContentImpression(3, itemParamsSub, parentPage.getSimpleName(), pageParams);
                        }

                        List<MoKuaiDataDTO.MokuaiListBean> hotMokuaiSub = bean.mokuaiData.mokuaiList;
                        if (hotMokuaiSub == null)
                            continue;
                        for (MoKuaiDataDTO.MokuaiListBean mokuaiListBean : hotMokuaiSub) {
                            JSONObject itemParamsSub1 = new JSONObject();
                            itemParamsSub1.put("mokuaiId", bean.mokuaiId);
                            itemParamsSub1.put("template", bean.template);
                            itemParamsSub1.put("circleId", mokuaiListBean.id);
                            if (bean.position != null)
                                itemParamsSub1.put("position", bean.position);
                            if (bean.extParams != null)
                                itemParamsSub1.put("extParams", bean.extParams);
                            UploadMaidianStatsUtil.sendContentImpression(3, itemParamsSub1, parentPage.getSimpleName(), pageParams);
                        }
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_343) {
                        // TEMPLATE_343 sends the module report, then only the first tip entry as a
                        // fuliId report; a missing or empty tipList ends the handling of this
                        // mark.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        //福利活动模块曝光
                        List<MoKuaiDataDTO.TipListBean> fuliSub = bean.mokuaiData.tipList;
                        if (fuliSub == null || fuliSub.isEmpty())
                            continue;
                        //只有一个实体不用循环
                        MoKuaiDataDTO.TipListBean subBean = fuliSub.get(0);
                        JSONObject itemParamsSub = new JSONObject();
                        itemParamsSub.put("mokuaiId", bean.mokuaiId);
                        itemParamsSub.put("template", bean.template);
                        itemParamsSub.put("fuliId", subBean.id);
                        if (bean.position != null)
                            itemParamsSub.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParamsSub.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParamsSub, parentPage.getSimpleName(), pageParams);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_325) {
                        //秒杀宝贝模块曝光
                        JSONObject itemParams = new JSONObject();
                        // TEMPLATE_325 sends the module report, then each miaosha good as type 2,
                        // each one only once across the application.
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        List<MoKuaiDataDTO.MiaoshaGoodListBean> miaoshaGoodListSub = bean.mokuaiData.miaoshaGoodList;
                        for (MoKuaiDataDTO.MiaoshaGoodListBean subBean : miaoshaGoodListSub) {
                            if (!ZalteriaApplication.showStatsList.contains(subBean)) {
                                JSONObject itemParamsSub = new JSONObject();
                                itemParamsSub.put("mokuaiId", bean.mokuaiId);
                                itemParamsSub.put("template", bean.template);
                                // Platform 0 is sent as 1.
                                itemParamsSub.put("platform", subBean.platform == 0 ? 1 : subBean.platform);
                                itemParamsSub.put("numIid", subBean.numIid);
                                itemParamsSub.put("goodsSign", subBean.goodsSign);
                                if (bean.position != null)
                                    itemParamsSub.put("position", bean.position);
                                if (bean.extParams != null)
                                    itemParamsSub.put("extParams", bean.extParams);
                                UploadMaidianStatsUtil.sendContentImpression(2, itemParamsSub, parentPage.getSimpleName(), pageParams);
                                // Recorded per good, so goods reported from another list are
                                // skipped here too.
                                ZalteriaApplication.showStatsList.add(subBean);
                            }
                        }
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_327) {
                        // TEMPLATE_327 sends mokuaiId only when it is non-zero, and numIid and
                        // goodsSign come from the first goods entry when the list has one.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("template", bean.template);
                        if (bean.mokuaiId != 0)
                            itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("qingdanId", bean.qingdanId);
                        if (bean.goodsList != null && !bean.goodsList.isEmpty()) {
                            itemParams.put("numIid", bean.goodsList.get(0).numIid);
                            itemParams.put("goodsSign", bean.goodsList.get(0).goodsSign);
                        }

                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_329) {
                        // TEMPLATE_329 sends a single type 9 report carrying qingdanId and
                        // biaoqianId.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("template", bean.template);
                        itemParams.put("qingdanId", bean.qingdanId);
                        itemParams.put("biaoqianId", bean.biaoqianId);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(9, itemParams, parentPage.getSimpleName(), pageParams);
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_352) {
                        // TEMPLATE_352 sends the module report. The same itemParams then receives
                        // each fulihuodong id as huodongId and is sent as type 0 with null page
                        // params.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("template", bean.template);
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        //福利活动模块曝光
                        for (int i = 0; i < bean.listFulihuodong.size(); i++) {
                            itemParams.put("huodongId", bean.listFulihuodong.get(i).id);
                            if (bean.position != null)
                                itemParams.put("position", bean.position);
                            if (bean.extParams != null)
                                itemParams.put("extParams", bean.extParams);
                            UploadMaidianStatsUtil.sendContentImpression(0, itemParams, parentPage.getSimpleName(), null);
                        }
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_353) {
                        // TEMPLATE_353 sends one type 2 report per listBaoliao entry with its id
                        // and contentType, with null page params and without deduplication.
                        for (int i = 0; i < bean.listBaoliao.size(); i++) {
                            DayMarkDTO.BaoLiaoData baoLiaoData = bean.listBaoliao.get(i);
                            JSONObject itemParams = new JSONObject();
                            itemParams.put("template", bean.template);
                            itemParams.put("baoliaoId", baoLiaoData.id);
                            itemParams.put("contentType", baoLiaoData.contentType);
                            if (bean.position != null)
                                itemParams.put("position", bean.position);
                            if (bean.extParams != null)
                                itemParams.put("extParams", bean.extParams);
                            UploadMaidianStatsUtil.sendContentImpression(2, itemParams, parentPage.getSimpleName(), null);
                        }
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_358) {
                        // TEMPLATE_358 sends the module report, then the visible videos of
                        // horizontalRecyclerView_358 through uploadNew_358.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        itemParams.put("template", bean.template);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        //模块曝光
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        uploadNew_358(bean,horizontalRecyclerView_358,bean.template);
                    }else if (bean.template.shortValue() == TemplateCode.TEMPLATE_341) {
                        // TEMPLATE_341 sends the article as type 1 from bean.weibo, then a
                        // separate show event through sendWeiBoXiaoBaShouClick when the flag below
                        // is on.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("template", bean.template);
                        itemParams.put("articleId", bean.weibo.articleId);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(1, itemParams, parentPage.getSimpleName(), pageParams);
                        //图片识别_show的类型
                        boolean imageReconitionFlag;
                        // A tupianshibie of 2 defers to the stored int preference tu_pian_shi_bie,
                        // which must equal 1; any other tupianshibie enables the event only when
                        // it is 1. So 2 with a stored 0 gives false, 1 gives true and 0 gives
                        // false.
                        if (bean.weibo.tupianshibie == 2)
                            imageReconitionFlag = SharedPreferenesUtil.getDefultInt(ZalteriaApplication.getContext(), "tu_pian_shi_bie") == 1;
                        else
                            imageReconitionFlag = bean.weibo.tupianshibie == 1;
                        if (imageReconitionFlag) {
                            JSONObject itemParamsSub = new JSONObject();
                            itemParamsSub.put("articleId", bean.weibo.articleId);
                            if (bean.position != null)
                                itemParamsSub.put("position", bean.position);
                            if (bean.extParams != null)
                                itemParamsSub.put("extParams", bean.extParams);
                            UploadMaidianStatsUtil.sendWeiBoXiaoBaShouClick("sinaImgShiBie_show", itemParamsSub, parentPage.getSimpleName());
                        }
                    } else if (bean.template.shortValue() == TemplateCode.TEMPLATE_STAGGERED_GOOD) {
                        // A single goods card sent as type 2 on each call, with numIid from
                        // getNumIid, platform defaulting to 1, and its tabId.
                        GoodDTO goodDTO = bean.goodsDTO;
                        JSONObject itemParamsSub = new JSONObject();
                        getNumIid(itemParamsSub, goodDTO);
                        itemParamsSub.put("goodsSign", goodDTO.goodsSign);
                        itemParamsSub.put("platform", (goodDTO.platform != 0) ? goodDTO.platform : 1);
                        itemParamsSub.put("tabId", goodDTO.tabId);
                        if (bean.position != null)
                            itemParamsSub.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParamsSub.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(2, itemParamsSub, parentPage.getSimpleName(), pageParams);
                    }else if (bean.template.shortValue() == TemplateCode.TEMPLATE_328 ||
                            bean.template.shortValue() == TemplateCode.TEMPLATE_331 || bean.template.shortValue() == TemplateCode.TEMPLATE_332 ||
                            bean.template.shortValue() == TemplateCode.TEMPLATE_339 || bean.template.shortValue() == TemplateCode.TEMPLATE_333
                            || bean.template.shortValue() == TemplateCode.TEMPLATE_340) {
                        // These templates first send the module report. 333, 332, 328 and 331 then
                        // report their own children, while 339 and 340 stop after the module
                        // report.
                        JSONObject itemParams = new JSONObject();
                        itemParams.put("template", bean.template);
                        itemParams.put("mokuaiId", bean.mokuaiId);
                        if (bean.position != null)
                            itemParams.put("position", bean.position);
                        if (bean.extParams != null)
                            itemParams.put("extParams", bean.extParams);
                        UploadMaidianStatsUtil.sendContentImpression(3, itemParams, parentPage.getSimpleName(), pageParams);
                        if (bean.template.shortValue() == TemplateCode.TEMPLATE_333){
                            // Each zhitongche entry is sent as a type 3 circleId report, without
                            // deduplication; a null list moves on to the next mark.
                            List<MoKuaiDataDTO.MokuaiListBean> circleList = bean.zhitongcheList;
                            if (circleList == null){
                                continue;
                            }else {
                                for (MoKuaiDataDTO.MokuaiListBean mokuaiListBean : circleList){
                                    JSONObject itemParamsSub1 = new JSONObject();
                                    itemParamsSub1.put("template",bean.template);
                                    itemParamsSub1.put("mokuaiId", bean.mokuaiId);
                                    itemParamsSub1.put("circleId", mokuaiListBean.id);
                                    if (bean.position != null)
                                        itemParamsSub1.put("position", bean.position);
                                    if (bean.extParams != null)
                                        itemParamsSub1.put("extParams", bean.extParams);
                                    UploadMaidianStatsUtil.sendContentImpression(3, itemParamsSub1, parentPage.getSimpleName(), pageParams);
                                }
                            }
                        }else if (bean.template.shortValue() == TemplateCode.TEMPLATE_332){
                            // Only the first miaosha time slot is read. A missing mokuaiData, slot
                            // list, slot or goods list ends the handling of this mark.
                            MoKuaiDataDTO moKuaiDataDTO=bean.mokuaiData;
                            if (moKuaiDataDTO==null)
                                continue;
                            List<MoKuaiDataDTO.MiaoshaTimeListBean> miaoShaList = moKuaiDataDTO.miaoshaTimeList;
                            if (miaoShaList==null || miaoShaList.isEmpty())
                                continue;
                            MoKuaiDataDTO.MiaoshaTimeListBean miaoshaTimeListBean=miaoShaList.get(0);
                            if (miaoshaTimeListBean==null || miaoshaTimeListBean.miaoshaGoodList==null || miaoshaTimeListBean.miaoshaGoodList.isEmpty())
                                continue;
                            List<MoKuaiDataDTO.MiaoshaGoodListBean> miaoshaGoodList = miaoshaTimeListBean.miaoshaGoodList;
                            if (miaoshaGoodList == null)
                                continue;
                            for (MoKuaiDataDTO.MiaoshaGoodListBean miaoshaGoodListBean : miaoshaGoodList){
                                if (!ZalteriaApplication.showStatsList.contains(miaoshaGoodListBean)){
                                    JSONObject itemParamsSub1 = new JSONObject();
                                    itemParamsSub1.put("template", bean.template);
                                    itemParamsSub1.put("mokuaiId", bean.mokuaiId);
                                    itemParamsSub1.put("platform", miaoshaGoodListBean.platform == 0 ? 1 : miaoshaGoodListBean.platform);
                                    itemParamsSub1.put("numIid", miaoshaGoodListBean.numIid);
                                    itemParamsSub1.put("goodsSign", miaoshaGoodListBean.goodsSign);
                                    if (bean.position != null)
                                        itemParamsSub1.put("position", bean.position);
                                    if (bean.extParams != null)
                                        itemParamsSub1.put("extParams", bean.extParams);
                                    UploadMaidianStatsUtil.sendContentImpression(2, itemParamsSub1, parentPage.getSimpleName(), pageParams);
                                    // Recorded per good, so it is reported once across the
                                    // application.
                                    ZalteriaApplication.showStatsList.add(miaoshaGoodListBean);
                                }
                            }
                        }else if (bean.template.shortValue() == TemplateCode.TEMPLATE_328){
                            List<DayMarkDTO.Goods> mokuaiList328 = bean.goodsList;
                            if (mokuaiList328 == null)
                                continue;
                            //最多取前5个
                            List<DayMarkDTO.Goods> qita = new ArrayList<>();
                            // Copies at most the first five goods: a list of 8 gives indices 0..4,
                            // and a list of 3 gives all three.
                            for (int i = 0; i < 5 && i < mokuaiList328.size(); i++)
                                qita.add(mokuaiList328.get(i));
                            if (qita.isEmpty())
                                continue;
                            for (DayMarkDTO.Goods miaoshaGoodListBean : qita){
                                if (!ZalteriaApplication.showStatsList.contains(miaoshaGoodListBean)){
                                    JSONObject itemParamsSub1 = new JSONObject();
                                    itemParamsSub1.put("template", bean.template);
                                    itemParamsSub1.put("mokuaiId", bean.mokuaiId);
                                    itemParamsSub1.put("platform", miaoshaGoodListBean.platform == 0 ? 1 : miaoshaGoodListBean.platform);
                                    itemParamsSub1.put("numIid", miaoshaGoodListBean.numIid);
                                    itemParamsSub1.put("goodsSign", miaoshaGoodListBean.goodsSign);
                                    if (bean.position != null)
                                        itemParamsSub1.put("position", bean.position);
                                    if (bean.extParams != null)
                                        itemParamsSub1.put("extParams", bean.extParams);
                                    UploadMaidianStatsUtil.sendContentImpression(2, itemParamsSub1, parentPage.getSimpleName(), pageParams);
                                    // Recorded per good after its send.
                                    ZalteriaApplication.showStatsList.add(miaoshaGoodListBean);
                                }
                            }
                        }else if (bean.template.shortValue() == TemplateCode.TEMPLATE_331){
                            // 多个标签
                            List<DayMarkDTO.BiaoQian> mokuaiList331 = bean.biaoqianList;
                            if (mokuaiList331 == null)
                                continue;
                            List<List<DayMarkDTO.BiaoQian>> qita = new ArrayList<>();
                            int hangshu;
                            // The row count rounds up: 7 tags give 7 / 3 + 1 = 3 rows holding 3, 3
                            // and 1 tags, and 6 tags give exactly 2 rows. An empty list gives 0
                            // rows, and the isEmpty test below skips the mark.
                            if (mokuaiList331.size() % 3 == 0) {
                                hangshu = mokuaiList331.size() / 3;
                            } else {
                                hangshu = mokuaiList331.size() / 3 + 1;
                            }
                            //每行3个标签
                            for (int i = 0; i < hangshu; i++) {
                                List<DayMarkDTO.BiaoQian> beans = new ArrayList<>();
                                // Row i holds tags 3i up to 3i + 2, cut short at the list end.
                                for (int j = (i * 3); j < (3 * (i + 1)) && j < mokuaiList331.size(); j++) {
                                    beans.add(mokuaiList331.get(j));
                                }
                                qita.add(beans);
                            }
                            if (qita.isEmpty())
                                continue;
                            //只取第一行的
                            List<DayMarkDTO.BiaoQian> mokuaiListSub331 = qita.get(0);
                            if (mokuaiListSub331 == null || mokuaiListSub331.isEmpty())
                                continue;
                            // Each tag in the first row, at most three, is sent as type 9 with the
                            // mark's qingdanId and then recorded.
                            for (DayMarkDTO.BiaoQian biaoQian: mokuaiListSub331){
                                if (!ZalteriaApplication.showStatsList.contains(biaoQian)){
                                    JSONObject itemParamsSub1 = new JSONObject();
                                    itemParamsSub1.put("template", bean.template);
                                    itemParamsSub1.put("mokuaiId", bean.mokuaiId);
                                    itemParamsSub1.put("qingdanId", bean.qingdanId);
                                    itemParamsSub1.put("biaoqianId", biaoQian.id);
                                    if (bean.position != null)
                                        itemParamsSub1.put("position", bean.position);
                                    if (bean.extParams != null)
                                        itemParamsSub1.put("extParams", bean.extParams);
                                    UploadMaidianStatsUtil.sendContentImpression(9, itemParamsSub1, parentPage.getSimpleName(), pageParams);
                                    ZalteriaApplication.showStatsList.add(biaoQian);
                                }
                            }
                        }
                    } else {
                        // Fallback for all other templates: UploadMaidianStatsUtil chooses the
                        // type and params, and a returned type of 0 is not sent.
                        Map<String, Object> itemMap = UploadMaidianStatsUtil.getDynamicListItemDTOParams(bean);
                        int itemType = Integer.parseInt(itemMap.get("itemType").toString());
                        if (itemType != 0)
                            UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
                    }
                }
            }
        }
    }

    /**
     * Reports the visible children of a 350 module, using the child list's visible range as
     * indices into contentList. Each new entry can produce up to three reports, depending on which
     * ids are non-empty: goods as type 2, article as type 1 and published content as type 4. The
     * entry is recorded in showStatsList even when none of them applies.
     */
    private void uploadNew_350(DayMarkDTO bean, BaseRecyclerView horizontalRecyclerView_350, int template) {
        List<DayMarkDTO.ContentList> contentListBeanList = bean.contentList;//获取到源数据

        if (horizontalRecyclerView_350==null)
            return;
        int[] postionSlide = horizontalRecyclerView_350.getFirstAndLastPostion();//获取滚动控件本身的起始坐标
        // A start of -1, meaning nothing is visible, becomes index 0.
        if (postionSlide[0] < 0)
            postionSlide[0] = 0;
        // Trimmed against the outer adapter's item count, not contentList's size. With 30 outer
        // items, only a child end of 29 or more is changed, to 28.
        if (postionSlide[1] + 1 < dataAdapter.getItemCount()) {
        } else {
            postionSlide[1] = dataAdapter.getItemCount() - 2;
        }
        int startPosSlide = postionSlide[0];
        int endPosSlide = postionSlide[1];
        // A range that reaches past contentList sends nothing, which keeps subList in bounds.
        if (endPosSlide < contentListBeanList.size() && startPosSlide < contentListBeanList.size()) {
        } else {
            return;
        }

        List<DayMarkDTO.ContentList> dataList1 = contentListBeanList.subList(startPosSlide, endPosSlide + 1);
        for (DayMarkDTO.ContentList listBeanSub : dataList1) {
            if (!ZalteriaApplication.showStatsList.contains(listBeanSub)) {
                JSONObject itemParams = new JSONObject();
                itemParams.put("mokuaiId", bean.mokuaiId);
                itemParams.put("template", template);
                // Goods fields are added and sent only when numIid is non-empty.
                if (!TextUtils.isEmpty(listBeanSub.numIid)){
                    itemParams.put("numIid", listBeanSub.numIid);
                    itemParams.put("goodsSign", listBeanSub.goodsSign);
                    if (bean.position != null)
                        itemParams.put("position", bean.position);
                    if (bean.extParams != null)
                        itemParams.put("extParams", bean.extParams);

                    UploadMaidianStatsUtil.sendContentImpression(2, itemParams, parentPage.getSimpleName(), pageParams);
                }
                // itemParams is shared by the three reports, so the article report also holds any
                // goods fields added above, and the published content report holds both.
                if (!TextUtils.isEmpty(listBeanSub.articleId)){
                    itemParams.put("articleId", listBeanSub.articleId);
                    if (bean.position != null)
                        itemParams.put("position", bean.position);
                    if (bean.extParams != null)
                        itemParams.put("extParams", bean.extParams);
                    UploadMaidianStatsUtil.sendContentImpression(1, itemParams, parentPage.getSimpleName(), pageParams);
                }
                if (!TextUtils.isEmpty(listBeanSub.publishContentId)){
                    itemParams.put("publishContentId", listBeanSub.publishContentId);
                    if (bean.position != null)
                        itemParams.put("position", bean.position);
                    if (bean.extParams != null)
                        itemParams.put("extParams", bean.extParams);
                    UploadMaidianStatsUtil.sendContentImpression(4, itemParams, parentPage.getSimpleName(), pageParams);
                }
                // Recorded whether or not any of the three reports was sent.
                ZalteriaApplication.showStatsList.add(listBeanSub);
            }
        }
    }

    /**
     * Uses the same range handling as uploadNew_350, applied to videoList. Each visible video not
     * yet reported is sent as type 14 and recorded.
     */
    private void uploadNew_358(DayMarkDTO bean,BaseRecyclerView horizontalRecyclerView_358,int template){
        List<VideoDTO> videoDTOList = bean.videoList;
        if (horizontalRecyclerView_358==null)
            return;
        int[] postionSlide = horizontalRecyclerView_358.getFirstAndLastPostion();//获取滚动控件本身的起始坐标
        if (postionSlide[0] < 0)
            postionSlide[0] = 0;
        if (postionSlide[1] + 1 < dataAdapter.getItemCount()) {
        } else {
            postionSlide[1] = dataAdapter.getItemCount() - 2;
        }
        int startPosSlide = postionSlide[0];
        int endPosSlide = postionSlide[1];
        if (endPosSlide < videoDTOList.size() && startPosSlide < videoDTOList.size()) {
        } else {
            return;
        }

        List<VideoDTO> dataList1 = videoDTOList.subList(startPosSlide, endPosSlide + 1);
        for (VideoDTO listBeanSub : dataList1) {
            if (!ZalteriaApplication.showStatsList.contains(listBeanSub)) {
                JSONObject itemParams = new JSONObject();
                itemParams.put("template", template);
                // Fields are sent exactly as stored, including a platform of 0, unlike the goods
                // helpers that turn 0 into 1.
                itemParams.put("baoliaoId", listBeanSub.baoliaoId);
                itemParams.put("platform", listBeanSub.platform);
                itemParams.put("numIid", listBeanSub.numIid);
                itemParams.put("goodsSign", listBeanSub.goodsSign);
                if (bean.position != null)
                    itemParams.put("position", bean.position);
                if (bean.extParams != null)
                    itemParams.put("extParams", bean.extParams);
                UploadMaidianStatsUtil.sendContentImpression(14, itemParams, parentPage.getSimpleName(), pageParams);
                ZalteriaApplication.showStatsList.add(listBeanSub);
            }
        }
    }

    //刷新绿色组件(313,317,321)
    private void uploadNew_313_317(DayMarkDTO bean,BaseRecyclerView recyclerView,int template){
        // Reports the visible goods of a horizontal goods module. The child list's visible range
        // indexes into goodsList, and each goods item not yet in showStatsList is sent as type 2
        // with the module id, platform 0 sent as 1 and numIid from getNumIid, then recorded. A
        // null child list sends nothing.
        List<DayMarkDTO.Goods> mokuaiList = bean.goodsList;

        if (recyclerView==null)
            return;

        //region 获取滚动控件本身的起始坐标
        int[] postionSlide = recyclerView.getFirstAndLastPostion();
        // A start of -1 becomes 0.
        if (postionSlide[0] < 0)
            postionSlide[0] = 0;
        // Trimmed against the outer adapter's item count, as in the other child helpers.
        if (postionSlide[1] + 1 < dataAdapter.getItemCount()) {
        } else {
            postionSlide[1] = dataAdapter.getItemCount() - 2;
        }
        int startPosSlide = postionSlide[0];
        int endPosSlide = postionSlide[1];
        // A range that reaches past goodsList returns without sending, which keeps subList in
        // bounds.
        if (endPosSlide < mokuaiList.size() && startPosSlide < mokuaiList.size()) {
        } else {
            return;
        }
        //endregion

        List<DayMarkDTO.Goods> mokuaiListSub = mokuaiList.subList(startPosSlide, endPosSlide + 1);
        for (DayMarkDTO.Goods subBean : mokuaiListSub) {
            if (!ZalteriaApplication.showStatsList.contains(subBean)) {
                JSONObject itemParamsSub = new JSONObject();
                itemParamsSub.put("mokuaiId", bean.mokuaiId);
                itemParamsSub.put("template", template);
                itemParamsSub.put("platform", subBean.platform == 0 ? 1 : subBean.platform);
                getNumIid(itemParamsSub, subBean);
                itemParamsSub.put("goodsSign", subBean.goodsSign);
                if (bean.position != null)
                    itemParamsSub.put("position", bean.position);
                if (bean.extParams != null)
                    itemParamsSub.put("extParams", bean.extParams);
                UploadMaidianStatsUtil.sendContentImpression(2, itemParamsSub, parentPage.getSimpleName(), pageParams);
                // Recorded right after its own send, so a goods item scrolled out and back is not
                // sent twice.
                ZalteriaApplication.showStatsList.add(subBean);
            }
        }
    }

    //刷新爆款轮播(334,335)
    private void uploadNew_334_335(DayMarkDTO bean,BaseRecyclerView recyclerView,int template){
        // Uses the same range handling over listHenghua. Each new theme is sent as type 6 with its
        // id as imageId, then recorded.
        List<DayMarkDTO.Theme> mokuaiList = bean.listHenghua;

        if (recyclerView==null)
            return;

        //region 获取滚动控件本身的起始坐标
        int[] postionSlide = recyclerView.getFirstAndLastPostion();
        if (postionSlide[0] < 0)
            postionSlide[0] = 0;
        if (postionSlide[1] + 1 < dataAdapter.getItemCount()) {
        } else {
            postionSlide[1] = dataAdapter.getItemCount() - 2;
        }
        int startPosSlide = postionSlide[0];
        int endPosSlide = postionSlide[1];
        if (endPosSlide < mokuaiList.size() && startPosSlide < mokuaiList.size()) {
        } else {
            return;
        }
        //endregion

        List<DayMarkDTO.Theme> mokuaiListSub = mokuaiList.subList(startPosSlide, endPosSlide + 1);
        for (DayMarkDTO.Theme subBean : mokuaiListSub) {
            if (!ZalteriaApplication.showStatsList.contains(subBean)) {
                JSONObject itemParamsSub = new JSONObject();
                itemParamsSub.put("template", template);
                // The theme's own id is what goes out as imageId.
                itemParamsSub.put("imageId", subBean.id);
                if (bean.position != null)
                    itemParamsSub.put("position", bean.position);
                if (bean.extParams != null)
                    itemParamsSub.put("extParams", bean.extParams);
                UploadMaidianStatsUtil.sendContentImpression(6, itemParamsSub, parentPage.getSimpleName(), pageParams);
                ZalteriaApplication.showStatsList.add(subBean);
            }
        }
    }

    /**
     * Reports the single goods item on the page the 311 module currently shows. paramMap key
     * currentPage_311 holds that page, and an absent key means 0, so a stored 3 reports
     * goodsList.get(3); a page past the list end throws IndexOutOfBoundsException. The item is
     * sent as type 2 and recorded, so it is reported once.
     */
    private void upLoadNew_311(DayMarkDTO bean, int template) {
        int index = paramMap.get("currentPage_311") != null ? Integer.parseInt(paramMap.get("currentPage_311").toString()) : 0;
        DayMarkDTO.Goods goods = bean.goodsList.get(index);
        if (!ZalteriaApplication.showStatsList.contains(goods)) {
            JSONObject itemParamsL1 = new JSONObject();
            itemParamsL1.put("template", template);
            itemParamsL1.put("mokuaiId", bean.mokuaiId);
            itemParamsL1.put("platform", goods.platform == 0 ? 1 : goods.platform);
            getNumIid(itemParamsL1, goods);
            itemParamsL1.put("goodsSign", goods.goodsSign);
            if (bean.position != null)
                itemParamsL1.put("position", bean.position);
            if (bean.extParams != null)
                itemParamsL1.put("extParams", bean.extParams);
            UploadMaidianStatsUtil.sendContentImpression(2, itemParamsL1, parentPage.getSimpleName(), pageParams);
            ZalteriaApplication.showStatsList.add(goods);
        }
    }

    /**
     * Reports the material on the page held in paramMap key currentPage_315, defaulting to 0, as
     * type 7 with its id as materialId, then each goods item inside that material as type 2. The
     * material and its goods are checked and recorded separately, so the goods are still reported
     * when the material was already seen.
     */
    private void upLoadNew_315(DayMarkDTO bean, int template) {
        JSONObject itemParams = new JSONObject();
        itemParams.put("mokuaiId", bean.mokuaiId);
        itemParams.put("template", template);
        int index = paramMap.get("currentPage_315") != null ? Integer.parseInt(paramMap.get("currentPage_315").toString()) : 0;
        DayMarkDTO.ListMQ listMQBean = bean.listMQ.get(index);//获取子组件实体
        if (!ZalteriaApplication.showStatsList.contains(listMQBean)) {
            itemParams.put("materialId", listMQBean.id);
            if (bean.position != null)
                itemParams.put("position", bean.position);
            if (bean.extParams != null)
                itemParams.put("extParams", bean.extParams);
            UploadMaidianStatsUtil.sendContentImpression(7, itemParams, parentPage.getSimpleName(), pageParams);
            // Recorded before the goods loop, so the material is skipped on later calls while its
            // goods keep their own checks.
            ZalteriaApplication.showStatsList.add(listMQBean);
        }

        List<DayMarkDTO.Goods> listGoodsBeanList = listMQBean.listGoods;
        //region 刷新子组件
        for (int j = 0; j < listGoodsBeanList.size(); j++) {
            DayMarkDTO.Goods goodsBeanSub = listGoodsBeanList.get(j);
            // Checked per goods item, independently of the material check above.
            if (!ZalteriaApplication.showStatsList.contains(goodsBeanSub)) {
                JSONObject itemParamsSub = new JSONObject();
                itemParamsSub.put("mokuaiId", bean.mokuaiId);
                itemParamsSub.put("materialId", listMQBean.id);
                itemParamsSub.put("platform", goodsBeanSub.platform == 0 ? 1 : goodsBeanSub.platform);
                getNumIid(itemParamsSub, goodsBeanSub);
                itemParamsSub.put("goodsSign", goodsBeanSub.goodsSign);
                if (bean.position != null)
                    itemParamsSub.put("position", bean.position);
                if (bean.extParams != null)
                    itemParamsSub.put("extParams", bean.extParams);
                UploadMaidianStatsUtil.sendContentImpression(2, itemParamsSub, parentPage.getSimpleName(), pageParams);
                ZalteriaApplication.showStatsList.add(goodsBeanSub);
            }
        }
        //endregion
    }

    /**
     * Visible marks that are not yet shown and have a template below 10000 are sent with the type
     * and params from getDynamicListItemDTOParams, then recorded together. Marks with a null
     * template are skipped before the comparison.
     */
    private void uploadDynamicList(int[] postion) {
        // Adapter positions index the mark list directly, with an exclusive end of last + 1.
        List<DayMarkDTO> dayMarkListBeans = ((PublicMarkListStaggeredAdapter) dataAdapter).getMarkList().subList(postion[0], postion[1] + 1);
        List<DayMarkDTO> dataList = new ArrayList<>();
        for (DayMarkDTO bean : dayMarkListBeans)
            if (!ZalteriaApplication.showStatsList.contains(bean) && bean.template != null && bean.template < 10000)
                dataList.add(bean);
        if (dataList.size() > 0) {
            for (DayMarkDTO bean : dataList) {
                Map<String, Object> itemMap = UploadMaidianStatsUtil.getDynamicListItemDTOParams(bean);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
            }
            // All kept marks are recorded together after every send has been made.
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Keeps the visible PersonalMarkListAdapter marks that are not yet shown and have at least one
     * image. It stores them through DataCenter's mark record source, sends each with the type and
     * params from getMarkDTOParams, and then records them.
     */
    private void uploadCategoryMarkList(int[] postion) {
        List<MarkDTO> markDTOList = ((PersonalMarkListAdapter) dataAdapter).markList.subList(postion[0], postion[1] + 1);
        List<MarkDTO> dataList = new ArrayList<>();
        for (MarkDTO bean : markDTOList)
            if (!ZalteriaApplication.showStatsList.contains(bean) && bean.imageList != null && bean.imageList.size() > 0)
                dataList.add(bean);
        if (dataList.size() > 0) {
            // Stored before any impression is sent, so the records exist even if a later send
            // throws.
            DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeMarkRecords(dataList, 10004);
            for (MarkDTO bean : dataList) {
                Map<String, Object> itemMap = UploadMaidianStatsUtil.getMarkDTOParams(bean);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Applies the same template-below-10000 and showStatsList filter as uploadDynamicList to the
     * adapter's markList. Tag records are stored only when paramMap holds both tagId and tagName,
     * and each mark is sent with params from getDayMarkDTOParams.
     */
    private void uploadArticleTabMarkList(int[] postion) {
        List<DayMarkDTO> dayMarkListBeans = ((PublicMarkListStaggeredAdapter) dataAdapter).markList.subList(postion[0], postion[1] + 1);
        List<DayMarkDTO> dataList = new ArrayList<>();
        for (DayMarkDTO bean : dayMarkListBeans)
            if (!ZalteriaApplication.showStatsList.contains(bean) && bean.template != null && bean.template < 10000)
                dataList.add(bean);
        if (dataList.size() > 0) {
            if (paramMap.containsKey("tagId") && paramMap.containsKey("tagName"))
                DataCenter.getMarkrRecordSyncDbSource(ZalteriaApplication.getContext()).storeTagMarkDTORecords(dataList, (Integer) paramMap.get("tagId"), (String) paramMap.get("tagName"));
            for (DayMarkDTO bean : dataList) {
                JSONObject itemParams = new JSONObject();
                itemParams.put("articleId", bean.articleId);
                Map<String, Object> itemMap = UploadMaidianStatsUtil.getDayMarkDTOParams(bean);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Reports the visible DayTopTagAdapter entries not yet shown; unlike most uploaders, it
     * records them in showStatsList before sending. TEMPLATE_321 entries are sent as a type 3
     * module and skip the goods payload. The rest are goods sent as type 2, with numIid left out
     * when it is 0 and a platform of 0 sent as 1.
     */
    private void uploadBangdanGoodTabList(int[] postion) {
        List<DayMarkDTO> dayMarkListBeans = ((DayTopTagAdapter) dataAdapter).goodDTOS.subList(postion[0], postion[1] + 1);
        List<DayMarkDTO> dataList = new ArrayList<>();
        for (DayMarkDTO bean : dayMarkListBeans)
            if (!ZalteriaApplication.showStatsList.contains(bean))
                dataList.add(bean);
        if (dataList.size() > 0) {
            // Recorded before the sends, so an exception in the middle of the loop still leaves
            // the whole batch marked as shown.
            ZalteriaApplication.showStatsList.addAll(dataList);
            for (DayMarkDTO bean : dataList) {
                if (bean.template != null && bean.template.shortValue() == TemplateCode.TEMPLATE_321) {
                    //绿色组件本身曝光
                    JSONObject itemParams1 = new JSONObject();
                    itemParams1.put("mokuaiId", bean.mokuaiId);
                    itemParams1.put("template", bean.template);
                    UploadMaidianStatsUtil.sendContentImpression(3,itemParams1,parentPage.getSimpleName(),pageParams);
                    continue;
                }
                JSONObject itemParams = new JSONObject();
                long numIid = bean.numIid;
                if (numIid != 0)
                    itemParams.put("numIid", numIid);
                itemParams.put("goodsSign", bean.goodsSign);
                itemParams.put("platform", bean.platform != 0 ? bean.platform : 1);
                UploadMaidianStatsUtil.sendContentImpression(2, itemParams, parentPage.getSimpleName(), pageParams);
            }
        }
    }

    /**
     * Takes goodDTOS from whichever of the three goods adapters is installed. It keeps visible
     * goods that are not yet shown and have a non-empty title, records them, and sends each as
     * type 2 with numIid from getNumIid, goodsSign, and platform defaulting to 1.
     */
    private void uploadGoodTabList(int[] postion) {
        List<GoodDTO> goodDTOS = new ArrayList<>();
        if (dataAdapter instanceof PindaoGoodListAdapter)
            goodDTOS = ((PindaoGoodListAdapter) dataAdapter).goodDTOS;
        else if (dataAdapter instanceof RecommendGoodListAdapter)
            goodDTOS = ((RecommendGoodListAdapter) dataAdapter).goodDTOS;
        else if (dataAdapter instanceof ShengQianDTKAdapter)
            goodDTOS = ((ShengQianDTKAdapter) dataAdapter).goodDTOS;
        // Adapter positions index goodDTOS directly, so position n maps to goods entry n.
        List<GoodDTO> dayMarkListBeans = goodDTOS.subList(postion[0], postion[1] + 1);
        List<GoodDTO> dataList = new ArrayList<>();
        for (GoodDTO bean : dayMarkListBeans)
            if (!ZalteriaApplication.showStatsList.contains(bean) && !TextUtils.isEmpty(bean.title))
                dataList.add(bean);
        if (dataList.size() > 0) {
            // Recorded before sending, as in uploadBangdanGoodTabList.
            ZalteriaApplication.showStatsList.addAll(dataList);
            List<GoodDTO> cmbGoodDTOS = new ArrayList<>();
            List<GoodDTO> tbGoodDTOS = new ArrayList<>();
            for (GoodDTO bean : dataList) {
                JSONObject itemParams = new JSONObject();
                getNumIid(itemParams, bean);
                itemParams.put("goodsSign", bean.goodsSign);
                itemParams.put("platform", bean.platform != 0 ? bean.platform : 1);
                UploadMaidianStatsUtil.sendContentImpression(2, itemParams,parentPage.getSimpleName(),pageParams);
            }
        }
    }

    /**
     * Visible CommentSelectGoodAdapter marks that are not yet shown are sent with params from
     * getMarkDTOParams and then recorded. Unlike uploadCategoryMarkList, marks without images are
     * included.
     */
    private void uploadCommentSelectGoodList(int[] postion) {
        List<MarkDTO> dayMarkListBeans = ((CommentSelectGoodAdapter) dataAdapter).markList.subList(postion[0], postion[1] + 1);
        List<MarkDTO> dataList = new ArrayList<>();
        for (MarkDTO bean : dayMarkListBeans)
            if (!ZalteriaApplication.showStatsList.contains(bean))
                dataList.add(bean);
        if (dataList.size() > 0) {
            for (MarkDTO bean : dataList) {
                Map<String, Object> itemMap = UploadMaidianStatsUtil.getMarkDTOParams(bean);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Follows the same flow as uploadCommentSelectGoodList, applied to CategoryCreateAdapter's
     * getMarkList.
     */
    private void uploadCategoryCreateList(int[] postion) {
        List<MarkDTO> dayMarkListBeans = ((CategoryCreateAdapter) dataAdapter).getMarkList().subList(postion[0], postion[1] + 1);
        List<MarkDTO> dataList = new ArrayList<>();
        for (MarkDTO bean : dayMarkListBeans)
            if (!ZalteriaApplication.showStatsList.contains(bean))
                dataList.add(bean);
        if (dataList.size() > 0) {
            for (MarkDTO bean : dataList) {
                Map<String, Object> itemMap = UploadMaidianStatsUtil.getMarkDTOParams(bean);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Reads comments from CommentDetailsAdapter or CommentReplyAdapter. It keeps each visible, not
     * yet shown comment that has goods of its own or a reply with goods. Every good of a kept
     * comment and of all its replies is sent as type 2, and the comments, not the goods, are
     * recorded, so a comment's goods are reported together once.
     */
    private void uploadCommentDetailsList(int[] postion) {
        List<CommentListDTO.Comment> dayMarkListBeans = null;
        if (dataAdapter instanceof CommentDetailsAdapter)
            dayMarkListBeans = ((CommentDetailsAdapter) dataAdapter).mList.subList(postion[0], postion[1] + 1);
        else if (dataAdapter instanceof CommentReplyAdapter)
            dayMarkListBeans = ((CommentReplyAdapter) dataAdapter).mList.subList(postion[0], postion[1] + 1);
        List<CommentListDTO.Comment> dataList = new ArrayList<>();
        for (CommentListDTO.Comment bean : dayMarkListBeans)
            if (!ZalteriaApplication.showStatsList.contains(bean)) {
                // A comment with its own goods is kept at once, and the continue stops the reply
                // scan from adding it a second time.
                if ((bean.goodsList != null && !bean.goodsList.isEmpty())) {
                    dataList.add(bean);
                    continue;
                }
                if (bean.replyList != null && !bean.replyList.isEmpty()) {
                    // The break adds the comment once even when several replies carry goods.
                    for (CommentListDTO.Comment.CommentReply commentReply : bean.replyList) {
                        if (commentReply.goodsList != null && !commentReply.goodsList.isEmpty()) {
                            dataList.add(bean);
                            break;
                        }
                    }
                }

            }
        if (dataList.size() > 0) {
            for (CommentListDTO.Comment bean : dataList) {
                if (bean.goodsList != null && !bean.goodsList.isEmpty()) {
                    for (GoodDTO goodDTO : bean.goodsList) {
                        // null is passed as the first argument of getGoodItemParams, along with
                        // the good.
                        UploadMaidianStatsUtil.sendContentImpression(2, UploadMaidianStatsUtil.getGoodItemParams(null, goodDTO), parentPage.getSimpleName(), pageParams);
                    }
                }
                if (bean.replyList != null && !bean.replyList.isEmpty()) {
                    for (CommentListDTO.Comment.CommentReply commentReply : bean.replyList) {
                        if (commentReply.goodsList != null && !commentReply.goodsList.isEmpty()) {
                            for (GoodDTO goodDTO : commentReply.goodsList) {
                                UploadMaidianStatsUtil.sendContentImpression(2, UploadMaidianStatsUtil.getGoodItemParams(null, goodDTO), parentPage.getSimpleName(), pageParams);
                            }
                        }
                    }
                }
            }
            // Recorded after all of its goods and reply goods have been sent.
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }


    /**
     * Public and not range-based: reports every mark in PersonalMarkListAdapter's markList that is
     * not yet shown, whether visible or not, then records them. It has no catch of its own, so a
     * cast or parse failure reaches the caller.
     */
    public void uploadQingdanGoodList() {
        List<MarkDTO> dayMarkListBeans = ((PersonalMarkListAdapter) dataAdapter).markList;
        List<MarkDTO> dataList = new ArrayList<>();
        for (MarkDTO bean : dayMarkListBeans)
            if (!ZalteriaApplication.showStatsList.contains(bean))
                dataList.add(bean);
        if (dataList.size() > 0) {
            for (MarkDTO bean : dataList) {
                Map<String, Object> itemMap = UploadMaidianStatsUtil.getMarkDTOParams(bean);
                UploadMaidianStatsUtil.sendContentImpression(Integer.parseInt(itemMap.get("itemType").toString()), (JSONObject) itemMap.get("itemParams"), parentPage.getSimpleName(), pageParams);
            }
            ZalteriaApplication.showStatsList.addAll(dataList);
        }
    }

    /**
     * Prefers numIid and falls back to num_iid when numIid is 0; the key is left out when both are
     * 0. numIid 0 with num_iid 123 puts 123.
     */
    private void getNumIid(JSONObject itemParams, GoodDTO subBean) {
        long numIid = subBean.numIid != 0 ? subBean.numIid : subBean.num_iid;
        if (numIid != 0)
            itemParams.put("numIid", numIid);
    }

    /**
     * Applies the same rule to DayMarkDTO.Goods items taken from module lists.
     */
    private void getNumIid(JSONObject itemParams, DayMarkDTO.Goods subBean) {
        long numIid = subBean.numIid != 0 ? subBean.numIid : subBean.num_iid;
        if (numIid != 0)
            itemParams.put("numIid", numIid);
    }

}

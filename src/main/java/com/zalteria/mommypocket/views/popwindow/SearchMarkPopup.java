/*
 * Shows a full-screen popup where the user picks search filters: a content-location tag row, a
 * read-state tag row, a horizontal time-range list and a paged category grid. The state row, the
 * category grid and the custom date range exist only when pageType is 0. Tag selections reach
 * setValue and update contentType and markStatus, time clicks set startTime and endTime, and grid
 * clicks toggle Category.checked flags in categoryList. On the filter button, the checked
 * categories are collapsed into categoryId and every value is passed to SubmitOnClickListener.
 * Callers show the popup with showPopupWindow; it closes through the DragView's dismiss callback.
 */
package com.zalteria.mommypocket.views.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.CategoryDbSource;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.User;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.adapters.CategoryGridAdapter;
import com.zalteria.mommypocket.views.adapters.CategoryPagerAdapter;
import com.zalteria.mommypocket.views.adapters.SearchCategoryAdapter;
import com.zalteria.mommypocket.views.custom_views.DragView;
import com.zalteria.mommypocket.views.custom_views.datepicker.date.DatePickerDialog;
import com.zalteria.mommypocket.views.custom_views.flowlayout.FlowLayout;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagAdapter;
import com.zalteria.mommypocket.views.custom_views.flowlayout.TagFlowLayout;
import com.zalteria.mommypocket.views.iviews.AddToCategoryView;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SearchMarkPopup extends PopupWindow implements AddToCategoryView, DatePickerDialog.OnDateSetListener, DragView.OnDismissLisenter {
    @Bind(R.id.flowlayout_content_tl)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.flowlayout_state_tl)
    TagFlowLayout mStateFlowLayout;
    @Bind(R.id.recyclerview_horizontal)
    RecyclerView recyclerView;
    @Bind(R.id.filer_layout_ll)
    LinearLayout filer_layout_ll;
    @Bind(R.id.category_show_pager_page_vp)
    ViewPager category_show_pager_page_vp;
    @Bind(R.id.category_show_pager_dots_ll)
    LinearLayout category_show_pager_dots_ll;
    @Bind(R.id.pager_cancel_iv)
    ImageView pager_cancel_iv;
    @Bind(R.id.dargView)
    DragView dargView;
    @Bind(R.id.classify_ll)
    LinearLayout classify_ll;
    @Bind(R.id.pop_bg_rl)
    RelativeLayout pop_bg_rl;

    private CategoryPagerAdapter categoryPagerAdapter;
    /**
     * Holds one indicator per category page; it is filled only when there is more than one page.
     */
    private ImageView[] dots;
    /**
     * Holds one grid RecyclerView per category page; notifyRefreshAdapter rebuilds it in place.
     */
    private List<View> list_Views;
    private StringBuilder selectCategoryIds;
    private List<Category> selectCategoryList;
    private SearchCategoryAdapter adapter;

    private TagAdapter<String> mContentAdapter;
    private TagAdapter<String> mStateAdapter;
    private TagAdapter<String> mTimeAdapter;

    private int viewPager_size;

    private int showCount = 0;
    /**
     * The index of each tag, not its text, becomes contentType in setValue, so the order of these
     * labels matters.
     */
    private String[] mVals = new String[]{"全部位置", "标题中", "正文中", "高亮/笔记中",
    };
    private String[] mStateVals = new String[]{"全部状态", "已读", "未读", "续读",
    };
    /**
     * These defaults are the values isFilter treats as no filtering; initfiler restores them.
     */
    private String contentType = "0";
    private String markStatus = "-1";
    /**
     * startTime and endTime are epoch-millisecond strings; an empty string means that bound is not
     * set.
     */
    private String startTime;
    private String endTime;
    private String categoryId = "all";
    /**
     * Stored by showPopupWindow and passed on to setValue by ItemOnSelectListener.
     */
    private int position;
    /**
     * Index of the single checked item in the time-range list; the click handler keeps it in step
     * with the adapter's checked flags.
     */
    private int currentPos = 0;
    private int pageType = 0;
    private int categoryRow = 5;
    private List<Category> categoryList = new ArrayList<>();

    private View conentView;
    private PopupWindow.OnDismissListener onDismissListener;
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    private SubmitOnClickListener submitOnClickListener;
    LayoutInflater inflater;
    /**
     * Index of the category page currently shown; the grid click handler uses it to turn a cell
     * position into an index in categoryList.
     */
    private int currentIndex = 0;
    /**
     * Overwritten from resources in the constructor before any page is built.
     */
    private int pageItemCount = 15;
    private int gridItemCount = 3;
    CategoryDbSource categoryDbSource;
    private int type = 1;
    private boolean isFilter = false;
    private User user;
    /**
     * The steps run in a fixed order. The layout is inflated and bound before any bound field is
     * used. Row and page counts are read from resources before initView uses them. The two fixed
     * category entries are added ahead of the database entries, because the grid click handler
     * treats indices 0 and 1 specially.
     */
    public SearchMarkPopup(final Activity context, PopupWindow.OnDismissListener onDismissListener, int pageType) {
        this.activity = context;
        this.pageType = pageType;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_search_mark_menu, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);
        if (onDismissListener != null) {
            this.setOnDismissListener(onDismissListener);
        }
        setOutsideTouchable(false);
        // The second setBackgroundDrawable call replaces this one, leaving a fully transparent
        // background.
        this.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0x00000000);

        this.setBackgroundDrawable(dw);

        //刷新状态
        this.update();
        this.setAnimationStyle(R.style.search_popwindow_anim_style);
        categoryRow = activity.getResources().getInteger(R.integer.category_row);
        pageItemCount = activity.getResources().getInteger(R.integer.category_page_count);
        categoryDbSource = DataCenter.getCategoryDbSource(ZalteriaApplication.getContext());
        // Index 0 is the all-bookmarks entry with id "all", checked by default. Index 1 is the
        // uncategorized entry with id "none".
        if (pageType == 0) {
            Category fcategory = new Category();
            fcategory.setName("全部书签");
            fcategory.setCategoryid("all");
            fcategory.setChecked(true);
            categoryList.add(fcategory);
            Category mcategory = new Category();
            mcategory.setName("未分类");
            mcategory.setChecked(false);
            mcategory.setCategoryid("none");
            categoryList.add(mcategory);
        }
        List<Category> category_list = categoryDbSource.loadAllCategoryListForSeach();
        categoryList.addAll(category_list);

        if (pageType == 0) {
            mStateFlowLayout.setVisibility(View.VISIBLE);
            initView(mStateAdapter, mStateFlowLayout, mStateVals, 1);
            classify_ll.setVisibility(View.VISIBLE);
            initView();
        } else {
            mStateFlowLayout.setVisibility(View.GONE);
            classify_ll.setVisibility(View.INVISIBLE);
            mVals=new String[]{"全部位置", "标题中", "正文中"};
        }
        initView(mContentAdapter, mFlowLayout, mVals, 0);
        initHorizaontal();
        dargView.setScalePos(5);
        dargView.setOnDismissLisenter(this);
       // The user's createtime sets the earliest date the range picker allows.
       user= getLocalUserInfo();
    }

    /**
     * Builds a tag row over vals with one inflated TextView per label, preselects index 0 to match
     * the defaults, and routes selection changes to setValue under typeTag (0 means location, 1
     * means read state).
     */
    private void initView(TagAdapter<String> mAdapter, final TagFlowLayout flowLayout, String[] vals, final int typeTag) {
        TagAdapter<String> adapter = new TagAdapter<String>(vals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.seach_filer_item_tv, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        flowLayout.setmSelectedType(true);
        flowLayout.setAdapter(adapter);
        adapter.setSelectedList(0);
        flowLayout.setOnTagClickListener(new ItemOnTagClickListener(typeTag));
        flowLayout.setOnSelectListener(new ItemOnSelectListener(typeTag));
    }

    /**
     * Forwards the whole current selection set of one tag row to setValue, tagged with the row it
     * belongs to.
     */
    class ItemOnSelectListener implements TagFlowLayout.OnSelectListener {
        int typeTag = -1;

        public ItemOnSelectListener(int typeTag) {
            this.typeTag = typeTag;

        }

        @Override
        public void onSelected(Set<Integer> selectPosSet) {
            setValue(typeTag, position, selectPosSet);
        }
    }

    /**
     * Returns true for every tag and does nothing else; selection changes reach setValue through
     * ItemOnSelectListener.
     */
    class ItemOnTagClickListener implements TagFlowLayout.OnTagClickListener {
        int typeTag = -1;

        public ItemOnTagClickListener(int typeTag) {
            this.typeTag = typeTag;
        }

        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            return true;
        }
    }

    /**
     * Fills the horizontal time list with the four options from initFiterTimeData. Its click
     * handler keeps exactly one item checked and sets startTime and endTime to match it.
     */
    private void initHorizaontal() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchCategoryAdapter(activity, null);
        adapter.setList_category(initFiterTimeData());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking the item that is already selected changes nothing, except the custom
                // slot on pageType 0, which reopens the date picker so the range can be picked
                // again.
                if (currentPos == position) {
                    if(position==3&&pageType==0){
                        showDatePickerDialog();
                    }
                    return;
                }
                Category currentclickItem = adapter.getList_category().get(currentPos);
                // onDateSet overwrites slot 3's label with the picked range, so the default label
                // is restored when the selection moves away.
                if (currentPos == 3) {
                    currentclickItem.setName(pageType == 0 ? "自定义" : "三个月内");
                }
                currentclickItem.setChecked(false);
                adapter.notifyItemChanged(currentPos);
                Category clickItem = adapter.getList_category().get(position);
                // The clicked item differs from currentPos and so was unchecked; this toggle
                // therefore checks it.
                if (clickItem.isChecked()) {
                    clickItem.setChecked(false);
                } else {
                    clickItem.setChecked(true);
                }
                adapter.notifyItemChanged(position);
                currentPos = position;

                // Items 1 to 3 start at DateUtil.getDayInterval with 7, 30 or 90 and end at the
                // current time in millis. On pageType 0, slot 3 leaves both values as they were
                // until onDateSet fills them.
                switch (position) {
                    case 0:
                        startTime = "";
                        endTime = "";
                        break;
                    case 1:
                        startTime = String.valueOf(DateUtil.getDayInterval(7));
                        endTime = String.valueOf(DateUtil.getCurrentDate().getTime());
                        break;
                    case 2:
                        startTime = String.valueOf(DateUtil.getDayInterval(30));
                        endTime = String.valueOf(DateUtil.getCurrentDate().getTime());
                        break;
                    case 3:
                        if (pageType == 0) {
                            showDatePickerDialog();
                        } else {
                            startTime = String.valueOf(DateUtil.getDayInterval(90));
                            endTime = String.valueOf(DateUtil.getCurrentDate().getTime());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the four time options with only index 0 checked, and resets currentPos to 0 so it
     * agrees with the new list.
     */
    private List<Category> initFiterTimeData() {
        List<Category> time_list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Category category = new Category();
            if (i == 0) {
                category.setName("全部时间");
                category.setChecked(true);
            } else if (i == 1) {
                category.setName("一周内");
                category.setChecked(false);
            } else if (i == 2) {
                category.setName("一个月内");
                category.setChecked(false);
            } else {
                category.setName(pageType == 0 ? "自定义" : "三个月内");
                category.setChecked(false);
            }
            time_list.add(category);
        }
        currentPos = 0;
        return time_list;
    }

    /**
     * Computes the page count as a ceiling division; for example, 17 categories at 15 per page
     * gives (17 + 14) / 15 = 2 pages. It sizes the pager from createViewPagerHeight, builds one
     * grid per page, and adds dots and a page listener only when there are at least two pages.
     */
    private void initView() {
        viewPager_size = (categoryList.size() + pageItemCount - 1) / pageItemCount;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenCalcUtil.dip2px(activity, (float) (createViewPagerHeight(categoryList.size()))));
        lp.topMargin = ScreenCalcUtil.dip2px(activity, 10f);
        lp.leftMargin = ScreenCalcUtil.dip2px(activity, 20f);
        lp.rightMargin = ScreenCalcUtil.dip2px(activity, 20f);
        category_show_pager_page_vp.setLayoutParams(lp);
        list_Views = new ArrayList<View>();
        for (int pageIndex = 0; pageIndex < viewPager_size; pageIndex++) {
            list_Views.add(getViewPagerItem(pageIndex));
        }
        categoryPagerAdapter = new CategoryPagerAdapter(list_Views);
        category_show_pager_page_vp.setAdapter(categoryPagerAdapter);
        if (viewPager_size > 0) {
            category_show_pager_dots_ll.removeAllViews();
            if (1 == viewPager_size) {
                category_show_pager_dots_ll.removeAllViews();
            } else if (1 < viewPager_size) {
                for (int i = 0; i < viewPager_size; i++) {
                    ImageView image = new ImageView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenCalcUtil.dip2px(activity, 6f), ScreenCalcUtil.dip2px(activity, 6f));
                    image.setBackgroundResource(R.drawable.category_show_pager_dot_unselected);
                    params.rightMargin = ScreenCalcUtil.dip2px(activity, 4f);
                    params.leftMargin = ScreenCalcUtil.dip2px(activity, 4f);
                    category_show_pager_dots_ll.addView(image, params);
                }
                // The dots were just added in page order, so dots[i] is the indicator for page i.
                dots = new ImageView[viewPager_size];
                for (int i = 0; i < viewPager_size; i++) {
                    dots[i] = (ImageView) category_show_pager_dots_ll.getChildAt(i);
                }
                dots[currentIndex].setBackgroundResource(R.drawable.category_show_pager_dot_selected);
                category_show_pager_page_vp.setCurrentItem(currentIndex);
                category_show_pager_page_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        setCurDot(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        }

    }

    /**
     * Ignores positions outside 0..viewPager_size-1 and the page already marked. Otherwise it
     * highlights only the given dot and records it as currentIndex, which the grid click handler
     * depends on.
     */
    private void setCurDot(int positon) {
        if (positon < 0 || positon > viewPager_size - 1 || currentIndex == positon) {
            return;
        }
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(R.drawable.category_show_pager_dot_unselected);
        }
        dots[positon].setBackgroundResource(R.drawable.category_show_pager_dot_selected);
        currentIndex = positon;
    }

    /**
     * Each page is a separate three-column grid over the shared categoryList. The click handler
     * converts a cell position on the current page to a list index; for example, page 1, cell 2 at
     * 15 per page gives 1 * 15 + 2 = 17.
     */
    private View getViewPagerItem(int index) {
        RecyclerView recyclerView = new RecyclerView(activity);
        final CategoryGridAdapter gridAdapter = new CategoryGridAdapter(activity, categoryList, index, pageItemCount, type, R.layout.popup_category_add_item);
        recyclerView.setAdapter(gridAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, gridItemCount));
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int pos = currentIndex * pageItemCount + position;
                // The all entry and the none entry are exclusive: picking either one unchecks
                // everything else, and all pages are rebuilt so every cell redraws.
                if (pos == 0) {
                    for (Category category : categoryList) {
                        category.setChecked(false);
                    }
                    categoryList.get(0).setChecked(true);
                    notifyRefreshAdapter();
                } else if (pos == 1) {
                    for (Category category : categoryList) {
                        category.setChecked(false);
                    }
                    categoryList.get(1).setChecked(true);
                    notifyRefreshAdapter();
                } else {
                    // Any other category toggles. If a fixed entry was checked, both fixed entries
                    // are cleared and all pages are rebuilt. Otherwise only this cell is redrawn.
                    Category clickItem = categoryList.get(pos);
                    if (clickItem.isChecked()) {
                        clickItem.setChecked(false);
                    } else {
                        clickItem.setChecked(true);
                    }
                    if (categoryList.get(0).isChecked() || categoryList.get(1).isChecked()) {
                        categoryList.get(0).setChecked(false);
                        categoryList.get(1).setChecked(false);
                        notifyRefreshAdapter();
                    } else {
                        gridAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
        return recyclerView;
    }

    /**
     * Rebuilds every page view and a new pager adapter instead of notifying the existing ones,
     * then returns to currentIndex without animation. It needs list_Views, which only initView
     * creates, so the callers run it only when pageType is 0.
     */
    private void notifyRefreshAdapter() {
        if (categoryPagerAdapter != null) {
            categoryPagerAdapter = null;
        }
        if (list_Views != null && list_Views.size() > 0) {
            list_Views.clear();
        }
        for (int i = 0; i < viewPager_size; i++) {
            list_Views.add(getViewPagerItem(i));
        }
        categoryPagerAdapter = new CategoryPagerAdapter(list_Views);
        category_show_pager_page_vp.setAdapter(categoryPagerAdapter);
        category_show_pager_page_vp.setCurrentItem(currentIndex, false);
    }

    /**
     * Before showing, the drag view is reset and made visible. Each tag row's current selection is
     * reapplied to its adapter, and the category pages and time list are redrawn from their
     * checked flags.
     */
    public void showPopupWindow(View parent,int position) {
        this.position=position;
        dargView.resetView();
        dargView.setVisibility(View.VISIBLE);
        pop_bg_rl.setBackgroundColor(ContextCompat.getColor(activity, R.color.search_title_primary));
        mFlowLayout.getAdapter().setSelectedList(mFlowLayout.getSelectedList());
        if (pageType == 0) {
            notifyRefreshAdapter();
            mStateFlowLayout.getAdapter().setSelectedList(mStateFlowLayout.getSelectedList());
        }
        adapter.notifyDataSetChanged();
        this.showAtLocation(conentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void tempSyncSuccess() {

    }

    @Override
    public void addCategory(Category category) {

    }

    /**
     * Reset restores the first tag in each row, rebuilds the time list, rechecks only the all
     * entry and restores the default filter values; the popup stays open. Filter must compute
     * categoryId before isFilter, because isFilter reads it.
     */
    @OnClick({R.id.reset_tv, R.id.filter_tv, R.id.pager_cancel_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_tv:
                mFlowLayout.getAdapter().setSelectedList(0);
                if (pageType == 0) {
                    mStateFlowLayout.getAdapter().setSelectedList(0);
                }
                adapter.getList_category().clear();
                adapter.setList_category(initFiterTimeData());
                adapter.notifyDataSetChanged();
                if (pageType == 0) {
                    resetData();
                }
                initfiler();
                break;
            case R.id.filter_tv:
                getFilterCategoryId();
                isFilter=isFilter();
                if (submitOnClickListener != null) {
                    // The listener receives endTime before startTime, matching the parameter order
                    // of SubmitOnClick.
                    submitOnClickListener.SubmitOnClick(contentType, markStatus, endTime, startTime, categoryId,isFilter);
                }
                // closeView does not dismiss the popup directly; dismissal comes through
                // OnDismiss, the listener registered on dargView.
                dargView.closeView();
                break;
            case R.id.pager_cancel_iv:
                dargView.closeView();
                break;
        }
    }

    /**
     * Joins checked categories in list order. On pageType 0, ids are single-quoted and
     * comma-separated, for example ids 5 and 7 give "'5','7'"; a fixed entry listed first stays
     * bare, such as "all" or "none". On other page types, names are comma-separated. If nothing is
     * checked, categoryId keeps its previous value.
     */
    private String getFilterCategoryId() {
        selectCategoryList = new ArrayList<>();
        selectCategoryIds = new StringBuilder();
        for (Category category : categoryList) {
            if (category.isChecked()) {
                selectCategoryList.add(category);
            }
        }
        for (int i = 0; i < selectCategoryList.size(); i++) {
            Category category = selectCategoryList.get(i);
            if (category.isChecked()) {
                if (pageType == 0) {
                    if (selectCategoryIds.length() > 0) {
                        selectCategoryIds.append(",").append("'" + category.getCategoryid() + "'");
                    } else if ("全部书签".equals(category.getName()) || "未分类".equals(category.getName())) {
                        selectCategoryIds.append(category.getCategoryid());
                    } else {
                        selectCategoryIds.append("'" + category.getCategoryid() + "'");
                    }
                } else {
                    if (selectCategoryIds.length() > 0) {
                        selectCategoryIds.append(",").append(category.getName());
                    } else {
                        selectCategoryIds.append(category.getName());
                    }
                }
                categoryId = selectCategoryIds.toString();
            }
        }
        return categoryId;
    }

    /**
     * Returns to page 0, rechecks only the all-bookmarks entry and rebuilds the pages. It calls
     * notifyRefreshAdapter, so it depends on list_Views existing.
     */
    public void resetData() {
        currentIndex = 0;
        categoryId = "all";
        selectCategoryIds = null;
        if (categoryList.size() > 0) {
            for (Category category : categoryList) {
                if ("全部书签".equals(category.getName())) {
                    category.setChecked(true);
                } else {
                    category.setChecked(false);
                }
            }
        }
        notifyRefreshAdapter();
    }

    /**
     * Opens a start/end range picker initialised one day back, with the user's account-creation
     * day (or today when there is no user) as the minimum and the current time as the maximum.
     */
    private void showDatePickerDialog() {
        Calendar now = Calendar.getInstance();
        now.roll(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                SearchMarkPopup.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setAutoHighlight(true);
//Set Max Calendar
        Calendar max_now = Calendar.getInstance();
        Calendar min_now = Calendar.getInstance();
        Calendar createtime = Calendar.getInstance();
        createtime.setTime(new Date(user==null?System.currentTimeMillis():user.getCreatetime()));
        min_now.set(createtime.get(Calendar.YEAR), createtime.get(Calendar.MONTH), createtime.get(Calendar.DAY_OF_MONTH));
        dpd.setMinDate(min_now);
        dpd.setMaxDate(max_now);


        dpd.setStartTitle("开始日期");
        dpd.setEndTitle("结束日期");

        dpd.show(activity.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Adds 1 to each month index before formatting, so monthOfYear 2 becomes "3". The start is set
     * to 00:00:00 and the end to 23:59:59 so the whole end day is included, and DateUtil.toDate
     * turns each into a millis string. Slot 3's label becomes "start-end", and the time list
     * scrolls to item 3.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        int startMonth = monthOfYear + 1;
        String start_ymd = year + "/" + (startMonth) + "/" + dayOfMonth;
        String start_time = " 00:00:00";
        String mstartTime = start_ymd + start_time;
        int endMonth = monthOfYearEnd + 1;
        String end_ymd = yearEnd + "/" + (endMonth) + "/" + dayOfMonthEnd;
        String end_time = " 23:59:59";
        String mendTime = end_ymd + end_time;
        startTime = "" + DateUtil.toDate(mstartTime).getTime();
        endTime = "" + DateUtil.toDate(mendTime).getTime();
        startTime = "" + DateUtil.toDate(mstartTime).getTime();
        endTime = "" + DateUtil.toDate(mendTime).getTime();
        adapter.getList_category().get(currentPos).setChecked(true);
        adapter.getList_category().get(currentPos).setName(start_ymd + "-" + end_ymd);
        adapter.notifyItemChanged(currentPos);
        recyclerView.smoothScrollToPosition(3);
    }

    /**
     * DragView calls this when it finishes closing, and the popup is dismissed.
     */
    @Override
    public void OnDismiss() {
        this.dismiss();
    }

    private class CloseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void SubmitOnClickListener(SubmitOnClickListener submitOnClickListener) {
        this.submitOnClickListener = submitOnClickListener;
    }

    /**
     * Receives the raw filter strings plus whether any of them differs from its default.
     */
    public interface SubmitOnClickListener {
        void SubmitOnClick(String contentType, String markStatus, String endTime, String startTime, String categoryId,boolean isFilter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Resets only the stored values; the views are updated separately by onClick's reset branch.
     */
    public void initfiler() {
        contentType = "0";
        markStatus = "-1";
        startTime = "";
        endTime = "";
        categoryId = "all";
    }

    /**
     * Returns true when any value differs from its default. For example, contentType "0,1" or any
     * non-empty startTime counts as filtered.
     */
    private boolean isFilter() {
        if (!"0".equals(contentType) || !"-1".equals(markStatus) || !TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime) || !"all".equals(categoryId)) {
            return true;
        }
        return false;
    }

    /**
     * For typeTag 0, the selected indices are joined with commas, so {1, 2} gives contentType
     * "1,2". For typeTag 1, each index is mapped to a status code (0 to -1, 1 to 1, 2 to 0, any
     * other to 3) and the trailing comma is trimmed, so {1, 2} gives "1,0". An empty set yields ""
     * in both cases, which isFilter counts as a filter.
     */
    public void setValue(int typeTag, int position, Set<Integer> selectPosSet) {
        if (typeTag == 0) {
            Integer[] strArray = new Integer[selectPosSet.size()];
            Integer[] toArray = selectPosSet.toArray(strArray);
            StringBuilder categoryId = new StringBuilder();
            for (int i = 0; i < toArray.length; i++) {
                if (categoryId.length() > 0) {
                    categoryId.append(",");
                    categoryId.append("" + toArray[i]);
                } else {
                    categoryId.append("" + toArray[i]);
                }
            }
            contentType = categoryId.toString();
        } else if (typeTag == 1) {
            StringBuilder markStatus = new StringBuilder();
            Iterator<Integer> iter = selectPosSet.iterator();
            while (iter.hasNext()) {
                int i = iter.next();
                if (i == 0) {
                    markStatus.append("-1");
                    markStatus.append(",");
                } else if (i == 1) {
                    markStatus.append("1");
                    markStatus.append(",");
                } else if (i == 2) {
                    markStatus.append("0");
                    markStatus.append(",");
                } else {
                    markStatus.append("3");
                    markStatus.append(",");
                }
            }
            if (markStatus.length() > 0) {
                markStatus.setLength(markStatus.length() - 1);
            }
            this.markStatus = markStatus.toString();
        }
    }

    /**
     * Returns null when no login id is stored; otherwise it loads that user from the user
     * database.
     */
    public User getLocalUserInfo() {
        String userId = SharedPreferenesUtil.getLoginUser(activity);
        if (!TextUtils.isEmpty(userId)) {
            return DataCenter.getUserDbSource(ZalteriaApplication.getContext()).loadUserInfoByUserid(userId);
        }
        return null;
    }

    /**
     * Returns the row height multiplied by the number of rows that size cells fill at
     * gridItemCount per row, for up to six rows; any larger size returns maxHeight. For example,
     * size 7 falls in the range 7 to 9, so it returns 3 rows. The result is used as dp by
     * initView.
     */
    public int  createViewPagerHeight(int size) {
        int columnHeight=(int)activity.getResources().getDimension(R.dimen.category_show_pager_grid_item_parent_h) + 18;
        int maxHeight = categoryRow * columnHeight;
        if (size <= gridItemCount) {
            return   maxHeight/categoryRow;
        } else if ( size > gridItemCount && size <= gridItemCount * 2) {
            return  maxHeight/categoryRow * 2;
        } else if (size > gridItemCount * 2 && size <= gridItemCount * 3) {
            return  maxHeight/categoryRow * 3;
        } else if (size > gridItemCount * 3 && size <= gridItemCount * 4) {
            return  maxHeight/categoryRow * 4;
        } else if (size > gridItemCount * 4 && size <= gridItemCount * 5) {
            return  maxHeight/categoryRow * 5;
        } else if (size > gridItemCount * 5 && size <= gridItemCount * 6) {
            return  maxHeight/categoryRow * 6;
        } else {
            return  maxHeight;
        }
    }
}

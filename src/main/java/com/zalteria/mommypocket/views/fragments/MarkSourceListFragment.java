/*
 * Shows the user's marks grouped by source: a three-column grid of sources under a header with
 * totals, a donut chart of the three largest sources plus an "other" share, and up to four legend
 * names. The presenter is created in onActivityCreated and asked to load. It answers through
 * refreshSourceList or refreshNoDataSourceList, which fill the adapter, header and chart and close
 * the loading dialog that onCreateView opened. refreshSourceSortView switches the grid between the
 * loaded order and an alphabetical copy built once per load. The letter side bar is shown and
 * linked to the grid only in the alphabetical mode.
 */
package com.zalteria.mommypocket.views.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zalteria.common.constants.Constants;
import com.zalteria.common.utils.CharacterParser;
import com.zalteria.model.database.base.PinyinComparator;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.MarkSourcePresenter;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.adapters.MarkSourceAdapter;
import com.zalteria.mommypocket.views.base.BaseFragment;
import com.zalteria.mommypocket.views.custom_views.ZSideBar;
import com.zalteria.mommypocket.views.dialog.BreathLampDialog;
import com.zalteria.mommypocket.views.iviews.MarkSourceView;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 美物清单来源列表
 */
public class MarkSourceListFragment extends BaseFragment implements MarkSourceView {


    /**
     * The annotated fields below stay null until ButterKnife.bind runs in onCreateView.
     */
    @Bind(R.id.mark_source_rv)
    RecyclerView markSourceRv;
    @Bind(R.id.header)
    RecyclerViewHeader header;
    @Bind(R.id.source_chart)
    PieChart mChart;
    @Bind(R.id.mark_count_tv)
    TextView markCountTv;
    @Bind(R.id.mark_source_count_tv)
    TextView markSourceCountTv;
    @Bind(R.id.first_source_name)
    TextView firstSourceName;
    @Bind(R.id.second_source_name)
    TextView secondSourceName;
    @Bind(R.id.third_source_name)
    TextView thirdSourceName;
    @Bind(R.id.four_source_name)
    TextView fourSourceName;
    @Bind(R.id.mark_count_ll)
    LinearLayout markCountLl;
    @Bind(R.id.first_source_name_ll)
    LinearLayout firstSourceNameLl;
    @Bind(R.id.second_source_name_ll)
    LinearLayout secondSourceNameLl;
    @Bind(R.id.third_source_name_ll)
    LinearLayout thirdSourceNameLl;
    @Bind(R.id.four_source_name_ll)
    LinearLayout fourSourceNameLl;
    @Bind(R.id.source_zsidebar)
    ZSideBar sourceZsidebar;
    @Bind(R.id.source_dialog)
    TextView sourceDialog;
    @Bind(R.id.source_PieChart_rl)
    RelativeLayout sourcePieChartRl;
    @Bind(R.id.source_sort_gl)
    GridLayout sourceSortGl;
    @Bind(R.id.source_empty_tv)
    TextView sourceEmptyTv;
    @Bind(R.id.add_mark_tv)
    TextView addMarkTv;

    /**
     * Built once from normal_SourceList and then reused on later toggles.
     * refreshSourceList and refreshNoDataSourceList empty it.
     */
    private List<Mark> sort_SourceList = new ArrayList<>();//字母排序后的源
    /**
     * Holds the sources in the order the presenter delivered them. refreshSourceList replaces it
     * by reference on each load, and the grid shows it whenever the alphabetical mode is off.
     */
    private List<Mark> normal_SourceList = new ArrayList<>();
    /**
     * The same adapter serves both display modes. The list it currently holds decides what a grid
     * position means in the click handler.
     */
    private MarkSourceAdapter markSourceAdapter;
    private GridLayoutManager gridLayoutManager;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private boolean isSort = false;
    /**
     * Running sum of the first three sources' counts. setData sets it back to zero and then adds
     * to it.
     */
    private long otherSourceCount;
    /**
     * Mark total read from the presenter on each refresh. It feeds the header count, the folded
     * fourth slice in setData and the extra passed on item clicks.
     */
    private long markAllCount;
    /**
     * Loading dialog opened when the view is created. Both refresh paths and onDestroy dismiss it
     * if it is still showing.
     */
    private BreathLampDialog breathLampDialog;


    /**
     * The argument bundle stays empty, and nothing in this class reads arguments.
     */
    public static MarkSourceListFragment newInstance() {
        MarkSourceListFragment fragment = new MarkSourceListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private MarkSourcePresenter markSourcePresenter;

    public MarkSourceListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_mark_source,
                container, false);
        // Binding must come before any use of the annotated fields, including initView, which runs
        // later from onActivityCreated.
        ButterKnife.bind(this, mView);
        //呼吸灯
        breathLampDialog = new BreathLampDialog(getActivity());
        breathLampDialog.show();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        markSourcePresenter = new MarkSourcePresenter(getActivity(), this);
        markSourceAdapter = new MarkSourceAdapter(getActivity());
        markSourceAdapter.setOnItemClickListener(new ItemClickListener());//item点击事件监听
        // Three columns per row. The side bar's letter listener scrolls through this same manager.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        markSourceRv.setLayoutManager(gridLayoutManager);
        markSourceRv.setAdapter(markSourceAdapter);

        //在markSourceRecycleView上面添加header
        header.attachTo(markSourceRv);
        initView();
        // Loading starts last, so the adapter, header, chart and side bar are ready before the
        // presenter calls refreshSourceList or refreshNoDataSourceList.
        markSourcePresenter.loadMarkSourceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end are paired across onResume and onPause, so the page name string must match
        // in both calls.
        MobclickAgent.onPageStart("MarkSourceListFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MarkSourceListFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onActivityCreated could create the
        // presenter.
        if (markSourcePresenter != null){
            markSourcePresenter.stop();
        }
        // Closes a dialog still on screen when neither refresh callback arrived before
        // destruction.
        if (breathLampDialog != null && breathLampDialog.isShowing()) {
            breathLampDialog.dismiss();
        }
    }

    /**
     * 初始化视图
     */
    public void initView() {

        // Only sortSourceList uses the parser and the comparator, to build the alphabetical list.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        //设置右侧触摸监听
        sourceZsidebar.setOnTouchingLetterChangedListener(new LetterChangedListener());

        //设置右侧触摸回调TextView
        sourceZsidebar.setTextView(sourceDialog);

        // In percent mode each slice is shown as its share of the sum of all slices. setData's
        // formatter prints that share as a whole number.
        mChart.setUsePercentValues(true);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        //设置偏移量
        mChart.setExtraOffsets(20, 0, 20, 0);
        //显示中间圆
        mChart.setDrawHoleEnabled(true);

        //中间圆的颜色
        mChart.setHoleColor(ContextCompat.getColor(getActivity(), R.color.mark_source_list_header_bg));
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        //中间圆的半径
        mChart.setHoleRadius(65f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(false);//设置中间文字不显示

        mChart.setRotationAngle(0);
        // 设置旋转禁用
        mChart.setRotationEnabled(false);
        // Rotation and tap highlighting are both off, so the chart only displays data. setData
        // also clears any leftover highlight.
        mChart.setHighlightPerTapEnabled(false);
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The chart's own legend is disabled; the header's name rows list the same order of
        // slices. The chart stays hidden until setData first runs.
        l.setEnabled(false);
        mChart.setVisibility(View.INVISIBLE);

    }

    /**
     * Builds at most four slices from the front of the list. Indexes 0 to 2 use their own source
     * counts. Index 3, when present, gets markAllCount minus the sum of the first three, so all
     * later sources fold into it. Example: counts 10, 6, 4, 3, 2 with markAllCount 25 give slices
     * 10, 6, 4 and 5, shown as 40%, 24%, 16% and 20%. With three or fewer sources no folded slice
     * is made. markAllCount must be set first, which refreshSourceList does.
     */
    private void setData(List<Mark> marksSourceList) {
        mChart.setVisibility(View.VISIBLE);

        ArrayList<PieEntry> entries = new ArrayList<>();
        // Reset so that the sum from an earlier load does not carry into the folded slice.
        otherSourceCount = 0;

        for (int i = 0; i < (marksSourceList.size() > 4 ? 4 : marksSourceList.size()); i++) {
            if (i <= 2) {//前三个源单独显示
                otherSourceCount += marksSourceList.get(i).getSourceCount();
                entries.add(new PieEntry((float) marksSourceList.get(i).getSourceCount()
                        , ""));
            } else {//剩余全部归为第四个"其他"
                // This branch relies on otherSourceCount already holding indexes 0 to 2. The loop
                // reaches index 3 only after those, so the sum is complete.
                entries.add(new PieEntry((float) (markAllCount - otherSourceCount)
                        , ""));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        //设置选中时的偏移距离
        dataSet.setSelectionShift(5f);
        // Colors apply to slices in order. The fourth color therefore goes to the folded remainder
        // whenever there are four slices.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ColorTemplate.rgb("#ff7887"));
        colors.add(ColorTemplate.rgb("#ffdb7a"));
        colors.add(ColorTemplate.rgb("#5efbd8"));
        colors.add(ColorTemplate.rgb("#ddddde"));

        dataSet.setColors(colors);
        //设置线的长度
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.2f);
        // The value lines get a transparent color, so labels sit outside the slices with no
        // visible connectors.
        dataSet.setValueLineColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        PieData data = new PieData(dataSet);
        // The "#" pattern with HALF_UP rounds to whole percentages: 24.5 becomes 25 and 24.4
        // becomes 24.
        DecimalFormat df = new DecimalFormat("#");//占比
        df.setRoundingMode(RoundingMode.HALF_UP);

        data.setValueFormatter(new PercentFormatter(df));
        data.setValueTextSize(14f);
        data.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
        mChart.setData(data);

        // Clearing highlights and then invalidating redraws the chart with the new data and no
        // slice selected.
        mChart.highlightValues(null);
        mChart.invalidate();
    }


    /**
     * Called by the presenter with the loaded sources and their total count. It refills the
     * adapter in loaded order, updates both header counts, the legend rows and the chart, then
     * closes the loading dialog.
     */
    @Override
    public void refreshSourceList(List<Mark> marksSourceList,long totalCount) {
        normal_SourceList = marksSourceList;
        // Emptying the cache makes the next switch to alphabetical mode rebuild it from the new
        // list.
        sort_SourceList.clear();

        markSourceAdapter.setMarkSouriceList(normal_SourceList);
        markSourceAdapter.notifyDataSetChanged();

        //美物数量
        markAllCount = markSourcePresenter.getMarkCount();
        // The mark count comes from the presenter's total, and the source count below comes from
        // the totalCount argument, not from the list size.
        markCountTv.setText(markAllCount + "");

        //美物来源数量
        markSourceCountTv.setText(totalCount + "");

        //根据源数量设置源显示个数
        switch (markSourceAdapter.getMarkSouriceList().size()) {
            // Sizes 1 to 3 show that many name rows, matching the number of slices setData draws.
            // Every other size takes the default branch.
            case 1:
                firstSourceNameLl.setVisibility(View.VISIBLE);
                secondSourceNameLl.setVisibility(View.GONE);
                thirdSourceNameLl.setVisibility(View.GONE);
                fourSourceNameLl.setVisibility(View.GONE);
                firstSourceName.setText(marksSourceList.get(0).getSourceName());
                break;
            case 2:
                firstSourceNameLl.setVisibility(View.VISIBLE);
                secondSourceNameLl.setVisibility(View.VISIBLE);
                thirdSourceNameLl.setVisibility(View.GONE);
                fourSourceNameLl.setVisibility(View.GONE);
                firstSourceName.setText(marksSourceList.get(0).getSourceName());
                secondSourceName.setText(marksSourceList.get(1).getSourceName());
                break;
            case 3:
                firstSourceNameLl.setVisibility(View.VISIBLE);
                secondSourceNameLl.setVisibility(View.VISIBLE);
                thirdSourceNameLl.setVisibility(View.VISIBLE);
                fourSourceNameLl.setVisibility(View.GONE);
                firstSourceName.setText(marksSourceList.get(0).getSourceName());
                secondSourceName.setText(marksSourceList.get(1).getSourceName());
                thirdSourceName.setText(marksSourceList.get(2).getSourceName());
                break;
            // Four or more sources show the first three names plus a fixed "other" label in the
            // fourth row. That row stands for the folded remainder slice.
            default:
                firstSourceNameLl.setVisibility(View.VISIBLE);
                secondSourceNameLl.setVisibility(View.VISIBLE);
                thirdSourceNameLl.setVisibility(View.VISIBLE);
                fourSourceNameLl.setVisibility(View.VISIBLE);
                firstSourceName.setText(marksSourceList.get(0).getSourceName());
                secondSourceName.setText(marksSourceList.get(1).getSourceName());
                thirdSourceName.setText(marksSourceList.get(2).getSourceName());
                fourSourceName.setText("其他");
                break;
        }

        // The chart is built from the list just given to the adapter, still in loaded order.
        setData(markSourceAdapter.getMarkSouriceList());

        if (breathLampDialog != null && breathLampDialog.isShowing()) {
            breathLampDialog.dismiss();
        }
    }

    @Override
    public void refreshNoDataSourceList() {
        // Both lists are cleared in place rather than replaced, then the adapter is told to
        // redraw.
        if (normal_SourceList.size() > 0) {
            normal_SourceList.clear();
        }
        if (sort_SourceList.size() > 0) {
            sort_SourceList.clear();
        }
        markSourceAdapter.notifyDataSetChanged();
        // Hides the chart and legend areas and shows the empty text and the add prompt. INVISIBLE
        // keeps their space in the layout, unlike GONE.
        sourcePieChartRl.setVisibility(View.INVISIBLE);
        sourceSortGl.setVisibility(View.INVISIBLE);
        sourceEmptyTv.setVisibility(View.VISIBLE);
        addMarkTv.setVisibility(View.VISIBLE);
        if (breathLampDialog != null && breathLampDialog.isShowing()) {
            breathLampDialog.dismiss();
        }
    }

    /**
     * A true argument restores the loaded order and hides the side bar. A false argument shows the
     * alphabetical order with the side bar.
     */
    @Override
    public void refreshSourceSortView(boolean isSort) {
        if (isSort) {//正常显示
            normalSourceList();
            sourceZsidebar.setVisibility(View.GONE);
        } else {//字母排序
            sortSourceList();
            // The side bar is linked to the grid each time alphabetical mode is entered, after
            // sortSourceList has put the sorted list in the adapter.
            sourceZsidebar.setupWithRecycler(markSourceRv);
            sourceZsidebar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the alphabetical list only while the cache is empty, so repeated toggles reuse it
     * until the next load clears it. When no sources are loaded, it changes nothing and the
     * adapter keeps its current list.
     */
    private void sortSourceList() {

        if (normal_SourceList != null && normal_SourceList.size() > 0) {
            if (sort_SourceList.size() == 0) {

                for (int i = 0; i < normal_SourceList.size(); i++) {

                    Mark mark = normal_SourceList.get(i);
                    // Each mark gets a sort key. The key is the upper-cased first character of the
                    // name's spelling if it is A to Z, and "#" otherwise; an empty name also gets
                    // "#". Example: a spelling starting with "m" gives "M", and one starting with
                    // "3" gives "#".
                    if (!TextUtils.isEmpty(mark.getSourceName())) {
                        //汉字转换成拼音
                        String sortString = characterParser.getSelling(mark.getSourceName()).substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            mark.setSortLetters(sortString.toUpperCase());
                        } else {
                            mark.setSortLetters("#");
                        }
                    } else {
                        mark.setSortLetters("#");
                    }


                    // The same Mark objects are added, so the sort letters set above also show on
                    // the entries of normal_SourceList.
                    sort_SourceList.add(mark);
                }

                //排序
                Collections.sort(sort_SourceList, pinyinComparator);
            }

            // After the sort with pinyinComparator, the cached list replaces the adapter's list.
            markSourceAdapter.setMarkSouriceList(sort_SourceList);
            markSourceAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Sorting works on the separate cached list, so the loaded-order list is still intact and can
     * be put back directly.
     */
    private void normalSourceList() {

        //正常顺序排列
        markSourceAdapter.setMarkSouriceList(normal_SourceList);
        markSourceAdapter.notifyDataSetChanged();
    }

    /**
     * 字母改变回调
     */
    class LetterChangedListener implements ZSideBar.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(int position) {

            // A position of -1 is skipped. Any other position is scrolled to 40 pixels below the
            // top of the grid.
            if (position != -1) {
                gridLayoutManager.scrollToPositionWithOffset(position, 40);
            }
        }
    }

    /**
     * recyclerView item点击事件监听器
     */
    class ItemClickListener implements OnItemClickListener {

        /**
         * position indexes whichever list the adapter holds, so in alphabetical mode it picks from
         * the sorted list.
         */
        @Override
        public void onItemClick(View view, int position) {
            //传递聚合/源数据/美物清单数量
            Mark mark = markSourceAdapter.getMarkSouriceList().get(position);
            Intent it = new Intent(getActivity(), SourceMarkListActivity.class);
            Bundle bundle_sm = new Bundle();
            //------这里设置传聚合 或者 源 之间的父子关系都是相同的-------------
            bundle_sm.putString("sourceId",mark.getSourceId());//子:聚合/源 Id
            bundle_sm.putString("sourceName",mark.getSourceName());//子:聚合/源 名称
            bundle_sm.putString("sourceUrl",mark.getSourceLogo());//子:聚合/源logo Url
            bundle_sm.putString("psourceId",mark.getSourceId());//父:源
            bundle_sm.putString("psourceName",mark.getSourceName());//父:源
            bundle_sm.putString("psourceUrl",mark.getSourceLogo());//父:源
            // Passes the total from the latest refresh, the same value shown in the header.
            bundle_sm.putLong("totalMarkCount",markAllCount);//美物清单总数量
            it.putExtras(bundle_sm);
            startActivity(it);
        }
    }

    @OnClick({R.id.add_mark_tv})
    public void onClick(View view) {
        // Only the add-mark prompt is bound to this method. It opens the help page, with a fixed
        // title and a URL built from the help domain constant.
        switch (view.getId()) {
            case R.id.add_mark_tv:
                Intent helpintent = new Intent(getActivity(), SimpleHtmlActivity.class);
                helpintent.putExtra("title", "如何收藏到美物清单");
                helpintent.putExtra("url", Constants.HELP_SERVER_DOMAIN + "help/android/collect-wechat.html");
                startActivity(helpintent);
                break;
        }
    }
}

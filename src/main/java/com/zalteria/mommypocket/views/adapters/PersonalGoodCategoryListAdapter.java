/*
 * Builds a RecyclerView list of goods categories with optional header rows and a closing footer
 * row that shows a count. getItemViewType reads marker ids stored in categoryDTOList entries to
 * pick a row type, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends
 * each row to one process method. Category rows hold a nested grid that
 * PersonalGoodCategoryItemAdapter fills. Taps go to an OnClickCategoryListItem callback or start
 * category create and manage activities. isOther picks a second row layout, grid shape and footer
 * count.
 */
package com.zalteria.mommypocket.views.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.DoubleClickUtil;
import com.zalteria.mommypocket.common.QingDanStringSpanUtil;
import com.zalteria.mommypocket.views.activities.CategoryCreateActivity;
import com.zalteria.mommypocket.views.activities.CategoryManagerActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row types run 1 to 4 for footer and headers; any other entry gets the literal type 10020, the
 * normal category row.
 */
public class PersonalGoodCategoryListAdapter extends RecyclerView.Adapter<PersonalGoodCategoryListAdapter.RecyclerViewHolder>{
    /**
     * Public and set up empty in the constructor. Callers fill or replace it, then must notify the
     * adapter. The footer row sits after its last entry.
     */
    public List<CategoryDTO> categoryDTOList;
    /**
     * Used to inflate layouts, start activities and read shared preferences, so it must be an
     * Activity, not just any Context.
     */
    public Activity mContext;
    /**
     * May stay null. Every click path checks it before calling it.
     */
    private OnClickCategoryListItem onClickCategoryListItem;
    private static final int TYPE_FOOT    = 1;
    private static final int TYPE_HEAD    = 2;
    private static final int TYPE_HEAD_NEW = 3;
    private static final int TYPE_HEAD_NUM = 4;
    /**
     * Selects the alternate row layout, a 4-column nested grid instead of 2 columns, and a footer
     * count that does not subtract 2.
     */
    boolean isOther;
    /**
     * Sent as the "fromPage" extra when the header buttons start the create or manage activity.
     */
    public String pageName;
    private String userId;
    /**
     * Time of the last accepted header button tap. Both header buttons share it, so a tap on
     * either within 1000 ms of the other is dropped.
     */
    private long startClickTime;

    /**
     * The list starts empty, so getItemCount is 1 and the only row is the footer until entries are
     * added.
     */
    public PersonalGoodCategoryListAdapter(Activity context, boolean isOther, String userId) {
        mContext = context;
        categoryDTOList = new ArrayList<>();
        this.isOther = isOther;
        this.userId=userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOnClickCategoryListItem(OnClickCategoryListItem onClickCategoryListItem) {
        this.onClickCategoryListItem = onClickCategoryListItem;
    }

    @Override
    public int getItemCount() {
        // the last item is always the footer
        return categoryDTOList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Check the footer first. Its position equals categoryDTOList.size(), so calling get() on
        // it would go past the end of the list.
        if (position == getItemCount() - 1){
            return TYPE_FOOT;
        }
        // Header rows are list entries whose id holds a marker string instead of a real category
        // id. The string comparison is null-safe, so an entry with a null id falls through to the
        // category type.
        if("head".equals(categoryDTOList.get(position).id)){
            return TYPE_HEAD;
        }
        if("head_new".equals(categoryDTOList.get(position).id)){
            return TYPE_HEAD_NEW;
        }
        if("head_fen_lei".equals(categoryDTOList.get(position).id)){
            return TYPE_HEAD_NUM;
        }
        // Must match the literal tested in onBindViewHolder, which routes this type to
        // processMarkList.
        return 10020;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each type gets its own layout, so which holder fields are non-null depends on the type
        // the holder was made for.
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.category_bottom_num_item, parent, false));
        }else if(viewType == TYPE_HEAD){
            return new RecyclerViewHolder(inflater.inflate(R.layout.favorite_category_layout, parent, false));
        }else if(viewType == TYPE_HEAD_NEW){
            return new RecyclerViewHolder(inflater.inflate(R.layout.favorite_category_head_new, parent, false));
        }else if(viewType == TYPE_HEAD_NUM){
            return new RecyclerViewHolder(inflater.inflate(R.layout.my_collect_head_num_layout, parent, false));
        }else{
            // Only normal category rows depend on isOther. Header and footer layouts are the same
            // either way.
            if(isOther){
                return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_other_good_category_list_item, parent, false));
            }
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_good_category_list_item, parent, false));
        }
    }

    /**
     * onItemClick fires for a tap on a category row or inside its nested grid. onClickLieBiao
     * fires from the list-view toggle in the count header.
     */
    public interface OnClickCategoryListItem {
        void onItemClick(CategoryDTO categoryDTO);
        void onClickLieBiao();
    }

    /**
     * One holder class for every row type. The generated ViewBinder fills only the fields whose
     * ids exist in the inflated layout and leaves the rest null.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout category_bottom_num_item;
        TextView category_bottom_num_item_tv;
        TextView category_list_item_category_title;
        TextView category_list_item_category_num;
        RecyclerView good_category_list_item_rv;
        View bottom_line;

        LinearLayout favorite_category_ll;
        FrameLayout favorite_category_head_new;
        LinearLayout favorite_add_category_ll;
        LinearLayout favorite_manager_category_ll;
        SimpleDraweeView head_new_good_sd;
        TextView head_new_good_title_tv;
        TextView head_new_good_sub_title_tv;
        TextView head_new_good_time_tv;
        ImageView category_list_item_category_private;
        LinearLayout latest_qingdan_tip_ll;

        RelativeLayout my_collect_head_rl;
        TextView my_collect_head_num_tv;
        LinearLayout my_collect_head_fen_lei_ll;
        ImageView my_collect_head_fen_lei_iv;
        TextView my_collect_head_fen_lei_tv;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per created holder, not on every bind, so the same view
            // references are reused when the holder is recycled.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // With an empty list nothing is bound, not even the footer that getItemCount still
            // reports.
            if(categoryDTOList==null||categoryDTOList.size()==0)
                return;
            int type = getItemViewType(position);
            if (type == TYPE_FOOT) {
                // Under a StaggeredGridLayoutManager this makes the row span every column. With
                // other layout managers the params are a different class and the step is skipped.
                if(holder.category_bottom_num_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.category_bottom_num_item.getLayoutParams();
                    layoutParams.setFullSpan(true);
                }
                if(isOther) {
                    holder.category_bottom_num_item_tv.setText("共" + categoryDTOList.size() + "个分类");
                }else {
                    // Outside isOther, two entries are taken off the count. For example, 7 entries
                    // give "共5个分类", meaning "5 categories in total".
                    holder.category_bottom_num_item_tv.setText("共" + (categoryDTOList.size()-2) + "个分类");
                }
                holder.category_bottom_num_item_tv.setVisibility(View.VISIBLE);
            }else if(type == TYPE_HEAD){
                processHead(holder);
            }else if(type == TYPE_HEAD_NEW){
                processHeadNew(holder, position);
            }else if(type == TYPE_HEAD_NUM){
                processHeadNum(holder, position);
            }else if(type == 10020){
                processMarkList(holder,position);
            }

        } catch (Exception e) {
            // Any exception from a row's binding is printed and swallowed, so one bad entry leaves
            // that row partly filled instead of crashing the list.
            e.printStackTrace();
        }
    }

    private void processHeadNum(RecyclerViewHolder holder, int index) {
        if(holder.my_collect_head_rl.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.my_collect_head_rl.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
        // Like the footer, this count takes two entries off the list size, here labelled "条". For
        // example, 12 entries show "共10条".
        holder.my_collect_head_num_tv.setText("共" + (categoryDTOList.size()-2) + "条");

        holder.my_collect_head_fen_lei_iv.setImageResource(R.drawable.my_collect_head_lie_biao);
        holder.my_collect_head_fen_lei_tv.setText("按列表查看");

        // The icon and the "按列表查看" ("view as list") label are set the same way on every bind. A
        // tap passes the DoubleClickUtil guard and then calls onClickLieBiao.
        holder.my_collect_head_fen_lei_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isDoubleClick()){
                    return;
                }
                if (onClickCategoryListItem != null){
                    onClickCategoryListItem.onClickLieBiao();
                }


            }
        });

    }

    private void processHeadNew(RecyclerViewHolder holder, final int index) {
        try {

            if(holder.favorite_category_head_new.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.favorite_category_head_new.getLayoutParams();
                layoutParams.setFullSpan(true);
            }
            // The header's content comes from the entry's latestDynamic map. Each field falls back
            // to an empty string when its key is missing or maps to null.
            final Map latestDynamic = categoryDTOList.get(index).latestDynamic;
            // The empty listener makes the row clickable, so taps on it do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(latestDynamic.containsKey("pic")&&latestDynamic.get("pic")!=null?latestDynamic.get("pic").toString():"")
                    .build();
            holder.head_new_good_sd.setController(controller);
            holder.head_new_good_title_tv.setText(latestDynamic.containsKey("title")&&latestDynamic.get("title")!=null?latestDynamic.get("title").toString():"");
            String subTitle = latestDynamic.containsKey("subTitle")&&latestDynamic.get("subTitle")!=null?latestDynamic.get("subTitle").toString():"";
            QingDanStringSpanUtil.setContentStyle(holder.head_new_good_sub_title_tv, subTitle, false, null);
            // createtime is parsed through BigDecimal, so integer, decimal and exponent text forms
            // all become a long. If the key is missing, 0 is passed to markContentDetailedTime.
            Long updateTime = latestDynamic.containsKey("createtime")?new BigDecimal(latestDynamic.get("createtime").toString()).longValue():0;
            String timeTip = DateUtil.markContentDetailedTime(updateTime);
            setText(holder.head_new_good_time_tv, timeTip);

            // The preference acts as a one-shot flag. It is cleared before the animation runs, so
            // later rebinds of this row show no tip until something sets the flag again.
            if(SharedPreferenesUtil.getDefultBoolean(mContext, "has_new_qingdan")){
                SharedPreferenesUtil.setDefultBoolean(mContext, "has_new_qingdan", false);

                holder.latest_qingdan_tip_ll.setAlpha(0.5f);
                holder.latest_qingdan_tip_ll.setVisibility(View.VISIBLE);

                // First stage, lasting 300 ms: the tip fades from 0.5 to 1 alpha while sliding
                // from 20 px right back to its place.
                AnimatorSet positionAnimatorSet = new AnimatorSet();
                ObjectAnimator alphaShow = ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "alpha", 0.5f,1.0f);
                ObjectAnimator position = ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "translationX", 20, 0);
                positionAnimatorSet.playTogether(alphaShow, position);
                positionAnimatorSet.setDuration(300);
                positionAnimatorSet.start();
                // The second stage starts after the 300 ms first stage has finished.
                holder.latest_qingdan_tip_ll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the tip 3650 ms into the second stage, which by the sums below
                        // falls 50 ms into its 200 ms fade-out.
                        holder.latest_qingdan_tip_ll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.latest_qingdan_tip_ll.setVisibility(View.GONE);
                            }
                        }, 3650);

                        AnimatorSet tipAnimatorSet = new AnimatorSet();
                        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "translationX", 0, 20);
                        moveAnimator.setDuration(150);
                        // Three repeats in REVERSE mode give four 150 ms passes, 0→20→0→20→0,
                        // which is 600 ms in total.
                        moveAnimator.setRepeatCount(3);
                        moveAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                        // An animation from 1.0 to 1.0 changes nothing and only holds the tip
                        // fully visible for 3000 ms before the fade.
                        ObjectAnimator delayAnim = ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "alpha", 1.0f,1.0f);
                        delayAnim.setDuration(3000);
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder.latest_qingdan_tip_ll, "alpha", 1.0f,0.0f);
                        alphaAnimator.setDuration(200);
                        // Played in order, the stage takes 600 + 3000 + 200 = 3800 ms.
                        tipAnimatorSet.playSequentially(moveAnimator, delayAnim,alphaAnimator);
                        tipAnimatorSet.start();
                    }
                }, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the header that holds the add-category and manage-category buttons. Both buttons start
     * an activity with the same two extras.
     */
    private void processHead(RecyclerViewHolder holder) {
        if(holder.favorite_category_ll.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.favorite_category_ll.getLayoutParams();
            layoutParams.setFullSpan(true);
        }

        holder.favorite_add_category_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a tap that comes less than 1000 ms after the last accepted tap on either
                // header button. startClickTime begins at 0, so the first tap always passes.
                if (System.currentTimeMillis() - startClickTime < 1000) {
                    return;
                }
                startClickTime = System.currentTimeMillis();

                Intent intent = new Intent(mContext, CategoryCreateActivity.class);
                intent.putExtra("fromPage", pageName);
                intent.putExtra("isgoods", 1);
                mContext.startActivity(intent);
            }
        });

        // Same debounce and extras as the add button, but this one opens CategoryManagerActivity.
        holder.favorite_manager_category_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - startClickTime < 1000) {
                    return;
                }
                startClickTime = System.currentTimeMillis();

                Intent intent = new Intent(mContext, CategoryManagerActivity.class);
                intent.putExtra("fromPage", pageName);
                intent.putExtra("isgoods", 1);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * index is the adapter position, which is also the index into categoryDTOList, since header
     * entries sit in the same list.
     */
    public void processMarkList(RecyclerViewHolder holder,final int index) {
        final CategoryDTO categoryDTO = categoryDTOList.get(index);
        // A tap on the row and a tap inside its nested grid both reach onItemClick through
        // intoCategorMarkListActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoCategorMarkListActivity(categoryDTO);
            }
        });
        //分类名称
        setText(holder.category_list_item_category_title,categoryDTO.name);
        //书签数量
        setText(holder.category_list_item_category_num,categoryDTO.bookmarkCount + "个宝贝");
        // The nested grid's size is rebuilt on every bind from the screen width, element 0 of
        // getWidthAndHeight, minus fixed dp margins.
        if(isOther){
            holder.good_category_list_item_rv.setLayoutManager(new GridLayoutManager(mContext, 4));
            // Width is the screen width minus 26 dp and 10 dp. Height wraps the 4-column content.
            int memberRvWidth = ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]- ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 16+10)- ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
            LinearLayout.LayoutParams rvLayoutParams = new LinearLayout.LayoutParams(memberRvWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            rvLayoutParams.gravity = Gravity.CENTER;
            rvLayoutParams.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 4);
            rvLayoutParams.bottomMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
            holder.good_category_list_item_rv.setLayoutParams(rvLayoutParams);
        }else {
            holder.good_category_list_item_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            // The grid is a square with side (width − 62 dp − 30 dp) / 2. For example, if dip2px
            // gives 186 and 90 px on a 1080 px screen, the side is (1080 − 186 − 90) / 2 = 402 px.
            int memberRvWidth = (ScreenCalcUtil.getWidthAndHeight(ZalteriaApplication.getContext())[0]- ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 62)- ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 30))/2;
            LinearLayout.LayoutParams rvLayoutParams = new LinearLayout.LayoutParams(memberRvWidth, memberRvWidth);
            rvLayoutParams.gravity = Gravity.CENTER;
            rvLayoutParams.topMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
            rvLayoutParams.bottomMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 14);
            holder.good_category_list_item_rv.setLayoutParams(rvLayoutParams);

        }


        // A new item adapter is made on every bind, so a recycled holder never shows the goods of
        // the category it showed before.
        PersonalGoodCategoryItemAdapter personalGoodCategoryItemAdapter = new PersonalGoodCategoryItemAdapter(mContext,categoryDTO.goodsInfoList,isOther);
        personalGoodCategoryItemAdapter.setOnItemClickListener(new PersonalGoodCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onCategoryItemClick() {
                intoCategorMarkListActivity(categoryDTO);
            }
        });
        holder.good_category_list_item_rv.setAdapter(personalGoodCategoryItemAdapter);

        //分割线控制
        if(index == categoryDTOList.size()-1){
            // The divider shows only under the last list entry, the row just above the footer.
            holder.bottom_line.setVisibility(View.VISIBLE);
        }else {
            holder.bottom_line.setVisibility(View.GONE);
        }

        // privated is a nullable number. Only the value 1 shows the private marker, and null or
        // any other value hides it.
        if(categoryDTO.privated != null && categoryDTO.privated.shortValue() == 1){
            setVisibility(holder.category_list_item_category_private, View.VISIBLE);
        }else{
            setVisibility(holder.category_list_item_category_private, View.GONE);
        }
    }

    /**
     * Does not start an activity itself. It only forwards the category to the callback and does
     * nothing when no callback is set.
     */
    private void intoCategorMarkListActivity(final CategoryDTO categoryDTO) {
        if (onClickCategoryListItem != null){
            onClickCategoryListItem.onItemClick(categoryDTO);
        }
    }


    /**
     * A null view is skipped, so a field missing from the inflated layout causes no error.
     */
    private void setVisibility(View view,int i) {
        if (view != null) {
            view.setVisibility(i);
        }
    }

    private void setText(TextView textView, String text) {
        if (textView != null) {
            // Null and empty text both become "", so the view never shows the word "null".
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

}

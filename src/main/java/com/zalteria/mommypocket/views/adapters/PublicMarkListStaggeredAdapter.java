/*
 * Lays out the marks of the inherited markList in a staggered grid, with a blank full-width gap
 * for rows of the top-blank template and a footer after the last mark while a PageManager is set.
 * getItemViewType picks the row kind, onCreateViewHolder builds it (the mark row through
 * createItemView, which subclasses replace), and onBindViewHolder fills whichever views the row
 * has, skipping absent ones through setText and setImage. Picture and text come from the mark's
 * good when it has one, else from the mark; the source line falls back to the author when there is
 * no source name. Taps go to the inherited onItemClickListener, or, for 清单 marks or when it is
 * null, to the DynamicItemClickListener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;

/**
 * The two-column (staggered) list of marks and moments: each mark's picture, text (a good's price
 * and coupon under it), source, read count and whether it is collected, and a footer while more
 * pages may come. Clicks go to the
 * OnItemClickListener the screen hands in: a tap opens the mark, a long press and the source
 * go to their own callbacks.
 */
public class PublicMarkListStaggeredAdapter extends BaseMarkAdapter {

    /**
     * Told when a row with its own horizontal list has been scrolled, for its stats.
     */
    public interface OnPageScrollListener {
        void pageScroll(RecyclerView recyclerView, DayMarkDTO itemDTO);
    }

    /**
     * Told when the user switches the follow list's type in its header row.
     */
    public interface TabSelectListener {
        void followTypeListener(int followListType);
    }

    /**
     * View types from getItemViewType; TYPE_FOOT is used only for the single position after the
     * last mark.
     */
    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_FOOT = 1;
    protected static final int TYPE_TOP_KONG_BAI = 2; // 顶部空白模板 (10045): a blank gap above the list

    /**
     * The screen's list code, handed in by the screen.
     */
    public int listType;
    public int dynamicListType;
    public String userId;
    public String baoLiaoId;
    /**
     * Set only by the five-argument constructor; it gets the row taps that the inherited
     * onItemClickListener does not take.
     */
    protected DynamicItemClickListener dynamicItemClickListener;
    protected OnPageScrollListener pageScrollListener;
    protected TabSelectListener tabSelectListener;

    /**
     * Leaves dynamicItemClickListener null, so with this constructor a 清单 mark's tap, or any tap
     * while onItemClickListener is null, does nothing.
     */
    public PublicMarkListStaggeredAdapter(Activity context, int listType) {
        super(context);
        this.listType = listType;
    }

    /**
     * Chains to the two-argument constructor first so listType is set the same way, then stores
     * the moments-list extras.
     */
    public PublicMarkListStaggeredAdapter(Activity context, DynamicItemClickListener dynamicItemClickListener, int listType, int dynamicListType, String userId) {
        this(context, listType);
        this.dynamicItemClickListener = dynamicItemClickListener;
        this.dynamicListType = dynamicListType;
        this.userId = userId;
    }

    public void setPageScrollListener(OnPageScrollListener pageScrollListener) {
        this.pageScrollListener = pageScrollListener;
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void setBaoLiaoId(String baoLiaoId) {
        this.baoLiaoId = baoLiaoId;
    }

    /**
     * A mark row of the two-column list: picture, text, a good's price line, then source, read
     * count and collect state; its views carry the ids the holder's binder looks up.
     */
    protected View createItemView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The picture spans the column's width at a fixed 160dp height; on a density-2 screen that
        // is 320 px.
        row.addView(view(new SimpleDraweeView(context), R.id.fragement_mark_list_staggered_item_image),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));
        TextView introduce = text(R.id.fragement_mark_list_staggered_item_introduce, 14, "#333333");
        introduce.setMaxLines(2);
        introduce.setPadding(dp(6), dp(6), dp(6), 0);
        row.addView(introduce);
        // The price line has its own id because onBindViewHolder hides the whole line when the
        // mark has no good or its good's zkFinalPrice is zero or less.
        LinearLayout priceLine = view(new LinearLayout(context), R.id.fragement_mark_list_staggered_item_price_ll);
        priceLine.setGravity(Gravity.CENTER_VERTICAL);
        priceLine.setPadding(dp(6), dp(4), dp(6), 0);
        priceLine.addView(text(R.id.fragement_mark_list_staggered_item_price, 15, "#FF4A4A"));
        TextView originalPrice = text(R.id.fragement_mark_list_staggered_item_original_price, 11, "#999999");
        originalPrice.setPadding(dp(4), 0, dp(4), 0);
        priceLine.addView(originalPrice);
        priceLine.addView(text(R.id.fragement_mark_list_staggered_item_coupon, 11, "#FF4A4A"));
        row.addView(priceLine);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(dp(6), dp(6), dp(6), dp(6));
        bottom.addView(view(new SimpleDraweeView(context), R.id.fragement_day_mark_list_item_source_logo), new LinearLayout.LayoutParams(dp(16), dp(16)));
        // The source name takes the spare width so the read count and collect icon stay at the
        // right edge.
        bottom.addView(text(R.id.fragement_day_mark_list_item_source_name, 11, "#999999"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bottom.addView(text(R.id.fragement_mark_list_staggered_item_read_num, 11, "#999999"));
        bottom.addView(view(new ImageView(context), R.id.fragement_mark_list_staggered_item_collect_image), new LinearLayout.LayoutParams(dp(16), dp(16)));
        row.addView(bottom);
        return row;
    }

    /**
     * The int cast drops the fraction: 10dp at density 1.5 is 15 px, and 7dp at 1.5 is 10 px (10.5
     * cut down).
     */
    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the same view typed as its own class, so creating, giving an id and adding a view
     * fit in one expression.
     */
    protected <V extends View> V view(V view, int id) {
        view.setId(id);
        return view;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a bad string, so callers pass fixed
     * #RRGGBB values.
     */
    protected TextView text(int id, int size, String color) {
        TextView textView = view(new TextView(context), id);
        textView.setTextSize(size);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past markList.size() is the footer; getItemCount adds at most one
        // such position, so with 10 marks position 10 is the footer.
        if (position >= markList.size()) {
            return TYPE_FOOT;
        }
        Short template = markList.get(position).template;
        // A null template counts as an ordinary mark row; only the top-blank template code gives
        // the gap type.
        return template != null && template == TemplateCode.TEMPLATE_TOP_KONG_BAI_VIEW ? TYPE_TOP_KONG_BAI : TYPE_ITEM;
    }

    /**
     * The footer row comes after the marks once a PageManager is set.
     */
    @Override
    public int getItemCount() {
        return markList.size() + (pageManager != null ? 1 : 0);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the layout params suit the RecyclerView
        // and it attaches the view itself.
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_mark_list_foot_item, parent, false));
        }
        if (viewType == TYPE_TOP_KONG_BAI) {
            View gap = new View(context);
            // StaggeredGridLayoutManager.LayoutParams are used so that binding can make this gap
            // span every column; 10dp is 20 px on a density-2 screen.
            gap.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(10)));
            return new RecyclerViewHolder(gap);
        }
        // Subclasses replace only createItemView; the holder class and the binding below stay
        // shared.
        return new RecyclerViewHolder(createItemView(parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        final RecyclerViewHolder holder = (RecyclerViewHolder) baseHolder;
        // The gap and footer are set to full span so they cross the whole grid; views whose layout
        // params are of another kind are left alone.
        if (getItemViewType(position) != TYPE_ITEM && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        if (getItemViewType(position) == TYPE_TOP_KONG_BAI) {
            return; // no card and no tap
        }
        if (getItemViewType(position) == TYPE_FOOT) {
            // The footer text shows only while the PageManager reports more pages; pageManager is
            // non-null here because the footer position exists only when it is set.
            holder.fragement_mark_list_foot_item_tv.setVisibility(pageManager.hasMore() ? View.VISIBLE : View.GONE);
            return;
        }
        DayMarkDTO markDTO = markList.get(position);
        String pic = markDTO.goodsDTO != null ? markDTO.goodsDTO.pic : firstPic(markDTO); // a good's row (template 10030)
        // Text comes from the good's title, else the mark's title, else its content when the title
        // is empty: a mark with title "" and content "abc" shows "abc".
        String text = markDTO.goodsDTO != null ? markDTO.goodsDTO.title : TextUtils.isEmpty(markDTO.title) ? markDTO.content : markDTO.title;
        // Both layouts' picture and text views are filled; a row holds only one of each pair, and
        // the other is null and skipped.
        setImage(holder.fragement_mark_list_staggered_item_image, pic);
        setImage(holder.fragement_day_mark_list_item_image_1, pic);
        setText(holder.fragement_mark_list_staggered_item_introduce, text);
        setText(holder.fragement_day_mark_list_item_title, text);
        // vicetitle has a view only in the list-form row.
        setText(holder.fragement_day_mark_list_item_introduct, markDTO.vicetitle);
        if (holder.fragement_mark_list_staggered_item_price_ll != null) { // a good's price, less its coupon, as the goods lists show it
            GoodDTO good = markDTO.goodsDTO;
            // The line shows only for a good priced above zero; with no good it is hidden and
            // nothing inside it is set.
            holder.fragement_mark_list_staggered_item_price_ll.setVisibility(good != null && good.zkFinalPrice > 0 ? View.VISIBLE : View.GONE);
            if (good != null) {
                // With zkFinalPrice 59.9 and denominations 10, the price shown is 59.9 - 10 = 49.9
                // through moneyFormat2point, with the full 59.9 struck through beside it and the
                // coupon amount after "券".
                holder.fragement_mark_list_staggered_item_price.setText("¥ " + StringFormatUtil.moneyFormat2point(StringFormatUtil.subtractNum(good.zkFinalPrice, good.denominations)));
                // A good without a coupon (denominations 0) hides both the struck-through price
                // and the coupon, leaving only the price.
                holder.fragement_mark_list_staggered_item_original_price.setVisibility(good.denominations == 0 ? View.GONE : View.VISIBLE);
                holder.fragement_mark_list_staggered_item_original_price.setText("¥ " + StringFormatUtil.moneyFormat2point(good.zkFinalPrice));
                // setFlags replaces all of the paint's flags, so anti-aliasing is set again
                // together with the strike-through.
                holder.fragement_mark_list_staggered_item_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.fragement_mark_list_staggered_item_coupon.setVisibility(good.denominations == 0 ? View.GONE : View.VISIBLE);
                holder.fragement_mark_list_staggered_item_coupon.setText("券" + StringFormatUtil.moneyFormat2point(good.denominations));
            }
        }
        // An empty sourceName marks a user's own post: the author's head picture and nickname
        // stand in for the source logo and name.
        boolean fromUser = TextUtils.isEmpty(markDTO.sourceName);
        setImage(holder.source_logo, fromUser ? markDTO.headPic : markDTO.sourceLogo);
        setText(holder.source_name, fromUser ? markDTO.nickname : markDTO.sourceName);
        setText(holder.update_time, markDTO.displayTime);
        // Zero or fewer reads leaves the text empty; 120 reads shows "120阅读".
        setText(holder.fragement_mark_list_staggered_item_read_num, markDTO.readCount > 0 ? markDTO.readCount + "阅读" : "");
        if (holder.fragement_mark_list_staggered_item_collect_image != null) {
            // isCollect is boxed; null or any value other than 1 counts as not collected.
            boolean collected = markDTO.isCollect != null && markDTO.isCollect == 1;
            holder.fragement_mark_list_staggered_item_collect_image.setImageResource(collected ? R.drawable.follow_collected : R.drawable.folllow_uncollected);
        }

        // Read once at bind time, so taps route by the mark as it was when this row was bound.
        final boolean qingdan = markDTO.qingdanId != null;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && !qingdan) {
                    // The position is read at tap time so it still matches the row after earlier
                    // rows are inserted or removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                } else if (dynamicItemClickListener != null) { // a moments list, or a published list (清单): the moment's details
                    dynamicItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returns true even with no listener, so the long press is always consumed and no
                // ordinary tap follows it.
                return true;
            }
        });
        // A row without a source name view leaves this field null, so the source tap is wired only
        // where the view exists.
        if (holder.source_name != null) {
            holder.source_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemSourceClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
        // The staggered row has no view with the more button's id, so this tap is wired only in
        // layouts that include one.
        if (holder.more != null) {
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemMoreClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The mark's own picture, else its first image.
     */
    private static String firstPic(DayMarkDTO markDTO) {
        // Preference order is pic, then images[0], then imageList[0].url; a mark with an empty pic
        // and images ["a", "b"] gives "a", and a mark with none of the three gives null, which
        // hides the picture.
        if (!TextUtils.isEmpty(markDTO.pic)) {
            return markDTO.pic;
        }
        if (markDTO.images != null && !markDTO.images.isEmpty()) {
            return markDTO.images.get(0);
        }
        if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
            return markDTO.imageList.get(0).url;
        }
        return null;
    }

    // A row layout holds only some of the holder's views, so absent ones are skipped.
    private static void setText(TextView view, String text) {
        // Layouts that lack the view leave the holder field null, which this check skips.
        if (view != null) {
            view.setText(text);
        }
    }

    private static void setImage(SimpleDraweeView view, String url) {
        if (view != null) {
            // An empty or null url hides the view without loading anything, so a recycled row
            // never shows the picture it held before.
            view.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                view.setImageURI(url);
            }
        }
    }

    /**
     * The views of every row the mark lists draw; its binder looks each one up as optional, so a
     * row's layout holds only the ones it shows.
     */
    public static class RecyclerViewHolder extends BaseMarkAdapter.BaseViewHolder {
        public View ll_manager;
        public LinearLayout private_public_ll_foot;
        public View ll_foot_bottom;
        public View personal_home_privated_switch_bt;
        public TextView fragement_day_mark_list_item_introduct;
        public SimpleDraweeView fragement_day_mark_list_item_image_1;
        public View fragement_day_mark_list_item_image_2;
        public View fragement_day_mark_list_item_image_3;
        public View fragement_day_mark_list_item_image_4;
        public View fragement_day_mark_list_item_image_5;
        public View fragement_day_mark_list_item_image_5_container;
        public SimpleDraweeView source_logo;
        public TextView source_name;
        public View fragement_day_mark_list_item_source_dot;
        public TextView update_time;
        public ImageView more;
        public FrameLayout fragement_day_mark_list_foot_item;
        public TextView fragement_mark_list_foot_item_tv;
        public View fragement_day_mark_list_item_more_touch;
        public View fragement_day_mark_list_item_collect_imgView;
        public View fragement_mark_list_foot_item_click_tv;
        public View fragement_day_mark_list_item_image_0_fl;
        public View day_mark_list_item_video_play_btn;
        public View day_mark_list_item_video_play_loading_pb;
        public View bottom_tv_from;
        public View day_mark_list_buttom_container;
        public View fragement_mark_list_304_container;
        public View fragement_mark_list_304_vp;
        public View fragement_mark_list_311_vp;
        public View recycleView;
        public View tv_discovert_305_title;
        public View discovery_item_more;
        public View personal_home_header_container_fl;
        public View fragement_day_mark_list_item_introduce;
        public TextView fragement_day_mark_list_item_title;
        public View fragement_day_mark_list_item_content;
        public View discovery_308_more_tv;
        public View discovery_item_ll_306;
        public View discovery_item_ll_307;
        public View discovery_item_iv;
        public View discovery_item_306_follow_btn;
        public View ll_title;
        public View ll_title_301;
        public View discovery_item_306_follow_tv;
        public View personal_home_header_vip_iv;
        public TextView fragement_day_mark_list_item_name;
        public View fragement_day_mark_list_item_icon;
        public View fragement_mark_list_search;
        public TextView fragement_day_mark_list_item_change;
        public SimpleDraweeView fragement_mark_list_staggered_item_image;
        public ImageView fragment_mark_list_staggered_item_image_glide;
        public TextView fragement_mark_list_staggered_item_name;
        public SimpleDraweeView fragement_mark_list_staggered_item_source_image;
        public LinearLayout fragement_mark_list_staggered_item_source_ll;
        public RelativeLayout fragement_mark_list_staggered_item_source_rl;
        public TextView fragement_mark_list_staggered_item_source_name;
        public TextView fragement_mark_list_staggered_item_zan_num;
        public ImageView fragement_mark_list_staggered_item_zan_image;
        public TextView fragement_mark_list_staggered_item_read_num;
        public ImageView fragement_mark_list_staggered_item_collect_image;
        public View fragement_mark_list_item_banner;
        public LinearLayout fragement_mark_list_staggered_item;
        public RelativeLayout mark_list_item_template_add_baby;
        public TextView add_baby_text;
        public RelativeLayout fragment_mark_list_staggered_item_image_bottom_view;
        public TextView fragement_mark_list_staggered_item_introduce;
        public View item_staggered_306_307_lCardView;
        public View item_staggered_306_307_image;
        public View item_staggered_306_307_name;
        public View item_staggered_306_307_mark_num;
        public View item_staggered_306_307_mark_tv;
        public View item_staggered_306_307_follow;
        public View template_310_tag334_goods_num;
        public View template_310_tag334_goods_introduce;
        public TextView template_310_item_huang_tiao;
        public TextView fragement_mark_list_staggered_item_kuo_hao;
        public FrameLayout template_310_item_huang_tiao_fl;
        public LinearLayout fragement_mark_list_staggered_item_hot_ll;
        public TextView fragement_mark_list_staggered_item_hot_tv;
        public TextView fragement_mark_list_staggered_item_pin_pai;
        public View category;
        public View fragement_mark_list_good_image_2_ll;
        public View fragement_mark_list_good_image_3_ll;
        public View fragement_mark_list_good_image_4_ll;
        public View fragement_mark_list_good_image_1;
        public View fragement_mark_list_good_image_2_1;
        public View fragement_mark_list_good_image_2_2;
        public View fragement_mark_list_good_image_3_1;
        public View fragement_mark_list_good_image_3_2;
        public View fragement_mark_list_good_image_3_3;
        public View fragement_mark_list_good_image_4_1;
        public View fragement_mark_list_good_image_4_2;
        public View fragement_mark_list_good_image_4_3;
        public View fragement_mark_list_good_image_4_4;
        public View fragment_day_mark_list_item_template_311_title;
        public View fragment_day_mark_list_item_template_311_title_image;
        public View fragment_day_mark_list_item_template_311_ll;
        public View card_312_item_rl;
        public View card_312_image_view;
        public View card_312_item_title;
        public View card_312_item_des;
        public View card_312_item_num;
        public View template_315_item_recyclerView;
        public TextView fragement_mark_list_staggered_item_original_price;
        public TextView fragement_mark_list_staggered_item_price;
        public TextView fragement_mark_list_staggered_item_coupon;
        public TextView fragement_mark_list_staggered_item_fan;
        public View template_316_recyclerView;
        public View item_template_318_recyclerView;
        public View fragment_day_mark_list_item_template_317_rv;
        public View fragment_day_mark_list_item_template_317_title;
        public LinearLayout fragement_mark_list_staggered_item_price_ll;
        public LinearLayout fragement_mark_list_staggered_item_price_container_ll;
        public View fragement_mark_list_staggered_item_fan_ll;
        public View webView_H5;
        public View bannerView;
        public View template_324_fuli_sd;
        public View template_324_fuli_fl;
        public View template_324_fuli_ll;
        public View tip_right_arrow;
        public View template_336_top_circle_ll;
        public View downTimerView;
        public View miao_sha_qiang_gou_view1;
        public View miao_sha_qiang_gou_view2;
        public View miao_sha_qiang_gou_view3;
        public View miao_sha_good_view1;
        public View miao_sha_good_view2;
        public View miao_sha_good_view3;
        public SimpleDraweeView day_top_item_image;
        public TextView day_top_item_name;
        public TextView zkPrice;
        public TextView price;
        public TextView quan;
        public TextView fanLi;
        public ImageView good_list_item_image;
        public TextView good_list_item_name;
        public TextView good_list_item_price;
        public TextView good_list_item_original_price;
        public TextView good_list_item_coupon;
        public TextView good_list_item_fan;
        public View view_youhui_tab_ll;
        public View template_325_bao_liao_ll;
        public View fragement_mark_list_staggered_item_zui_zhi_bang_tv;
        public View fragement_mark_list_staggered_item_qiang_gou_tv;
        public View fragement_mark_list_staggered_item_qiang_gou_bottom_iv;
        public View mark_content_item_pic_rg;
        public View template329View;
        public View template326View;
        public View template339View;
        public View template341View;
        public View template342View;
        public View template_346_rv;
        public View template_346_title;
        public View template325_fl;
        public View template333_rv;
        public View template334_rv;
        public View template335_rv;
        public View template_325_bao_liao_time;
        public LinearLayout main_top_circle_item_pop_ll;
        public View main_top_circle_item_pop;
        public FrameLayout fragment_day_mark_list_item_template_332_ff;
        public View fragment_day_mark_list_item_template_328_ff;
        public TextView qiang_gou_good_item_huangtiao;
        public TextView fragement_mark_list_staggered_item_biao_qian;
        public FrameLayout fragement_mark_list_staggered_item_biao_qian_fl;
        public View bind_pdd_ll;
        public TextView bind_pdd_title_tv;
        public TextView dialog_bind_pdd_bag;
        public ProgressBar dialog_bind_pdd_progress_bar;
        public View template344_fl;
        public View template344_ll;
        public View template344_hsv;
        public View horizontal_gray_fl;
        public SimpleDraweeView template_347_sdv;
        public View template_347_iv;
        public View template_347_pin_pai;
        public View template_347_title;
        public ImageView template_347_close_iv;
        public TextView template_347_price;
        public TextView template_347_price_yuan;
        public TextView template_347_platform;
        public View template_347_category;
        public TextView template347_feedback_view_title;
        public TextView template347_feedback_view_btn;
        public View tag_347_flow_layout;
        public TextView tag_347_flow_tv;
        public View template_347_price_huang_tiao;
        public View template_348_title;
        public View fragment_follow_moments_list_item_template_701_title;
        public View allFollowBtn;
        public SimpleDraweeView fragment_follow_moments_list_item_head_iv;
        public TextView fragment_follow_moments_list_item_nickname_tv;
        public TextView fragment_follow_moments_list_item_time_tv;
        public RecyclerView fragment_follow_moments_list_item_recyclerView;
        public TextView fragment_follow_moments_list_item_good_share_des;
        public View fragment_follow_moments_list_item_good_share_des_gray_1;
        public View fragment_follow_moments_list_item_good_share_des_all_1;
        public ImageView fragment_follow_moments_list_item_more_iv;
        public View fragment_follow_moments_list_item_follow_tv;
        public View template_352_huodong_rv;
        public View template_353_list_ll;
        public View template_353_baoliao_rv;
        public View good_default_view;
        public View template_355_sdv;
        public View template_355_title;
        public View template_355_pic_tag;
        public View template_355_category;
        public View template_355_collect_num;
        public View template_359_ll;
        public View fragement_day_mark_list_item_image_0_mask;
        public View day_mark_list_buttom_line_above;
        public View fragement_mark_list_search_ll;
        public View fragement_mark_list_search_msg;
        public View fragement_mark_list_staggered_item_source_top_view;
        public View template_310_tag334_bottom_lineView;
        public View fragement_mark_list_staggered_item_price_view;
        public View template_324_fuli_line_view;
        public View template325_top_line;
        public View template325_bottom_line;
        public View template335_rv_top_view;
        public View fragment_mark_list_staggered_item_image_view;
        public View horizontal_red_view;
        public View template347_mengban;
        public View template347_feedback_view;
        public View template_310_bg_view;

        /**
         * Each row kind (mark, gap, footer) gets its own holders, so the views a holder refers to
         * stay the same across every bind of that kind.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a list of day-mark entries in a RecyclerView, followed by one trailing footer row.
 * getItemViewType turns each entry's template code into a view type, and onCreateViewHolder and
 * onBindViewHolder use it to choose a layout and a filling routine: article rows go through
 * processArticle, and goods rows (402, 403, 404) go through processGood. Both routines share the
 * helpers for the header, description and collect state. Collecting updates the entry in place and
 * rebinds the row. Deleting or replying to a comment calls the presenter on a worker thread, then
 * posts a rebind to the UI thread. Callers fill the list through getMarkDTOs, and must set the
 * page manager before the footer binds and the presenter before comment actions run.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.AdManager;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.presenters.FollowMomentsPresenter;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.SourceMarkListActivity;
import com.zalteria.mommypocket.views.activities.UserFollowedPopActivity;
import com.zalteria.mommypocket.views.custom_views.HorizontalRecyclerView;
import com.zalteria.mommypocket.views.custom_views.like_comment.CommentListView;
import com.zalteria.mommypocket.views.custom_views.like_comment.PraiseListView;
import com.zalteria.mommypocket.views.custom_views.like_comment.ZhuanCangListView;
import com.zalteria.mommypocket.views.dialog.DelCommentDialog;
import com.zalteria.mommypocket.views.dialog.ShareGoodMenuDialog;
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;
import com.zalteria.mommypocket.views.listeners.list_click_interface.DiscoveryItemClickListener;
import com.zalteria.mommypocket.views.popwindow.LeaveMsgPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FollowMomentsNewAdapter extends RecyclerView.Adapter<FollowMomentsNewAdapter.RecyclerViewHolder> {
    /**
     * View type for the trailing footer row. getItemViewType picks it by position before it reads
     * any template, so the footer check comes first.
     */
    private static final int TYPE_FOOT = 1;
    private PageManager pageManager;
    public Activity mContext;
    /**
     * Starts as an empty list and is never replaced here. Callers add to it through getMarkDTOs
     * and must then notify the adapter themselves.
     */
    private List<DayMarkDTO> markDTOs = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted row tap. It is shared by every row, so it limits
     * taps across the whole list, not per item.
     */
    private long startClickTime;
    private AdManager adManager;
    private OnItemClickListener onItemClickListener;
    public Map<Integer, DiscoveryItemAdapter> map;

    /**
     * Used from worker threads when a comment is deleted or answered. It must be set before those
     * dialogs can succeed.
     */
    private FollowMomentsPresenter followMomentsPresenter;

    public void setFollowMomentsPresenter(FollowMomentsPresenter followMomentsPresenter) {
        this.followMomentsPresenter = followMomentsPresenter;
    }



    /**
     * Returns the adapter's own list, not a copy. Changes made through it show after the caller
     * notifies the adapter.
     */
    public List<DayMarkDTO> getMarkDTOs() {
        return markDTOs;
    }

    /**
     * Row actions are forwarded to the host through these callbacks, with the adapter position
     * captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemAdCloseClick(View view, int postion);

        void onItemClick(View view, int postion);

        void onItemCommentClick(View view, int postion);

        void onItemGoodClick(View view, int postion);

        void onHeadClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }

    /**
     * The activity is used for inflating layouts, resolving resources, starting activities and
     * posting work back to the UI thread.
     */
    public FollowMomentsNewAdapter(Activity context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
        adManager = new AdManager();
    }

    /**
     * setFootItem calls pageManager.hasMore() with no null check, so this must be called before
     * the footer row is bound.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position, or the only row when the list is empty. Example: with 3
        // entries getItemCount is 4, so position 3 is the footer and positions 0 to 2 return their
        // template. With 0 entries, position 0 is the footer.
        if (markDTOs == null || markDTOs.size() <= 0 || position == getItemCount() - 1) {
            return TYPE_FOOT;
        } else {
            // A missing template is written back into the entry as TEMPLATE_EMPTY. Later calls
            // then see a value, and the row binds with the no-data layout and no content.
            if (markDTOs.get(position).template == null) {
                markDTOs.get(position).template = (short) TemplateCode.TEMPLATE_EMPTY;
            }
            return markDTOs.get(position).template;
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder myViewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Each template code maps to its own layout. All layouts use the same holder class, which
        // is why every holder field may be null.
        switch (viewType) {
            case TemplateCode.TEMPLATE_401:
                myViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template401, parent, false));
                break;
            case TemplateCode.TEMPLATE_402:
                myViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template402, parent, false));
                break;
            case TemplateCode.TEMPLATE_403:
                myViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template403, parent, false));
                break;
            case TemplateCode.TEMPLATE_404:
                myViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template404, parent, false));
                break;
            case TemplateCode.TEMPLATE_EMPTY:
                myViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.layout_no_data, parent, false));
                break;

            case TYPE_FOOT:
                myViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
                break;
            // Any other code falls back to the 401 article layout, which matches the article
            // branch in onBindViewHolder.
            default:
                myViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template401, parent, false));
                break;
        }
        return myViewHolder;
    }

    /**
     * 绑定要显示的内容
     */
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Recomputes the type from the same position rather than reading the holder's type, so it
        // always agrees with the layout chosen in onCreateViewHolder.
        int template = getItemViewType(position);
        if (template == TYPE_FOOT) {
            setFootItem(holder);
        } else {
            // Only non-footer positions reach this line, so the index is within markDTOs.
            final DayMarkDTO markDTO = markDTOs.get(position);

            switch (template) {
                case TemplateCode.TEMPLATE_EMPTY:
                    break;

                case TemplateCode.TEMPLATE_401:
                    processArticle(holder, position, markDTO);
                    break;
                case TemplateCode.TEMPLATE_402:
                case TemplateCode.TEMPLATE_403:
                case TemplateCode.TEMPLATE_404:
                    processGood(holder, position, markDTO);
                    break;
                default:
                    processArticle(holder, position, markDTO);
                    break;
            }
        }
    }

    /**
     * Fills an article row: the first image, the read-state title colour, title and time, the
     * header (site or user), the description block and the collect state. It then attaches the
     * click handlers. Each handler keeps the position it was bound with.
     */
    public void processArticle(RecyclerViewHolder holder, final int position, final DayMarkDTO markDTO) {

        // Only the first entry of imageList is shown. If the list is null or empty, the row shows
        // the default article picture instead.
        if (markDTO.imageList != null && !markDTO.imageList.isEmpty()) {
            setItemImage(holder.fragment_follow_moments_list_item_image_0_iv, markDTO.imageList.get(0).url);
        } else {
            holder.fragment_follow_moments_list_item_image_0_iv.setImageResource(R.drawable.default_article_img);
        }

        // isRead equal to 1 selects the read colour. Null or any other value selects the unread
        // colour.
        setTextColor(holder.fragment_follow_moments_list_item_title_tv, (markDTO.isRead != null && markDTO.isRead == 1) ? R.color.mark_list_item_title_state_color : R.color.mark_list_item_title_nostate_color);


        setText(holder.fragment_follow_moments_list_item_title_tv, markDTO.title);
        // A missing createtime is formatted as 0.
        setText(holder.fragment_follow_moments_list_item_time_tv, DateUtil.markContentDetailedTime(markDTO.createtime == null ? 0 : markDTO.createtime));
        // When isFollowSite is 1, the header shows the followed site's logo and name. Otherwise it
        // shows the posting user's avatar and nickname.
        if (markDTO.isFollowSite == 1) {
            holder.fragment_follow_moments_list_item_head_iv.setImageURI(Uri.parse(TextUtils.isEmpty(markDTO.sourceLogo) ? "" : markDTO.sourceLogo));
            setText(holder.fragment_follow_moments_list_item_nickname_tv, markDTO.sourceName);
        } else {
            // The placeholder is a letter image picked from the nickname. A user without a headPic
            // still gets a per-name avatar.
            holder.fragment_follow_moments_list_item_head_iv.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(markDTO.nickname))));
            if (!TextUtils.isEmpty(markDTO.headPic)) {
                holder.fragment_follow_moments_list_item_head_iv.setImageURI(Uri.parse(markDTO.headPic));
            } else {
                // Clearing the URI matters because holders are reused. Without it, a recycled row
                // would keep the previous user's picture over the placeholder.
                holder.fragment_follow_moments_list_item_head_iv.setImageURI((Uri) null);
            }
            setText(holder.fragment_follow_moments_list_item_nickname_tv, markDTO.nickname);
        }
        setDes(holder, markDTO, position, false);

        setCollect(holder, markDTO, position);

        // Only layouts with the row container get the long-press and tap handlers.
        if (holder.fragment_follow_moments_list_item_ll != null) {
            holder.fragment_follow_moments_list_item_ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press acts only on entries that are not yet collected. Null counts as
                    // not collected. It marks the entry collected locally before telling the host.
                    if (markDTO.collected == null || markDTO.collected == 0) {
                        if (onItemClickListener != null) {
                            collectBeforeNotify(markDTO, position);
                            onItemClickListener.onItemLongClick(v, position);
                        }
                    }
                    return true;
                }
            });
            holder.fragment_follow_moments_list_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 1000 ms of the last accepted tap are dropped. Example: a tap at
                    // 5000 ms is accepted; one at 5600 ms is ignored; one at 6100 ms is accepted
                    // and becomes the new reference.
                    if ((System.currentTimeMillis() - startClickTime) < 1000) {
                        return;
                    }
                    startClickTime = System.currentTimeMillis();

                    // Unlike the long-press handler, this does not check the listener for null, so
                    // the adapter must be given a listener.
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }

        if (holder.fragment_follow_moments_list_item_head_ll != null) {
            holder.fragment_follow_moments_list_item_head_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onHeadClick(v, position);
                }
            });
        }

        // The nickname view is used here without a null check, so every layout routed to
        // processArticle must contain it.
        holder.fragment_follow_moments_list_item_nickname_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onHeadClick(v, position);
            }
        });

    }

    /**
     * Fills a goods row: title, time, optional category tag, price pair, main image, optional
     * goods grid, user header, description and collect state. It then attaches the same handlers
     * as articles, except that a tap reports onItemGoodClick.
     */
    public void processGood(final RecyclerViewHolder holder, final int position, final DayMarkDTO markDTO) {
        // Any exception stops binding at that point and is only printed. The row then shows
        // whatever was set before the failure.
        try {
            setTextColor(holder.fragment_follow_moments_list_item_title_tv, (markDTO.isRead != null && markDTO.isRead == 1) ? R.color.mark_list_item_title_state_color : R.color.mark_list_item_title_nostate_color);


            setText(holder.fragment_follow_moments_list_item_title_tv, markDTO.title);
            setText(holder.fragment_follow_moments_list_item_time_tv, DateUtil.markContentDetailedTime(markDTO.createtime == null ? 0 : markDTO.createtime));

            // The tag is shown as "#" followed by the category name, and is hidden when the
            // category is empty.
            if(!TextUtils.isEmpty(markDTO.categoryName)) {
                setText(holder.follow_bottom_tag_title, "#"+markDTO.categoryName);
                setVisibility(holder.follow_bottom_tag_title, View.VISIBLE);
            }else {
                setVisibility(holder.follow_bottom_tag_title, View.GONE);
            }
            // The article's good fills the title, prices and main image, and the grid where the
            // layout has one.
            if (markDTO.goods != null) {
                GoodDTO goodDTO = markDTO.goods;
                setText(holder.fragment_follow_moments_list_item_good_title_tv, goodDTO.title);
                // The yuanjia view shows zk_final_price, and the quanhoujia view shows
                // zk_final_price minus denominations. Both are formatted through StringFormatUtil
                // and prefixed with "¥ ".
                setText(holder.fragment_follow_moments_list_item_yuanjia, "¥ " + StringFormatUtil.moneyFormat(goodDTO.zk_final_price));
                if(holder.fragment_follow_moments_list_item_yuanjia != null){
                    // The strike-through flag is set on the view's own Paint, so it stays on the
                    // reused view in later binds.
                    holder.fragment_follow_moments_list_item_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.fragment_follow_moments_list_item_yuanjia.getPaint().setAntiAlias(true);
                }
                setText(holder.fragment_follow_moments_list_item_quanhoujia,"¥ " +StringFormatUtil.moneyFormat(StringFormatUtil.subtractNum(goodDTO.zk_final_price, goodDTO.denominations)));
                setItemImage(holder.fragment_follow_moments_list_item_image_0_iv, goodDTO.pic);
                // Only layouts that contain the nested RecyclerView get the goods grid.
                if(holder.fragment_follow_moments_list_item_recyclerView != null) {
                    setTemplateRecyclerView(holder, position, markDTO);
                }
            }

            // The header always shows the posting user here. There is no followed-site branch as
            // in processArticle.
            holder.fragment_follow_moments_list_item_head_iv.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(markDTO.nickname))));
            if (!TextUtils.isEmpty(markDTO.headPic)) {
                holder.fragment_follow_moments_list_item_head_iv.setImageURI(Uri.parse(markDTO.headPic));
            } else {
                holder.fragment_follow_moments_list_item_head_iv.setImageURI((Uri) null);
            }

            setText(holder.fragment_follow_moments_list_item_nickname_tv, markDTO.nickname);

            // isGood is true, so setDes leaves the article block's background and padding alone.
            setDes(holder, markDTO, position, true);

            setCollect(holder, markDTO, position);

            if (holder.fragment_follow_moments_list_item_ll != null) {

                holder.fragment_follow_moments_list_item_ll.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (markDTO.collected == null || markDTO.collected == 0) {
                            if (onItemClickListener != null) {
                                collectBeforeNotify(markDTO, position);
                                onItemClickListener.onItemLongClick(v, position);
                            }
                        }
                        return true;
                    }
                });

                holder.fragment_follow_moments_list_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if ((System.currentTimeMillis() - startClickTime) < 1000) {
                            return;
                        }
                        startClickTime = System.currentTimeMillis();

                        // Goods rows report taps through onItemGoodClick, after the same shared
                        // 1000 ms check as article rows.
                        onItemClickListener.onItemGoodClick(v, position);
                    }
                });
            }

            if (holder.fragment_follow_moments_list_item_head_ll != null) {
                holder.fragment_follow_moments_list_item_head_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onHeadClick(v, position);
                    }
                });
            }
            holder.fragment_follow_moments_list_item_nickname_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onHeadClick(v, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows talkContent in the description view when present and hides the view when empty. For
     * articles only, it also styles the article block to match. The description view is used
     * without a null check, so every layout that reaches this method must have one.
     */
    private void setDes(RecyclerViewHolder holder, final DayMarkDTO markDTO, final int position, boolean isGood){
        if (!TextUtils.isEmpty(markDTO.talkContent)) {
            setText(holder.fragment_follow_moments_list_item_good_share_des, markDTO.talkContent);
            holder.fragment_follow_moments_list_item_good_share_des.setVisibility(View.VISIBLE);
            // With a description, article rows get the grey background and 10 dp padding on all
            // sides. Both branches set background and padding, because a reused holder may carry
            // the other state.
            if(!isGood) {
                holder.follow_moments_article_ll.setBackgroundResource(R.drawable.follow_good_gray_bg);
                int padding10 = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 10);
                holder.follow_moments_article_ll.setPadding(padding10, padding10, padding10, padding10);
            }
        } else {
            holder.fragment_follow_moments_list_item_good_share_des.setVisibility(View.GONE);
            if(!isGood) {
                // Without a description, the article block goes back to white with no padding.
                // This undoes the styling a reused holder may still have.
                holder.follow_moments_article_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.follow_moments_article_ll.setPadding(0, 0, 0, 0);
            }
        }
    }
    /**
     * Rebuilds the row of collector avatars and the collect count text from
     * transferCollectionList, and shows the avatar area only when the list has entries.
     */
    private void setTransferHead(RecyclerViewHolder holder, DayMarkDTO markDTO) {
        // Avatars are added as new child views on every bind, so old ones are removed first.
        // Otherwise a reused row would pile up avatars.
        holder.follow_bottom_head_ll.removeAllViews();

        if(markDTO.transferCollectionList != null && !markDTO.transferCollectionList.isEmpty()) {
            // The count text comes from transferCollectionCount, not from the list size, so the
            // two can differ.
            setText(holder.fragment_follow_moments_collect_num, markDTO.transferCollectionCount+"人收藏");

            //显示最多5个头像
            int collectionListSize = 5;
            // At most 5 avatars are drawn. Example: 7 collectors draw 5 avatars; 3 collectors draw
            // 3.
            if(markDTO.transferCollectionList.size() <= 5){
                collectionListSize = markDTO.transferCollectionList.size();
            }
            for(int i=0;i<collectionListSize;i++){
                LikeListDTO.Like like = markDTO.transferCollectionList.get(i);
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
                setRound(simpleDraweeView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenCalcUtil.dip2px(mContext, 22), ScreenCalcUtil.dip2px(mContext, 22));
                // Each avatar after the first gets a -10 dp left margin, so the 22 dp circles
                // overlap.
                if(i != 0){
                    params.leftMargin = ScreenCalcUtil.dip2px(mContext, -10);
                }
                simpleDraweeView.setLayoutParams(params);
                simpleDraweeView.setImageURI(like.headPic);
                holder.follow_bottom_head_ll.addView(simpleDraweeView);
            }
            // The avatar area is shown only when at least one avatar was added, and hidden
            // otherwise.
            setVisibility(holder.fragment_follow_moments_collect_rl, View.VISIBLE);


        }else {
            setVisibility(holder.fragment_follow_moments_collect_rl, View.GONE);
        }
    }

    /**
     * Gives the view a circular hierarchy with a 1 dp white border and a 500 ms fade. It replaces
     * any hierarchy the view had.
     */
    public void setRound(SimpleDraweeView draweeView) {
        // 圆形园角
        RoundingParams roundingParams = RoundingParams.asCircle();
        roundingParams.setBorderWidth(ScreenCalcUtil.dip2px(mContext, 1));
        roundingParams.setBorderColor(Color.parseColor("#ffffff"));
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(mContext.getResources()).setRoundingParams(roundingParams).setFadeDuration(500).build();
        draweeView.setHierarchy(hierarchy);
    }


    /**
     * Refreshes the avatar row and then the collect icon. An uncollected entry gets a clickable
     * icon, and a collected one gets a selected icon with no click handler.
     */
    private void setCollect(RecyclerViewHolder holder, final DayMarkDTO markDTO, final int position){
        setTransferHead(holder, markDTO);
        // A null or zero collected value counts as not collected.
        if (markDTO.collected != null && markDTO.collected != 0) {
            holder.fragment_follow_moments_collect_iv.setImageResource(R.drawable.follow_coolect_select_img);
            // The listener is removed, so a reused holder that was uncollected cannot trigger a
            // second collect.
            holder.fragment_follow_moments_collect_iv.setOnClickListener(null);
        } else {
            holder.fragment_follow_moments_collect_iv.setImageResource(R.drawable.follow_coolect_img);
            holder.fragment_follow_moments_collect_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectBeforeNotify(markDTO, position);
                    // The host is told through onItemLongClick, the same callback as a long press
                    // on the row. It runs even when the user is not logged in and nothing local
                    // changed.
                    onItemClickListener.onItemLongClick(v, position);

                }
            });
        }
    }
    /**
     * Marks the entry collected locally before the host does its own work. This happens only for a
     * logged-in user. It raises the count by 1, appends the current user as a collector and
     * rebinds the row.
     */
    private void collectBeforeNotify(DayMarkDTO markDTO, int position){
        if (ZalteriaApplication.checkLogin()) {
            markDTO.collected = (short) 1;
            // The count and the list grow together. Example: a count of 4 with 4 collectors
            // becomes 5 with the current user appended last. With 5 or more collectors, that user
            // falls outside the 5 avatars drawn.
            markDTO.transferCollectionCount++;

            LikeListDTO.Like like = new LikeListDTO.Like();
            like.headPic = ZalteriaApplication.getUser_2().getHeadPic();
            like.userId = ZalteriaApplication.getUserId_2();

            if(markDTO.transferCollectionList == null){
                markDTO.transferCollectionList = new ArrayList<>();
            }
            // A null list is created first, so the first collector of an entry can be added.
            markDTO.transferCollectionList.add(like);

            // The rebind runs setCollect and setTransferHead again. The selected icon and the new
            // avatar then appear without reloading the list.
            notifyItemChanged(position);
        }
    }

    /**
     * Puts the entry's single goods item into a 3-column grid. A tap there is reported as a goods
     * tap on the outer row.
     */
    private void setTemplateRecyclerView(RecyclerViewHolder holder, final int position, DayMarkDTO markDTO){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        holder.fragment_follow_moments_list_item_recyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is built on every bind, holding a one-element list with markDTO.goods.
        TemplateFollow204Adapter templateFollow204Adapter = new TemplateFollow204Adapter(mContext, Collections.singletonList(markDTO.goods));
        templateFollow204Adapter.setOnItemClick(new TemplateFollow204Adapter.OnItemClick() {
            @Override
            public void onItemClick(View itemView) {
                onItemClickListener.onItemGoodClick(itemView, position);
            }
        });
        holder.fragment_follow_moments_list_item_recyclerView.setAdapter(templateFollow204Adapter);

        // Nested scrolling is turned off, so the inner grid does not take scroll gestures from the
        // outer list.
        holder.fragment_follow_moments_list_item_recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Fills share, comment and collect counts, then the like, collector and comment lists, each
     * shown only when it has entries. Taps on users open their home page, and taps on comments
     * open delete or reply actions.
     */
    public void setLikeAndCommentItemGood(RecyclerViewHolder holder, final DayMarkDTO markDTO, final int position){
        setText(holder.fragment_follow_moments_share_num, markDTO.shareCount+"");
        setText(holder.fragment_follow_moments_comment_num, markDTO.commentCount+"");
        setText(holder.fragment_follow_moments_collect_num, markDTO.transferCollectionCount+"");

        // The comment row is hidden, but it still gets a click handler that reports
        // onItemCommentClick.
        if (holder.fragment_follow_moments_comment_ll != null) {
            holder.fragment_follow_moments_comment_ll.setVisibility(View.GONE);
            holder.fragment_follow_moments_comment_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemCommentClick(v, position);
                }
            });
        }

        // The container is shown or hidden only when all three lists are non-null. If any is null,
        // its visibility stays as the reused holder left it. Example: 0 likes, 1 collector and 0
        // comments add up to 1, so it is shown.
        if (null != markDTO.likeList && null != markDTO.transferCollectionList && null != markDTO.commentList) {
            //判断刺赞和评论是否要显示
            if (markDTO.likeList.size() + markDTO.transferCollectionList.size() + markDTO.commentList.size() > 0) {
                setVisibility(holder.digCommentBody, View.VISIBLE);
            } else {
                setVisibility(holder.digCommentBody, View.GONE);
            }
        }
        // The like icon and list data are set only when the layout has the praise list.
        if (null != markDTO.likeList && markDTO.likeList.size() > 0) {
            setVisibility(holder.praiseListView, View.VISIBLE);
            setVisibility(holder.fl_like, View.VISIBLE);
            if (null != holder.praiseListView) {
                setVisibility(holder.iv_follow_like, View.VISIBLE);
                holder.praiseListView.setDatas(markDTO.likeList);
                holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {

                    @Override
                    public void onClick(int index) {
                        Intent intent = new Intent(mContext,
                                OthersHomePageActivity.class);
                        // index is the position within likeList, given by PraiseListView, and
                        // selects which user's page opens.
                        intent.putExtra("_userId", markDTO.likeList.get(index).userId);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            setVisibility(holder.fl_like, View.GONE);
            setVisibility(holder.praiseListView, View.GONE);
        }

        //判断是是否有转仓的用户数据
        if (null != markDTO.transferCollectionList && markDTO.transferCollectionList.size() > 0) {
            // Collectors use the same listener type as likes. A tap opens the home page of the
            // collector at that index.
            setVisibility(holder.zhuanCangListView, View.VISIBLE);
            setVisibility(holder.fl_collect, View.VISIBLE);
            if (null != holder.zhuanCangListView) {
                setVisibility(holder.iv_zhuangcang, View.VISIBLE);
                holder.zhuanCangListView.setDatas(markDTO.transferCollectionList);
                holder.zhuanCangListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {

                    @Override
                    public void onClick(int index) {
                        Intent intent = new Intent(mContext,
                                OthersHomePageActivity.class);
                        intent.putExtra("_userId", markDTO.transferCollectionList.get(index).userId);
                        mContext.startActivity(intent);
                    }
                });
            }

        } else {
            setVisibility(holder.zhuanCangListView, View.GONE);
            setVisibility(holder.fl_collect, View.GONE);
            setVisibility(holder.iv_zhuangcang, View.GONE);
        }

        // Comment taps split two ways. A tap on the current user's own comment opens the delete
        // dialog, and a tap on anyone else's opens a reply box.
        if (null != markDTO.commentList && markDTO.commentList.size() > 0) {
            setVisibility(holder.commentListView, View.VISIBLE);
            if (null != holder.commentListView) {
                holder.commentListView.setDatas(markDTO.commentList);
                holder.commentListView
                        .setOnUserClickListener(new CommentListView.OnUserClickListener() {

                            @Override
                            public void onUserClick(String userId) {
                                Intent intent = new Intent(mContext,
                                        OthersHomePageActivity.class);
                                intent.putExtra("_userId", userId); // 传入userid
                                mContext.startActivity(intent);
                            }
                        });

                holder.commentListView
                        .setOnItemClickListener(new CommentListView.OnItemClickListener() {

                            @Override
                            public void onItemClick(final String commentId,
                                                    final String userName, final String userId) {

                                // userId is the receiver here, so the comment view must supply a
                                // non-null id.
                                if (userId.equals(ZalteriaApplication.getUserId_2())) {
                                    DelCommentDialog dialog = new DelCommentDialog(
                                            mContext);
                                    dialog.show();
                                    dialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {

                                        @Override
                                        public void ItemCopyClick() {

                                        }

                                        @Override
                                        public void ItemDelClick() {
                                            // The presenter call runs on a worker thread. Only a
                                            // result of 200 leads to reloading the comments.
                                            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    int result = followMomentsPresenter.delcomment(commentId);
                                                    if(result == 200){
                                                        // The fresh comment list is written into the entry
                                                        // on the worker thread, before the rebind is posted.
                                                        markDTO.commentList = followMomentsPresenter.commentList(markDTO.articleId + "", markDTO.id);
                                                        // notifyItemChanged must run on the UI thread, so it
                                                        // is posted through the activity. The position is
                                                        // the one captured at bind time.
                                                        mContext.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                notifyItemChanged(position);
                                                            }
                                                        });

                                                    }

                                                }
                                            });
                                        }

                                        @Override
                                        public void ItemReplyClick() {
                                        }
                                    });
                                } else {

                                    final LeaveMsgPop msgPop = new LeaveMsgPop(
                                            mContext);
                                    // The box opens with a prompt naming the user being replied
                                    // to. The comment id and user id are passed so the callback
                                    // gets them back as parentId and userId.
                                    msgPop.show("回复" + userName + "：", commentId, userId);

                                    msgPop.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {

                                        @Override
                                        public void onOkClick(final String content,
                                                              final String parentId, final String userId) {
                                            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A null articleId is sent as an empty string. The
                                                    // reload two lines down builds its id with plain
                                                    // concatenation instead.
                                                    int resule = followMomentsPresenter.comment(0, markDTO.articleId != null? (markDTO.articleId + "") : "", markDTO.id, parentId, userId, content);

                                                    if(resule == 200){
                                                        //在这里重新获取留言列表
                                                        markDTO.commentList = followMomentsPresenter.commentList(markDTO.articleId + "", markDTO.id);
                                                        mContext.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                notifyItemChanged(position);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
            }
        } else {
            setVisibility(holder.commentListView, View.GONE);
        }
    }

    /**
     * Shows the loading footer parts while more pages remain. When none remain, it hides only the
     * text. Both cases paint the footer in the primary colour.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        // pageManager must have been set through setPageManager first.
        if (pageManager.hasMore()) {
            setVisibility(holder.ll_foot, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
            setVisibility(holder.fragement_day_mark_list_foot_item, View.VISIBLE);
        } else {
            // When no pages remain, only the text is hidden. The other footer views keep their
            // current visibility.
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
        }
        setBackgroundColor(holder.fragement_day_mark_list_foot_item, R.color.primary);
        setBackgroundColor(holder.ll_foot, R.color.primary);
    }

    /**
     * Routes clicks from a nested discovery row to the user or source screens. It looks up the
     * outer entry by listPosition when each click happens, so the entry at that index must still
     * be the one the row was built from.
     */
    private void setDiscoveryItemClick(final DiscoveryItemAdapter discoveryItemAdapter,
                                       final int listPosition) {
        if (discoveryItemAdapter != null) {
            discoveryItemAdapter.setOnDiscoveryItemClick(new DiscoveryItemClickListener() {
                @Override
                public void theme302ItemClick(View childView, int childenPosition, int type) {
                    DayMarkDTO markDTO = markDTOs.get(listPosition);

                    // Type 1 opens the child item's user page. Any other type opens that item's
                    // source list. Both screens get the outer and child positions.
                    if (type == 1) {
                        Intent intent = new Intent(mContext,
                                OthersHomePageActivity.class);
                        intent.putExtra("_userId",
                                markDTO.data.get(childenPosition).themeUser.userId);
                        intent.putExtra("position", listPosition);// 所在的真实postition
                        intent.putExtra("childenPosition", childenPosition);// 在多图模板中的所在位置
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext,
                                SourceMarkListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("sourceId",
                                markDTO.data.get(childenPosition).themeSource.sourceId);// 源id
                        bundle.putString("sourceName",
                                markDTO.data.get(childenPosition).themeSource.sourceName);// 源名称
                        bundle.putString("sourceUrl",
                                markDTO.data.get(childenPosition).themeSource.sourceLogo);// 源头像
                        bundle.putInt("position", listPosition);// 所在的真实postition
                        bundle.putInt("childenPosition", childenPosition);// 在多图模板中的所在位置
                        bundle.putBoolean("isShouSourceCollect", true);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void theme308ItemClick(String content, int childenPosition) {

                }

                @Override
                public void theme306ItemClick(int type, String url) {

                }

                @Override
                public void theme301ItemClick(View childView, int childenPosition) {

                }

                @Override
                public void theme302ItemSubClick(int childenPosition, int type, short followed) {
                    Intent intent = new Intent(mContext,
                            UserFollowedPopActivity.class);

                    // Types 1 and 7 follow a user (followCode 1), and types 2 and 8 follow a site
                    // (followCode 2). Types 1 and 2 read the child item; 7 and 8 read the first
                    // data item. Any other type sends only the followed value.
                    if (type == 1 || type == 7) {
                        if (type == 1) {
                            intent.putExtra("_userId",
                                    markDTOs.get(listPosition).data.get(childenPosition).themeUser.userId);
                            // The new followed state is written into the entry before the activity
                            // starts, so the following child rebind already shows it.
                            markDTOs.get(listPosition).data.get(childenPosition).themeUser.followed = followed;
                        } else {
                            intent.putExtra("_userId", markDTOs.get(listPosition).data.get(0).userId);
                            markDTOs.get(listPosition).data.get(0).followed = followed;
                        }
                        intent.putExtra("followCode", 1);
                    } else if (type == 2 || type == 8) {
                        intent.putExtra("followCode", 2);
                        if (type == 2) {
                            intent.putExtra("siteId", markDTOs.get(listPosition).data.get(childenPosition).themeSource.sourceId);
                            markDTOs.get(listPosition).data.get(childenPosition).themeSource.followed = followed;
                            intent.putExtra("followedName", markDTOs.get(listPosition).data.get(childenPosition).themeSource.sourceName);
                        } else {
                            intent.putExtra("siteId", markDTOs.get(listPosition).data.get(0).sourceId);
                            markDTOs.get(listPosition).data.get(0).followed = followed;
                            intent.putExtra("followedName", markDTOs.get(listPosition).data.get(0).sourceName);
                        }
                    }
                    // followed is sent for every type, including types outside 1, 2, 7 and 8.
                    intent.putExtra("followed", followed);
                    mContext.startActivity(intent);
                    // -1 means there is no single child to refresh, so the nested adapter is left
                    // alone.
                    if (childenPosition != -1) {
                        discoveryItemAdapter.notifyItemChanged(childenPosition);
                    }
                }

                @Override
                public void themeHotSearchItemCLick(String tagName, String hotSearchid) {

                }
            });
        }
    }

    /**
     * Hides the share row but still gives it a click handler. Goods open the goods share dialog,
     * and everything else opens the daily share dialog with a Mark built from the entry.
     */
    private void setShare(RecyclerViewHolder holder, final DayMarkDTO markDTO, final int position, final boolean isGood) {
        if (holder.fragment_follow_moments_share_ll != null) {
            holder.fragment_follow_moments_share_ll.setVisibility(View.GONE);
            holder.fragment_follow_moments_share_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Mark is built on every tap, including the goods path that does not use
                    // it.
                    Mark mark = MarkCreateUtil.createMark(markDTO);
                    if (isGood) {
                        if(markDTO != null && markDTO.goods != null) {
                            new ShareGoodMenuDialog(mContext, markDTO.goods, 20).show();
                        }
                    } else {
                        new ShareMenuDailyDialog(mContext, mark, false, 20).show();
                    }
                }
            });
        }
    }

    /**
     * Sets the nested list to a horizontal linear layout and attaches the discovery adapter.
     */
    private void setHorizontalAdapter(RecyclerView recycleView, DiscoveryItemAdapter discoveryItemAdapter) {
        // 构建LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // 设置水平方向 ，可以不设置默认为垂直，setOrientation为修改方向的方法
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 设置manager
        recycleView.setLayoutManager(linearLayoutManager);
        // 设置Adapter
        recycleView.setAdapter(discoveryItemAdapter);
    }

    /**
     * An empty or null url is parsed as "", so the view is never handed a null string.
     */
    protected void setImageURI(SimpleDraweeView simpleDraweeView, String url) {
        if (simpleDraweeView != null) {
            simpleDraweeView.setImageURI(Uri.parse((TextUtils.isEmpty(url) ? "" : url)));
        }
    }

    /**
     * The helpers from here down skip null views. One holder class serves every layout, so any
     * bound field may be missing for a given row.
     */
    private void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setText(TextView tv, String content) {
        if (tv != null) {
            tv.setText(content);
        }
    }

    /**
     * textColor is a colour resource id, resolved through ContextCompat against the activity.
     */
    protected void setTextColor(TextView textView, int textColor) {
        if (textView != null) {
            textView.setTextColor(ContextCompat.getColor(mContext, textColor));
        }
    }

    private void setText(TextView tv, SpannableString content) {
        if (tv != null) {
            tv.setText(content);
        }
    }

    /**
     * color is a resource id, not an ARGB value, and is resolved before it is applied.
     */
    private void setBackgroundColor(View view, int color) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, color));
        }
    }

    private void setBackground(View view, int backgroundDrawable) {
        if (view != null) {
            view.setBackground(ContextCompat.getDrawable(mContext, backgroundDrawable));
        }
    }

    private void setBackgroundResource(View view, int backgroundResource) {
        if (view != null) {
            view.setBackgroundResource(backgroundResource);
        }
    }

    /**
     * Paints the image view grey, loads the url and forces the view visible. A view hidden in a
     * reused holder then shows again.
     */
    public void setItemImage(SimpleDraweeView frescoImageView, String url) {
        setBackgroundColor(frescoImageView, R.color.image_gray_background);
        if (frescoImageView != null) {
            frescoImageView.setImageURI(Uri.parse((TextUtils.isEmpty(url) ? "" : url)));
        }
        setVisibility(frescoImageView, View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so the count is never below 1. Example: 10 entries give 11
        // rows.
        return markDTOs.size() + 1;
    }

    /**
     * Any template code above TEMPLATE_101 counts as an image template.
     */
    public boolean isImageTemplate(int template) {
        return template > TemplateCode.TEMPLATE_101;
    }

    /**
     * Only templates 104, 110 and 108 count as three-image templates.
     */
    public boolean isThreeImageTemplate(int template) {
        return template == TemplateCode.TEMPLATE_104 || template == TemplateCode.TEMPLATE_110 || template == TemplateCode.TEMPLATE_108;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        //关注页面
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_ll)
        LinearLayout fragment_follow_moments_list_item_ll;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_head_iv)
        SimpleDraweeView fragment_follow_moments_list_item_head_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_nickname_tv)
        TextView fragment_follow_moments_list_item_nickname_tv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_image_0_iv)
        SimpleDraweeView fragment_follow_moments_list_item_image_0_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_image_1_iv)
        SimpleDraweeView fragment_follow_moments_list_item_image_1_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_image_2_iv)
        SimpleDraweeView fragment_follow_moments_list_item_image_2_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_collect_ll)
        LinearLayout fragment_follow_moments_collect_ll;
        @Nullable
        @Bind(R.id.fragment_follow_moments_collect_iv)
        ImageView fragment_follow_moments_collect_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_share_ll)
        LinearLayout fragment_follow_moments_share_ll;
        @Nullable
        @Bind(R.id.fragment_follow_moments_share_iv)
        ImageView fragment_follow_moments_share_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_title_tv)
        TextView fragment_follow_moments_list_item_title_tv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_time_tv)
        TextView fragment_follow_moments_list_item_time_tv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_good_title_tv)
        TextView fragment_follow_moments_list_item_good_title_tv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_head_ll)
        LinearLayout fragment_follow_moments_list_item_head_ll;
        /**
         * Bound from id fragement_mark_list_foot_item, whose name lacks the word day that this
         * field has.
         */
        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_day_mark_list_foot_item;

        @Nullable
        @Bind(R.id.praiseListView)
        PraiseListView praiseListView;
        @Nullable
        @Bind(R.id.zhuanCangListView)
        ZhuanCangListView zhuanCangListView;
        @Nullable
        @Bind(R.id.commentListView)
        CommentListView commentListView;

        @Nullable
        @Bind(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @Nullable
        @Bind(R.id.iv_zhuangcang)
        ImageView iv_zhuangcang;
        @Nullable
        @Bind(R.id.iv_follow_like)
        ImageView iv_follow_like;
        @Nullable
        @Bind(R.id.fl_collect)
        FrameLayout fl_collect;
        @Nullable
        @Bind(R.id.fl_like)
        FrameLayout fl_like;

        @Nullable
        @Bind(R.id.ad_close_iv)
        ImageView ad_close_iv;

        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_name)
        TextView fragement_day_mark_list_item_name;

        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_change)
        TextView fragement_day_mark_list_item_change;

        @Nullable
        @Bind(R.id.recycleView)
        HorizontalRecyclerView recycleView;
        //分享
        @Nullable
        @Bind(R.id.fragment_follow_moments_share_num)
        TextView fragment_follow_moments_share_num;
        //评论
        @Nullable
        @Bind(R.id.fragment_follow_moments_comment_num)
        TextView fragment_follow_moments_comment_num;
        //收藏
        @Nullable
        @Bind(R.id.fragment_follow_moments_collect_num)
        TextView fragment_follow_moments_collect_num;
        @Nullable
        @Bind(R.id.fragment_follow_moments_comment_ll)
        LinearLayout fragment_follow_moments_comment_ll;
        //头像栏区域
        @Nullable
        @Bind(R.id.fragment_follow_moments_collect_rl)
        RelativeLayout fragment_follow_moments_collect_rl;
        @Nullable
        @Bind(R.id.follow_bottom_tag_title)
        TextView follow_bottom_tag_title;
        @Nullable
        @Bind(R.id.follow_bottom_tag_zhuanzi)
        TextView follow_bottom_tag_zhuanzi;
        @Nullable
        @Bind(R.id.follow_bottom_tag_zhuanzi_name)
        TextView follow_bottom_tag_zhuanzi_name;

        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_good_share_des)
        TextView fragment_follow_moments_list_item_good_share_des;

        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_yuanjia)
        TextView fragment_follow_moments_list_item_yuanjia;

        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_quanhoujia)
        TextView fragment_follow_moments_list_item_quanhoujia;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_recyclerView)
        RecyclerView fragment_follow_moments_list_item_recyclerView;
        @Nullable
        @Bind(R.id.follow_bottom_head_ll)
        LinearLayout follow_bottom_head_ll;

        @Nullable
        @Bind(R.id.follow_moments_article_ll)
        LinearLayout follow_moments_article_ll;

        //关注页面结束

        @Nullable
        @Bind(R.id.follow_moments_ll)
        LinearLayout follow_moments_ll;
        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item_tv)
        TextView fragement_mark_list_foot_item_tv;//footitem正在加载已经没有收藏
        /**
         * Bound from id ll_foot_bottom.
         */
        @Nullable
        @Bind(R.id.ll_foot_bottom)
        LinearLayout ll_foot;//footitem正在加载
        /**
         * Bound from id day_mark_list_buttom_line and kept as a plain View.
         */
        @Nullable
        @Bind(R.id.day_mark_list_buttom_line)
        View follow_moments_ll_view_bottom;

        public RecyclerViewHolder(View view) {
            super(view);
            // Fills every annotated field from view right away, so the fields are ready before the
            // first onBindViewHolder.
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Lays out one moment's detail screen as three groups. Group 0 is the moment row followed, for a
 * list moment, by one row per good; group 1 is the comments under a header; group 2 is the deals.
 * Every row is built in code, and its parts are found again by view tag when bound. setData comes
 * first, since no group exists while data is null; comments and deals are set or appended
 * separately. A tap on the moment goes to the DynamicItemClickListener with the stored list
 * position, while taps on goods, the header and comments go to the ItemClickListener.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.CommentListDTO;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.views.custom_views.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.zalteria.mommypocket.views.custom_views.groupedadapter.holder.BaseViewHolder;
import com.zalteria.mommypocket.views.listeners.DynamicItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A moment's detail page in three groups: the moment itself (for a list, its goods turning in
 * FollowMomentQingdanPreviewView, then each good), its comments under a header, and the same
 * category's deals (view type 18). Taps go to the screen's ItemClickListener; a tap on the moment
 * goes to its DynamicItemClickListener.
 */
public class DynamicRecyclerViewAdapter extends GroupedRecyclerViewAdapter {

    public interface ItemClickListener {
        void onItemClickListener(CommentListDTO.Comment comment);

        void onItemLongClickListener(CommentListDTO.Comment comment);

        void onHeadCLickLIstener(String userId);

        void onLikeClickListener(CommentListDTO.Comment comment);

        void onMoreReplyListener(CommentListDTO.Comment comment);

        void commentClick();

        void onQingdanGoodMoreClick(MarkDTO mark);

        void onQingdanGoodItemClick(MarkDTO dto, int position);
    }

    /**
     * Content and good rows share group 0, comments are group 1 and deals group 2; header rows are
     * compared against -1 when building and binding.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_GOOD = 1;
    private static final int TYPE_COMMENT = 2;
    public static final int TYPE_BAOLIAO = 18;

    private Activity activity;
    /**
     * Only passed back to the moment's click listener.
     */
    private int listPosition;
    private PageManager pageManager;
    private DayMarkDTO data;
    private DynamicItemClickListener dynamicItemClickListener;
    private ItemClickListener itemClickListener;
    /**
     * Owned here: set and add copy the given items in, so later changes to the caller's lists do
     * not show.
     */
    private List<CommentListDTO.Comment> commentList = new ArrayList<>();
    private List<DayMarkDTO.BaoLiaoData> baoLiaoDataList = new ArrayList<>();
    /**
     * Created on the first list moment and reused for later ones; stays null for other moments.
     */
    public FollowMomentQingdanPreviewView qingdanPreviewView;
    /**
     * The adapter position of the comments' header, where "comments" scrolls to.
     */
    public int scrollPosition;

    /**
     * @param listPosition the moment's row in the list it was opened from, handed to the
     *                     moment's click listener
     */
    public DynamicRecyclerViewAdapter(Activity activity, JSONObject pageParams, int dynamicListType, String userId, int listPosition) {
        super(activity);
        this.activity = activity;
        this.listPosition = listPosition;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    public void setData(DayMarkDTO data) {
        this.data = data;
        // Group 0 has no header or footer, so its child count (1 plus the goods) is where group
        // 1's header starts. With 3 goods, the moment and goods fill 0 to 3 and the header sits at
        // 4. It is counted after data is set because goods() reads it.
        scrollPosition = getChildrenCount(0);
        // isQingdanPreview reads data.publishContent, so data must not be null here.
        if (isQingdanPreview(data)) {
            if (qingdanPreviewView == null) {
                qingdanPreviewView = new FollowMomentQingdanPreviewView(activity);
            }
            qingdanPreviewView.setGoods(data.publishContent.goodsArticleIds);
        }
    }

    /**
     * Whether the moment is a list (清单) of goods, shown with the turning preview.
     */
    public boolean isQingdanPreview(DayMarkDTO data) {
        // Only qingdanType 1 counts; a missing publishContent means a plain moment.
        return data.publishContent != null && data.publishContent.qingdanType == 1;
    }

    public void setDynamicItemClickListener(DynamicItemClickListener dynamicItemClickListener) {
        this.dynamicItemClickListener = dynamicItemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces all comments and refreshes; a null list inside the DTO leaves the comments empty.
     */
    public void setCommentListDTO(CommentListDTO commentListDTO) {
        commentList.clear();
        if (commentListDTO.list != null) {
            commentList.addAll(commentListDTO.list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page of comments; a null page still refreshes.
     */
    public void addCommentList(List<CommentListDTO.Comment> list) {
        if (list != null) {
            commentList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<CommentListDTO.Comment> getCommentList() {
        // The live list, so edits by the caller change the rows after the next refresh.
        return commentList;
    }

    /**
     * Replaces the deals without refreshing; they show at the next notify call.
     */
    public void setBaoLiaoList(List<DayMarkDTO.BaoLiaoData> list) {
        baoLiaoDataList.clear();
        if (list != null) {
            baoLiaoDataList.addAll(list);
        }
    }

    public List<DayMarkDTO.BaoLiaoData> getBaoLiaoDataList() {
        return baoLiaoDataList;
    }

    /**
     * Refreshes the whole list whatever group is given.
     */
    public void notifyGroupChanged(int groupPosition) {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Gives an empty list for non-list moments, missing goods or no data, so group 0 and the good
     * rows never see null.
     */
    private List<GoodDTO> goods() {
        return data != null && isQingdanPreview(data) && data.publishContent.goodsArticleIds != null
                ? data.publishContent.goodsArticleIds : new ArrayList<GoodDTO>();
    }

    @Override
    public int getGroupCount() {
        // All three groups exist once data is set, even when empty; before that nothing is shown.
        return data == null ? 0 : 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition == 0) {
            // The moment row plus one row per good; a plain moment gives 1.
            return 1 + goods().size();
        }
        return groupPosition == 1 ? commentList.size() : baoLiaoDataList.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return groupPosition == 1;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return childPosition == 0 ? TYPE_CONTENT : TYPE_GOOD;
        }
        // Group 2 and anything past it are deal rows.
        return groupPosition == 1 ? TYPE_COMMENT : TYPE_BAOLIAO;
    }

    // The rows are built here, so the layouts below are never inflated.
    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 12 dp in pixels pads every row; pictures are 15 times that, 180 dp tall, and full width.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Header and comment rows get no picture, so the pic lookup finds nothing for them;
        // content, good and deal rows get one.
        if (viewType != TYPE_HEADER && viewType != TYPE_COMMENT) {
            SimpleDraweeView pic = new SimpleDraweeView(activity);
            pic.setTag("pic");
            row.addView(pic, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 15));
        }
        TextView text = new TextView(activity);
        text.setTag("text");
        text.setTextSize(viewType == TYPE_HEADER ? 16 : 14);
        text.setTextColor(Color.parseColor("#333333"));
        row.addView(text);
        // Only comment rows carry the like text that bindComment looks up.
        if (viewType == TYPE_COMMENT) {
            TextView like = new TextView(activity);
            like.setTag("like");
            like.setTextColor(Color.parseColor("#999999"));
            row.addView(like);
        }
        return new BaseViewHolder(row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Keeps scrollPosition on the header's actual position whenever it is bound, replacing the
        // value counted in setData.
        if (getItemViewType(position) == TYPE_HEADER) {
            scrollPosition = position;
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        text(holder).setText("评论");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.commentClick();
                }
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, final int childPosition) {
        // Null for comment rows, which have no picture; only the other branches use it.
        SimpleDraweeView pic = (SimpleDraweeView) holder.itemView.findViewWithTag("pic");
        TextView text = text(holder);
        if (groupPosition == 0 && childPosition == 0) {
            // A published piece gives its title, plus its content on a second line when that is
            // not empty; without one, the moment's content is used, else its title.
            String content = data.publishContent != null ? data.publishContent.title + (TextUtils.isEmpty(data.publishContent.content) ? "" : "\n" + data.publishContent.content) : data.content != null ? data.content : data.title;
            // the moment's own words: a list's or review's comment, else what was said of the article or good
            String words = data.comment != null && !TextUtils.isEmpty(data.comment.content) ? data.comment.content
                    : data.article != null && !TextUtils.isEmpty(data.article.talkContent) ? data.article.talkContent
                    : data.goods != null ? data.goods.talkContent : null;
            // The row reads the nickname, then that text, then the moment's own words when there
            // are any.
            text.setText(data.nickname + "\n" + content + (TextUtils.isEmpty(words) ? "" : "\n" + words));
            showPic(pic, data.pic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dynamicItemClickListener != null) {
                        // Passes the list position from the constructor, not this row's position.
                        dynamicItemClickListener.onItemClick(v, listPosition);
                    }
                }
            });
        } else if (groupPosition == 0) {
            // Child 0 is the moment, so goods start at child 1: child 2 is the good at index 1.
            final GoodDTO goodDTO = goods().get(childPosition - 1);
            text.setText(goodDTO.title);
            showPic(pic, goodDTO.pic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The index sent is the good's place in the list, not the row's.
                        itemClickListener.onQingdanGoodItemClick(toMark(goodDTO), childPosition - 1);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onQingdanGoodMoreClick(toMark(goodDTO));
                    }
                    // Returning true consumes the long press so no click follows.
                    return true;
                }
            });
        } else if (groupPosition == 1) {
            // Comment rows bind through bindComment, which needs the like view that only
            // TYPE_COMMENT rows have.
            bindComment(holder, text, commentList.get(childPosition));
        } else {
            DayMarkDTO.BaoLiaoData baoLiaoData = baoLiaoDataList.get(childPosition);
            text.setText(baoLiaoData.title);
            showPic(pic, baoLiaoData.pic);
        }
    }

    private void bindComment(BaseViewHolder holder, TextView text, final CommentListDTO.Comment comment) {
        int replies = comment.replyList == null ? 0 : comment.replyList.size();
        // With 2 replies the row adds a second line offering to view the 2 replies.
        text.setText(comment.nickname + "：" + comment.content + (replies > 0 ? "\n查看" + replies + "条回复" : ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                // A comment with replies opens its replies; one without is handled as a plain tap.
                if (comment.replyList != null && !comment.replyList.isEmpty()) {
                    itemClickListener.onMoreReplyListener(comment);
                } else {
                    itemClickListener.onItemClickListener(comment);
                }
            }
        });
        final TextView like = (TextView) holder.itemView.findViewWithTag("like");
        like.setText(comment.liked == 1 ? "已赞" : "赞");
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // sent as the like's new state, as a moment's like is
                    comment.liked = comment.liked == 1 ? 0 : 1;
                    // Updates the label at once, without waiting for the listener.
                    like.setText(comment.liked == 1 ? "已赞" : "赞");
                    itemClickListener.onLikeClickListener(comment);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClickListener(comment);
                }
                return true;
            }
        });
    }

    private static TextView text(BaseViewHolder holder) {
        return (TextView) holder.itemView.findViewWithTag("text");
    }

    private static void showPic(SimpleDraweeView pic, String url) {
        // An empty or null address hides the picture instead of loading nothing into it.
        pic.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            pic.setImageURI(url);
        }
    }

    /**
     * The list's good as the mark the screen opens.
     */
    private static MarkDTO toMark(GoodDTO goodDTO) {
        // Copies only the identifying fields, the title and the article link as url; nothing else
        // of the good carries over.
        MarkDTO markDTO = new MarkDTO();
        markDTO.id = goodDTO.markId;
        markDTO.articleId = goodDTO.articleId;
        markDTO.platform = goodDTO.platform;
        markDTO.numIid = goodDTO.numIid;
        markDTO.userId = goodDTO.userId;
        markDTO.title = goodDTO.title;
        markDTO.url = goodDTO.articleUrl;
        markDTO.goodsSign = goodDTO.goodsSign;
        return markDTO;
    }
}

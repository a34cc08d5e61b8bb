/*
 * Shows a paged list of comment, like and collect notices as RecyclerView rows, followed by one
 * trailing footer that appears while more pages exist. The owner supplies the list, a PageManager
 * and the list type through setters. Tapping a row fetches that mark's detail on a ThreadManager
 * worker. On success the result is posted to a Handler, which builds a Mark with MarkCreateUtil,
 * and startMarkContentActivity picks and opens a content screen. Tapping the avatar opens
 * OthersHomePageActivity for that row's userId.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.CommentAndLikeListDTO;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.activities.PersonalMarkOriginalContentActivity;
import com.zalteria.mommypocket.views.activities.PersonalMarkReflowContentActivity;
import com.zalteria.mommypocket.views.activities.PublicMarkReflowVideoContentActivity;
import com.zalteria.mommypocket.views.activities.ShoppingMarkContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The view-type constants and the list-type constants share the values 1 and 2, but each set is
 * compared only in its own place.
 */
public class LikeAndCommentListAdapter extends RecyclerView.Adapter<LikeAndCommentListAdapter.RecyclerViewHolder> {
    /**底部加载更多*/
    private static final int TYPE_FOOT = 1;
    /**显示内容*/
    private static final int TYPE_CONTENT=2;
    /**评论列表*/
    public static final int TYPE_COMMENT_LIST=1;
    /**赞列表*/
    public static final int TYPE_LIKE_LIST=2;
    /** 打开 */
    public static final int OPEN = 2;
    /** 关闭 */
    public static final int FINISH = 1;
    /**当前列表类型*/
    private int listType;
    /**分页*/
    private PageManager pageManager;
    /**
     * Used to inflate rows, load resources and start every activity this adapter opens.
     */
    public Context mContext;
    /**点击位置*/
    int clickPostion;
    /**所有comment和like列表*/
    private List<CommentAndLikeListDTO.CommentAndLike> commentAndLikeList=new ArrayList<>();

    /**
     * The list starts empty, so until setCommentAndLikeList is called only the footer row is
     * shown.
     */
    public LikeAndCommentListAdapter(Context context){
        mContext=context;
    }

    /**
     * Must be set before the footer is bound, because onBindViewHolder calls pageManager.hasMore()
     * without a null check.
     */
    public void setPageManager(PageManager pg) {
        this.pageManager = pg;
    }
    /**
     * Only TYPE_COMMENT_LIST changes binding, by filling the type text. Any other value leaves
     * that view untouched.
     */
    public void setListType(int type) {
        this.listType = type;
    }
    /**
     * The last position is always the footer. For example, 3 items give a count of 4, so positions
     * 0 to 2 are content and position 3 is the footer. An empty list gives a single footer at
     * position 0.
     */
    @Override public int getItemViewType(int position) {
        if(commentAndLikeList==null || commentAndLikeList.size()<=0
                || position == getItemCount() - 1){
            return TYPE_FOOT;
        }
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return commentAndLikeList.size() + 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Footer and content rows use different layouts but the same holder class, and the view
        // type decides which layout is inflated.
        if(viewType == TYPE_FOOT){
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
        }else{
            return new RecyclerViewHolder(LayoutInflater.from(mContext).
                    inflate(R.layout.activity_like_comment_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        if(itemType == TYPE_FOOT){
            // The footer is visible only while the page manager reports more pages. GONE hides its
            // view but keeps the row.
            if (pageManager.hasMore()) {
                holder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);
            } else {
                holder.fragement_day_mark_list_foot_item.setVisibility(View.GONE);
            }
            holder.fragement_day_mark_list_foot_item.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.primary));
        }else{
            // Position indexes the list directly. This is valid because content rows never include
            // the last, footer, position.
            CommentAndLikeListDTO.CommentAndLike la = commentAndLikeList.get(position);
            //设置头像占位图
            holder.like_commment_list_item_sdv.getHierarchy().setPlaceholderImage(
                    mContext.getResources().getDrawable(HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(la.nickname))));
            // The letter placeholder set above is what shows while the head picture loads.
            if (!TextUtils.isEmpty(la.headPic)) {
                holder.like_commment_list_item_sdv.setImageURI(Uri.parse(la.headPic));
            } else {
                holder.like_commment_list_item_sdv.setImageURI(Uri.parse(""));
            }
            holder.like_commment_list_item_nickname_tv.setText(la.nickname);
            if(listType==TYPE_COMMENT_LIST){
                // Only types 0 and 2 set text here. Any other type leaves the view's current text.
                if(la.type==0){//评论了你的收藏
                    holder.like_commment_list_item_type_tv.setText("评论了你的收藏");
                }else if(la.type==2){//回复了你的评论
                    holder.like_commment_list_item_type_tv.setText("回复了你的评论");
                }
            }
            holder.like_commment_list_item_date_tv.setText(DateUtil.markContentDetailedTime(la.createtime));
            holder.like_commment_list_item_title_tv.setText(la.title);
            // The position is stored as a string tag and parsed back on click into clickPostion,
            // then carried with the request to the handler, which uses it when it opens the mark.
            holder.like_commment_list_item_ll.setTag("" + position);
            // Each tap starts a detail request for the tapped row's markId on a background thread.
            // The screen is opened later by the handler on the adapter's thread.
            holder.like_commment_list_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String data=(String)view.getTag();
                    // An empty tag keeps the clickPostion left by the previous tap.
                    if(!TextUtils.isEmpty(data)){
                        clickPostion=Integer.parseInt(data);
                    }
                    // Copied to a final local so the runnable keeps this tap's position even if
                    // clickPostion changes before it runs.
                    final int pos = clickPostion;
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // pos indexes commentAndLikeList as it is when the runnable runs, so
                            // replacing the list in between changes which markId is fetched.
                            MarkRestResponse.MyMarkDetailResponse response = DataCenter.getMarkRestSource(
                                    ZalteriaApplication.getContext()).myMarkDetailByMarkId(commentAndLikeList.get(pos).markId);
                            // Only code 200 goes on. Any other code ends the tap with no message
                            // and no screen opened.
                            if (response.code == 200) {
                                // obtainMessage(0) sets what to 0, which is replaced by OPEN two
                                // lines below. arg1 carries the row position through to
                                // startMarkContentActivity.
                                Message msg = handler.obtainMessage(0);
                                msg.obj = response.data;
                                msg.what = OPEN;
                                msg.arg1 = pos;
                                handler.sendMessage(msg);
                            }
                        }
                    });
                }
            });
            // dataAction chooses which detail view shows: 1 shows the comment text, 2 the like
            // block, 3 the collect block. Any other value leaves visibility as it was.
            if(la.dataAction==1){//评论
                holder.like_commment_list_item_comment_tv.setText(la.content);
                holder.like_commment_list_item_comment_tv.setVisibility(View.VISIBLE);
                holder.like_commment_list_item_like_ll.setVisibility(View.GONE);
                holder.like_commment_list_item_collect_ll.setVisibility(View.GONE);
            }else if(la.dataAction==2){//赞
                holder.like_commment_list_item_comment_tv.setVisibility(View.GONE);
                holder.like_commment_list_item_like_ll.setVisibility(View.VISIBLE);
                if(la.type==0){//赞了你的书签
                    holder.like_commment_list_item_like_tv.setText("赞了你的书签");
                }else if(la.type==2){//赞了你的评论
                    holder.like_commment_list_item_like_tv.setText("赞了你的评论");
                }
                holder.like_commment_list_item_collect_ll.setVisibility(View.GONE);
            }else if(la.dataAction==3){//收藏
                holder.like_commment_list_item_comment_tv.setVisibility(View.GONE);
                holder.like_commment_list_item_like_ll.setVisibility(View.GONE);
                holder.like_commment_list_item_collect_ll.setVisibility(View.VISIBLE);
            }

            // Uses the position captured at bind time, not the tag, to look up the userId.
            holder.like_commment_list_item_sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,OthersHomePageActivity.class);
                    intent.putExtra("_userId",commentAndLikeList.get(position).userId);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        @Nullable
        @Bind(R.id.like_commment_list_item_sdv)
        SimpleDraweeView like_commment_list_item_sdv;
        @Nullable
        @Bind(R.id.like_commment_list_item_nickname_tv)
        TextView like_commment_list_item_nickname_tv;
        @Nullable
        @Bind(R.id.like_commment_list_item_type_tv)
        TextView like_commment_list_item_type_tv;
        @Nullable
        @Bind(R.id.like_commment_list_item_comment_tv)
        TextView like_commment_list_item_comment_tv;
        @Nullable
        @Bind(R.id.like_commment_list_item_collect_ll)
        LinearLayout like_commment_list_item_collect_ll;
        @Nullable
        @Bind(R.id.like_commment_list_item_like_ll)
        LinearLayout like_commment_list_item_like_ll;
        @Nullable
        @Bind(R.id.like_commment_list_item_like_tv)
        TextView like_commment_list_item_like_tv;
        @Nullable
        @Bind(R.id.like_commment_list_item_date_tv)
        TextView like_commment_list_item_date_tv;
        @Nullable
        @Bind(R.id.like_commment_list_item_title_tv)
        TextView like_commment_list_item_title_tv;
        /**列表底部*/
        @Nullable @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_day_mark_list_foot_item;
        @Nullable @Bind(R.id.like_commment_list_item_ll)
        LinearLayout like_commment_list_item_ll;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView through
            // LikeAndCommentListAdapter$RecyclerViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * The no-argument Handler constructor ties it to the Looper of the thread that constructs the
     * adapter, and handleMessage runs there. The adapter must therefore be built on a thread with
     * a Looper, normally the main thread, for the screen to start there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case OPEN:
                    // msg.obj holds the data field of the detail response. A null body opens
                    // nothing.
                    MarkDTO dto = (MarkDTO) msg.obj;
                    if (dto != null) {
                        Mark markdetail = MarkCreateUtil.createMark(dto);
                        startMarkContentActivity(markdetail,msg.arg1);
                    }
                    break;
                // FINISH and any other code are ignored.
                default:
                    break;
            }
        }
    };
    /**
     * Type 21 opens ShoppingMarkContentActivity with the item URL and platform. Otherwise a
     * non-zero analysised value opens a reflow screen, using the video screen only when the
     * template is TEMPLATE_106 or TEMPLATE_109 and topVideo is 1. A null or zero analysised value
     * opens the original-content screen. For example, analysised 1 with topVideo 0 gives
     * PersonalMarkReflowContentActivity. A null mark opens nothing.
     */
    public void startMarkContentActivity(Mark mark, int position) {
        if (mark != null) {
            Intent intent;
            // The null check comes first so that comparing with 21 never unboxes a null value.
            // getAnalysised and getTopVideo are guarded the same way below.
            if (null!=mark.getType() && mark.getType()== 21) {
                intent = new Intent(mContext, ShoppingMarkContentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("itemUrl", mark.getUrl());
                bundle.putInt("platform", mark.getPlatform());
                bundle.putString("_userId", mark.getUserId());
                bundle.putInt("position", position);
                bundle.putBoolean("isPersonal", true);
                bundle.putInt("fromWhichActivity", 27);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                if (null!=mark.getAnalysised() && 0!=mark.getAnalysised()) {//非原创书签
                    if((TemplateCode.TEMPLATE_106 == mark.getTemplate() ||
                            TemplateCode.TEMPLATE_109 == mark.getTemplate())
                            && mark.getTopVideo() != null && mark.getTopVideo() == 1){//抓取到视频
                        intent = new Intent(mContext, PublicMarkReflowVideoContentActivity.class);
                        bundle.putString("videoUrl", mark.getVideoUrl());
                        bundle.putSerializable("mark", mark);
                    }else{
                        intent = new Intent(mContext, PersonalMarkReflowContentActivity.class);
                    }
                } else {
                    intent = new Intent(mContext, PersonalMarkOriginalContentActivity.class);
                }
                // These extras go to every non-shopping screen. In the video case this puts the
                // same mark object under the key already set.
                bundle.putSerializable("mark", mark);
                bundle.putString("markId", mark.getMarkid());
                bundle.putInt("position", position);
                bundle.putInt("fromWhichActivity", 27);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Returns the list the adapter reads, not a copy, so a caller that appends a page changes what
     * is shown once it notifies.
     */
    public List<CommentAndLikeListDTO.CommentAndLike> getCommentAndLikeList() {
        return commentAndLikeList;
    }

    /**
     * Stores the caller's list by reference and does not notify, so the caller must call a notify
     * method for the RecyclerView to redraw. The list is also read later by the background tap
     * runnable.
     */
    public void setCommentAndLikeList(List<CommentAndLikeListDTO.CommentAndLike> commentAndLikeList) {
        this.commentAndLikeList = commentAndLikeList;
    }
}

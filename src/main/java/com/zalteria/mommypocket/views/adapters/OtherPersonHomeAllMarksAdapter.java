/*
 * Fills a RecyclerView with another user's saved marks, one row per DayMarkDTO plus a trailing
 * footer row, and forwards taps to an OnItemClickListener supplied by the owner. Binding a content
 * row writes the synchronous fields at once, then fetches likes, re-collections and comments
 * through the presenter on a ThreadManager worker and posts them back with runOnUiThread, dropping
 * the result if the holder now shows another item. The footer shows a no-payment notice, a
 * private/public switch row or its plain bar, depending on payFollow, pageManager and isOpen. The
 * presenter must be set before content rows bind, and the page manager before the footer takes its
 * paging branch.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.bean.LikeListDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.HeadLetterUtils;
import com.zalteria.mommypocket.presenters.OtherPersonPersonAllMarksPresenter;
import com.zalteria.mommypocket.views.activities.OthersHomePageActivity;
import com.zalteria.mommypocket.views.custom_views.like_comment.CommentListView;
import com.zalteria.mommypocket.views.custom_views.like_comment.PraiseListView;
import com.zalteria.mommypocket.views.custom_views.like_comment.ZhuanCangListView;
import com.zalteria.mommypocket.views.dialog.DelCommentDialog;
import com.zalteria.mommypocket.views.popwindow.LeaveMsgPop;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 他人首页全部收藏的界面适配器
 */

public class OtherPersonHomeAllMarksAdapter extends RecyclerView.Adapter<OtherPersonHomeAllMarksAdapter.RecyclerViewHolder> {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder only distinguishes TYPE_FOOT
     * from everything else, so any other code inflates the content layout.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_CONTENT_2 = 3;
    private static final int TYPE_CONTENT = 2;
    /**
     * The hosting Activity, used for inflation, resources, starting OthersHomePageActivity and
     * runOnUiThread to bring worker results back to the main thread.
     */
    public Activity mContext;
    private OtherPersonPersonAllMarksPresenter followMomentsPresenter;
    /**
     * The rows' backing list. getMarkDTOs returns this same instance, so owners fill or change it
     * there and must then notify the adapter themselves. The field is assigned once and never
     * reassigned here, which getItemCount relies on.
     */
    private List<DayMarkDTO> markDTOs = new ArrayList<>();
    private int videoMarkPosition = -1;
    private ProgressBar video_loading_pb;
    private ImageView video_play_btn;
    private View video_image_mask;
    private OnItemClickListener onItemClickListener;
    private PageManager pageManager;
    /**
     * Read only by the footer bind: when false and more pages remain, the footer hides its usual
     * bar and shows the private/public switch row instead.
     */
    private boolean isOpen;
    /**
     * Uptime in milliseconds of the last accepted row tap, or 0 after a swallowed repeat. One
     * value is shared by every row, so a tap on one row within 500 ms of a tap on another row is
     * also swallowed.
     */
    private long startClickTime;
    /**
     * Set by setIsPay. When it carries a followUser whose payFollowed is anything but 1, the
     * footer shows the no-payment notice and skips the paging logic.
     */
    private OtherUserDTO.PayFollow payFollow;


    public OtherPersonHomeAllMarksAdapter(Activity context, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
        initVideoUtil();
    }

    public void setOtherPersonAllMarksPresenter(OtherPersonPersonAllMarksPresenter followMomentsPresenter) {
        this.followMomentsPresenter = followMomentsPresenter;
    }

    public void setIsOpen(boolean isShowPage) {
        this.isOpen = isShowPage;
    }

    public List<DayMarkDTO> getMarkDTOs() {
        return markDTOs;
    }

    /**
     * Inflates the footer layout for TYPE_FOOT and the mark item layout otherwise, wrapping both
     * in the same holder class whose optional bindings leave the other layout's fields null. The
     * parent is passed only for layout parameters; attaching is left to the RecyclerView.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOT) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_mark_list_foot_item, viewGroup, false));
        }
        return new RecyclerViewHolder(inflater.inflate(R.layout.fragment_other_person_all_mark_list_item, viewGroup, false));
    }

    /**
     * Binds either the footer or a content row. For a content row the synchronous fields are
     * written first and the like/re-collect/comment panel is filled later from a worker. Most
     * listeners capture the bind-time position; the menu icon instead asks the holder for its
     * current position when tapped.
     */
    @Override
    public void onBindViewHolder(final RecyclerViewHolder itemViewHolder, final int position) {
        if (getItemViewType(position) == TYPE_FOOT) { // TYPE_FOOT
            //收藏界面尾部的布局UI显示
            if (payFollow != null && payFollow.followUser != null && payFollow.followUser.payFollowed != 1){
                // A null payFollow or null followUser falls through to the paging branch; only a
                // present followUser with payFollowed other than 1 reaches this notice.
                setVisibility(itemViewHolder.fragement_day_mark_list_foot_item, View.VISIBLE);
                setVisibility(itemViewHolder.tv_foot_no_pay, View.VISIBLE);
            } else {
                // pageManager is dereferenced without a check here, so setPageManager must have
                // run before a footer reaches this branch.
                if (pageManager.hasMore()) {
                    setVisibility(itemViewHolder.fragement_day_mark_list_foot_item, View.VISIBLE);
                    // Start from the ordinary footer bar with the switch row hidden; the isOpen
                    // check below may swap them.
                    setVisibility(itemViewHolder.private_public_ll_foot, View.GONE);
                    if (!isOpen) {
                        setVisibility(itemViewHolder.ll_foot, View.GONE);
                        // When the page is not open the switch row replaces the bar. Each bind
                        // sets a new checked-change listener, which replaces the previous one, and
                        // it reports every change to onBtChanged.
                        setVisibility(itemViewHolder.private_public_ll_foot, View.VISIBLE);
                        //设置开关按钮的监听
                        itemViewHolder.personal_home_privated_switch_bt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                onItemClickListener.onBtChanged(isChecked);
                            }
                        });
                    }
                } else {
                    // No more pages: the whole footer container is hidden.
                    setVisibility(itemViewHolder.fragement_day_mark_list_foot_item, View.GONE);
                }
                // These colours apply in both paging cases but not in the no-payment case, which
                // sits in the other branch of the outer if.
                setBackgroundColor(itemViewHolder.fragement_day_mark_list_foot_item, R.color.primary);
                setBackgroundColor(itemViewHolder.ll_foot, R.color.primary);
            }
        } else {
            // getItemViewType gives the last position to the footer, so a content position here is
            // always below markDTOs.size() and the get cannot overrun.
            final DayMarkDTO markDTO = markDTOs.get(position);
            //收藏条目中用户头像的显示
            if (itemViewHolder.fragment_follow_moments_list_item_head_iv != null) {
                // The placeholder drawable is picked from the nickname through HeadPicUtils and
                // HeadLetterUtils, and shows while headPic loads or when there is no headPic.
                itemViewHolder.fragment_follow_moments_list_item_head_iv.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(HeadLetterUtils.getLetterRes((HeadPicUtils.getNameLowerLetter(markDTO.nickname)))));
                if (!TextUtils.isEmpty(markDTO.headPic)) {
                    itemViewHolder.fragment_follow_moments_list_item_head_iv.setImageURI(Uri.parse(markDTO.headPic));
                } else {
                    // Clearing with a null Uri matters because holders are recycled; without it a
                    // row with no headPic would keep the previous item's avatar.
                    itemViewHolder.fragment_follow_moments_list_item_head_iv.setImageURI((Uri) null);
                }
            }
            // lin_dig is hidden on every bind, and nothing else in this adapter shows it.
            setVisibility(itemViewHolder.lin_dig, View.GONE);
            // The three presenter calls run off the main thread, then their results are applied on
            // it. The rest of this bind carries on at once, so the panel fills in some time after
            // the row appears.
            ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final List<LikeListDTO.Like> likeList = followMomentsPresenter.likeList(markDTO.articleId + "", markDTO.id);
                    final List<LikeListDTO.Like> zhuanCangList = followMomentsPresenter.zhuancangList(markDTO.userId, markDTO.id);
                    final List commentList = followMomentsPresenter.commentList(markDTO.articleId + "", markDTO.id);
                    //设置点赞/转藏/评论三个条目
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stale-result guard: by the time the worker finishes, the holder may
                            // show another row or the list may have changed. The update goes ahead
                            // only if the holder still has a position, that position is inside
                            // markDTOs, and the DTO there is the very object, compared by
                            // reference, that the fetch was made for.
                            int current = itemViewHolder.getAdapterPosition();
                            if (current == RecyclerView.NO_POSITION || current >= markDTOs.size() || markDTOs.get(current) != markDTO) {
                                return;
                            }
                            // Likes: a non-empty list shows the like strip and hands the list to
                            // praiseListView; an empty or null list hides fl_like.
                            if (likeList != null && likeList.size() > 0) {
                                setVisibility(itemViewHolder.fl_like, View.VISIBLE);
                                setVisibility(itemViewHolder.praiseListView, View.VISIBLE);
                                if (itemViewHolder.praiseListView != null) {
                                    itemViewHolder.praiseListView.setDatas(likeList);
                                    itemViewHolder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                                        @Override
                                        public void onClick(int index) {
                                            // Opens the liker's page with their userId under the
                                            // _userId extra, the same key the re-collect and
                                            // comment handlers use; index refers into the likeList
                                            // given to setDatas.
                                            Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                                            intent.putExtra("_userId", likeList.get(index).userId);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                setVisibility(itemViewHolder.fl_like, View.GONE);
                            }
                            if (zhuanCangList != null && zhuanCangList.size() > 0) {
                                for (LikeListDTO.Like like : zhuanCangList) {
                                    // If the signed-in user is among the re-collectors, the DTO
                                    // itself is marked collected, so later binds of this item take
                                    // the isCollect == 1 branch below without waiting for the
                                    // fetch. The loop stops at the first match.
                                    if (TextUtils.equals(like.userId, ZalteriaApplication.getUserId_2())) {
                                        markDTO.isCollect = 1;
                                        setBackground(itemViewHolder.fragment_follow_moments_collect_iv, R.drawable.follow_collected);
                                        break;
                                    }
                                }

                                // The re-collect strip is shown for any non-empty list, whether or
                                // not the current user appears in it.
                                setVisibility(itemViewHolder.fl_collect, View.VISIBLE);
                                setVisibility(itemViewHolder.zhuanCangListView, View.VISIBLE);
                                if (itemViewHolder.zhuanCangListView != null) {
                                    itemViewHolder.zhuanCangListView.setDatas(zhuanCangList);
                                    itemViewHolder.zhuanCangListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                                        @Override
                                        public void onClick(int index) {
                                            Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                                            intent.putExtra("_userId", zhuanCangList.get(index).userId);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                }
                            } else {
                                setVisibility(itemViewHolder.fl_collect, View.GONE);
                            }
                            // Comments: the list view gets two listeners, one for taps on a user's
                            // name, which opens that user's page, and one for taps on a comment.
                            if (commentList != null && commentList.size() > 0) {
                                setVisibility(itemViewHolder.commentListView, View.VISIBLE);
                                if (itemViewHolder.commentListView != null) {
                                    itemViewHolder.commentListView.setDatas(commentList);
                                    itemViewHolder.commentListView.setOnUserClickListener(new CommentListView.OnUserClickListener() {
                                        @Override
                                        public void onUserClick(String userId) {
                                            Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                                            intent.putExtra("_userId", userId);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                    itemViewHolder.commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(final String commentId, String nickname, String userId) {
                                            // A comment by the signed-in user offers deletion; a
                                            // comment by anyone else opens a reply box addressed
                                            // to that comment.
                                            if (userId.equals(ZalteriaApplication.getUserId_2())) {
                                                DelCommentDialog dialog = new DelCommentDialog(mContext);
                                                dialog.show();
                                                dialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                                                    @Override
                                                    public void ItemDelClick() {
                                                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Deletion runs on a worker. Only a response code of
                                                                // 200 triggers a full refresh; any other code leaves
                                                                // the list as it was and shows nothing.
                                                                final int responseCode = followMomentsPresenter.delcomment(commentId);
                                                                mContext.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (responseCode == 200) {
                                                                            notifyDataSetChanged();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void ItemCopyClick() {

                                                    }

                                                    @Override
                                                    public void ItemReplyClick() {

                                                    }
                                                });
                                            } else {
                                                LeaveMsgPop leaveMsgPop = new LeaveMsgPop(mContext);
                                                // The popup title is a fixed prefix followed by the
                                                // commenter's nickname, and the popup also receives
                                                // the commentId and the commenter's userId.
                                                leaveMsgPop.show("评论: " + nickname, commentId, userId);
                                                leaveMsgPop.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
                                                    @Override
                                                    public void onOkClick(final String content, final String toUserId, final String authorId) {
                                                        ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The reply is posted with 0 as the first argument,
                                                                // the article id as a string (empty when articleId
                                                                // is null), the mark id, and the ids and text handed
                                                                // back by the popup.
                                                                final int getCommentResponseCode = followMomentsPresenter.comment(0, markDTO.articleId != null ? (markDTO.articleId + "") : "", markDTO.id, toUserId, authorId, content);
                                                                mContext.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        //评论成功后刷新页面
                                                                        if (getCommentResponseCode == 200) {
                                                                            notifyDataSetChanged();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            } else {
                                setVisibility(itemViewHolder.commentListView, View.GONE);
                            }
                            //设置点赞/转藏/评论整体的显示
                            if (likeList != null && zhuanCangList != null && commentList != null
                                    && likeList.size() + zhuanCangList.size() + commentList.size() > 0) {
                                // The panel needs all three lists non-null and at least one entry
                                // overall. Example: 2 likes, 0 re-collections and 0 comments gives
                                // 2 > 0, so it shows. If the comment fetch returned null, the
                                // panel stays hidden even with the 2 likes, though the like strip
                                // inside it was made visible above.
                                setVisibility(itemViewHolder.digCommentBody, View.VISIBLE);
                                setBackground(itemViewHolder.digCommentBody, R.drawable.follow_bottom_bg);
                            } else {
                                setVisibility(itemViewHolder.digCommentBody, View.GONE);
                            }

                        }
                    });
                }
            });
            setBackgroundColor(itemViewHolder.follow_moments_ll, R.color.primary);
            //收藏分类的显示
            if (markDTO.categorys != null && markDTO.categorys.size() > 0) {
                // Only the first category is shown and reported on click; any further entries are
                // ignored.
                String className = markDTO.categorys.get(0).name;
                setText(itemViewHolder.tv_which_collect, className);
                if (itemViewHolder.tv_which_collect != null && !TextUtils.isEmpty(className)) {
                    // 未分类 is drawn grey and every other name blue; an empty name skips this block,
                    // so the text keeps whatever colour the recycled view last had.
                    if (TextUtils.equals("未分类", className)) {
                        itemViewHolder.tv_which_collect.setTextColor(Color.parseColor("#a1a1a1"));
                    } else {
                        itemViewHolder.tv_which_collect.setTextColor(Color.parseColor("#7da8f8"));
                    }
                }
                if (onItemClickListener != null) {
                    itemViewHolder.tv_which_collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener rereads categorys from the DTO at click time rather
                            // than using className, so it reports whatever first category the DTO
                            // holds when tapped.
                            onItemClickListener.onClassClick(markDTO.categorys.get(0).name, markDTO.categorys.get(0).id);
                        }
                    });
                }
            } else {
                // No categories shows "未分类" in grey with no click action.
                setText(itemViewHolder.tv_which_collect, "未分类");
                if (itemViewHolder.tv_which_collect != null) {
                    itemViewHolder.tv_which_collect.setTextColor(Color.parseColor("#a1a1a1"));
                    itemViewHolder.tv_which_collect.setOnClickListener(null);
                }
            }

            //收藏的图片显示
            if (markDTO.imageList != null && markDTO.imageList.size() > 0) {
                // Only the first image is displayed, and its visibility set here also decides
                // whether the video controls below can appear.
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_image_iv, View.VISIBLE);
                setImageURI(itemViewHolder.fragment_follow_moments_list_item_image_iv, markDTO.imageList.get(0).url);
            } else {
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_image_iv, View.GONE);
            }
            //设置条目中的收藏图标的显示
            if (markDTO.isCollect != null && markDTO.isCollect == 1) {
                // Already collected: the icon shows the collected state and the button's tap
                // handler is removed, so tapping it does nothing.
                setBackground(itemViewHolder.fragment_follow_moments_collect_iv, R.drawable.follow_collected);
                if (itemViewHolder.fragment_follow_moments_collect != null) {
                    itemViewHolder.fragment_follow_moments_collect.setOnClickListener(null);
                }
            } else {
                setBackground(itemViewHolder.fragment_follow_moments_collect_iv, R.drawable.folllow_uncollected);
                if (itemViewHolder.fragment_follow_moments_collect != null) {
                    // Not yet collected: a tap on the button is reported through onItemLongClick
                    // with the button as view and the bind-time position, the same callback the
                    // row's long press uses.
                    itemViewHolder.fragment_follow_moments_collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemLongClick(itemViewHolder.fragment_follow_moments_collect, position);
                        }
                    });
                }
            }

            //视频的显示
            if (markDTO.template != null && markDTO.template == TemplateCode.TEMPLATE_106 && itemViewHolder.fragment_follow_moments_list_item_image_iv != null
                    && itemViewHolder.fragment_follow_moments_list_item_image_iv.getVisibility() == View.VISIBLE) {
                // Controls appear only for TEMPLATE_106 marks whose image is visible, which
                // depends on the imageList check above running first. While
                // markDTO.isLoadingVideoUrl is set, the play button gives way to the mask and
                // progress bar; otherwise the button shows and both are hidden.
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_video_play_btn, View.VISIBLE);
                if (!markDTO.isLoadingVideoUrl) {
                    setVisibility(itemViewHolder.fragment_follow_moments_list_item_video_play_btn, View.VISIBLE);
                    setVisibility(itemViewHolder.fragment_follow_moments_list_item_image_mask, View.GONE);
                    setVisibility(itemViewHolder.fragment_follow_moments_list_item_video_play_loading_pb, View.GONE);
                } else {
                    setVisibility(itemViewHolder.fragment_follow_moments_list_item_video_play_btn, View.GONE);
                    setVisibility(itemViewHolder.fragment_follow_moments_list_item_image_mask, View.VISIBLE);
                    setVisibility(itemViewHolder.fragment_follow_moments_list_item_video_play_loading_pb, View.VISIBLE);
                }
            } else {
                // Every other row hides all three, which also resets a recycled holder that last
                // showed a video.
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_video_play_btn, View.GONE);
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_image_mask, View.GONE);
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_video_play_loading_pb, View.GONE);
            }

            //用户名的显示
            setText(itemViewHolder.fragment_follow_moments_list_item_nickname_tv, markDTO.nickname);
            //条目标题的显示
            setText(itemViewHolder.fragment_follow_moments_list_item_title_tv, markDTO.title);
            //条目简介的显示
            if (TextUtils.isEmpty(markDTO.introductExtend)) {
                // A null or empty introductExtend hides the intro line, since TextUtils.isEmpty
                // treats both the same.
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_intro_tv, View.GONE);
            } else {
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_intro_tv, View.VISIBLE);
                setText(itemViewHolder.fragment_follow_moments_list_item_intro_tv, markDTO.introductExtend);
            }
            // A null createtime is shown as the current time. setTimeDate cuts fixed substrings
            // and parses integers, so this catch keeps an unexpected format from failing the whole
            // bind; the time views are left as they were at the point of failure.
            try {
                //设置条目底部的时间显示
                setTimeDate(itemViewHolder.fragment_follow_moments_list_item_time_tv, itemViewHolder.fragment_follow_moments_list_item_time_tv_bottom, markDTO.createtime == null ? System.currentTimeMillis() : markDTO.createtime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (onItemClickListener != null) {
                //设置条目的点击事件
                if (itemViewHolder.fragment_follow_moments_list_item_mark_ll != null) {
                    itemViewHolder.fragment_follow_moments_list_item_mark_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Double-tap filter on the shared startClickTime. Example: a tap at
                            // 1000 ms finds 0, stores 1000 and opens the item; a tap at 1300 ms is
                            // 300 ms later, below 500, so it resets to 0 and is dropped; a tap at
                            // 1400 ms finds 0 again, stores 1400 and opens. A tap 600 ms after an
                            // accepted one also opens and restarts the window.
                            long uptimeMillis = SystemClock.uptimeMillis();
                            if (startClickTime <= 0) {
                                startClickTime = SystemClock.uptimeMillis();
                            } else {
                                if (uptimeMillis - startClickTime < 500) {
                                    startClickTime = 0;
                                    return;
                                } else {
                                    startClickTime = SystemClock.uptimeMillis();
                                }
                            }
                            onItemClickListener.onItemClick(v, position);
                        }
                    });
                }
                //设置条目右上角的三个小点图标的点击事件
                if (itemViewHolder.fragment_follow_moments_list_item_menu_iv != null) {
                    itemViewHolder.fragment_follow_moments_list_item_menu_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The menu fires only while the icon is actually on screen, and it
                            // reports getLayoutPosition at tap time instead of the bind-time
                            // position.
                            if (itemViewHolder.fragment_follow_moments_list_item_menu_iv.isShown()) {
                                onItemClickListener.onItemMoreClick(itemViewHolder.fragment_follow_moments_list_item_menu_iv, itemViewHolder.getLayoutPosition());
                            }
                        }
                    });
                }
                //设置条目的用户头像的点击事件
                if (itemViewHolder.fragment_follow_moments_list_item_head_fl != null) {
                    // Taps anywhere on the avatar frame, not just the image, go to onHeadClick
                    // with the bind-time position.
                    itemViewHolder.fragment_follow_moments_list_item_head_fl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onHeadClick(v, position);
                        }
                    });
                }
            }
            //设置条目的随想收藏界面下和下方工具栏的长按事件
            if (itemViewHolder.fragment_follow_moments_list_item_mark_ll != null) {
                // Long presses on the mark area and on the outer frame both go to onItemLongClick.
                // Returning true consumes the press, so no click follows it. These listeners are
                // set even without a listener object and check for one at press time.
                itemViewHolder.fragment_follow_moments_list_item_mark_ll.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemLongClick(v, position);
                        }
                        return true;
                    }
                });
            }
            if (itemViewHolder.follow_moments_ll != null) {
                itemViewHolder.follow_moments_ll.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemLongClick(v, position);
                        }
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 设置条目尾部时间显示
     */
    private void setTimeDate(TextView tv_time1, TextView tv_time2, long timeMillis) {
        // Splits the text from DateUtil.markContentDetailedTime into a number part for tv_time1
        // and a label for tv_time2. The checks run in order and the first marker found wins: 刚,
        // then 分, then 时, then 天, then 日. Text with none of them leaves both views unchanged.
        String s = DateUtil.markContentDetailedTime(timeMillis);
        if (s.contains("刚")) {
            setText(tv_time1, "刚刚");
            setText(tv_time2, "收藏");
        } else if (s.contains("分")) {
            // Minutes: every non-digit is stripped and a single digit gets a leading zero, so 5分钟前
            // becomes 05 over 分钟前, while two digits such as 45 stay as they are. The hours branch
            // below works the same way.
            setText(tv_time1, machMath(s).length() == 1 ? "0" + machMath(s) : machMath(s));
            setText(tv_time2, "分钟前");
        } else if (s.contains("时")) {
            setText(tv_time1, machMath(s).length() == 1 ? "0" + machMath(s) : machMath(s));
            setText(tv_time2, "小时前");
        } else if (s.contains("天")) {
            // Days: the first two characters go to the top view and the next two to the bottom.
            // Text shorter than four characters throws StringIndexOutOfBoundsException, which the
            // caller's catch absorbs.
            setText(tv_time1, s.substring(0, 2));
            setText(tv_time2, s.substring(2, 4));
        } else if (s.contains("日")) {
            // Month-day form: the day is the text between 月 and the final character, padded to two
            // digits. The month is the text between 年, or the start when there is no 年, and 月,
            // parsed as an int and passed to DateUtil.getMonth. Example: for M月D日 with a one-digit
            // D, tv_time1 shows 0D.
            setText(tv_time1, s.substring(s.indexOf("月") + 1, s.length() - 1).length() == 1 ? "0" + s.substring(s.indexOf("月") + 1, s.length() - 1) : s.substring(s.indexOf("月") + 1, s.length() - 1));
            setText(tv_time2, DateUtil.getMonth(Integer.parseInt(s.substring(s.contains("年") ? (s.indexOf("年") + 1) : 0, s.indexOf("月")))));
        }
    }

    /**
     * 从一个字符串中提取数字
     */
    private String machMath(String str) {
        // Removes every character outside the ASCII digits 0-9 and returns what is left, so input
        // without digits gives an empty string. The trim never finds anything, because spaces
        // count as non-digits and are already gone.
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }

    /**
     * 设置权限界面
     */
    public void setIsPay(OtherUserDTO.PayFollow payFollow, boolean isPay) {
        // Only stores payFollow and refreshes nothing, so the footer changes when it is next
        // bound, for example after the caller notifies the adapter.
        this.payFollow =  payFollow;
    }

    /**
     * 设置可见性，空安全
     */
    private void setVisibility(View view, int visibility) {
        // These null-tolerant helpers match the optional binding: a view absent from the inflated
        // layout is null, and the call then does nothing.
        if (view != null)
            view.setVisibility(visibility);
    }

    /**
     * 设置文本，空安全
     */
    private void setText(TextView view, String text) {
        if (view != null)
            view.setText(text);
    }

    /**
     * 设置文本，空安全
     */
    private void setText(TextView view, SpannableString spannableString) {
        if (view != null)
            view.setText(spannableString);
    }


    /**
     * 设置背景色，空安全
     */
    private void setBackgroundColor(View view, int backgroundColor) {
        // backgroundColor is a colour resource id resolved through ContextCompat against mContext,
        // not a packed ARGB value.
        if (view != null)
            view.setBackgroundColor(ContextCompat.getColor(mContext, backgroundColor));
    }

    /**
     * 设置背景，空安全
     */
    private void setBackground(View view, int background) {
        // background is a drawable resource id, resolved from mContext through ContextCompat on
        // every call.
        if (view != null)
            view.setBackground(ContextCompat.getDrawable(mContext, background));
    }

    /**
     * 设置uri，空安全
     */
    private void setImageURI(SimpleDraweeView view, String uri) {
        if (view != null) {
            // A null or empty uri is turned into an empty Uri instead of being passed on as null.
            view.setImageURI(Uri.parse(TextUtils.isEmpty(uri) ? "" : uri));
        }
    }

    /**
     * 视频播放相关
     */

    private void initVideoUtil() {
    }

    /**
     * Supplies the hasMore check that the footer bind calls without a null check.
     */
    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * The footer always takes the last position. Example: with 3 marks getItemCount is 4,
     * positions 0 to 2 are TYPE_CONTENT and 3 is TYPE_FOOT. With an empty list the count is 1 and
     * position 0 falls into the else branch as TYPE_FOOT.
     */
    @Override
    public int getItemViewType(int position) {
        //判断条目的类型（脚布局和内容布局）
        if (markDTOs != null && markDTOs.size() > 0) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOT;
            }
        } else {
            return TYPE_FOOT;
        }
        return TYPE_CONTENT;
    }

    /**
     * One more than the number of marks for the footer row, which is present even when there are
     * no marks.
     */
    @Override
    public int getItemCount() {
        return markDTOs.size() + 1;
    }


    /**
     * Callbacks for the owning screen. onItemLongClick receives both real long presses and taps on
     * the collect button of uncollected rows. onBtChanged carries the footer switch's checked
     * state, and onClassClick gets the first category's name and id.
     */
    public interface OnItemClickListener {
        /**
         * 条目点击事件，外部实现
         */
        void onItemClick(View v, int position);

        /**
         * 条目长按事件
         */
        void onItemLongClick(View v, int position);

        /**
         * 条目右上角三个点的点击事件
         */
        void onItemMoreClick(View v, int position);

        /**
         * 条目头像点击事件
         */
        void onHeadClick(View v, int position);

        /**
         * 收藏页面开关按钮
         */
        void onBtChanged(boolean isUp);

        /**
         * 设置条目收藏类型点击事件
         */
        void onClassClick(String className, String classId);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @Bind(R.id.follow_moments_ll)
        FrameLayout follow_moments_ll;
        @Nullable
        @Bind(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @Nullable
        @Bind(R.id.lin_dig)
        View lin_dig;
        @Nullable
        @Bind(R.id.ll_foot_bottom)
        LinearLayout ll_foot;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_head_iv)
        SimpleDraweeView fragment_follow_moments_list_item_head_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_nickname_tv)
        TextView fragment_follow_moments_list_item_nickname_tv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_image_iv)
        SimpleDraweeView fragment_follow_moments_list_item_image_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_video_play_btn)
        ImageView fragment_follow_moments_list_item_video_play_btn;
        @Nullable
        @Bind(R.id.fragment_follow_moments_collect)
        LinearLayout fragment_follow_moments_collect;
        @Nullable
        @Bind(R.id.fragment_follow_moments_collect_iv)
        ImageView fragment_follow_moments_collect_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_video_play_loading_pb)
        ProgressBar fragment_follow_moments_list_item_video_play_loading_pb;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_image_mask)
        View fragment_follow_moments_list_item_image_mask;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_title_tv)
        TextView fragment_follow_moments_list_item_title_tv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_intro_tv)
        TextView fragment_follow_moments_list_item_intro_tv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_time_tv)
        TextView fragment_follow_moments_list_item_time_tv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_time_tv_bottom)
        TextView fragment_follow_moments_list_item_time_tv_bottom;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_menu_iv)
        ImageView fragment_follow_moments_list_item_menu_iv;
        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_day_mark_list_foot_item;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_mark_ll)
        LinearLayout fragment_follow_moments_list_item_mark_ll;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_head_fl)
        FrameLayout fragment_follow_moments_list_item_head_fl;

        @Nullable
        @Bind(R.id.praiseListView)
        PraiseListView praiseListView;
        @Nullable
        @Bind(R.id.fl_like)
        FrameLayout fl_like;
        @Nullable
        @Bind(R.id.fl_collect)
        FrameLayout fl_collect;
        @Nullable
        @Bind(R.id.zhuanCangListView)
        ZhuanCangListView zhuanCangListView;
        @Nullable
        @Bind(R.id.commentListView)
        CommentListView commentListView;
        @Nullable
        @Bind(R.id.tv_foot_no_pay)
        TextView tv_foot_no_pay;
        @Nullable
        @Bind(R.id.private_public_ll_foot)
        LinearLayout private_public_ll_foot;
        @Nullable
        @Bind(R.id.tv_which_collect)
        TextView tv_which_collect;
        @Nullable
        @Bind(R.id.personal_home_privated_switch_bt)
        SwitchButton personal_home_privated_switch_bt;

        /**
         * ButterKnife.bind fills the fields through the matching ViewBinder, so they are ready as
         * soon as construction returns.
         */
        public RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}

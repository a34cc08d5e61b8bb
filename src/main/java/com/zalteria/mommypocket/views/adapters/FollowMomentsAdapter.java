/*
 * Feeds a RecyclerView of followed-moment rows from a list of DayMarkDTO records, always adding
 * one footer row after them. getItemViewType turns each record into a view type, and
 * onCreateViewHolder maps each view type to one of several row layouts. All layouts share one
 * holder whose view fields are null when a layout lacks them. onBindViewHolder sends each row to a
 * branch: article rows, a horizontal theme row, a native ad row, an empty row or the footer.
 * Comment deletes and replies, and theme refreshes, call the presenter or the REST source on
 * ThreadManager's worker, then return to the UI thread to notify the adapter. setPageManager must
 * be called before the footer is bound, and setFollowMomentsPresenter must be called before a
 * comment action runs.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.zalteria.common.constants.TemplateCode;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.HeadPicUtils;
import com.zalteria.common.utils.PageManager;
import com.zalnonor.common.utils.ThreadManager;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.model.rest.response.PocketRestResponse;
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
import com.zalteria.mommypocket.views.dialog.ShareMenuDailyDialog;
import com.zalteria.mommypocket.views.listeners.list_click_interface.DiscoveryItemClickListener;
import com.zalteria.mommypocket.views.popwindow.LeaveMsgPop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Click handling is passed to the caller through OnItemClickListener using list positions. The
 * adapter itself opens profile, source and follow screens directly, starting them from mContext.
 */
public class FollowMomentsAdapter extends RecyclerView.Adapter<FollowMomentsAdapter.RecyclerViewHolder> {
    /**
     * This is the footer's view type. getItemViewType returns it for the last position and for
     * every position while the list is empty.
     */
    private static final int TYPE_FOOT = 1;
    public Activity mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts as an empty list and is never replaced in the code shown, so the size used by
     * getItemCount is always available.
     */
    private List<DayMarkDTO> markDTOs = new ArrayList<>();
    private AdManager adManager;
    /**
     * Holds the time of the last accepted row click. One value is shared by every row, so a quick
     * click on any row blocks a second click on any other row.
     */
    private long startClickTime;
    /**
     * Supplies hasMore for the footer. setFootItem calls it without a null check, so it must be
     * set before the footer is bound.
     */
    private PageManager pageManager;
    /**
     * Maps each horizontal theme row's list position to the nested adapter created for it. The map
     * is null until the first such row is bound, and binding the same position again overwrites
     * the entry.
     */
    public Map<Integer, DiscoveryItemAdapter> map;
    /**
     * Used only from the comment delete and reply callbacks, on the worker thread. It must be set
     * before a user can reach those actions.
     */
    private FollowMomentsPresenter followMomentsPresenter;

    public void setFollowMomentsPresenter(FollowMomentsPresenter presenter) {
        this.followMomentsPresenter = presenter;
    }

    /**
     * Returns the live backing list rather than a copy. A caller that changes it must also notify
     * this adapter.
     */
    public List<DayMarkDTO> getMarkDTOs() {
        return markDTOs;
    }

    /**
     * The Activity is kept because the adapter starts activities from it, shows dialogs with it,
     * posts to its UI thread with runOnUiThread and resolves resources through it.
     */
    public FollowMomentsAdapter(Activity context, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.onItemClickListener = onItemClickListener;
        adManager = new AdManager();
    }


    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    /**
     * The last position is always the footer. For example, with three records getItemCount is 4
     * and position 3 returns TYPE_FOOT. A record with goods set is shown as TEMPLATE_EMPTY. Any
     * other record returns its own template code, which onCreateViewHolder and onBindViewHolder
     * both use.
     */
    @Override
    public int getItemViewType(int position) {
        int template = TYPE_FOOT;
        // The checks run in this order so that markDTOs.get is never called for the footer index,
        // or on an empty list.
        if (markDTOs != null && markDTOs.size() > 0 && position != getItemCount() - 1) {
            DayMarkDTO markDTO = markDTOs.get(position);
            if (markDTO.goods != null) {
                template = TemplateCode.TEMPLATE_EMPTY;
            } else {
                // A record with no template is written back as TEMPLATE_101. The DTO is changed
                // permanently, so later calls and processByTemplate see 101.
                if (markDTOs.get(position).template == null) {
                    markDTOs.get(position).template = (short) TemplateCode.TEMPLATE_101;
                }
                return markDTOs.get(position).template;
            }
        }

        return template;
    }

    /**
     * Several template codes share one layout: 102, 103, 106 and 109 use the template102 layout,
     * while 104, 108 and 110 use the template104 layout. Each view type still gets its own view
     * pool, even where two types inflate the same layout.
     */
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        RecyclerViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FOOT:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
                break;
            case TemplateCode.TEMPLATE_101:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template101, parent, false));
                break;
            case TemplateCode.TEMPLATE_102:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template102, parent, false));
                break;
            case TemplateCode.TEMPLATE_103:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template102, parent, false));
                break;
            case TemplateCode.TEMPLATE_104:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template104, parent, false));
                break;
            case TemplateCode.TEMPLATE_106:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template102, parent, false));
                break;
            case TemplateCode.TEMPLATE_109:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template102, parent, false));
                break;
            case TemplateCode.TEMPLATE_110:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template104, parent, false));
                break;
            case TemplateCode.TEMPLATE_108:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template104, parent, false));
                break;
            case TemplateCode.TEMPLATE_EMPTY:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.layout_no_data, parent, false));
                break;
            case TemplateCode.TEMPLATE_302:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_day_mark_list_item_template302, parent, false));
                break;
            case TemplateCode.TEMPLATE_303:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_ad, parent, false));
                break;
            // Any template code not listed here falls back to the template101 layout, so a record
            // with an unknown template is still given a row.
            default:
                viewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.fragment_follow_moments_list_item_template101, parent, false));
        }
        return viewHolder;
    }

    /**
     * The type is computed again from the position rather than read from the holder. This matches
     * the holder only while markDTOs is unchanged between creating the row and binding it.
     */
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final int type = getItemViewType(position);
        switch (type) {
            case TYPE_FOOT:
                setFootItem(holder);
                break;
            // An empty-type row shows the static no-data layout and has nothing to fill in.
            case TemplateCode.TEMPLATE_EMPTY:
                break;
            case TemplateCode.TEMPLATE_302:
                DayMarkDTO dto0 = markDTOs.get(position);
                set302Theme(holder.recycleView, holder.fragement_day_mark_list_item_name, holder.fragement_day_mark_list_item_change, dto0, position);
                break;
            case TemplateCode.TEMPLATE_303:
                DayMarkDTO adDto = markDTOs.get(position);
                setAdTemplate(holder, position, adDto);
                break;
            default:
                DayMarkDTO dto = markDTOs.get(position);
                processByTemplate(holder, position, dto);
                break;

        }
    }

    //将102模板和104模板的公用部分抽离
    public void processByTemplate(final RecyclerViewHolder itemViewHolder, final int position, final DayMarkDTO markDTO) {
        // Templates above 101 are treated as image rows. Template 101 shows the extended
        // introduction instead, and hides that text view when the introduction is empty so a
        // recycled row does not show old text.
        if (isImageTemplate(markDTO.template)) {
            processImage(itemViewHolder, markDTO);
        } else {
            if (TextUtils.isEmpty(markDTO.introductExtend)) {
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_introduct, View.GONE);
            } else {
                setText(itemViewHolder.fragment_follow_moments_list_item_introduct, markDTO.introductExtend);
                setVisibility(itemViewHolder.fragment_follow_moments_list_item_introduct, View.VISIBLE);
            }

        }
        // The title is drawn in the read color only when isRead is exactly 1. A null isRead, or
        // any other value, uses the unread color.
        setTextColor(itemViewHolder.fragment_follow_moments_list_item_title_tv, markDTO.isRead != null && markDTO.isRead == 1 ? R.color.mark_list_item_title_state_color : R.color.mark_list_item_title_nostate_color);
        setText(itemViewHolder.fragment_follow_moments_list_item_title_tv, markDTO.title);
        // A null createtime is formatted as 0 so the date helper always receives a number.
        setText(itemViewHolder.fragment_follow_moments_list_item_time_tv, DateUtil.markContentDetailedTime(markDTO.createtime == null ? 0 : markDTO.createtime));
        // A followed-site row shows the source's logo and name, a share button and no menu. Any
        // other row shows the author's avatar, a menu button and the like, transfer and comment
        // sections.
        if (markDTO.isFollowSite == 1) {
            itemViewHolder.fragment_follow_moments_list_item_head_iv.setImageURI(Uri.parse(TextUtils.isEmpty(markDTO.sourceLogo) ? "" : markDTO.sourceLogo));
            setText(itemViewHolder.fragment_follow_moments_list_item_nickname_tv, markDTO.sourceName);
            setVisibility(itemViewHolder.fragment_follow_moments_list_item_menu_iv, View.GONE);
            setVisibility(itemViewHolder.fragment_follow_moments_share_iv, View.VISIBLE);
            // The collect icon and its click are set together from isCollect. A collected row's
            // click asks the listener to cancel, and an uncollected row's click goes to
            // onItemLongClick.
            if (markDTO.isCollect != null && markDTO.isCollect == 1) {
                itemViewHolder.fragment_follow_moments_collect_iv.setImageResource(R.drawable.follow_collected);
                itemViewHolder.fragment_follow_moments_collect_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.cancleCollectClick(position);
                    }
                });
            } else {
                itemViewHolder.fragment_follow_moments_collect_iv.setImageResource(R.drawable.folllow_uncollected);
                itemViewHolder.fragment_follow_moments_collect_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemLongClick(v, position);
                    }
                });
            }
            // Sharing builds a Mark from the DTO at click time, so it uses the record's current
            // field values rather than the values at bind time.
            itemViewHolder.fragment_follow_moments_share_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Mark mark = MarkCreateUtil.createMark(markDTO);
                    new ShareMenuDailyDialog(mContext, mark, false, 20).show();
                }
            });
        } else {
            setVisibility(itemViewHolder.fragment_follow_moments_list_item_menu_iv, View.VISIBLE);
            setVisibility(itemViewHolder.fragment_follow_moments_share_iv, View.GONE);
            // The placeholder is a letter image chosen from the lowercase initial of the nickname.
            // It shows while the avatar loads, or alone when headPic is empty and the image URI is
            // cleared to null.
            itemViewHolder.fragment_follow_moments_list_item_head_iv.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(
                    HeadLetterUtils.getLetterRes(HeadPicUtils.getNameLowerLetter(markDTO.nickname))));
            if (!TextUtils.isEmpty(markDTO.headPic)) {
                itemViewHolder.fragment_follow_moments_list_item_head_iv.setImageURI(Uri.parse(markDTO.headPic));
            } else {
                itemViewHolder.fragment_follow_moments_list_item_head_iv.setImageURI((Uri) null);
            }
            setText(itemViewHolder.fragment_follow_moments_list_item_nickname_tv, markDTO.nickname);

            // This also resets the collect icon and its click from whether the current user
            // appears in transferCollectionList, since the follow-site branch is not used for
            // these rows.
            setLikeAndCommentItem(itemViewHolder, markDTO, position);

            itemViewHolder.fragment_follow_moments_list_item_menu_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu passes the holder's layout position at the time of the click, while
                    // the other listeners here pass the position captured when the row was bound.
                    onItemClickListener.onItemMoreClick(itemViewHolder.fragment_follow_moments_list_item_menu_iv, itemViewHolder.getLayoutPosition());
                }
            });
        }
        // Only layouts that contain the row body get click and long-click listeners. Listeners are
        // set again on every bind so that a recycled holder reports its new position.
        if (itemViewHolder.fragment_follow_moments_list_item_ll != null) {
            itemViewHolder.fragment_follow_moments_list_item_ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, position);
                    }
                    return true;
                }
            });
            itemViewHolder.fragment_follow_moments_list_item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click within 1000 ms of the last accepted click is ignored. For example,
                    // with an accepted click at 5000 ms, a click at 5600 ms is dropped and a click
                    // at 6100 ms is accepted and becomes the new startClickTime.
                    if (System.currentTimeMillis() - startClickTime < 1000) return;
                    startClickTime = System.currentTimeMillis();
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
        if (itemViewHolder.fragment_follow_moments_list_item_head_fl != null) {
            itemViewHolder.fragment_follow_moments_list_item_head_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onHeadClick(v, position);
                }
            });
        }
        // The nickname opens the same head-click action as the avatar area. It is set without a
        // null check, so every layout bound through processByTemplate must contain it.
        itemViewHolder.fragment_follow_moments_list_item_nickname_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onHeadClick(v, position);
            }
        });
    }

    /**
     * Fills the like, transfer and comment sections of an author row and sets the collect icon.
     * When any of the three lists is null, the visibility of the outer digCommentBody is left as
     * it was. Otherwise it shows when their combined size is positive: for example 2 likes, 0
     * transfers and 1 comment gives 3, so it is visible.
     */
    public void setLikeAndCommentItem(final RecyclerViewHolder holder, final DayMarkDTO markDTO, final int position) {
        if (markDTO.likeList == null || markDTO.transferCollectionList == null || markDTO.commentList == null) {
        } else {
            int count = markDTO.likeList.size() + markDTO.transferCollectionList.size() + markDTO.commentList.size();
            if (count > 0) {
                setVisibility(holder.digCommentBody, View.VISIBLE);
            } else setVisibility(holder.digCommentBody, View.GONE);
        }
        if (markDTO.likeList != null && markDTO.likeList.size() > 0) {
            setVisibility(holder.praiseListView, View.VISIBLE);
            setVisibility(holder.fl_like, View.VISIBLE);
            if (holder.praiseListView != null) {
                setVisibility(holder.iv_follow_like, View.VISIBLE);
                holder.praiseListView.setDatas(markDTO.likeList);
                // The clicked index is looked up in the record's likeList when the click happens,
                // and that user's id is passed as _userId to the profile screen.
                holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", markDTO.likeList.get(position).userId);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            setVisibility(holder.fl_like, View.GONE);
            setVisibility(holder.praiseListView, View.GONE);
        }

        // The transfer section mirrors the like section, including the click listener type shared
        // with PraiseListView. When it is empty, its icon is also hidden.
        if (markDTO.transferCollectionList != null && markDTO.transferCollectionList.size() > 0) {
            setVisibility(holder.zhuanCangListView, View.VISIBLE);
            setVisibility(holder.fl_collect, View.VISIBLE);
            if (holder.zhuanCangListView != null) {
                setVisibility(holder.iv_zhuangcang, View.VISIBLE);
                holder.zhuanCangListView.setDatas(markDTO.transferCollectionList);
                holder.zhuanCangListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", markDTO.transferCollectionList.get(position).userId);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            setVisibility(holder.zhuanCangListView, View.GONE);
            setVisibility(holder.fl_collect, View.GONE);
            setVisibility(holder.iv_zhuangcang, View.GONE);
        }

        if (markDTO.commentList != null && markDTO.commentList.size() > 0) {
            setVisibility(holder.commentListView, View.VISIBLE);
            if (holder.commentListView != null) {
                holder.commentListView.setDatas(markDTO.commentList);
                holder.commentListView.setOnUserClickListener(new CommentListView.OnUserClickListener() {
                    @Override
                    public void onUserClick(String userId) {
                        Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", userId);
                        mContext.startActivity(intent);
                    }
                });
                // Tapping a comment branches on authorship. The current user's own comment opens a
                // dialog whose delete action removes it, and any other comment opens a reply
                // prompt addressed to the token passed in.
                holder.commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final String commentId, String token, final String authorId) {
                        if (authorId.equals(ZalteriaApplication.getUserId_2())) {
                            DelCommentDialog delCommentDialog = new DelCommentDialog(mContext);
                            delCommentDialog.show();
                            delCommentDialog.setOnItemClickLicener(new DelCommentDialog.OnItemClickLicener() {
                                @Override
                                public void ItemDelClick() {
                                    // Deleting runs on the worker thread. Only a result code of
                                    // 200 reloads the record's comment list from the presenter,
                                    // which is looked up by the article id as a string (or an
                                    // empty string when it is null) and the record id. Only then
                                    // is the row notified, on the UI thread, at its bind-time
                                    // position.
                                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            int code = followMomentsPresenter.delcomment(commentId);
                                            if (code == 200) {
                                                markDTO.commentList = followMomentsPresenter.commentList(markDTO.articleId != null ? markDTO.articleId + "" : "", markDTO.id);
                                                mContext.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        FollowMomentsAdapter.this.notifyItemChanged(position);
                                                    }
                                                });
                                            }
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
                            // The prompt is opened with the comment id and author id. The OK
                            // callback receives those ids back as tid and otherUserId, together
                            // with the typed message.
                            final LeaveMsgPop ph = new LeaveMsgPop(mContext);
                            ph.show("回复" + token + "：", commentId, authorId);
                            ph.setOnOkClickListener(new LeaveMsgPop.OnOkClickListener() {
                                @Override
                                public void onOkClick(final String msg, final String tid, final String otherUserId) {
                                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The reply is sent with a first argument of 0 and the
                                            // same article id conversion as the delete path. After
                                            // a 200 result the row's comments are reloaded and
                                            // redrawn in the same way.
                                            int code = followMomentsPresenter.comment(0, markDTO.articleId != null ? markDTO.articleId+"" : "", markDTO.id, tid, otherUserId, msg);
                                            if (code == 200) {
                                                markDTO.commentList = followMomentsPresenter.commentList(markDTO.articleId != null ? markDTO.articleId + "" : "", markDTO.id);
                                                mContext.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        FollowMomentsAdapter.this.notifyItemChanged(position);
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

        // Marks the row as collected when the current user's id is in transferCollectionList. For
        // a list [A, B] and user B, index 0 does not match and is not last, then index 1 matches,
        // so the row shows collected and the loop stops. For user C, index 1 is reached as the
        // last index without a match, so the row shows uncollected.
        if (markDTO.transferCollectionList != null && markDTO.transferCollectionList.size() > 0) {
            for (int i = 0; i < markDTO.transferCollectionList.size(); i++) {
                if (TextUtils.equals(ZalteriaApplication.getUserId_2(), markDTO.transferCollectionList.get(i).userId)) {
                    holder.fragment_follow_moments_collect_iv.setImageResource(R.drawable.follow_collected);
                    holder.fragment_follow_moments_collect_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.cancleCollectClick(position);
                        }
                    });
                    break;
                } else if (i == markDTO.transferCollectionList.size() - 1) {
                    holder.fragment_follow_moments_collect_iv.setImageResource(R.drawable.folllow_uncollected);
                    holder.fragment_follow_moments_collect_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemLongClick(v, position);
                        }
                    });
                }
            }
        } else {
            // A null or empty transfer list always shows the uncollected icon, and its click goes
            // to onItemLongClick.
            holder.fragment_follow_moments_collect_iv.setImageResource(R.drawable.folllow_uncollected);
            holder.fragment_follow_moments_collect_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemLongClick(v, position);
                }
            });
        }
    }

    /**
     * Slot 0 is filled whenever there is at least one image. Three-image templates also fill slots
     * 1 and 2 from as many images as exist; slots without an image are cleared.
     */
    private void processImage(RecyclerViewHolder itemViewHolder, DayMarkDTO dto) {

        if (dto.imageList != null && dto.imageList.size() > 0) {
            setItemImage(itemViewHolder.fragment_follow_moments_list_item_image_0_iv, dto.imageList.get(0).url);
            if (isThreeImageTemplate(dto.template)) {
                // Two images fill slots 1 and 2 differently from three or more. For example, two
                // images on a three-image template set slot 1 and clear slot 2. Clearing matters
                // because a recycled holder would otherwise keep the previous row's picture.
                if (dto.imageList.size() == 2) {
                    setItemImage(itemViewHolder.fragment_follow_moments_list_item_image_1_iv, dto.imageList.get(1).url);
                    setImageURI(itemViewHolder.fragment_follow_moments_list_item_image_2_iv, "");
                } else if (dto.imageList.size() > 2) {
                    setItemImage(itemViewHolder.fragment_follow_moments_list_item_image_1_iv, dto.imageList.get(1).url);
                    setItemImage(itemViewHolder.fragment_follow_moments_list_item_image_2_iv, dto.imageList.get(2).url);
                } else {
                    setImageURI(itemViewHolder.fragment_follow_moments_list_item_image_1_iv, "");
                    setImageURI(itemViewHolder.fragment_follow_moments_list_item_image_2_iv, "");
                }
            }
        } else {
            // With no images, all three slots are cleared. Slots that the layout lacks are skipped
            // by setImageURI's null check.
            setImageURI(itemViewHolder.fragment_follow_moments_list_item_image_0_iv, "");
            setImageURI(itemViewHolder.fragment_follow_moments_list_item_image_1_iv, "");
            setImageURI(itemViewHolder.fragment_follow_moments_list_item_image_2_iv, "");
        }
    }

    /**
     * When more pages exist, the footer text and both containers are shown. Otherwise only the
     * text is hidden, and the containers keep whatever visibility they had.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        if (pageManager.hasMore()) {
            setVisibility(holder.ll_foot, View.VISIBLE);
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
            setVisibility(holder.fragement_day_mark_list_foot_item, View.VISIBLE);
        } else {
            setVisibility(holder.fragement_mark_list_foot_item_tv, View.GONE);
        }
        // The background color is applied in both cases, to the outer frame and the inner layout.
        setBackgroundColor(holder.fragement_day_mark_list_foot_item, R.color.primary);
        setBackgroundColor(holder.ll_foot, R.color.primary);
    }

    /**
     * Fills a horizontal theme row. The title comes from the first element of markDTO.data, and a
     * new nested adapter loaded with all elements is created, wired for clicks and registered in
     * map under this position. Any exception while binding, such as an empty data list, is
     * printed, and the rest of the row's setup is skipped.
     */
    private void set302Theme(RecyclerView recyclerView, TextView textView, TextView refreshView, final DayMarkDTO markDTO, final int position) {
        try {
            textView.setText(markDTO.data.get(0).themeTitle);
            textView.getPaint().setFakeBoldText(true);
            // A fresh nested adapter is built on every bind. The LayoutManager and adapter are
            // replaced each time the row is bound.
            final DiscoveryItemAdapter adapter = new DiscoveryItemAdapter(mContext, 302);
            setDiscoveryItemClick(adapter, position);
            adapter.themeList.addAll(markDTO.data);
            setHorizontalAdapter(recyclerView, adapter);
            if (map == null) {
                map = new ArrayMap<>();
            }
            map.put(position, adapter);
            refreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs after set302Theme returns, so the surrounding try does not cover
                    // it. The request runs on the worker thread; the theme list is replaced and
                    // the adapter notified only on the UI thread.
                    ThreadManager.getThreadManagerInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            final PocketRestResponse.RefreshRecommendItemResponse response = DataCenter.getPocketRestSource(ZalteriaApplication.getContext())
                                    .refreshRecommendItem(markDTO.data.get(0).themeType, markDTO.data.get(0).themeID);
                            // The refresh request is keyed by the first element's themeType and
                            // themeID. A null or empty response returns early and leaves both the
                            // record and the nested list unchanged.
                            if (response == null || response.data == null || response.data.data == null || response.data.data.isEmpty()) return;
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    markDTO.data = response.data.data;
                                    adapter.themeList.clear();
                                    adapter.themeList.addAll(markDTO.data);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks AdManager for a native ad for this row, using the record's appId and adKey. The
     * callback's own position argument is the one passed to the close listener, and it shadows the
     * bind-time position.
     */
    private void setAdTemplate(final RecyclerViewHolder itemViewHolder, final int position, DayMarkDTO dto) {
        adManager.attachAd(dto.appId, dto.adKey, position, new AdManager.LoadAdListener() {
            @Override
            public void loadAdSuccess(final int position, final NativeADDataRef ad) {
                // The close button shows only for a logged-in user. Otherwise it is hidden so a
                // recycled row does not keep it.
                if (!ZalteriaApplication.checkLogin()) {
                    itemViewHolder.ad_close_iv.setVisibility(View.GONE);
                } else {
                    itemViewHolder.ad_close_iv.setVisibility(View.VISIBLE);
                    itemViewHolder.ad_close_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemAdCloseClick(v, position);
                            }
                        }
                    });
                }

                itemViewHolder.follow_moments_ll.setVisibility(View.VISIBLE);
                setImageURI(itemViewHolder.fragment_follow_moments_list_item_head_iv, ad.getIconUrl());
                setImageURI(itemViewHolder.fragment_follow_moments_list_item_image_0_iv, ad.getImgUrl());
                setText(itemViewHolder.fragment_follow_moments_list_item_nickname_tv, ad.getTitle());
                setText(itemViewHolder.fragment_follow_moments_list_item_title_tv, ad.getDesc());
                // The ad is reported as exposed against the same container that the click listener
                // is attached to, and that container has just been made visible.
                ad.onExposured(itemViewHolder.follow_moments_ll);
                itemViewHolder.follow_moments_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.onClicked(v);
                        // A click is passed to the ad first, and then recorded through the mark
                        // REST source with the current user id, 0L and the tag "ad_follow".
                        DataCenter.getMarkRestSource(ZalteriaApplication.getContext()).uploadClick(ZalteriaApplication.getUserId_2(), 0L, "ad_follow");
                    }
                });
            }

            @Override
            public void loadAdFailure(int position) {
                // On failure the ad container is hidden, leaving the row's root visible but with
                // its content collapsed.
                itemViewHolder.follow_moments_ll.setVisibility(View.GONE);
            }
        });
    }


    //302模板的点击事件
    private void setDiscoveryItemClick(final DiscoveryItemAdapter adapter, final int listPosition) {
        // Wires the nested theme adapter's callbacks. Only the two theme302 handlers do anything.
        // Both read markDTOs at listPosition when the click happens, so they rely on that position
        // still pointing to the same record.
        if (adapter != null) {
            adapter.setOnDiscoveryItemClick(new DiscoveryItemClickListener() {
                @Override
                public void themeHotSearchItemCLick(String title, String searchType) {
                }

                @Override
                public void theme301ItemClick(View view, int tag) {
                }

                @Override
                public void theme302ItemClick(View view, int childenPosition, int themeType) {
                    DayMarkDTO dto = markDTOs.get(listPosition);
                    // A themeType of 1 opens a user profile with the child's themeUser id. Any
                    // other value opens the source's list screen with its id, name and logo. Both
                    // screens also receive the outer and inner positions.
                    if (themeType == 1) {
                        Intent intent = new Intent(mContext, OthersHomePageActivity.class);
                        intent.putExtra("_userId", dto.data.get(childenPosition).themeUser.userId);
                        intent.putExtra("position", listPosition);
                        intent.putExtra("childenPosition", childenPosition);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, SourceMarkListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("sourceId", dto.data.get(childenPosition).themeSource.sourceId);
                        bundle.putString("sourceName", dto.data.get(childenPosition).themeSource.sourceName);
                        bundle.putString("sourceUrl", dto.data.get(childenPosition).themeSource.sourceLogo);
                        bundle.putInt("position", listPosition);
                        bundle.putInt("childenPosition", childenPosition);
                        bundle.putBoolean("isShouSourceCollect", true);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void theme306ItemClick(int position, String sourceUrl) {

                }

                @Override
                public void theme308ItemClick(String stringId, int position) {

                }

                @Override
                public void theme302ItemSubClick(int position, int template, short subFollowed) {
                    // Records the new followed state in the DTO before starting the follow popup.
                    // Templates 1 and 2 act on the item at the given position, while 7 and 8 act
                    // on the fields of data[0] directly. Templates 1 and 7 send followCode 1 with
                    // a _userId, and templates 2 and 8 send followCode 2 with a siteId and
                    // followedName. Any other template sends only the followed extra.
                    Intent intent = new Intent(mContext, UserFollowedPopActivity.class);
                    if (template == 1 || template == 7) {
                        if (template == 1) {
                            intent.putExtra("_userId", markDTOs.get(listPosition).data.get(position).themeUser.userId);
                            markDTOs.get(listPosition).data.get(position).themeUser.followed = subFollowed;
                        } else {
                            intent.putExtra("_userId", markDTOs.get(listPosition).data.get(0).userId);
                            markDTOs.get(listPosition).data.get(0).followed = subFollowed;
                        }
                        intent.putExtra("followCode", 1);
                    } else if (template == 2 || template == 8) {
                        intent.putExtra("followCode", 2);
                        if (template == 2) {
                            intent.putExtra("siteId", markDTOs.get(listPosition).data.get(position).themeSource.sourceId);
                            markDTOs.get(listPosition).data.get(position).themeSource.followed = subFollowed;
                            intent.putExtra("followedName", markDTOs.get(listPosition).data.get(position).themeSource.sourceName);
                        } else {
                            intent.putExtra("siteId", markDTOs.get(listPosition).data.get(0).sourceId);
                            markDTOs.get(listPosition).data.get(0).followed = subFollowed;
                            intent.putExtra("followedName", markDTOs.get(listPosition).data.get(0).sourceName);
                        }
                    }
                    intent.putExtra("followed", subFollowed);
                    mContext.startActivity(intent);
                    // A position of -1 skips refreshing the nested adapter. Any other position
                    // redraws only that child.
                    if (position != -1) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * A null or empty url is passed on as an empty URI, so the view's previous image is replaced.
     * A null view is skipped, since the holder's views are null in layouts that lack them.
     */
    protected void setImageURI(SimpleDraweeView view, String url) {
        if (view != null)
            view.setImageURI(Uri.parse(TextUtils.isEmpty(url) ? "" : url));
    }

    private void setVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    private void setHorizontalAdapter(RecyclerView recyclerView, DiscoveryItemAdapter adapter) {
        LinearLayoutManager linearLayoutManagerDow = new LinearLayoutManager(mContext);
        linearLayoutManagerDow.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManagerDow);
        recyclerView.setAdapter(adapter);
    }

    private void setText(TextView textView, String text) {
        if (textView != null) textView.setText(text);
    }

    protected void setTextColor(TextView textView, int colorRes) {
        if (textView != null)
            textView.setTextColor(ContextCompat.getColor(mContext, colorRes));
    }

    private void setText(TextView textview, SpannableString textString) {
        if (textview != null) textview.setText(textString);
    }

    private void setBackgroundColor(View view, int colorRes) {
        if (view != null) view.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
    }

    private void setBackground(View view, int drawableRes) {
        if (view != null) view.setBackground(ContextCompat.getDrawable(mContext, drawableRes));
    }

    private void setBackgroundResource(View view, int resourceId) {
        if (view != null) view.setBackgroundResource(resourceId);
    }

    /**
     * Unlike setImageURI, this also gives the view a gray background and makes it visible. Article
     * image slots use this, while cleared slots keep their current visibility.
     */
    public void setItemImage(SimpleDraweeView imageView, String url) {
        setBackgroundColor(imageView, R.color.image_gray_background);
        if (imageView != null)
            imageView.setImageURI(Uri.parse(TextUtils.isEmpty(url) ? "" : url));
        setVisibility(imageView, View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, so the count is at least 1 even when markDTOs is empty.
        return markDTOs.size() + 1;
    }

    /**
     * The comparison is strictly greater than, so template 101 is a text row. Types 302, 303,
     * empty and the footer are handled before processByTemplate and never reach this check.
     */
    public boolean isImageTemplate(int template) {
        return template > TemplateCode.TEMPLATE_101;
    }

    /**
     * These are the three codes that onCreateViewHolder maps to the template104 layout, the only
     * one with all three image slots used here.
     */
    public boolean isThreeImageTemplate(int itemViewType) {
        return itemViewType == TemplateCode.TEMPLATE_104 || itemViewType == TemplateCode.TEMPLATE_110 || itemViewType == TemplateCode.TEMPLATE_108;
    }

    /**
     * Every callback receives a list position. For an uncollected row, the collect icon also
     * reports through onItemLongClick, the same callback used by a long press on the row body.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onHeadClick(View v, int position);

        void onItemLongClick(View v, int position);

        void cancleCollectClick(int position);

        void onItemMoreClick(View view, int position);

        void onItemAdCloseClick(View view, int position);
    }

    /**
     * One holder class serves every row layout. It is an inner class, so each holder keeps a
     * reference to its adapter instance.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Every bound field is nullable because each layout contains only some of these ids. Code
         * that reads a field must either null-check it or only run for layouts that contain it.
         */
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_head_iv)
        SimpleDraweeView fragment_follow_moments_list_item_head_iv;/**头像*/
        @Nullable
        @Bind(R.id.follow_moments_ll)
        LinearLayout follow_moments_ll;
        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item_tv)
        TextView fragement_mark_list_foot_item_tv;/**底部加载更多布局*/
        @Nullable
        @Bind(R.id.ll_foot_bottom)
        LinearLayout ll_foot;/**底部加载更多布局*/
        @Nullable
        @Bind(R.id.day_mark_list_buttom_line)
        View follow_moments_ll_view_bottom;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_nickname_tv)
        TextView fragment_follow_moments_list_item_nickname_tv;/**用户名*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_title_tv)
        TextView fragment_follow_moments_list_item_title_tv;/**标题*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_introduct)
        TextView fragment_follow_moments_list_item_introduct;/**简介*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_time_tv)
        TextView fragment_follow_moments_list_item_time_tv;/**时间*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_image_0_iv)
        SimpleDraweeView fragment_follow_moments_list_item_image_0_iv;/**第一张图片*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_image_1_iv)
        SimpleDraweeView fragment_follow_moments_list_item_image_1_iv;/**第二张图片*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_image_2_iv)
        SimpleDraweeView fragment_follow_moments_list_item_image_2_iv;/**第三张图片*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_ll)
        LinearLayout fragment_follow_moments_list_item_ll;
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_menu_iv)
        ImageView fragment_follow_moments_list_item_menu_iv;
        @Nullable
        @Bind(R.id.fragment_follow_moments_collect_iv)
        ImageView fragment_follow_moments_collect_iv;/**收藏*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_share_iv)
        ImageView fragment_follow_moments_share_iv;/**分享*/
        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_day_mark_list_foot_item;/**底部布局*/
        @Nullable
        @Bind(R.id.fragment_follow_moments_list_item_head_fl)
        FrameLayout fragment_follow_moments_list_item_head_fl;/**头像点击区域*/
        @Nullable
        @Bind(R.id.praiseListView)
        PraiseListView praiseListView;  /***点赞**/
        @Nullable
        @Bind(R.id.zhuanCangListView)
        ZhuanCangListView zhuanCangListView; /***转藏**/
        @Nullable
        @Bind(R.id.commentListView)
        CommentListView commentListView;/**评论**/
        @Nullable
        @Bind(R.id.digCommentBody)
        LinearLayout digCommentBody;/**点赞评论外壳**/
        @Nullable
        @Bind(R.id.iv_zhuangcang)
        ImageView iv_zhuangcang;/**转藏icon**/
        @Nullable
        @Bind(R.id.iv_follow_like)
        ImageView iv_follow_like;/**点赞icon**/
        @Nullable
        @Bind(R.id.fl_collect)
        FrameLayout fl_collect;/***转藏**/
        @Nullable
        @Bind(R.id.fl_like)
        FrameLayout fl_like; /***点赞**/
        @Nullable
        @Bind(R.id.ad_close_iv)
        ImageView ad_close_iv;
        @Nullable
        @Bind(R.id.personal_vip_iv)
        ImageView personal_vip_iv;
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_name)
        TextView fragement_day_mark_list_item_name;/**标题**/
        @Nullable
        @Bind(R.id.fragement_day_mark_list_item_change)
        TextView fragement_day_mark_list_item_change;/**换一换**/
        @Nullable
        @Bind(R.id.recycleView)
        HorizontalRecyclerView recycleView;

        /**
         * Binding happens once, when the holder is created. Later binds reuse the same view
         * references and only change their contents and listeners.
         */
        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

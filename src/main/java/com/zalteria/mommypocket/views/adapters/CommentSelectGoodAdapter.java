/*
 * Feeds a RecyclerView with MarkDTO rows followed by one footer row, either for picking marks
 * (isgoods 0) or for picking goods. getItemViewType picks each row's type. onCreateViewHolder
 * inflates the matching layout into one shared holder class, and onBindViewHolder fills whichever
 * views that layout has. Tapping a row flips its mark's select flag, reports the mark to the
 * OnClickItemListener and rebinds all rows. The footer text is read from the PageManager, so
 * setPageManager has to be called before a non-empty list is shown.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ImageUtils;
import com.zalteria.common.utils.PageManager;
import com.zalteria.common.utils.StringFormatUtil;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.ImgHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentSelectGoodAdapter extends RecyclerView.Adapter<CommentSelectGoodAdapter.RecyclerViewHolder> {
    /**
     * markList starts empty. Rows read it by position, and taps change only the select flag of its
     * items.
     */
    public Activity mContext;
    public List<MarkDTO> markList;
    /**
     * View types. TYPE_COMMENT and TYPE_ADD_GOOD arise only through selectGood, which
     * getItemViewType returns as is.
     */
    public static final int TYPE_FOOT = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_ADD_GOOD = 3;
    public static final int TYPE_MARK = 4;
    private OnClickItemListener onClickItemListener;
    private PageManager pageManager;
    public User user;
    /**
     * isgoods 0 gives TYPE_MARK rows. Any other value makes selectGood the row type, and a
     * selectGood value that matches no case falls to the default branch and gets the footer
     * layout.
     */
    public int isgoods;
    public int selectGood;

    public CommentSelectGoodAdapter(Activity context, int isgoods, int selectGood) {
        mContext = context;
        markList = new ArrayList<>();
        // The user is read once here and is not refreshed later.
        user = ZalteriaApplication.getUser_2();
        this.isgoods = isgoods;
        this.selectGood = selectGood;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer. Example: 3 marks give a count of 4, with positions 0 to 2
        // for marks and 3 for the footer. An empty list still gives 1.
        return markList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, and so is every position of an empty list.
        if (markList != null && markList.size() > 0 && position != getItemCount() - 1) {
            if(isgoods == 0){
                return TYPE_MARK;
            }else {
                // selectGood is used directly as the view type
                return selectGood;
            }
        } else {
            return TYPE_FOOT;
        }
    }

    @Override
    public com.zalteria.mommypocket.views.adapters.CommentSelectGoodAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater from = LayoutInflater.from(mContext);
        // All four layouts share RecyclerViewHolder, and views a layout lacks stay null in the
        // holder.
        switch (viewType) {
            case TYPE_COMMENT://选择商品type
                view = from.inflate(R.layout.comment_select_good_item, parent, false);
                return new RecyclerViewHolder(view);
            case TYPE_ADD_GOOD://添加商品type
                view = from.inflate(R.layout.category_add_good_item, parent, false);
                return new RecyclerViewHolder(view);
            case TYPE_MARK:
                view = from.inflate(R.layout.category_add_mark_item, parent, false);
                return new RecyclerViewHolder(view);
            case TYPE_FOOT:
            // Unknown view types also get the footer layout.
            default:
                view = from.inflate(R.layout.day_top_foot_item, parent, false);
                return new RecyclerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(com.zalteria.mommypocket.views.adapters.CommentSelectGoodAdapter.RecyclerViewHolder holder, int pos) {
        try {
            // With no marks the only row is the footer, and it is left unbound here, so it shows
            // whatever its layout holds.
            if (markList == null || markList.size() == 0) {
                return;
            }
            int viewType = getItemViewType(pos);
            if (viewType == TYPE_FOOT) {
                setFootItem(holder);
            } else {
                // Non-footer positions are below markList.size(), so get(pos) is in range.
                final MarkDTO mark = markList.get(pos);
                // Only the first image is shown. A mark without images clears the image view.
                if (mark.imageList != null && !mark.imageList.isEmpty()) {
                    setImageURI(holder.comment_select_good_item_image, mark.imageList.get(0).url);
                } else {
                    setImageURI(holder.comment_select_good_item_image, null);
                }
                if(isgoods == 0){
                    // A non-null, non-zero privated value adds a private icon after the title.
                    // This branch uses title and ignores customTitle, while null or zero goes
                    // through setGoodTitle.
                    if (mark.privated != null && mark.privated != 0) {
                        //图片处理
                        Drawable imageDrawable = ContextCompat.getDrawable(mContext,R.drawable.category_edit_mark_private_img);
                        // ImageSpan draws the drawable at its bounds, so the bounds are set to its
                        // intrinsic size first.
                        imageDrawable.setBounds(0,0,imageDrawable.getIntrinsicWidth(),imageDrawable.getIntrinsicHeight());
                        //创建SpannableString 对应来 TextView
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append(mark.title);
                        spannableStringBuilder.append("[end]");
                        ImageSpan imageSpan = new ImageSpan(imageDrawable,ImageSpan.ALIGN_BASELINE);
                        // The span covers the last five characters, those of "[end]". Example:
                        // "abcd" becomes "abcd[end]" of length 9, and the span runs from 4 to 9.
                        spannableStringBuilder.setSpan(imageSpan,spannableStringBuilder.length()-5,spannableStringBuilder.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        holder.comment_select_good_item_title.setText(spannableStringBuilder);
                    } else {
                        setGoodTitle(holder.comment_select_good_item_title, mark);
                    }
                    // The check icon is set both ways because holders are recycled and may still
                    // show the state of another mark.
                    if (mark.select) {
                        holder.modify_first_pic_item_select_iv.setVisibility(View.VISIBLE);
                    } else {
                        holder.modify_first_pic_item_select_iv.setVisibility(View.GONE);
                    }
                }else {
                    // Only TYPE_COMMENT rows fill the title and price. The price text is a yuan
                    // sign followed by moneyFormat2point's result.
                    if(viewType == TYPE_COMMENT){//选择商品
                        setGoodTitle(holder.comment_select_good_item_title, mark);
                        setText(holder.comment_select_good_item_price, "¥ " + StringFormatUtil.moneyFormat2point(mark.zk_final_price));
                    }
                    if (mark.select) {
                        holder.modify_first_pic_item_select_iv.setVisibility(View.VISIBLE);
                        // TYPE_ADD_GOOD rows use the ConstraintLayout and the top view, and other
                        // goods rows use the LinearLayout, since each exists only in its own
                        // layout.
                        if(viewType == TYPE_ADD_GOOD){
                            // View.setForeground needs API 23, hence SDK_INT > 22. On older
                            // devices the foreground is left unchanged.
                            if (Build.VERSION.SDK_INT > 22)
                                holder.comment_select_good_item_cl.setForeground(ImgHelper.getDrawableFromResources(mContext,
                                        R.drawable.comment_select_good_item_select_bg));
                            holder.comment_select_good_item_top.setVisibility(View.VISIBLE);
                        }else {
                            if (Build.VERSION.SDK_INT > 22)
                                holder.comment_select_good_item_ll.setForeground(ImgHelper.getDrawableFromResources(mContext,
                                        R.drawable.comment_select_good_item_select_bg));
                        }
                    } else {
                        holder.modify_first_pic_item_select_iv.setVisibility(View.GONE);
                        if(viewType == TYPE_ADD_GOOD){
                            if (Build.VERSION.SDK_INT > 22)
                                holder.comment_select_good_item_cl.setForeground(ImgHelper.getDrawableFromResources(mContext,
                                        R.drawable.comment_select_good_item_select_bg_n));
                            holder.comment_select_good_item_top.setVisibility(View.GONE);
                        }else {
                            if (Build.VERSION.SDK_INT > 22)
                                holder.comment_select_good_item_ll.setForeground(ImgHelper.getDrawableFromResources(mContext,
                                        R.drawable.comment_select_good_item_select_bg_n));
                        }
                    }
                }
                // A new listener is set on each bind. It captures this mark rather than the
                // position, so it acts on the mark the row shows when tapped.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener below sees the mark after its select flag has flipped.
                        if (mark.select) {
                            mark.select = false;
                        } else {
                            mark.select = true;
                        }
                        if (onClickItemListener != null) {
                            onClickItemListener.onClickItem(mark);
                        }
                        // Rebinding every row redraws the icon and foreground for the new select
                        // state. The adapter itself does not clear other marks' flags.
                        notifyDataSetChanged();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGoodTitle(TextView textView, MarkDTO mark) {
        // Example: customTitle "" with title "Bag" shows "Bag", while customTitle "Red bag" shows
        // "Red bag".
        String title = TextUtils.isEmpty(mark.customTitle) ? mark.title : mark.customTitle;
        setText(textView, title);
    }

    public void setFootItem(com.zalteria.mommypocket.views.adapters.CommentSelectGoodAdapter.RecyclerViewHolder holder) {
        // The container is hidden. In a staggered grid it is also made full-span, so it covers all
        // columns rather than one.
        holder.fragement_mark_list_foot_item.setVisibility(View.GONE);
        if (holder.fragement_mark_list_foot_item.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.fragement_mark_list_foot_item.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
        // pageManager is not null-checked here. The text is the loading message while hasMore() is
        // true and the end-of-list message otherwise.
        setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);
    }

    private void setText(TextView holder, String text) {
        if (holder != null) {
            // Null or empty text is shown as an empty string. A null view, meaning one absent from
            // the current layout, is skipped.
            holder.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    private void setVisibility(View holder, int viewVisibility) {
        if (holder != null) {
            holder.setVisibility(viewVisibility);
        }
    }

    private void setImageURI(SimpleDraweeView holder, String imageURI) {
        if (holder != null) {
            Object tag = holder.getTag();
            // The tag holds the URI last loaded into this view, so rebinding the same URI does no
            // reload. Example: with tag "u1", imageURI "u1" is skipped, while "u2" loads and sets
            // the tag to "u2".
            if (tag == null || !TextUtils.equals(tag.toString(), imageURI)) {
                if(TextUtils.isEmpty(imageURI)) {
                    // An empty URI clears both the image and the tag, so a later non-empty URI is
                    // loaded again.
                    holder.setImageURI(Uri.parse(""));
                    holder.setTag(null);
                }else {
                    // The user id is read from the application on each load.
                    ImageUtils.handleMarkListImage(holder, imageURI, ZalteriaApplication.getUserId_2(), 1);
                    holder.setTag(imageURI);
                }
            }
        }
    }

    /**
     * Holds every view that any of the four row layouts may contain. ButterKnife.bind fills the
     * fields, and those the inflated layout lacks stay null.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        //底部
        FrameLayout fragement_mark_list_foot_item;//底部容器
        TextView fragement_mark_list_foot_item_tv;//提示信息
        SimpleDraweeView comment_select_good_item_image;
        TextView comment_select_good_item_title;
        TextView comment_select_good_item_price;
        ImageView modify_first_pic_item_select_iv;

        ConstraintLayout comment_select_good_item_cl;
        LinearLayout comment_select_good_item_ll;
        View comment_select_good_item_top;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Receives the mark whose select flag a tap has just flipped, before the rows are rebound.
     */
    public interface OnClickItemListener {
        void onClickItem(MarkDTO mark);
    }
}

/*
 * Feeds a RecyclerView the categories in mList as content rows, followed by one extra foot row
 * that opens a popup for adding a category. getItemCount and getItemViewType together put the foot
 * at the last position, so an empty list still shows the foot alone. Each content row shows the
 * category's name, mark count, private badge and an icon taken from the first image of its first
 * mark. While a category is loading, setPointCount animates the row's text from a pooled thread
 * and posts each change back through the Activity's UI thread. Row taps go to the optional
 * ClickListener, and setAdd switches that animation's text updates off.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalnonor.common.utils.ThreadManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.common.utils.NightModeHelper;
import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.custom_views.category.CategoryAddPopWindow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 个人中的书签列表
 */
public class PersonalCategoryListAdapter extends RecyclerView.Adapter<PersonalCategoryListAdapter.ViewHolder> {

    private static final int TYPE_FOOT = 1; //脚
    private static final int TYPE_CONTENT = 2;  //中间内容

    /**
     * Public and read on every bind; index i maps straight to content row i, and the foot sits
     * after the last entry.
     */
    public List<Category> mList = new ArrayList<>();

    public PersonalCategoryListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * setPointCount calls runOnUiThread on this, which is why it is typed as an Activity.
     */
    private Activity context;
    /**
     * Parses each mark's stored image list, which is JSON text, in onBindViewHolder.
     */
    private Gson gson = JsonUtil.getGSON();

    @Override
    public int getItemViewType(int position) {		//position 0,1....末尾
        // With three categories getItemCount is 4, so positions 0 to 2 are content and 3 is the
        // foot; with an empty list the count is 1 and position 0 is the foot.
        if (mList != null && mList.size() > 0 && position != getItemCount() - 1) {
            return TYPE_CONTENT;
        } else {
            return TYPE_FOOT;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one holder class, so on a foot holder the category fields stay
        // null, and on a content holder the foot fields do.
        if (viewType == TYPE_FOOT) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_personal_category_list_foot, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_personal_category_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOT) {
            holder.fragement_personal_category_list_foot.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
            holder.fragement_personal_category_list_foot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks from the end down to index 0 and keeps overwriting, so orderId ends as
                    // the orderid of the lowest-indexed category that has one, or 0 if none has.
                    // For orderids 5, null, 9 it is set to 9 and then 5, and the popup gets 6.
                    long orderId = 0;
                    for (int i = mList.size()- 1; i >= 0; i--) {
                        if (mList.get(i).getOrderid() != null) {
                            orderId = mList.get(i).getOrderid();
                        }
                    }
                    CategoryAddPopWindow popWindow = new CategoryAddPopWindow(context);
                    popWindow.show(orderId + 1);
                }
            });
        } else {

            // The foot is last, so getItemCount() - 2 is the last category; with three categories
            // that is position 2. Both branches set visibility because holders are recycled across
            // positions.
            if (position == getItemCount() - 2) {
            //说明是最后一个，要隐藏分割线
                holder.category_list_item_line.setVisibility(View.GONE);
            } else {
                holder.category_list_item_line.setVisibility(View.VISIBLE);
            }
            Category category = mList.get(position);
            // May be null; the icon and the content text below both fall back when it is.
            Mark mark = category.getFirstMark();

            holder.category_list_item_rl.setBackgroundColor(ContextCompat.getColor(context,R.color.primary));
            holder.category_list_item_line.setBackgroundColor(ContextCompat.getColor(context,R.color.category_list_item_line));
            // The category with this exact name gets a fixed icon and never the private badge, and
            // it skips the night-mode alpha and the image lookup below.
            if (TextUtils.equals(category.getName(), "未分类")) {
                holder.category_list_item_icon.setImageResource(R.drawable.category_icon_no);
                holder.category_list_item_private.setVisibility(View.GONE);
            } else {
                // A null flag counts as not private; only the value 1 shows the badge.
                if (category.getPrivated() != null && category.getPrivated().shortValue() == 1) {
                    holder.category_list_item_private.setVisibility(View.VISIBLE);
                } else {
                    holder.category_list_item_private.setVisibility(View.GONE);
                }

                if (NightModeHelper.isNightMode()) {
                    holder.category_list_item_icon.setAlpha(0.3f);
                } else {
                    holder.category_list_item_icon.setAlpha(1f);
                }

                if (mark != null) {

                    // The TypeToken keeps the generic element type for Gson. Only the first
                    // image's url is shown, and the default icon is used when the parsed list is
                    // null or empty.
                    Type datasetListType = new TypeToken<Collection<MarkDTO.Image>>() {}.getType();
                    List<MarkDTO.Image> imageList = gson.fromJson(mark.getImageList(), datasetListType);

                    if (imageList != null && imageList.size() > 0) {
                        holder.category_list_item_icon.setImageURI(Uri.parse(imageList.get(0).url));
                    } else {
                        holder.category_list_item_icon.setImageResource(R.drawable.category_icon_default);
                    }
                } else {
                    holder.category_list_item_icon.setImageResource(R.drawable.category_icon_default);
                }

            }
            // Appending an empty string turns the count into text before setText.
            holder.category_list_item_num_tv.setText(category.getMarkcount() + "");
            holder.category_list_item_title.setText(category.getName());

            // The listener captures the position this row was bound at, not the holder's current
            // adapter position.
            holder.category_list_item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null!=clickListener) {
                        clickListener.click(position);
                    }
                }
            });

            // A loading row shows the progress view and animated dots instead of the first mark's
            // title; each bind while loading starts another animation task.
            if (category.isShowLoading()) {
                holder.category_list_item_progress.setVisibility(View.VISIBLE);
                setPointCount(holder, position);
            } else {
                holder.category_list_item_progress.setVisibility(View.GONE);
                if (mark != null) {
                    holder.category_list_item_content.setText(mark.getTitle());
                } else {
                    holder.category_list_item_content.setText("");
                }
            }
        }
    }

    /**
     * 判断页面是否添加
     */

    private boolean isAdd = true;

    /**
     * When false, the dot animation stops writing its text and its loop returns after the next
     * post; the flag starts as true.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * This loops on a pooled thread while the category at this position is still loading. Every
     * 400 ms it posts a text with 1, 2 or 3 dots to the UI thread. ticks counts the posts:
     * 0 gives ".", 1 "..", 2 "...", 3 "." again.
     */
    private void setPointCount(final ViewHolder holder, final int position) {
        final Category category = mList.get(position);
        ThreadManager.getThreadManagerInstance().execute(new Thread() {
            // Only the posted UI runnables read and increment ticks, so it changes on the UI
            // thread alone.
            int ticks = 0;
            // The UI runnable sets this while the loop reads it on the worker thread, hence
            // volatile.
            volatile boolean stopped = false;
            @Override
            public void run() {
                super.run();
                // The category is taken once on the UI thread; the loop ends when it stops
                // loading or the holder no longer shows it.
                while (!stopped && category.isShowLoading()) {
                    try {
                        // Sleeping before each post means the first dots appear 400 ms after the
                        // animation starts.
                        Thread.sleep(400);
                        context.runOnUiThread(new Runnable() {
                            String s = null;
                            @Override
                            public void run() {
                                // The first test is a plain if, but a remainder of 0 matches
                                // neither branch of the chain that follows, so exactly one string
                                // is chosen per tick.
                                if (ticks % 3 == 0) {
                                    s = "正在解析书签.";
                                }
                                if (ticks % 3 == 1) {
                                    s = "正在解析书签..";
                                } else if (ticks % 3 == 2) {
                                    s = "正在解析书签...";
                                }
                                // Stops once the holder shows another position, the list has
                                // shrunk below this position, or a different Category object now
                                // sits there. The size check comes first so mList.get cannot go
                                // out of range, and ticks is not advanced on this path.
                                if (holder.getAdapterPosition() != position || position >= mList.size()
                                        || mList.get(position) != category) {
                                    stopped = true;
                                    return;
                                }
                                // With isAdd false the text is left alone, but ticks still
                                // advances.
                                if (isAdd) {
                                    holder.category_list_item_content.setText(s);
                                }
                                ticks++;
                            }
                        });
                        // Read on the worker right after posting; a runnable already queued still
                        // runs once.
                        if (!isAdd) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list size to make room for the foot, so the count is never 0.
        int count = mList.size();
        return ++count;
    }

    class ViewHolder  extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.fragement_personal_category_list_foot_add_tv)
        public TextView fragement_personal_category_list_foot_add_tv;
        @Nullable
        @Bind(R.id.fragement_personal_category_list_foot)
        public RelativeLayout fragement_personal_category_list_foot;
        @Nullable @Bind(R.id.category_list_item_icon) SimpleDraweeView category_list_item_icon;
        @Nullable @Bind(R.id.category_list_item_title) TextView category_list_item_title;
        @Nullable @Bind(R.id.category_list_item_num_tv) TextView category_list_item_num_tv;
        @Nullable @Bind(R.id.category_list_item_content) TextView category_list_item_content;
        @Nullable @Bind(R.id.category_list_item_rl) RelativeLayout category_list_item_rl;
        @Nullable @Bind(R.id.category_list_item_progress) FrameLayout category_list_item_progress;
        @Nullable @Bind(R.id.category_list_item_private) RelativeLayout category_list_item_private;
        @Nullable
        @Bind(R.id.category_list_item_line)
        View category_list_item_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional; while it is unset, taps on content rows do nothing.
     */
    private ClickListener clickListener;

    public interface ClickListener {
        void click(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

/*
 * Shows a list of MarkDTO articles in a RecyclerView with one footer row after the data. Each
 * article row shows its first image, its title and a formatted creation time. Tapping a row
 * converts the DTO into a Mark and opens one of two detail activities, depending on whether the
 * mark has been analysed. The footer takes the full width of a staggered grid and shows a loading
 * text or an end-of-list text from the PageManager, so setPageManager must be called before the
 * footer is bound. Image views remember the URL they last loaded in their tag, so reloading the
 * same URL is skipped when a holder is reused.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.User;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.common.MarkCreateUtil;
import com.zalteria.mommypocket.views.activities.PersonalMarkOriginalContentActivity;
import com.zalteria.mommypocket.views.activities.PersonalMarkReflowContentActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFootArticleListAdapter extends RecyclerView.Adapter<MyFootArticleListAdapter.RecyclerViewHolder> {
    /**
     * View types; the footer is the last position, and every position when the list is empty.
     */
    private static final int TYPE_FOOT = 1;
    private static final int GOOD_ITEM = 2;
    private Activity context;
    private PageManager pageManager;
    /**
     * Public fields that callers may set; this class does not read them itself.
     */
    public String pageName;
    public JSONObject pageParams;
    /**
     * Callers change this list directly and must notify the adapter themselves.
     */
    public List<MarkDTO> markList = new ArrayList<>();
    public User user;

    public MyFootArticleListAdapter(Activity context) {
        this.context = context;
        // The user is read once when the adapter is constructed.
        user = ZalteriaApplication.getUser_2();
    }
    public void setPageManager(PageManager pm) {
        this.pageManager = pm;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as the footer type and switches to GOOD_ITEM only for a non-empty list and a
        // position before the last. With 3 marks the count is 4, so positions 0 to 2 are GOOD_ITEM
        // and position 3 is the footer. Any exception is printed and the footer type is returned.
        int itemViewType = TYPE_FOOT;
        try {
            if (markList != null && markList.size() > 0) {
                if (position < getItemCount() - 1) {     // 不是footItem，itemViewType就是GOOD_ITEM
                    // 不为footItem
                    itemViewType = GOOD_ITEM;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row.
        int size = markList.size();
        return size +  1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Any view type other than TYPE_FOOT gets the article layout.
        if (viewType == TYPE_FOOT) {
                recyclerViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.day_top_foot_item, parent, false));
        } else{
                recyclerViewHolder = new RecyclerViewHolder(layoutInflater.inflate(R.layout.my_foot_article_item, parent, false));
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            // An empty list returns before anything is bound, so the footer that is then the only
            // row keeps its layout defaults. Exceptions thrown while binding are printed and
            // swallowed, and they can leave a row partly bound.
            if (markList == null || markList.size() == 0) {
                return;
            }
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_FOOT) {
                setFootItem(holder);
            } else {
                // 按照模板渲染
                processByTemplate(holder, position, markList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void processByTemplate(final MyFootArticleListAdapter.RecyclerViewHolder holder, int position, List<MarkDTO> markList) {
        if (markList == null || markList.size() <= 0) {
            return;
        }
        // Sets the row to full width and content height on every bind.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        final MarkDTO markDTO = markList.get(position);
        final SimpleDraweeView my_foot_article_item_image = holder.my_foot_article_item_image;
        List<MarkDTO.Image> imageList = markDTO.imageList;

        // A missing image list, an empty list or an empty first URL all give a gray square. The
        // tag is set to an empty string, so the next real URL will not match it.
        if(imageList == null || imageList.isEmpty() || TextUtils.isEmpty(imageList.get(0).url)){
            // 没图片
            setBackgroundColor(my_foot_article_item_image, R.color.image_gray_background);
            my_foot_article_item_image.setAspectRatio(1);
            setImageURI(my_foot_article_item_image, "");
            my_foot_article_item_image.setTag("");
        }else{
            // 有图片
            final Object tag = my_foot_article_item_image.getTag();
            final MarkDTO.Image img = imageList.get(0);
            String currentUrl = img.url;

            // The tag holds the URL this view last loaded. A match skips both the aspect ratio and
            // the reload, which keeps a reused holder from flickering.
            if (tag != null && TextUtils.equals(tag.toString(), currentUrl)) {
                // same image already shown, nothing to reset
            } else if(currentUrl != null){
                float ratio = 1F;
                // The ratio is width over height, parsed from the string fields, and defaults to 1
                // when either is missing. For example 300 by 900 gives 0.333, which is raised to
                // 0.5, so an image is shown at most twice as tall as it is wide. A non-numeric
                // size throws, and onBindViewHolder catches it.
                if(img.width != null && img.height != null){
                    ratio = Float.parseFloat(img.width) / Float.parseFloat(img.height);
                }
                my_foot_article_item_image.setAspectRatio(ratio < 0.5F ? 0.5F : ratio);
                // setImageURI compares the URL against the old tag, so the tag must be updated
                // only after the load; if the order were swapped, the load would be skipped.
                setImageURI(my_foot_article_item_image, currentUrl);
                my_foot_article_item_image.setTag(currentUrl);
            }

        }

        holder.my_foot_article_item_name.setText(markDTO.title);
        holder.my_foot_article_item_time.setText(DateUtil.footListDetailedTime(markDTO.createtime));
        // The Mark is built when the row is clicked, not when it is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMarkContentActivity(MarkCreateUtil.createMark(markDTO));
            }
        });
        
    }

    private void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
    private void setText(TextView tv, String text) {
        tv.setText(text);
    }

    /**
     * color is a colour resource id, resolved through ContextCompat; a null view is ignored.
     */
    protected void setBackgroundColor(View v, int color) {
        if (v != null) {
            v.setBackgroundColor(ContextCompat.getColor(context, color));
        }
    }

    /**
     * Loads only when the URL differs from the view's tag, and never updates the tag itself, so
     * callers set it afterwards. An empty URL loads an empty URI, which clears the image.
     */
    private void setImageURI(SimpleDraweeView simpleDraweeView, String url) {
        if (simpleDraweeView != null) {
            Object tag = simpleDraweeView.getTag();
            if (tag == null || !TextUtils.equals(tag.toString(), url)) {
                if (TextUtils.isEmpty(url)) {
                    simpleDraweeView.setImageURI(Uri.parse(""));
                } else {
                    simpleDraweeView.setImageURI(Uri.parse(url));
                }
            }
        }
    }
    /**
     * Full span makes the footer cross every column when the layout manager is a staggered grid;
     * other layout managers are left alone. The text is "loading..." while pages remain and an
     * end-of-list message otherwise, and pageManager must already be set.
     */
    public void setFootItem(RecyclerViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.fragement_day_mark_list_foot_item.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        this.setText(holder.fragement_mark_list_foot_item_tv, pageManager.hasMore() ? "正在加载中.." : "~ 人家也是有底线的 ~");
        this.setVisibility(holder.fragement_mark_list_foot_item_tv, View.VISIBLE);

    }
    /**
     * A null or zero analysised value opens the original-content activity; any other value opens
     * the reflow activity. The bundle carries the mark id, the serialized Mark, and the fixed ints
     * -1 and 13 under position and fromWhichCode.
     */
    private void startMarkContentActivity(Mark mark) {
        Intent intent;
        if (mark.getAnalysised() == null || mark.getAnalysised() == (short) 0) {
            intent = new Intent(context, PersonalMarkOriginalContentActivity.class);
        } else {
            intent = new Intent(context, PersonalMarkReflowContentActivity.class);
        }
        // NEW_TASK is set on the intent, although context is always an Activity here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("markId", mark.getMarkid());
        bundle.putSerializable("mark", mark);
        bundle.putInt("position", -1);
        bundle.putInt("fromWhichCode", 13);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A static holder shared by the footer and article layouts. Each field is optional because
     * each layout fills only its own ids.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * Footer fields, read only by setFootItem.
         */
        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item)
        FrameLayout fragement_day_mark_list_foot_item;
        @Nullable
        @Bind(R.id.fragement_mark_list_foot_item_tv)
        TextView fragement_mark_list_foot_item_tv;

        /**
         * Article row fields. The delete view is bound, but no code in this adapter reads it.
         */
        @Nullable
        @Bind(R.id.my_foot_article_item_image)
        SimpleDraweeView my_foot_article_item_image;
        @Nullable
        @Bind(R.id.my_foot_article_item_name)
        TextView my_foot_article_item_name;
        @Nullable
        @Bind(R.id.my_foot_article_item_time)
        TextView my_foot_article_item_time;
        @Nullable
        @Bind(R.id.my_foot_article_item_delete)
        TextView my_foot_article_item_delete;
    }
}

/*
 * Shows up to nine images in a RecyclerView, taken from the comma-separated small_pic string of
 * the first GoodDTO given to the constructor. The constructor splits that string once into pics,
 * and onBindViewHolder loads each URL into the holder's drawee view. The URL is stored in the
 * view's tag so that rebinding a recycled holder to the same URL does not load it again. Clicks go
 * to the listener set through setOnItemClick, which is read when the click happens, so it can be
 * set after items are bound.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.model.rest.bean.GoodDTO;
import com.zalteria.mommypocket.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateFollow204Adapter extends RecyclerView.Adapter<TemplateFollow204Adapter.ViewHolder> {
    /**
     * Final and filled only in the constructor, so the items never change after the adapter is
     * created.
     */
    private final List<String> pics = new ArrayList<>();
    Context context;
    private OnItemClick onItemClick;

    public TemplateFollow204Adapter(Activity context, List<GoodDTO> pics) {
        this.context = context;
        this.pics.clear();

        //解析PIC
        if (pics != null && pics.size() > 0 && pics.get(0) != null) {
            String small_pic = pics.get(0).small_pic;
            if (!TextUtils.isEmpty(small_pic)) {
                String[] split = small_pic.split(",");
                for (int i = 0; i < split.length; i++) {
                    this.pics.add(split[i]);
                }
            }
        }
    }

    @Override
    public TemplateFollow204Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_follow_moments_list_item_template404_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TemplateFollow204Adapter.ViewHolder holder, int position) {
        final String url = pics.get(position);
        // The image and the gray background are set only when the tag is empty or holds a
        // different URL, and the tag is written last so it records what this view now shows.
        if (holder.template_follow_204_item_sdv.getTag() == null || !holder.template_follow_204_item_sdv.getTag().toString().equals(url)) {
            holder.template_follow_204_item_sdv.setImageURI(Uri.parse(url));
            setBackgroundColor(holder.template_follow_204_item_sdv, R.color.image_gray_background);
            holder.template_follow_204_item_sdv.setTag(url);
        }
        // A new listener is attached on every bind, replacing the one from this holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(view);
                }
            }
        });
    }

    /**
     * Resolves the color resource against the adapter's context; a null view is ignored.
     */
    protected void setBackgroundColor(View view, int backgroundRes) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, backgroundRes));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at nine: twelve parsed URLs show nine items and five show five. URLs
        // beyond the ninth stay in pics but are never bound.
        return pics.size() <= 9 ? pics.size() : 9;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(View view);
    }

    /**
     * Fields are filled by the generated binder that ButterKnife.bind calls in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.template_follow_204_item_sdv)
        SimpleDraweeView template_follow_204_item_sdv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

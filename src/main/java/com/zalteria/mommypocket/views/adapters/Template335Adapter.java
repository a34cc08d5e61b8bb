/*
 * Shows a row of theme chips, each with the theme title on a background styled from the theme's
 * colour, and reports taps on a chip. Themes are copied into themeList in the constructor. Each
 * bind sets text and style, then both side margins, then a click handler that passes the theme to
 * the listener set at tap time. A bind that reaches the margin step assigns both margins, so a
 * recycled holder does not keep the spacing of its earlier position.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.List;

public class Template335Adapter extends RecyclerView.Adapter<Template335Adapter.RecyclerViewHolder> {


    public List<DayMarkDTO.Theme> themeList = new ArrayList<>();

    public Activity mContext;

    public Template335Adapter(Activity activity, List<DayMarkDTO.Theme> themeList) {
        mContext = activity;
        // A null list leaves themeList empty, so no chips are shown; later changes to the caller's
        // list are not seen here.
        if (themeList != null) {
            this.themeList.clear();
            this.themeList.addAll(themeList);
        }
    }


    @Override
    public int getItemCount() {
        return themeList.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_day_mark_list_item_template_335_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            final DayMarkDTO.Theme theme = themeList.get(position);
            if (theme != null) {
                holder.template_335_item_title.setText(theme.title);

                // With a null colour neither the background nor the text colour is set, so the
                // chip keeps what the layout, or the theme this holder last showed, left on it.
                if (theme.color != null) {
                    // White, in any letter case, gets the outlined background and the layout's dark
                    // text colour, also on a holder reused from a coloured theme. Every other colour
                    // gets the solid background tinted with that colour and white text.
                    if ("ffffff".equals(theme.color.toLowerCase())) {
                        holder.template_335_item_rl.setBackgroundResource(R.drawable.template_335_bg);
                        holder.template_335_item_title.setTextColor(mContext.getResources().getColor(R.color.primary_text));
                    } else {
                        holder.template_335_item_rl.setBackgroundResource(R.drawable.template_335_bg_solid);
                        // The solid background is cast to GradientDrawable so its fill can be
                        // tinted; the colour is read as six hex digits behind a full alpha prefix,
                        // so for example 3A8EE6 becomes #ff3a8ee6.
                        GradientDrawable gradientDrawable = (GradientDrawable) holder.template_335_item_rl.getBackground();
                        // Color.parseColor throws on a malformed value. The catch below then skips
                        // the margins and clears the click listener for this item.
                        gradientDrawable.setColor(Color.parseColor("#ff" + theme.color.toLowerCase()));
                        holder.template_335_item_title.setTextColor(Color.parseColor("#ffffffff"));
                    }
                }
            }

            // For three themes this gives left and right margins of 5dp and 0 at position 0, 8dp
            // and 0 at position 1, and 8dp and 5dp at position 2; a single theme gets 5dp on both
            // sides.
            RecyclerView.LayoutParams  recyclerview_lp = (RecyclerView.LayoutParams ) holder.itemView.getLayoutParams();

            // 第一项左边加5dip间距，其余项左边加8dip间距
            if (position == 0) {
                recyclerview_lp.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
            } else {
                recyclerview_lp.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 8);
            }

            // 给最后一项右边加5dip间距
            if (position == themeList.size() - 1) {
                recyclerview_lp.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 5);
            } else {
                recyclerview_lp.rightMargin = 0;
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickMoKuai(theme);
                    }
                }
            });

        } catch (Exception e) {
            // Clearing the handler keeps a recycled holder from still sending the theme it was
            // bound to earlier.
            holder.itemView.setOnClickListener(null);
            e.printStackTrace();
        }

    }

    // 设置图片
    private void setImageURI(SimpleDraweeView image, String iconUrl) {
        if (image != null) {
            image.setImageURI(iconUrl);
        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClickMoKuai(DayMarkDTO.Theme tag);
    }

    /**
     * ButterKnife.bind fills both fields from the inflated item view, so they are set before any
     * bind call reads them.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView template_335_item_title;
        RelativeLayout template_335_item_rl;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

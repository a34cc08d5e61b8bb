/*
 * Shows a list of theme images in a RecyclerView and reports taps on them. The constructor copies
 * the given themes into themeList, which sets the item count. Each bind loads the theme's image
 * and resets the item's side margins to the defaults the holder saved when it was created. It then
 * widens the outer edge of the first or last item and installs a click handler that hands the
 * theme to whatever listener is set at tap time.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.DayMarkDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;

import java.util.ArrayList;
import java.util.List;

public class Template334Adapter extends RecyclerView.Adapter<Template334Adapter.RecyclerViewHolder> {


    public List<DayMarkDTO.Theme> themeList = new ArrayList<>();

    public Activity mContext;

    public Template334Adapter(Activity activity, List<DayMarkDTO.Theme> themeList) {
        mContext = activity;
        // A null list leaves themeList empty, so the adapter shows no items; otherwise later
        // changes to the caller's list are not seen here.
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
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_day_mark_list_item_template_334_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            final DayMarkDTO.Theme theme = themeList.get(position);
            if (theme != null) {
                // The tag holds the URL last loaded into this view, so a recycled holder that
                // already shows the same URL skips reloading.
                if (holder.template_334_item_pic.getTag() == null || !holder.template_334_item_pic.getTag().toString().equals(theme.imageUrl)) {
                    setImageURI(holder.template_334_item_pic, theme.imageUrl);
                    holder.template_334_item_pic.setTag(theme.imageUrl);
                }
            }

            RecyclerView.LayoutParams  recyclerview_lp = (RecyclerView.LayoutParams ) holder.itemView.getLayoutParams();

            // Margins are reset before the edge cases because holders are recycled: a holder first
            // bound at position 0 would otherwise keep its 2dp left margin when reused in the
            // middle of the list.
            recyclerview_lp.leftMargin = holder.defaultLeftMargin;
            recyclerview_lp.rightMargin = holder.defaultRightMargin;
            // With a single theme, position 0 is also the last one, but the else-if only changes
            // the left margin, so the right margin stays at its default.
            if (position == 0) {
                recyclerview_lp.leftMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2);
            } else if (position == themeList.size() - 1) {
                recyclerview_lp.rightMargin = ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 2);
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
            e.printStackTrace();
        }

    }

    // 设置图片
    private void setImageURI(SimpleDraweeView image, String iconUrl) {
        if(image != null){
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

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView template_334_item_pic;

        int defaultLeftMargin;
        int defaultRightMargin;

        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The default margins stay 0 when the inflated view's layout params carry no margins.
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                defaultLeftMargin = lp.leftMargin;
                defaultRightMargin = lp.rightMargin;
            }
        }
    }
}

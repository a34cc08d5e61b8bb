/*
 * Lists past themes in a RecyclerView with one extra footer row after the data, whose visibility
 * follows the PageManager's hasMore. The item count is the list size plus one, and getItemViewType
 * marks the last position as the footer. With an empty list the single position is a footer that
 * onBindViewHolder leaves untouched. Theme rows show the image and title, plus a logo and name for
 * fromType 1 or 2, and a tap opens a screen chosen by themeType. setPageManager has to be called
 * before a footer is bound while data is present.
 */
package com.zalteria.mommypocket.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalteria.common.utils.PageManager;
import com.zalteria.model.rest.bean.HistoryThemeDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.activities.DiscoveryThemeMarkListActivity;
import com.zalteria.mommypocket.views.activities.OpenPublicMarkContentActivity;
import com.zalteria.mommypocket.views.activities.SimpleHtmlActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 往期主题Adapter
 */

public class HistoryThemeListAdapter extends RecyclerView.Adapter<HistoryThemeListAdapter.ViewHolder> {
    /**
     * View type constants; onCreateViewHolder inflates the footer layout for TYPE_FOOT and the
     * theme row layout for any other type.
     */
    private static final int TYPE_FOOT = 1;
    private static final int TYPE_CONTENT = 2;
    private Activity context;
    /**
     * Read directly by getItemCount and the click handler; it has to stay non-null, because
     * getItemCount calls size() on it without a check.
     */
    public List<HistoryThemeDTO> historyThemeDTOs = new ArrayList<>();
    /**
     * Supplies hasMore for the footer row; onBindViewHolder dereferences it whenever the list is
     * non-empty.
     */
    private PageManager pageManager;

    public HistoryThemeListAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer row: 10 themes give 11 rows, with positions 0 to 9 for themes and
        // 10 for the footer. An empty list still gives one row.
        return historyThemeDTOs.size() + 1;
    }

    public void setPageManager(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public int getItemViewType(int position) {
        if (historyThemeDTOs != null && historyThemeDTOs.size() > 0) {
            // getItemCount() - 1 is the last position, for example 10 when there are 10 themes.
            if (position == getItemCount() - 1) {
                return TYPE_FOOT;
            }
            return TYPE_CONTENT;
        }
        return TYPE_FOOT;
    }

    @Override
    public HistoryThemeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOT) {
            return new HistoryThemeListAdapter.ViewHolder(
                    inflater.inflate(R.layout.fragment_mark_list_foot_item, parent, false));
        }
        return new HistoryThemeListAdapter.ViewHolder(
                inflater.inflate(R.layout.activity_history_theme_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final HistoryThemeListAdapter.ViewHolder holder, int position) {
        // With no data the lone footer row is left unbound and keeps whatever visibility its
        // layout was inflated with.
        if (historyThemeDTOs == null || historyThemeDTOs.size() == 0) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOT) {
            // The footer is visible only while hasMore returns true, and it is hidden when this
            // row is bound after hasMore turns false.
            if (pageManager.hasMore()) {
                holder.fragement_day_mark_list_foot_item.setVisibility(View.VISIBLE);
            } else {
                holder.fragement_day_mark_list_foot_item.setVisibility(View.GONE);
            }
            holder.fragement_day_mark_list_foot_item.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
            return;
        }

        // Theme positions equal list indexes directly, because the footer comes after all of them.
        final HistoryThemeDTO historyThemeDTO = historyThemeDTOs.get(position);
        holder.activity_history_theme_list_item_bg_iv.setImageURI(historyThemeDTO.themeImageURL);
        holder.activity_history_theme_list_item_title_tv.setText(historyThemeDTO.themeTitle);
        // fromType 1 takes the name and logo from the theme's nickname and head picture, and
        // fromType 2 from its source name and logo; any other value hides the logo row. Holders
        // are recycled, so every branch sets the container's visibility.
        if (historyThemeDTO.fromType == 1) {
            holder.activity_history_theme_list_item_logo_container_ll.setVisibility(View.VISIBLE);
            holder.activity_history_theme_list_item_name_tv.setText(historyThemeDTO.themeNickname);
            holder.activity_history_theme_list_item_logo_iv.setImageURI(Uri.parse(historyThemeDTO.themeHeadPic));
        } else if (historyThemeDTO.fromType == 2) {
            holder.activity_history_theme_list_item_logo_container_ll.setVisibility(View.VISIBLE);
            holder.activity_history_theme_list_item_name_tv.setText(historyThemeDTO.themeSourceName);
            holder.activity_history_theme_list_item_logo_iv.setImageURI(Uri.parse(historyThemeDTO.themeSourceLogo));
        } else {
            holder.activity_history_theme_list_item_logo_container_ll.setVisibility(View.GONE);
        }

        //0 标签主题 3 web页面 4 公众号文章
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time because the bound position can be
                // stale. NO_POSITION (-1) and the footer index, which equals the list size, both
                // fail the range check and the tap is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= historyThemeDTOs.size()) {
                    return;
                }
                HistoryThemeDTO historyThemeDTO = historyThemeDTOs.get(adapterPosition);
                switch (historyThemeDTO.themeType) {
                    case 0:
                        // The theme list screen receives each theme field as an extra, keyed by
                        // the field's name.
                        Intent intent = new Intent(context, DiscoveryThemeMarkListActivity.class);
                        intent.putExtra("themeID", historyThemeDTO.themeID);
                        intent.putExtra("themeTitle", historyThemeDTO.themeTitle);
                        intent.putExtra("themeImageURL", historyThemeDTO.themeImageURL);
                        intent.putExtra("themeDisc", historyThemeDTO.themeDisc);
                        intent.putExtra("themeSourceId", historyThemeDTO.themeSourceId);
                        intent.putExtra("themeSourceName", historyThemeDTO.themeSourceName);
                        intent.putExtra("themeSourceLogo", historyThemeDTO.themeSourceLogo);
                        intent.putExtra("themeUserId", historyThemeDTO.themeUserId);
                        intent.putExtra("themeNickname", historyThemeDTO.themeNickname);
                        intent.putExtra("themeHeadPic", historyThemeDTO.themeHeadPic);
                        context.startActivity(intent);
                        break;
                    // Braces give each case its own scope, so intent2 can be declared in both
                    // cases.
                    case 3: {
                        Intent intent2 = new Intent(context, SimpleHtmlActivity.class);
                        intent2.putExtra("url", historyThemeDTO.themeH5);
                        intent2.putExtra("title", historyThemeDTO.themeTitle);
                        context.startActivity(intent2);
                        break;
                    }
                    case 4: {
                        Intent intent2 = new Intent(context, OpenPublicMarkContentActivity.class);
                        intent2.putExtra("articleId", historyThemeDTO.articleId);
                        context.startActivity(intent2);
                        break;
                    }
                    // Other themeType values do nothing on tap.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * One holder class serves both layouts. Fields whose ids the inflated layout lacks stay null,
     * so for footer rows onBindViewHolder touches only the footer field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView activity_history_theme_list_item_bg_iv;
        TextView activity_history_theme_list_item_title_tv;
        TextView activity_history_theme_list_item_name_tv;
        SimpleDraweeView activity_history_theme_list_item_logo_iv;
        LinearLayout activity_history_theme_list_item_logo_container_ll;
        FrameLayout fragement_day_mark_list_foot_item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

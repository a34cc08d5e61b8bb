/*
 * Feeds a RecyclerView with category rows, each showing a name and a mark count; the entry named
 * "add" is drawn as a lone add icon. The adapter owns a list that starts empty. setCategoryList
 * swaps that list, addData inserts ahead of its last entry, and onBindViewHolder paints each row,
 * marking as selected the one whose id equals the shared MarkSearchFilter.categoryId. Row clicks
 * go to the OnItemClickListener with the bound position.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.model.database.bean.Category;
import com.zalteria.model.database.bean.MarkSearchFilter;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MarkListScreenCategoryAdapter extends RecyclerView.Adapter<MarkListScreenCategoryAdapter.ViewHolder> {
	private Context context;
	private List<Category> categoryList;
	/**
	 * Read only while binding, so it must be set before rows are bound; rows bound earlier get no
	 * click handler.
	 */
	private OnItemClickListener onItemClickListener = null;

	public MarkListScreenCategoryAdapter(Context context) {
		this.context = context;
		categoryList = new ArrayList<>();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.fragment_main_slide_category_rv_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		if (categoryList == null) {
			return;
		}
		// the "add" entry shows only the add icon
		if ("add".equals(categoryList.get(position).getName())) {
			holder.category_item_rl.setBackgroundResource(R.color.transparent);
			holder.category_item_ll.setVisibility(View.GONE);
			holder.category_add_iv.setVisibility(View.VISIBLE);
		} else {
			holder.category_item_ll.setVisibility(View.VISIBLE);
			holder.category_add_iv.setVisibility(View.GONE);
			// Selection comes from the static MarkSearchFilter.categoryId, so a change to that
			// value shows only after the rows are bound again.
			if (categoryList.get(position).getCategoryid().equals(MarkSearchFilter.categoryId)){
				holder.category_item_rl.setBackgroundResource(R.color.persional_center_header_tv);
				holder.category_name.setTextColor(ContextCompat.getColor(context,R.color.category_show_pager_grid_item_select_name));
				holder.category_number.setTextColor(ContextCompat.getColor(context,R.color.category_show_pager_grid_item_select_number));
			} else {
				holder.category_item_rl.setBackgroundResource(R.color.category_show_pager_grid_item_normal);
				holder.category_name.setTextColor(ContextCompat.getColor(context,R.color.category_name_text_color));
				holder.category_number.setTextColor(ContextCompat.getColor(context,R.color.category_number_text_color));
			}
		}

		// Name and count are set for the add entry too, although its text container is hidden.
		holder.category_name.setText(categoryList.get(position).getName());
		holder.category_number.setText(String.valueOf(categoryList.get(position).getMarkcount()));
		if (onItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClickListener.onItemClick(v, position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return categoryList.size();
	}

	public Category getItem(final int position) {
		return categoryList.get(position);
	}

	/**
	 * Returns the live list, so edits made through it change what the adapter shows without any
	 * notification.
	 */
	public List<Category> getCategoryList() {
		return categoryList;
	}

	/**
	 * Swaps the backing list without notifying, so the caller has to refresh the view afterwards.
	 */
	public void setCategoryList(List<Category> categoryList) {

		this.categoryList = categoryList;
	}

	/**
	 * Keeps the last entry last by inserting before it. With [A, add], the new item lands at index
	 * 1, giving [A, new, add], and size 3 minus 2 reports index 1 as inserted. On an empty list
	 * the index is -1 and add throws.
	 */
	public void addData(Category category) {
		categoryList.add(categoryList.size() - 1, category);
		notifyItemInserted(categoryList.size() - 2);
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.category_name)
		protected TextView category_name;
		@Bind(R.id.category_number)
		protected TextView category_number;
		@Bind(R.id.category_item_rl)
		protected RelativeLayout category_item_rl;
		@Bind(R.id.category_item_ll)
		protected LinearLayout category_item_ll;
		@Bind(R.id.category_add_iv)
		protected ImageView category_add_iv;

		public ViewHolder(final View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}
}

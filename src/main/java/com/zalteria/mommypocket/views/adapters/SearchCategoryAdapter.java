/*
 * Feeds a RecyclerView with category tags for a search filter; each tag shows a category name
 * styled by its checked flag. The list comes from the constructor or from setList_category and is
 * read directly by the bind and count methods. Clicks go to an OnItemClickListener with the bound
 * position.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalteria.model.database.bean.Category;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.views.listeners.OnItemClickListener;

import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.ViewHolder>{

	private Context context;
	private List<Category> list_category;
	/**
	 * Read only during binding, so it must be set before rows are bound for them to get a click
	 * handler.
	 */
	private OnItemClickListener onItemClickListener = null;

	public SearchCategoryAdapter(Context context, List<Category> categories) {
		this.context = context;
		this.list_category = categories;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.seach_filer_item_tv, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// list_category is null when no list has been given, and binding returns early
		// then.
		if (list_category == null) {
			return;
		}
		holder.fr_name_tv.setBackground(ContextCompat.getDrawable(context,R.drawable.tag_bg));
		holder.fr_name_tv.setText(list_category.get(position).getName());
		// Checked and unchecked rows each set both a background and a text color, so a recycled
		// holder never keeps the other state's look.
		if (list_category.get(position).isChecked()) {
			holder.fr_name_tv.setBackgroundResource(R.drawable.checked_bg);
			holder.fr_name_tv.setTextColor(Color.parseColor("#71AAFF"));
		} else {
			holder.fr_name_tv.setTextColor(Color.parseColor("#9B9B9B"));
			holder.fr_name_tv.setBackgroundResource(R.drawable.normal_bg);
		}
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
		return list_category.size();
	}

	public Category getItem(final int position) {
		return list_category.get(position);
	}

	/**
	 * Returns the live list; toggling isChecked on its items shows after the rows are bound again.
	 */
	public List<Category> getList_category() {
		return list_category;
	}

	/**
	 * Empties the old list object in place before taking the new one, so any other code still
	 * holding the old list sees it cleared; no notification is sent.
	 */
	public void setList_category(List<Category> list_c) {
		if (list_category != null && list_category.size() > 0) {
			list_category.clear();
		}
		this.list_category = list_c;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.fr_name_tv)
		TextView fr_name_tv;

		public ViewHolder(final View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

	}
}

/*
 * Feeds a RecyclerView with note rows built from Note objects. Each row shows the first parsed
 * comment, an optional highlighted passage framed by two icons, and the day, month and time taken
 * from the update time. In one caller mode it also shows the note's mark with its first image and
 * title. The list arrives through setNotesList and may be null, which counts as zero rows. A row
 * click goes to onItemClick, guarded against quick repeats by one timestamp shared by all rows,
 * and an edit-icon click goes to onItemMoreClick.
 */
package com.zalteria.mommypocket.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.database.bean.Note;
import com.zalteria.model.rest.bean.MarkDTO;
import com.zalteria.model.rest.bean.NoteDTO;
import com.zalteria.mommypocket.R;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.RecyclerViewHolder> {

	public Context mContext;
	private OnItemClickListener onItemClickListener;
	public List<Note> notes;
	private Gson gson = JsonUtil.getGSON();
	/**
	 * Caller mode passed in by the constructor; only the value 14 shows the mark area and lets the
	 * divider appear.
	 */
	private int fromWhichActivity;

	/**
	 * Uptime of the last accepted row click, or 0 after a swallowed one; shared by every row.
	 */
	private long startClickTime;

	public NoteListAdapter(Context context, OnItemClickListener onItemClickListener,int fromWhichActivity) {
		this.mContext = context;
		this.onItemClickListener = onItemClickListener;
		this.fromWhichActivity = fromWhichActivity;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);

		void onItemMoreClick(View view, int position);
	}

	@Override
	public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_notes_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
		final Note note = notes.get(position);
		Type type = new TypeToken<Collection<NoteDTO.Comment>>() {
		}.getType();
		// The note's comment field holds a JSON array that Gson turns into a list. Only the first
		// comment is shown, and a null or empty result hides the text view.
		final List<NoteDTO.Comment> commentList = gson.fromJson(note.getComment(), type);
		if (commentList !=null&&commentList.size()>0){
			holder.notes_list_item_content_tv.setText(commentList.get(0).commentContent);
			holder.notes_list_item_content_tv.setVisibility(View.VISIBLE);
		}else{
			holder.notes_list_item_content_tv.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(note.getHighlightText())) {
			setTextHighlightIcon(holder.notes_list_item_sign_content_tv, note.getHighlightText());
			holder.notes_list_item_sign_content_tv.setVisibility(View.VISIBLE);
			holder.notes_list_item_line.setVisibility(View.VISIBLE);
		} else {
			// Clearing the text and hiding these views keeps a recycled holder from showing the
			// previous note's highlight.
			holder.notes_list_item_sign_content_tv.setText("");
			holder.notes_list_item_line.setVisibility(View.GONE);
			holder.notes_list_item_sign_content_tv.setVisibility(View.GONE);
		}
		holder.notes_list_item_day_tv.setText(DateUtil.toCurrentDate(DateUtil.getCurrentDate(note.getUpdateTime()), DateUtil.ddFormat2));
		// The month comes out as a number string that is parsed to an int for DateUtil.getMonth;
		// when the string is empty, the month view keeps its earlier text.
		String mm = DateUtil.toCurrentDate(DateUtil.getCurrentDate(note.getUpdateTime()), DateUtil.mmFormat);
		if (!TextUtils.isEmpty(mm)) {
			holder.notes_list_item_month_tv.setText(DateUtil.getMonth(Integer.valueOf(mm)));
		}
		holder.notes_list_item_notes_time_tv.setText(DateUtil.toCurrentDate(DateUtil.getCurrentDate(note.getUpdateTime()), DateUtil.hmFormat));

		Type type1 = new TypeToken<Collection<MarkDTO.Image>>() {
		}.getType();
		// The mark's image list is also a JSON array. The first image's URL is loaded, and every
		// other case loads an empty Uri so that a reused holder drops the old picture.
		if (note.getMark()!=null&&note.getMark().getImageList() != null) {
			List<MarkDTO.Image> imageList = gson.fromJson(note.getMark().getImageList(), type1);
			if (imageList != null && imageList.size()>0) {
				Uri uri = Uri.parse(imageList.get(0).url);
				holder.notes_list_item_mark_icon_iv.setImageURI(uri);
			}else {
				Uri uri = Uri.parse("");
				holder.notes_list_item_mark_icon_iv.setImageURI(uri);
			}
		} else {
			Uri uri = Uri.parse("");
			holder.notes_list_item_mark_icon_iv.setImageURI(uri);
		}

		if (note.getMark()!=null){
			holder.notes_list_item_mark_title_tv.setText(note.getMark().getTitle());
		}else {
			holder.notes_list_item_mark_title_tv.setText("");
		}

		// This block settles the divider last and overrides the highlight branch above: outside
		// mode 14 it is always hidden, and inside it follows whether highlight text exists.
		if (fromWhichActivity == 14){
			if (!TextUtils.isEmpty(note.getHighlightText())){
				holder.notes_list_item_line.setVisibility(View.VISIBLE);
			}else {
				holder.notes_list_item_line.setVisibility(View.GONE);
			}
			holder.notes_list_item_mark_ll.setVisibility(View.VISIBLE);
		}else {
			holder.notes_list_item_line.setVisibility(View.GONE);
			holder.notes_list_item_mark_ll.setVisibility(View.GONE);
		}

		holder.notes_list_item_notes_edit_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					// Uses the holder's position at click time, whereas the row click passes the
					// position captured when the row was bound.
					onItemClickListener.onItemMoreClick(holder.notes_list_item_notes_edit_iv, holder.getLayoutPosition());
				}
			}
		});
		if (onItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a second click within 500 ms is swallowed
                    long currentTime = SystemClock.uptimeMillis();
                    // Trace: a click at 1000 ms finds 0 and fires; a click at 1300 is 300 ms
                    // later, so it resets to 0 and returns; a click at 1400 finds 0 again and
                    // fires; a click at 2000 is 600 ms later, so it fires and stores 2000. Because
                    // the timestamp is shared, a click on another row within 500 ms is swallowed
                    // too.
                    if (startClickTime <= 0) {
                        startClickTime = SystemClock.uptimeMillis();
                    } else {
                        if (currentTime - startClickTime < 500) {
                            startClickTime = 0;
                            return;
                        }
                        startClickTime = SystemClock.uptimeMillis();
                    }
                    onItemClickListener.onItemClick(v, position);
                }
            });
		}

	}

	@Override
	public int getItemCount() {

		// The list is null until setNotesList is called, and null counts as no rows.
		return notes == null ? 0 : notes.size();
	}

	/**
	 * Stores the caller's list as it is and does not notify, so the caller refreshes the view.
	 */
	public void setNotesList(List<Note> list) {
		notes = list;
	}

	public List<Note> getNotesList() {
		return notes;
	}

	/**
	 * Wraps the content in two placeholder strings and covers each with an ImageSpan, so the text
	 * reads start icon, content, end icon. For content "abc", the start span covers 0 to 8, the
	 * total length is 19, and the end span covers 11 to 19. Bounds are set to the intrinsic size
	 * because a drawable with no bounds draws nothing.
	 */
	private void setTextHighlightIcon(TextView textView, String content) {
		Drawable drawable_s = ContextCompat.getDrawable(mContext,R.drawable.notes_list_item_highlight_icon);
		drawable_s.setBounds(0, 0, drawable_s.getIntrinsicWidth(), drawable_s.getIntrinsicHeight());
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("[smilea]");
		ImageSpan span_s = new ImageSpan(drawable_s, ImageSpan.ALIGN_BASELINE);
		ssb.setSpan(span_s, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		Drawable drawable_e = ContextCompat.getDrawable(mContext,R.drawable.notes_list_item_highlight_icon_e);
		drawable_e.setBounds(0, 0, drawable_e.getIntrinsicWidth(), drawable_e.getIntrinsicHeight());
		ImageSpan span_e = new ImageSpan(drawable_e, ImageSpan.ALIGN_BASELINE);

		ssb.append(content + "[smileb]");
		ssb.setSpan(span_e, ssb.length() - "[smileb]".length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		textView.setText(ssb);
	}

	/**
	 * Inner holder whose fields are filled from the row layout by ButterKnife.bind in the
	 * constructor.
	 */
	public class RecyclerViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.notes_list_item_day_tv)
		TextView notes_list_item_day_tv;
		@Bind(R.id.notes_list_item_month_tv)
		TextView notes_list_item_month_tv;
		@Bind(R.id.notes_list_item_content_tv)
		TextView notes_list_item_content_tv;
		@Bind(R.id.notes_list_item_sign_content_tv)
		TextView notes_list_item_sign_content_tv;
		@Bind(R.id.notes_list_item_mark_icon_iv)
		SimpleDraweeView notes_list_item_mark_icon_iv;
		@Bind(R.id.notes_list_item_mark_title_tv)
		TextView notes_list_item_mark_title_tv;
		@Bind(R.id.notes_list_item_notes_time_tv)
		TextView notes_list_item_notes_time_tv;
		@Bind(R.id.notes_list_item_notes_edit_iv)
		ImageView notes_list_item_notes_edit_iv;
		@Bind(R.id.notes_list_item_line)
		View notes_list_item_line;
		@Bind(R.id.notes_list_item_mark_ll)
		LinearLayout notes_list_item_mark_ll;

		public RecyclerViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

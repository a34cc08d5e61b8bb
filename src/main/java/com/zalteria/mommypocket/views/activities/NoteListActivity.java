/*
 * Shows a list of notes, either every note or only those of one mark, with a popup menu per note
 * to edit, delete or share it. The launching intent's extras choose the mode: fromWhichActivity 14
 * loads all notes and shows a count in the title, while any other value loads the notes of the
 * passed mark and shows the add button. Loads are started on the presenter, and results come back
 * through the NotesView methods refreshNotesList and updateNotesNum. The adapter's list is the
 * shared state that item clicks, menu actions and deletions index by position. On leaving, the
 * number of remaining notes and the ids deleted here go back as the activity result.
 */
package com.zalteria.mommypocket.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalteria.common.constants.TemplateCode;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.Note;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.NoteListPresenter;
import com.zalteria.mommypocket.views.adapters.NoteListAdapter;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.dialog.BreathLampDialog;
import com.zalteria.mommypocket.views.dialog.SimpleDialog;
import com.zalteria.mommypocket.views.iviews.NotesView;
import com.zalteria.mommypocket.views.popwindow.NotesMenuPopup;
import com.zalteria.mommypocket.views.responses.MarkViewResponse;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends BaseActivity implements NoteListAdapter.OnItemClickListener, NotesView {

	@Bind(R.id.notes_list_num_tv)
	TextView notes_list_num_tv;
	@Bind(R.id.notes_list_rv)
	RecyclerView notes_list_rv;
	@Bind(R.id.notes_list_ll)
	LinearLayout notes_list_ll;
	@Bind(R.id.notes_list_dot_tv)
	TextView notes_list_dot_tv;
	@Bind(R.id.common_title_add_notes_imgBtn)
	ImageButton common_title_add_notes_imgBtn;

	/**
	 * Loading animation shown from onCreate and dismissed by the first refreshNotesList or in
	 * onDestroy.
	 */
	private BreathLampDialog breathLampDialog;
	private Dialog loading;
	private RecyclerView.LayoutManager mLayoutManager;
	private NotesMenuPopup notesMenuPopup;
	private Mark mark;
	private NoteListAdapter noteListAdapter;
	private NoteListPresenter noteListPresenter;

	//来源界面标识
	public int fromWhichActivity = 1;
	/**
	 * Position of the mark in the caller's list, -1 when the extra is absent; passed back through
	 * sendMessage on exit.
	 */
	private int markListPostion = -1;
	/**
	 * Ids of notes deleted on this screen, returned in the result so the caller can drop them too.
	 */
	private ArrayList<String> deletNotesList = new ArrayList<String>();
	/**
	 * Set in onPause and cleared in onResume and onActivityResult; refreshNotesList ignores data
	 * that arrives while it is true.
	 */
	private boolean isPasue = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes_list);
		ButterKnife.bind(this);
		// Shown before the presenter exists so that it covers the first load started in onResume.
		breathLampDialog = new BreathLampDialog(this);
		breathLampDialog.show();

		noteListPresenter = new NoteListPresenter(this,this);
		initData();
		initView();
	}

	private void initData(){
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras. mark may be absent only in mode 14, because every other
		// path calls mark.getMarkid().
		mark = (Mark) bundle.getSerializable("mark");
		// A missing extra reads as 0, which is treated as the single-mark mode.
		fromWhichActivity = bundle.getInt("fromWhichActivity");
		markListPostion = bundle.getInt("position", -1);
		mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
		noteListAdapter = new NoteListAdapter(this,this, fromWhichActivity);
	}

	private void initView(){
		notes_list_rv.setAdapter(noteListAdapter);
		notes_list_rv.setLayoutManager(mLayoutManager);
		// The title shows a count only in mode 14, and there is no add button because no single
		// mark is known.
		if(fromWhichActivity == 14){
			common_title_add_notes_imgBtn.setVisibility(View.GONE);
			notes_list_num_tv.setVisibility(View.VISIBLE);
			notes_list_dot_tv.setVisibility(View.VISIBLE);
		}else{
			common_title_add_notes_imgBtn.setVisibility(View.VISIBLE);
			notes_list_num_tv.setVisibility(View.GONE);
			notes_list_dot_tv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPasue = false;
		if(fromWhichActivity == 14){
			// Reloading on every resume picks up notes changed on other screens.
			noteListPresenter.getNoteList();
		}else{
			noteListPresenter.getNoteListByMarkid(mark.getMarkid());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed before the reference is dropped so the window is not left attached to a
		// finished activity.
		if (breathLampDialog != null && breathLampDialog.isShowing()) {
			breathLampDialog.dismiss();
		}
		breathLampDialog = null;
		noteListPresenter.stop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPasue = true;
	}

	@OnClick({R.id.common_title_add_notes_imgBtn, R.id.common_title_return_imgBtn})
	void onClick(View view) {
		switch (view.getId()) {
//			返回按钮
			case R.id.common_title_return_imgBtn:
				// Same exit path as the back key in onKeyDown; the two must stay in step.
				noteListPresenter.sendMessage(fromWhichActivity,markListPostion,mark);
				Intent intent1 = new Intent();
				Bundle bb = new Bundle();
				// The adapter list may still be null if no load has delivered data yet.
				if(noteListAdapter.getNotesList() != null){
					bb.putInt("notescount", noteListAdapter.getNotesList().size());
				}else{
					bb.putInt("notescount", 0);
				}
				bb.putStringArrayList("deletNotesList",deletNotesList);
				intent1.putExtras(bb);
				setResult(5, intent1);
				finish();
				break;
			case R.id.common_title_add_notes_imgBtn:
				Intent intent = new Intent(this, AddToNoteActivity.class);
				intent.putExtra("markId", mark.getMarkid());
				// Request code 6 is matched in onActivityResult to reload this mark's notes.
				startActivityForResult(intent, 6);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		if(requestCode == 6){//写笔记返回
			// onActivityResult runs before onResume, so the flag is cleared here to let the
			// refresh result be applied.
			isPasue = false;
			if(fromWhichActivity != 14){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						common_title_add_notes_imgBtn.setVisibility(View.VISIBLE);
						notes_list_num_tv.setVisibility(View.GONE);
						notes_list_dot_tv.setVisibility(View.GONE);
						noteListPresenter.getNoteListByMarkid(mark.getMarkid());
					}
				});

			}
		}else if(requestCode == 4&&data != null){//编辑笔记返回
			if(noteListAdapter.getNotesList().size()>0){
				noteListAdapter.getNotesList().clear();
				noteListAdapter.notifyDataSetChanged();
			}
			if(fromWhichActivity == 14){
				noteListPresenter.getNoteList();
			}else{
				noteListPresenter.getNoteListByMarkid(mark.getMarkid());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK also receives the result so it can finish a share started from this
		// screen.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(View view, int position) {
		// The local mark shadows the field and comes from the note itself, so this also works in
		// mode 14, where the field may be null.
		Note note = noteListAdapter.getNotesList().get(position);
		Mark mark = note.getMark();
		if(fromWhichActivity == 14){//从notefragement过来
			Bundle bundle = new Bundle();
			Intent intent;
			// An unanalysed mark opens the original content. Templates 106 or 109 with topVideo 1
			// open the video screen, which also gets the URL and the mark. Any other case opens
			// the reflow content.
			if (mark.getAnalysised() == null || mark.getAnalysised() == 0) {//原文没有解析
				intent = new Intent(this, PersonalMarkOriginalContentActivity.class);
			} else {
				if ((TemplateCode.TEMPLATE_106 == mark.getTemplate() || TemplateCode.TEMPLATE_109 == mark.getTemplate()) && mark.getTopVideo() != null && mark.getTopVideo() == 1) {
					intent = new Intent(this, PublicMarkReflowVideoContentActivity.class);
					bundle.putString("videoUrl", mark.getVideoUrl());
					bundle.putSerializable("mark", mark);
				} else {
					intent = new Intent(this, PersonalMarkReflowContentActivity.class);
				}
			}
			bundle.putString("markId", mark.getMarkid());
			bundle.putInt("position", position);
			bundle.putInt("fromWhichActivity", 5);//从笔记列表界面的笔记进入
			intent.putExtras(bundle);
			startActivity(intent);
		}else{
			// In mark mode, a note without highlight text opens nothing.
			if(!TextUtils.isEmpty(note.getHighlightText())){
				Bundle bundle = new Bundle();
				Intent intent;
				if (mark.getAnalysised() == null || mark.getAnalysised() == 0) {//原文没有解析
					intent = new Intent(this, PersonalMarkOriginalContentActivity.class);
				} else {
					if ((TemplateCode.TEMPLATE_106 == mark.getTemplate() || TemplateCode.TEMPLATE_109 == mark.getTemplate()) && mark.getTopVideo() != null && mark.getTopVideo() == 1) {
						intent = new Intent(this, PublicMarkReflowVideoContentActivity.class);
						bundle.putString("videoUrl", mark.getVideoUrl());
						bundle.putSerializable("mark", mark);
					} else {
						intent = new Intent(this, PersonalMarkReflowContentActivity.class);
					}
				}
				bundle.putString("markId", mark.getMarkid());
				bundle.putInt("position", position);
				bundle.putInt("fromWhichActivity", 5);//从笔记列表界面的笔记进入
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onItemMoreClick(View view, int position) {
		openMenu(view, position);
	}

	private void openMenu(View view, int position) {
		// The icon shows the close state while the menu is open, and onDismiss restores it.
		ImageView iv = (ImageView) view.findViewById(R.id.notes_list_item_notes_edit_iv);
		iv.setImageResource(R.drawable.notes_list_item_close_menu);
		notesMenuPopup = new NotesMenuPopup(this, null);
		// The listener captures the position when the menu opens, and edit and delete act on that
		// note.
		notesMenuPopup.setOnItemClickListener(new OnMenuItemClickListener(position));
		notesMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ImageView iv = (ImageView) view.findViewById(R.id.notes_list_item_notes_edit_iv);
				iv.setImageResource(R.drawable.notes_list_item_menu);
			}
		});
		notesMenuPopup.showPopupWindow(view, position);
	}

	private class OnMenuItemClickListener implements NotesMenuPopup.OnItemClickListener {
		private int pos;

		public OnMenuItemClickListener(int position) {
			pos = position;
		}

		@Override
		public void onItemClick(View view, int menuItem, int position) {
			Note note = noteListAdapter.notes.get(pos);
			if(menuItem == 0){//编辑
				Intent intent = new Intent(NoteListActivity.this, EditNoteCommentActivity.class);
				intent.putExtra("noteId", note.getNoteID());
				intent.putExtra("type",1);//笔记
				intent.putExtra("postion", pos);
				// Request code 4 reloads the whole list in onActivityResult when data is returned.
				startActivityForResult(intent, 4);
			}else if(menuItem == 1){//删除
				SimpleDialog mDialog = new SimpleDialog(NoteListActivity.this, R.layout.dialog_delete_confirm);
				((TextView) mDialog.view.findViewById(R.id.content_menu_delete_title)).setText("确定删除笔记?");
				TextView tv_sure = (TextView) mDialog.view.findViewById(R.id.content_menu_delete_sure_tv);
				TextView tv_no = (TextView) mDialog.view.findViewById(R.id.content_menu_delete_no_tv);
				// One listener handles both buttons: only the confirm button deletes, and either
				// one dismisses the dialog.
				NoteDialogClickListener listener = new NoteDialogClickListener(mDialog, note, pos);
				tv_sure.setOnClickListener(listener);
				tv_no.setOnClickListener(listener);
				mDialog.show();
			}else if(menuItem == 2){//分享
				// Share uses the position reported by the popup, not the captured pos.
				openShare(position);
			}
		}
	}

	private class NoteDialogClickListener implements View.OnClickListener {

		private SimpleDialog simpleDialog;
		private Note note;
		private int pos;

		public NoteDialogClickListener(SimpleDialog dialog, Note note, int position) {
			simpleDialog = dialog;
			this.note = note;
			this.pos = position;
		}

		@Override
		public void onClick(View view) {
			if(view.getId()==R.id.content_menu_delete_sure_tv){
				// The presenter deletes the note while the adapter row is removed locally, so no
				// reload is needed.
				noteListPresenter.deleteNoteByNoteId(note.getNoteID());
				noteListAdapter.getNotesList().remove(pos);
				noteListAdapter.notifyItemRemoved(pos);
				deletNotesList.add(note.getNoteID());
				// The title count is only visible when fromWhichActivity is 14. It shows 0 and the
				// empty view is shown when the last note is removed.
				if(noteListAdapter.getNotesList()!=null&&noteListAdapter.getNotesList().size()>0&&notes_list_num_tv.isShown()){
					notes_list_num_tv.setText(String.valueOf(noteListAdapter.getNotesList().size()));
				}
				// notes_list_ll is the layout shown for an empty list; refreshNotesList hides it
				// again when notes arrive.
				if(noteListAdapter.getNotesList()!=null&&noteListAdapter.getNotesList().isEmpty()){
					notes_list_ll.setVisibility(View.VISIBLE);
					if(notes_list_num_tv.isShown()){
						notes_list_num_tv.setText(String.valueOf(0));
					}
				}
			}
			simpleDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Matches the return button: it reports the remaining count and the deleted ids, then
		// finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			noteListPresenter.sendMessage(fromWhichActivity,markListPostion,mark);
			Intent intent1 = new Intent();
			Bundle bb = new Bundle();
			if(noteListAdapter.getNotesList() != null){
				bb.putInt("notescount", noteListAdapter.getNotesList().size());
			}else{
				bb.putInt("notescount", 0);
			}
			bb.putStringArrayList("deletNotesList",deletNotesList);
			intent1.putExtras(bb);
			setResult(5, intent1);
			finish();
		}
		// The event is still passed to super after finish.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * refresh theme day or night mode
	 */
	@Subscribe
	public void RefreshMarkListNoDataResponse(MarkViewResponse.RefreshThemeDayOrNightResponse response){
		// Recreating the activity rebuilds its views under the new day or night theme, and
		// onResume then reloads the list.
		recreate();
	}

	@Override
	public void refreshNotesList(final List<Note> noteList, final long totalCount) {
		// The work runs through runOnUiThread so that the callback may come from a background
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!isPasue){
					// A null or empty result leaves the current rows and the empty view unchanged;
					// the loading dialog is dismissed either way, even while paused.
					if(noteList!=null&&noteList.size()>0){
						notes_list_ll.setVisibility(View.GONE);
						if(notes_list_num_tv.isShown()){//只有从fragment进来的时候，标题上才显示条数
							// Shows totalCount from the load rather than the size of the delivered
							// list.
							notes_list_num_tv.setText(String.valueOf(totalCount));
						}
						noteListAdapter.setNotesList(noteList);
						noteListAdapter.notifyDataSetChanged();
					}
				}
				if (null != breathLampDialog && breathLampDialog.isShowing()) {
					breathLampDialog.dismiss();
				}
			}
		});
    }

	@Override
	public void updateNotesNum(Long count) {
		// isShown is true only when the view is visible, which is set up in mode 14.
		if(notes_list_num_tv.isShown()){//只有从fragment进来的时候，标题上才显示条数
			notes_list_num_tv.setText(String.valueOf(count));
		}
	}

	/**
	 * 打开分享窗口, 进行分享
	 */
	private void openShare(int position){
		// Indexes the adapter's notes field directly, so position must be within the current list.
		Note currentNote = noteListAdapter.notes.get(position);
		Mark currentMark = currentNote.getMark();
		Intent intent = new Intent(this,NoteShareActivity.class);
		intent.putExtra("noteId",currentNote.getNoteID());
		intent.putExtra("highlightText", currentNote.getHighlightText());
		intent.putExtra("mark",currentMark);
		startActivity(intent);
		// Slides the share screen in from the bottom while this screen keeps its alpha.
		overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom, R.anim.alpha_not_change);
	}
}

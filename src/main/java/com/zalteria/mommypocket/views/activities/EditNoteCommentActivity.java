/*
 * Screen for writing or editing the comment stored on a single note. onCreate reads the note id,
 * mode and list position from the launching intent, and initView then loads the note and shows its
 * highlighted passage and update time. In edit mode, initView also fills the editor with the first
 * stored comment. Saving serializes a comment list to JSON on the note, writes it through
 * updateNoteComment and hands ids and content back to the caller. Every exit reports result code
 * 4, so the caller tells a save from a cancel only by the extras present.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.common.utils.JsonUtil;
import com.zalnonor.common.utils.LogUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.NoteDbSource;
import com.zalteria.model.database.bean.Note;
import com.zalteria.model.rest.bean.NoteDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.base.BaseActivity;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EditNoteCommentActivity extends BaseActivity {

    @Bind(R.id.edit_note_comment_content_et)
    EditText edit_note_comment_content_et;    //编辑区域
    @Bind(R.id.edit_note_comment_time_tv)
    TextView edit_note_comment_time_tv;   //时间

    /**
     * Shown, together with its container, only when the note has highlight text; initView also
     * makes it scrollable.
     */
    @Bind(R.id.edit_note_comment_highLight_tv)
    TextView edit_note_comment_highLight_tv;

    @Bind(R.id.edit_note_comment_highLight_rl)
    RelativeLayout edit_note_comment_highLight_rl;

    /**
     * Set in onCreate and used only by hideSoftInput.
     */
    InputMethodManager imm;

    NoteDbSource noteDbSource;
    /**
     * Loaded in initView and reused when saving, which writes the new comment JSON back onto this
     * same object.
     */
    Note note;
    String noteId;
    Integer type;//0：新建，1：编辑

    /**
     * List position from the launching intent, 0 by default; it is only echoed back in the
     * edit-mode result.
     */
    int postion;

    /**
     * Parsed from the note's stored JSON in edit mode only. Only the first element is shown and
     * edited, and saving builds a new list when this is still null or empty.
     */
    List<NoteDTO.Comment> commentList;

    private Gson gson = JsonUtil.getGSON();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note_comment);

        ButterKnife.bind(this);

        // A missing "type" falls back to 0, the new-comment mode. The key "postion" is spelled the
        // same way when read here and when returned.
        noteId = getIntent().getStringExtra("noteId");
        type = getIntent().getIntExtra("type", 0);
        postion = getIntent().getIntExtra("postion", 0);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        noteDbSource = DataCenter.getNoteDbSource(ZalteriaApplication.getContext());


        // Runs after ButterKnife.bind because initView uses the bound views.
        initView();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // A missing note closes the screen without saving, reporting result code 4 with no
        // extras. Any other exception while loading is only logged.
        try {
            /**
             * 设置高亮文字显示icon
             */
            note = noteDbSource.loadNoteByNoteId(noteId);
            if (note == null) {
                setResult(4, new Intent());
                finish();
                return;
            }
            if (TextUtils.isEmpty(note.getHighlightText())) {
                edit_note_comment_highLight_tv.setVisibility(View.GONE);
                edit_note_comment_highLight_rl.setVisibility(View.GONE);
            } else {
                edit_note_comment_highLight_tv.setVisibility(View.VISIBLE);
                edit_note_comment_highLight_rl.setVisibility(View.VISIBLE);
                setTextHighlightIcon(edit_note_comment_highLight_tv, note.getHighlightText());
            }

            // 将显示区域变成可滚动
            edit_note_comment_highLight_tv.setMovementMethod(ScrollingMovementMethod.getInstance());

            edit_note_comment_time_tv.setText(DateUtil.markNoteDetailedTime(note.getUpdateTime()));

            /**
             * 编辑评论
             */
            if (type == 1) {
                if (!TextUtils.isEmpty(note.getComment())) {
                    // The stored comment is a JSON array, and the TypeToken keeps the element type
                    // through erasure so Gson builds NoteDTO.Comment objects.
                    Type type1 = new TypeToken<Collection<NoteDTO.Comment>>() {
                    }.getType();
                    commentList = gson.fromJson(note.getComment(), type1);
                    edit_note_comment_content_et.setText(commentList.get(0).commentContent);
                    // Puts the cursor after the loaded text, so for 12 characters it sits at 12
                    // and typing appends.
                    edit_note_comment_content_et.setSelection(edit_note_comment_content_et.getText().length());
                }
            }

        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when it finishes
        // after save or return.
        hideSoftInput();
    }

    @OnClick({R.id.edit_note_comment_return_imgBtn, R.id.edit_note_comment_save_tv})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_note_comment_return_imgBtn:
                setResult(4, new Intent());
                EditNoteCommentActivity.this.finish();
                break;

            case R.id.edit_note_comment_save_tv:
                String content = edit_note_comment_content_et.getText().toString();
                // Empty input only shows a warning and keeps the screen open; whitespace-only text
                // still passes this check.
                if (TextUtils.isEmpty(content)) {
                    ToastFactory.showNormalToast("您还没有输入内容哦!");
                    break;
                }

                // New mode replaces any stored comment JSON with a one-element list and leaves the
                // note's update time as it was. Its result carries the text under "note" and no
                // position.
                if (type == 0) {
                    List<NoteDTO.Comment> comments = new ArrayList<>();
                    String userId = ZalteriaApplication.getUserId_2();
                    long now = DateUtil.getCurrentTime();
                    String id = BookMarkUtil.createCommentId(userId);
                    comments.add(new NoteDTO.Comment(noteId, id, (short) 1, content, now, now, (short) 0, userId));
                    note.setComment(gson.toJson(comments));

                    noteDbSource.updateNoteComment(note);

                    Intent intent = new Intent();
                    intent.putExtra("commentId", id);
                    intent.putExtra("noteId", noteId);
                    intent.putExtra("note", content);
                    setResult(4, intent);
            } else {
                // Edit mode updates the first parsed comment in place and keeps its id, or creates
                // a comment when none was loaded. Either way the note's update time becomes now.
                long now = DateUtil.getCurrentTime();
                String id;
                if (commentList != null && !commentList.isEmpty()) {
                    id = commentList.get(0).commentID;
                    commentList.get(0).commentContent = content;
                    commentList.get(0).commentUpdateTime = DateUtil.getCurrentTime();
                } else {
                    commentList = new ArrayList<>();
                    String userId = ZalteriaApplication.getUserId_2();
                    id = BookMarkUtil.createCommentId(userId);
                    commentList.add(new NoteDTO.Comment(noteId, id, (short) 1, content, now, now, (short) 0, userId));
                }
                note.setUpdateTime(now);
                note.setComment(gson.toJson(commentList));

                noteDbSource.updateNoteComment(note);

                Intent intent = new Intent();
                intent.putExtra("commentId", id);
                intent.putExtra("noteId", noteId);
                intent.putExtra("postion", postion);
                // Returns the whole serialized list under "content", alongside the unchanged
                // position.
                intent.putExtra("content", gson.toJson(commentList));
                setResult(4, intent);
            }
            EditNoteCommentActivity.this.finish();
            break;

    }
}

/**
 * Behaves like the return button: nothing is saved, and code 4 is returned with no extras.
 */
@Override
    public void onBackPressed() {
        setResult(4, new Intent());
        EditNoteCommentActivity.this.finish();
    }


    public void hideSoftInput() {
        imm.hideSoftInputFromWindow(edit_note_comment_content_et.getWindowToken(), 0);
    }

    /**
     * 设置TextView里面的小图标显示
     *
     * @param textView    Span的TextView
     * @param contentText 高亮内容
     */
    private void setTextHighlightIcon(TextView textView, String contentText) {
        // Places the text between two icons. A placeholder tag is appended on each side, and an
        // ImageSpan covers each tag and draws in its place. For "abc" the builder holds
        // "[smilea]abc[smileb]", 19 characters: the first span covers 0 to 8 and the second 11 to
        // 19, since each tag is 8 characters long.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.notes_list_item_highlight_icon);
        // The bounds come from the drawable's intrinsic size, and the ImageSpan draws the icon at
        // that size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("[smilea]");
        builder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.notes_list_item_highlight_icon_e);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable2, DynamicDrawableSpan.ALIGN_BASELINE);
        builder.append(contentText + "[smileb]");
        // The offset 8 must equal the length of "[smileb]", so changing the tag text means
        // changing this number too.
        builder.setSpan(imageSpan, builder.length() - 8, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

}

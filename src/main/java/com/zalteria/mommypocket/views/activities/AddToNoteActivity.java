/*
 * Reuses the edit-note-comment layout with its highlight section hidden, and saves one text
 * comment as a new note for the markId passed in. On save, the note id and the comment id are both
 * made from the current user id. The comment list is serialized with Gson and stored through
 * NoteDbSource. The page then returns with result 6.
 */
package com.zalteria.mommypocket.views.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.DateUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.NoteDbSource;
import com.zalteria.model.rest.bean.NoteDTO;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 写笔记：给一篇标签写一条没有划线的笔记（NoteListActivity 以 requestCode 6 打开，传 markId），
 * 存进本地并排队同步，返回后列表重新读取。表单与编辑笔记评论同一个布局。
 */
public class AddToNoteActivity extends BaseActivity implements View.OnClickListener {

    EditText contentEt;
    /**
     * Read from the "markId" extra; it is null if the opener left the extra out.
     */
    String markId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note_comment);
        markId = getIntent().getStringExtra("markId");
        contentEt = (EditText) findViewById(R.id.edit_note_comment_content_et);
        // A note written here has no highlighted text, so the highlight block is hidden.
        findViewById(R.id.edit_note_comment_highLight_rl).setVisibility(View.GONE);
        findViewById(R.id.edit_note_comment_return_imgBtn).setOnClickListener(this);
        findViewById(R.id.edit_note_comment_save_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_note_comment_return_imgBtn:
                finish();
                break;
            case R.id.edit_note_comment_save_tv:
                String content = contentEt.getText().toString();
                // Only a completely empty field is refused; the text is not trimmed, so spaces
                // alone pass.
                if (TextUtils.isEmpty(content)) {
                    ToastFactory.showNormalToast("您还没有输入内容哦!");
                    break;
                }
                String userId = ZalteriaApplication.getUserId_2();
                // The note id and the comment id are both derived from the same user id through
                // BookMarkUtil.
                String noteId = BookMarkUtil.createNoteId(userId);
                long now = DateUtil.getCurrentTime();
                List<NoteDTO.Comment> comments = new ArrayList<>();
                // A list holding just this one comment. Its creation and update times are both set
                // to now.
                comments.add(new NoteDTO.Comment(noteId, BookMarkUtil.createCommentId(userId), (short) 1,
                        content, now, now, (short) 0, userId));
                NoteDbSource noteDbSource = DataCenter.getNoteDbSource(ZalteriaApplication.getContext());
                // The comment list is stored as JSON under the new note id and linked to markId.
                noteDbSource.storeMarkNoteData(noteId, new Gson().toJson(comments), markId);
                // Set only on save. Leaving with the return button finishes without a result, so
                // the opener receives RESULT_CANCELED.
                setResult(6);
                finish();
                break;
        }
    }
}

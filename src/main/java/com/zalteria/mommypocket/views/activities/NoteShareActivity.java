/*
 * Shows a shareable picture of a note and lets the user send it or swap its background. onCreate
 * reads the mark, highlighted text and image list from the intent, falls back to the note's first
 * stored comment, and asks NoteSharePresenter to build the picture. The presenter answers through
 * the NoteShareView callbacks. Picking another picture goes through ImageStaggeredActivity, and
 * onActivityResult rebuilds the picture with the chosen url. A successful upload posts share_type
 * as a message to the inherited handler.
 */
package com.zalteria.mommypocket.views.activities;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalteria.common.utils.StringToJson;
import com.zalteria.model.database.bean.Comment;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.Note;
import com.zalteria.model.rest.bean.ShareNoteImgDTO;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.mommypocket.R;
import com.zalteria.mommypocket.presenters.NoteSharePresenter;
import com.zalteria.mommypocket.views.custom_views.ToastFactory;
import com.zalteria.mommypocket.views.dialog.SimpleDialog;
import com.zalteria.mommypocket.views.iviews.NoteShareView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class NoteShareActivity extends ShareBaseActivity implements NoteShareView {

    @Bind(R.id.note_share_close_iv)
    ImageView noteShareCloseIv;
    @Bind(R.id.note_share_change_pic_tv)
    TextView noteShareChangePicTv;
    @Bind(R.id.note_share_pictrue_iv)
    ImageView noteSharePictrueIv;
    @Bind(R.id.note_share_tip_tv)
    TextView noteShareTipTv;
    @Bind(R.id.note_share_wechat_iv)
    ImageView noteShareWechatIv;
    @Bind(R.id.note_share_wechat_circle_iv)
    ImageView noteShareWechatCircleIv;
    @Bind(R.id.note_share_sina_iv)
    ImageView noteShareSinaIv;
    @Bind(R.id.note_share_more_iv)
    ImageView noteShareMoreIv;
    /**
     * Created in onCreate and stopped in onDestroy; every click, dialog choice and picture rebuild
     * goes through it.
     */
    private NoteSharePresenter noteSharePresenter;
    /**
     * Comment text of the note. It is copied to the clipboard on each button click, and when it is
     * empty the tip view is hidden.
     */
    private String note;
    private String noteId;
    /**
     * Candidate pictures for the article-image choice. It starts from the intent extra and is
     * replaced when getMarkContentImages delivers a list.
     */
    private ArrayList<String> images;
    private Mark mark;
    private String highlightText;
    /**
     * Fixed once in onCreate and reused unchanged by onActivityResult and every upload, so the
     * text stays the same when only the background is swapped.
     */
    private String noteText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_share);
        ButterKnife.bind(this);
        setView(noteSharePictrueIv);
        noteSharePresenter = new NoteSharePresenter(this, this);
        // The loading dialog stays up until viewImage dismisses it after the presenter's reply,
        // whether or not the picture was built.
        loadingDialog.show();
        // The mark extra is required: its id and title are read below and on every share without a
        // null check.
        mark = (Mark) getIntent().getSerializableExtra("mark");
        highlightText = getIntent().getStringExtra("highlightText");
        images = getIntent().getStringArrayListExtra("images");
        // note has not been assigned yet at this point, so this lookup runs on every create that
        // has a noteId extra.
        if (TextUtils.isEmpty(note)) {
            noteId = getIntent().getStringExtra("noteId");
            if (!TextUtils.isEmpty(noteId)) {
                Note n = noteSharePresenter.loadNoteByNoteId(noteId);
                if (n != null && !TextUtils.isEmpty(n.getComment())) {
                    // The stored comment is parsed into Comment objects, and only the first
                    // entry's content becomes note. A missing note, empty text or empty array
                    // leaves note unset.
                    List<Comment> comments = StringToJson.stringToArray(n.getComment(), Comment[].class);
                    if (comments != null && comments.size() > 0) {
                        note = comments.get(0).commentContent;
                    }
                }
            }
        }
        // A null image url asks for the default picture. onActivityResult repeats this call with
        // the url the user picked.
        // the picture shows the note's highlighted words, or its comment when it has none
        noteText = TextUtils.isEmpty(highlightText) ? note : highlightText;
        noteSharePresenter.createShareNoteImg(mark.getMarkid(), null, mark.getTitle(), noteText);
        // GONE rather than INVISIBLE, so the tip takes no space when the note has no comment text.
        if (TextUtils.isEmpty(note)) {
            noteShareTipTv.setVisibility(View.GONE);
        }
        dargView.setOnDismissLisenter(this);
    }

    @OnClick({R.id.note_share_close_iv, R.id.note_share_change_pic_tv, R.id.note_share_wechat_iv, R.id.note_share_wechat_circle_iv, R.id.note_share_sina_iv, R.id.note_share_more_iv})
    public void onViewClicked(View view) {
        // Runs before the switch, so the note text goes to the clipboard on every bound click,
        // close and change-picture included.
        if (!TextUtils.isEmpty(note)) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(note);
        }
        // Each share button sets its own share_type and uploads the same noteText with its own
        // short code. For example, the circle button sets share_type 3 and uploads code 2, while
        // the more button sets 1 and uploads 6.
        switch (view.getId()) {
            case R.id.note_share_close_iv:
                onBackPressed();
                break;
            case R.id.note_share_change_pic_tv:
                changePictureDialog();
                break;
            case R.id.note_share_wechat_iv:
                // share_type is read only in noteShare once the upload reply comes back. Tapping
                // another button before then overwrites it.
                share_type = 2;
                noteSharePresenter.uploadNoteShare(noteText, (short) 1, null, null, mark.getMarkid());
                break;
            case R.id.note_share_wechat_circle_iv:
                share_type = 3;
                noteSharePresenter.uploadNoteShare(noteText, (short) 2, null, null, mark.getMarkid());
                break;
            case R.id.note_share_sina_iv:
                share_type = 4;
                noteSharePresenter.uploadNoteShare(noteText, (short) 5, null, null, mark.getMarkid());
                break;
            case R.id.note_share_more_iv:
                share_type = 1;
                noteSharePresenter.uploadNoteShare(noteText, (short) 6, null, null, mark.getMarkid());
                break;

        }
    }

    /**
     * Opens a three-choice dialog; ShareDialogListener handles every choice and closes the dialog
     * afterwards.
     */
    private void changePictureDialog() {
        SimpleDialog simpleDialog = new SimpleDialog(this, R.layout.dialog_note_share_change_pic, 0);
        TextView recommendImageTv = (TextView) simpleDialog.view.findViewById(R.id.note_share_recommend_image_tv);
        TextView articleImageTv = (TextView) simpleDialog.view.findViewById(R.id.note_share_article_image_tv);
        TextView cancelTv = (TextView) simpleDialog.view.findViewById(R.id.note_share_change_pic_cancel_tv);
        ShareDialogListener listener = new ShareDialogListener(simpleDialog);
        recommendImageTv.setOnClickListener(listener);
        articleImageTv.setOnClickListener(listener);
        cancelTv.setOnClickListener(listener);
        simpleDialog.show();
    }

    @Override
    public void noteShare(StatRestResponse.UploadNoteShareResponse response) {
        // Only code 200 sends the message; any other code shows the failure toast and sends
        // nothing.
        if (response.code == 200) {
            handler.sendEmptyMessage(share_type);
        } else {
            ToastFactory.showNormalToast("分享失败");
        }
    }

    @Override
    public void viewImage(final StatRestResponse.CreateShareNoteImgResponse response) {
        if (response.code == 200) {
            if (response.data != null) {
                // The image load and the dismiss below both go through handler.post, so they run
                // in that order on the handler's looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // response.data is handed to Glide as the source; the primary colour fills
                        // the view while loading and on failure.
                        Glide.with(NoteShareActivity.this)
                                .load(response.data)
                                .placeholder(R.color.primary)
                                .error(R.color.primary)
                                .into(noteSharePictrueIv);
                    }
                });
            }
        }
        // Posted whatever the response code, so a failed build still clears the loading dialog.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void changePic(List<ShareNoteImgDTO> data) {
        // A null or empty list does nothing, and since the dialog is already closed the user sees
        // no picker.
        if (data != null && data.size() > 0) {
            ArrayList<String> urls = new ArrayList<>();
            for (ShareNoteImgDTO shareNoteImgDTO : data) {
                urls.add(shareNoteImgDTO.url);
            }
            Intent intent = new Intent(this, ImageStaggeredActivity.class);
            intent.putStringArrayListExtra("images", urls);
            Bundle bundle = new Bundle();
            bundle.putInt("fromWhichPage", 1);
            intent.putExtras(bundle);
            // This request code is not checked on return; onActivityResult reacts to a result code
            // of 100 instead.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void getMarkContentImages(List<String> data) {
        // Caches the list in images, so the next article-image choice opens the picker directly
        // instead of asking the presenter again.
        images = (ArrayList<String>) data;
        Intent intent = new Intent(this, ImageStaggeredActivity.class);
        intent.putStringArrayListExtra("images", images);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mark", mark);
        bundle.putInt("fromWhichPage", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 100 rebuilds the picture, using the imageUrl extra as background
        // and the same noteText. Other results, such as a back press, leave the picture as it is.
        if (resultCode == 100) {
            loadingDialog.show();
            String imageUrl = data.getStringExtra("imageUrl");
            noteSharePresenter.createShareNoteImg(mark.getMarkid(), imageUrl, mark.getTitle(), noteText);
        }
        // Every result is also passed to UMShareAPI, so results from screens it started reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        noteSharePresenter.stop();
    }

    /**
     * Holds the dialog so that every choice, cancel included, can close it after acting.
     */
    private class ShareDialogListener implements View.OnClickListener {
        private SimpleDialog simpleDialog;

        public ShareDialogListener(SimpleDialog simpleDialog) {
            this.simpleDialog = simpleDialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.note_share_recommend_image_tv:
                    noteSharePresenter.getShareNoteImgs();
                    break;
                case R.id.note_share_article_image_tv:
                    // Uses the cached images when there are any and skips the presenter; otherwise
                    // asks the presenter for the mark's pictures.
                    if (images != null && images.size() > 0) {
                        Intent intent = new Intent(NoteShareActivity.this, ImageStaggeredActivity.class);
                        intent.putStringArrayListExtra("images", images);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mark", mark);
                        bundle.putInt("fromWhichPage", 1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    } else {
                        noteSharePresenter.getMarkImages(mark);
                    }
                    break;
            }
            // Runs after every branch, including cancel, which has no case of its own.
            simpleDialog.dismiss();
        }
    }
}

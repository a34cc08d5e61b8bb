/*
 * Builds share links and images for a note and relays the server replies to NoteShareView.
 * createShareNoteImg creates a new share id for the user, wraps the template URL and that id into
 * a link, and asks the server for an image. uploadNoteShare reuses the same share id, so it must
 * come after createShareNoteImg. Mark images are fetched through MarkRestSource and passed on only
 * when the reply code is 200.
 */
package com.zalteria.mommypocket.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.zalteria.common.constants.Constants;
import com.zalteria.common.encryption.Base64;
import com.zalteria.common.utils.BookMarkUtil;
import com.zalteria.common.utils.SharedPreferenesUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.database.NoteDbSource;
import com.zalteria.model.database.bean.Mark;
import com.zalteria.model.database.bean.Note;
import com.zalteria.model.rest.MarkRestSource;
import com.zalteria.model.rest.StatRestSource;
import com.zalteria.model.rest.response.MarkRestResponse;
import com.zalteria.model.rest.response.StatRestResponse;
import com.zalteria.mommypocket.ZalteriaApplication;
import com.zalteria.mommypocket.presenters.base.Presenter;
import com.zalteria.mommypocket.views.iviews.NoteShareView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NoteSharePresenter extends Presenter {
    private NoteShareView noteShareView;
    private StatRestSource statRestSource;
    private NoteDbSource noteDbSource;
    private MarkRestSource markRestSource;
    private String shareId;
    private List<String> picList;

    public NoteSharePresenter(Activity context, NoteShareView view) {
        this.context = context;
        this.noteShareView = view;
        picList = new ArrayList<>();
        statRestSource = DataCenter.getStatRestSource(ZalteriaApplication.getContext());
        noteDbSource = DataCenter.getNoteDbSource(ZalteriaApplication.getContext());
        markRestSource = DataCenter.getMarkRestSource(ZalteriaApplication.getContext());
        start();
    }

    public void uploadNoteShare(String noteContent, Short isBackupOrigin, String thumbnail, String type, String markId) {
        String userId = ZalteriaApplication.getUserId_2();
        // The link encodes the note content joined to the share id with "&". Before any
        // createShareNoteImg call the id is null, and it appears in the link as "null".
        String url = getShareUrl(noteContent + "&" + shareId);
        statRestSource.uploadNoteShare(userId, noteContent, isBackupOrigin, shareId, url, thumbnail, type, markId);
    }

    public void getMarkImages(Mark mark) {
        String userId = ZalteriaApplication.getUserId_2();
        markRestSource.getInAsyn(userId, mark.getMarkid(), false, mark.getType());
    }

    public void getShareNoteImgs() {
        statRestSource.getShareNoteImgs(ZalteriaApplication.getUserId_2());
    }

    public void createShareNoteImg(String tempUrl, String type, String title, String content) {
        String userId = ZalteriaApplication.getUserId_2();
        // Each call replaces shareId, so a later upload uses the id from the most recent image
        // request.
        shareId = BookMarkUtil.createShareId(userId);
        String url = getShareUrl(tempUrl + "&" + shareId);
        statRestSource.createShareNoteImg(userId, url, type, title, content);
    }

    /**
     * The host comes from Constants.SITE_URL, else from the "shareDomain" preference, else from a
     * fixed fallback. The data is Base64-encoded from its default-charset bytes and sent as the
     * data query parameter. For example, host h and data a&b give h/share?data= followed by the
     * encoding of "a&b".
     */
    private String getShareUrl(String data) {
        String host = Constants.SITE_URL;
        if (TextUtils.isEmpty(host)) {
            host = SharedPreferenesUtil.getDefultString(context, "shareDomain");
        }
        if (TextUtils.isEmpty(host)) {
            host = "http://share.example";
        }
        String base64String = Base64.encodeToString(data.getBytes(), true);
        String param = "data=" + base64String;
        return host + "/share?" + param;
    }

    public Note loadNoteByNoteId(String noteId) {
        return noteDbSource.loadNoteByNoteId(noteId);
    }

    @Subscribe
    public void createShareNoteImgResponse(StatRestResponse.CreateShareNoteImgResponse createShareNoteImgResponse) {
        noteShareView.viewImage(createShareNoteImgResponse);
    }

    @Subscribe
    public void uploadNoteShareResponse(StatRestResponse.UploadNoteShareResponse uploadNoteShareResponse) {
        noteShareView.noteShare(uploadNoteShareResponse);
    }

    @Subscribe
    public void getShareNoteImgsResponse(StatRestResponse.GetShareNoteImgsResponse getShareNoteImgsResponse) {
        noteShareView.changePic(getShareNoteImgsResponse.data);

    }

    @Subscribe
    public void getMarkContentResponse(MarkRestResponse.GetResponse getResponse) {
        // Other codes are dropped, so the view receives neither images nor an error.
        if (getResponse.code == 200) {
            ArrayList<String> images = getResponse.data.images;
            noteShareView.getMarkContentImages(images);
        }
    }
}

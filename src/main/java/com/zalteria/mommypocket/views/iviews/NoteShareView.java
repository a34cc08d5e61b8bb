/*
 * Callbacks for sharing a note as an image: the made image comes back for viewing, the article's
 * image URLs arrive as strings, a list of ShareNoteImgDTO comes through changePic, and the upload
 * response comes through noteShare.
 */
package com.zalteria.mommypocket.views.iviews;

import com.zalteria.model.rest.bean.ShareNoteImgDTO;
import com.zalteria.model.rest.response.StatRestResponse;

import java.util.List;

public interface NoteShareView {

    void viewImage(StatRestResponse.CreateShareNoteImgResponse makeImgResp);

    void getMarkContentImages(List<String> imageUrl);

    void noteShare(StatRestResponse.UploadNoteShareResponse getShareResp);

    void changePic(List<ShareNoteImgDTO> shareNoteImgs);
}

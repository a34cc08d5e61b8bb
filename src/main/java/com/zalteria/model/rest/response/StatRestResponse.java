/*
 * Response holders for share statistics calls; each passes its code to BaseResponse unchanged.
 * Three carry lists of share DTOs, CreateShareNoteImgResponse carries a single String, and the two
 * upload responses carry an untyped Object payload.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.ShareListNewDTO;
import com.zalteria.model.rest.bean.ShareNoteImgDTO;
import com.zalteria.model.rest.bean.ShareRecordDTO;

import java.util.List;

//分享统计
public class StatRestResponse {

    /**
     * The payload is a bare String, not a DTO.
     */
    public static class CreateShareNoteImgResponse extends BaseResponse<String> {
        public CreateShareNoteImgResponse(int code) {
            super(code);
        }
    }

    public static class GetShareNoteImgsResponse extends BaseResponse<List<ShareNoteImgDTO>> {
        public GetShareNoteImgsResponse(int code) {
            super(code);
        }
    }

    /**
     * ListShareResponse and ShareListNewResponse hold different element types, ShareRecordDTO and
     * ShareListNewDTO.
     */
    public static class ListShareResponse extends BaseResponse<List<ShareRecordDTO>> {
        public ListShareResponse(int code) {
            super(code);
        }
    }

    public static class ShareListNewResponse extends BaseResponse<List<ShareListNewDTO>> {
        public ShareListNewResponse(int code) {
            super(code);
        }
    }

    /**
     * Object payload: any body has to be inspected at run time.
     */
    public static class UploadNoteShareResponse extends BaseResponse<Object> {
        public UploadNoteShareResponse(int code) {
            super(code);
        }
    }

    public static class UploadShareResponse extends BaseResponse<Object> {
        public UploadShareResponse(int code) {
            super(code);
        }
    }
}

/*
 * Response holders for message calls: an unread-count payload and a read-notify result. Each
 * passes its int code to BaseResponse unchanged and fixes the payload type.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;

//消息
public class NoticeRestResponse {

    public static class NoReadCountData {
        /**
         * A plain int, so it reads 0 until assigned.
         */
        public int noReadCount;
    }

    public static class NoReadCountResponse extends BaseResponse<NoReadCountData> {
        public NoReadCountResponse(int code) {
            super(code);
        }
    }

    public static class ReadNotifyResponse extends BaseResponse<Object> {
        public ReadNotifyResponse(int code) {
            super(code);
        }
    }
}

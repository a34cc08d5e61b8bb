/*
 * Response holders for popup calls. ListNewResponse unwraps to MessageListData, which holds a list
 * of MessageDTO in sData. ReduceResponse carries an untyped Object payload.
 */
package com.zalteria.model.rest.response;

import com.zalteria.model.rest.base.BaseResponse;
import com.zalteria.model.rest.bean.MessageDTO;

import java.util.List;

//弹窗
public class PopupRestResponse {

    public static class MessageListData {
        /**
         * Null until assigned.
         */
        public List<MessageDTO> sData;
    }

    public static class ListNewResponse extends BaseResponse<MessageListData> {
        public ListNewResponse(int code) {
            super(code);
        }
    }

    public static class ReduceResponse extends BaseResponse<Object> {
        public ReduceResponse(int code) {
            super(code);
        }
    }
}

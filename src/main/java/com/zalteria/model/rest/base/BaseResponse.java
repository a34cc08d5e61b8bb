package com.zalteria.model.rest.base;

/**
 * The body every endpoint answers with: a business code, a message, the payload and a fresh token
 * that the rest sources store before posting. The int constructor builds the error object that a
 * rest source posts for a non-200 HTTP status, or 2000 when the call failed.
 */
public class BaseResponse<T> {
    public Integer code;
    public String message;
    public T data;
    public String token; //token返回存储本地

    public BaseResponse() {
    }

    public BaseResponse(int code) {
        this.code = code;
    }
}

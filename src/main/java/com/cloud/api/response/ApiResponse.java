package com.cloud.api.response;

/**
 * The envelope of every reply: errorCode 0 (BaseApiClient.CODE_OK) carries data, any other code
 * carries the server's errorMsg.
 */
public class ApiResponse<T> {

    private int errorCode;

    private String errorMsg;

    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}

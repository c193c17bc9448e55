package com.cloud.api.exception;

/**
 * A reply whose envelope carries an error code; the message is the server's, shown as it is.
 */
public class ApiException extends RuntimeException {

    private final int errorCode;

    private final String errorMsg;

    public ApiException(int errorCode, String errorMsg) {
        super(errorCode + ": " + errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

package com.cloud.api.exception;

/**
 * The envelope's token-invalid code (BaseApiClient.CODE_TOKEN_INVALID): the user has to log in again.
 */
public class TokenInvalidException extends ApiException {

    public TokenInvalidException(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}

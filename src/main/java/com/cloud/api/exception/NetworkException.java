package com.cloud.api.exception;

/**
 * The request never got a reply: no network, the server unreachable, or the connection broken.
 */
public class NetworkException extends RuntimeException {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}

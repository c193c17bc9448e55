package com.cloud.api.sign;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the parts of a multipart request. The signature is the SHA-256 hex of the pairs sorted by
 * key, joined as k1=v1&k2=v2, followed by &key= and the app's package name; the server checks it
 * the same way.
 */
public class RequestSigner {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A fresh nonce for each request. */
    public static int randomNumber() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }

    public static String sign(Context context, Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(context.getPackageName());
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

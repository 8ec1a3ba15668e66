/*
 * Hashes the text's UTF-8 bytes with MD5 and writes each digest byte as two hex digits; the
 * two-argument form just joins value and timestamp first.
 */
package com.android.btgame.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signatures of requests: the MD5 of the UTF-8 text, as 32 lower-case hex digits.
 */
public class SignUtil {

    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both checked exceptions are rethrown unchecked, since every Java platform must
            // support MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a value with a timestamp: sign(value + timestamp). With Constants.UN_KEY as the value
     * this is the key's signature for that moment.
     */
    public static String sign(String value, String timestamp) {
        return sign(value + timestamp);
    }
}

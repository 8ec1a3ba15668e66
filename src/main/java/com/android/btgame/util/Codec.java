/*
 * Passes the device id through unchanged: encode builds text from the bytes with the platform
 * charset, and decode returns its input.
 */
package com.android.btgame.util;

/**
 * The encoding of the saved device id. Its scheme is hidden and not rebuilt: the id is kept as
 * it is.
 */
public class Codec {

    public String encode(byte[] data) {
        return new String(data);
    }

    public String decode(String text) {
        return text;
    }
}

/*
 * Holds no state; decrypt returns exactly the string it was passed, null included.
 */
package com.android.btgame.util;

/**
 * The decryption of the app's hidden host config. The scheme is hidden and not rebuilt: the text
 * comes back as it is, and the caller finds no config in it.
 */
public class StringCodec {

    public String decrypt(String text) {
        return text;
    }
}

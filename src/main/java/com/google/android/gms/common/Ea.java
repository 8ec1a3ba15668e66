/*
 * Passes its byte array to f.D and overrides b() with f.a_2.a output.
 */
package com.google.android.gms.common;

final class Ea extends f.D {
    Ea(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] b() {
        return f.a_2.a("");
    }
}

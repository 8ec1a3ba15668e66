// Stand-in for the obfuscated Play services class f (not served) that Da, Ea and Q extend: a holder of certificate bytes.
package com.google.android.gms.common;

import java.nio.charset.Charset;

final class f {
    abstract static class D {
        final byte[] bytes;

        D(byte[] bytes) {
            this.bytes = bytes;
        }

        protected abstract byte[] b();
    }

    static final class a_2 {
        /** The bytes of a string written one byte per char. */
        static byte[] a(String text) {
            return text.getBytes(Charset.forName("ISO-8859-1"));
        }
    }
}

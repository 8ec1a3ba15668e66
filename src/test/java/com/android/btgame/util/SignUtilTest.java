/*
 * Pins SignUtil.sign to a known MD5 digest and checks that the two-argument form equals signing
 * the joined string.
 */
package com.android.btgame.util;

import static org.junit.Assert.assertEquals;

import com.android.btgame.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signature the server checks: MD5 hex of the value followed by the timestamp. */
@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    @Test
    public void signatureIsMd5OfValueAndTimestamp() {
        // This is the well-known MD5 of "abc", so a change of hash or text encoding fails here.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.sign("abc"));
        assertEquals(SignUtil.sign(Constants.UN_KEY + "1700000000000"), SignUtil.sign(Constants.UN_KEY, "1700000000000"));
    }
}

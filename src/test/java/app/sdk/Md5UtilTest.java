/*
 * Known digests; a byte below 0x10, like the 01 in the first, must keep its leading zero.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {
    @Test
    public void signsTextAsLowerCaseHexWithLeadingZeros() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
    }
}

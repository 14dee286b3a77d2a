/*
 * Checks that hexStringToByteArray turns each pair of hex digits, in upper or lower case, into one
 * byte, including 00 and FF.
 */
package zenrivan.amazfit.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HexUtilsTest {
    @Test
    public void twoHexDigitsMakeOneByte() {
        assertArrayEquals(new byte[]{0x48, 0x4D, 0x00, (byte) 0xFF, 0x0f},
                HexUtils.hexStringToByteArray("484D00FF0f"));
    }
}

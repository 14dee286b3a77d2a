package zenrivan.amazfit.utils;

public class HexUtils {
    /**
     * Turns hex text into bytes, two digits per byte: "0F00" gives {0x0F, 0x00}.
     */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}

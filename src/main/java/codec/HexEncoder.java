package codec;

/** Hexadecimal text of bytes. */
public final class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexEncoder() {
    }

    /** Two lower-case hex digits for each byte, in order. */
    public static char[] encodeHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = DIGITS[data[i] & 0x0f];
        }
        return out;
    }
}

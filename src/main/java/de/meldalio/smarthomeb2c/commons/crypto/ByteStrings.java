/*
 * Converts bytes to a String with one char per byte, treating each byte as a Latin-1 code point.
 */
package de.meldalio.smarthomeb2c.commons.crypto;

public final class ByteStrings {

	private static char[] toChars(byte[] bytes) {
		int len = bytes.length;
		char[] chars = new char[len];

		for (int i = 0; i != len; ++i) {
			// Masking with 0xff maps byte -1 to 255 instead of the sign-extended 65535.
			chars[i] = (char) (bytes[i] & 0xff);
		}

		return chars;
	}

	static String toLatin1String(byte[] bytes) {
		return new String(toChars(bytes));
	}

}

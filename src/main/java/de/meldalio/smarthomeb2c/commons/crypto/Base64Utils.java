/*
 * Base64-decodes strings to bytes and encodes bytes to Latin-1 strings through one static
 * StandardBase64Codec, rethrowing codec failures as DecoderException or EncoderException.
 */
package de.meldalio.smarthomeb2c.commons.crypto;

import digest.Base64Codec;
import digest.StandardBase64Codec;

import java.io.ByteArrayOutputStream;

public class Base64Utils {

	private static final Base64Codec codec = new StandardBase64Codec();

	public static byte[] decode(final String source) {
		// The capacity is only a sizing hint: 8 characters give 8 / 4 * 3 = 6 bytes, and the
		// stream grows if more bytes arrive.
		final ByteArrayOutputStream out = new ByteArrayOutputStream(source.length() / 4 * 3);
		try {
			codec.decode(source, out);
		} catch (Exception e) {
			throw new DecoderException("unable to decode base64 string: " + e.getMessage(), e);
		}
		return out.toByteArray();
	}

	private static byte[] encodeBytes(final byte[] source, final int len) {
		// This is the padded output size: 5 bytes give 4 * ((5 + 2) / 3) = 8 characters.
		final ByteArrayOutputStream out = new ByteArrayOutputStream(4 * ((len + 2) / 3));
		try {
			codec.encode(source, 0, len, out);
		} catch (Exception e) {
			throw new EncoderException("exception encoding base64 string: " + e.getMessage(), e);
		}
		return out.toByteArray();
	}

	public static String encodeToString(final byte[] source) {
		return ByteStrings.toLatin1String(encodeBytes(source, source.length));
	}
}

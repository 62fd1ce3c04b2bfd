/*
 * Computes SHA-1 digests on the Bouncy Castle GeneralDigest base class, which buffers input bytes
 * and passes each complete 4-byte word to processWord. Words collect in schedule until 16 are
 * present. Then processBlock expands them to 80 and folds them into the chaining words h0–h4.
 * doFinal lets the base class pad the message and supply the bit length to processLength, then
 * writes the chaining words out and resets. copy and reset(Memoable) clone the full state, so a
 * partly hashed message can be forked.
 */
package digest;

import org.bouncycastle.crypto.CryptoServiceProperties;
import org.bouncycastle.crypto.constraints.DefaultServiceProperties;
import org.bouncycastle.crypto.digests.GeneralDigest;
import org.bouncycastle.util.Memoable;
import org.bouncycastle.util.Pack;

/**
 * SHA-1 message digest.
 */
public class Sha1Digest extends GeneralDigest {
	/**
	 * Five 32-bit chaining words, so 5 × 4 = 20 output bytes.
	 */
	private static final int DIGEST_LENGTH = 20;

	// message schedule: 16 input words, expanded to 80 per block
	private int[] schedule = new int[80];

	/**
	 * h0–h4 hold the running chaining state; bufferOffset counts the words of the current block
	 * already placed in schedule.
	 */
	private int h0, h1, h2, h3, h4, bufferOffset;

  public Sha1Digest() {
		super();
		reset();
	}

	/**
	 * Copies only this class's state; the base class's byte buffer and length are copied by
	 * super(copy) or copyIn.
	 */
	private void copyFrom(Sha1Digest original) {
		h0 = original.h0;
		h1 = original.h1;
		h2 = original.h2;
		h3 = original.h3;
		h4 = original.h4;

		System.arraycopy(original.schedule, 0, schedule, 0,
				original.schedule.length);

		bufferOffset = original.bufferOffset;

	}

	private int ch(int x, int y, int z) {
		// Bitwise choose: a set bit of x takes the bit of y, a clear bit takes the bit of z.
		return ((x & y) | ((~x) & z));
	}

	private int maj(int x, int y, int z) {
		// Bitwise majority: a result bit is set when at least two of the three input bits are set.
		return (x & (y | z)) | (y & z);
	}

	private int parity(int x, int y, int z) {
		return x ^ y ^ z;
	}

	@Override
	public int doFinal(byte[] out, int outOff) {
		finish();
		
		// out needs room for outOff + 20 bytes; the words go out big-endian, h0 first.
		Pack.intToBigEndian(h0, out, outOff);
		Pack.intToBigEndian(h1, out, outOff + 4);
		Pack.intToBigEndian(h2, out, outOff + 8);
		Pack.intToBigEndian(h3, out, outOff + 12);
		Pack.intToBigEndian(h4, out, outOff + 16);
		
		reset();
		return DIGEST_LENGTH;
	}

	@Override
	public String getAlgorithmName() {
		return "SHA-1";
	}

	@Override
	public Memoable copy() {
		return new Sha1Digest(this);
	}

	@Override
	public int getDigestSize() {
		return DIGEST_LENGTH;
	}

	@Override
	public void reset(Memoable other) {
		final Sha1Digest d = (Sha1Digest) other;

		super.copyIn(d);

		copyFrom(d);
	}

	@Override
	protected CryptoServiceProperties cryptoServiceProperties() {
		// The strength of 128 bits is the one the library reports for its own SHA-1 digest.
		return new DefaultServiceProperties(getAlgorithmName(), 128, this, purpose);
	}

	@Override
	protected void processBlock() {

		int a, b, c, d, e, t, idx;

		// expand the 16 input words to 80
		for (t = 16; t < 80; t++) {
			// Each new word is the XOR of the words 3, 8, 14 and 16 places back, rotated left by
			// one bit.
			int x = schedule[t - 3] ^ schedule[t - 8] ^ schedule[t - 14]
					^ schedule[t - 16];
			schedule[t] = (x >>> 31) | (x << 1);
		}

		a = h0;
		b = h1;
		c = h2;
		d = h3;
		e = h4;

		// four rounds of 20 steps, five steps per iteration
		idx = 0;
		for (int j = 0; j < 4; j++) {
			// Each step adds rotl(a,5), the round function, one schedule word and the round
			// constant into e, then rotates b left by 30; the next lines repeat this with the
			// roles shifted one place, so after five steps the roles line up again without swaps,
			// and idx runs 0 to 79.
			e += ((a << 5) | (a >>> 27)) + ch(b, c, d) + schedule[idx++] + 1518500249;
			b = (b << 30) | (b >>> 2);
			d += ((e << 5) | (e >>> 27)) + ch(a, b, c) + schedule[idx++] + 1518500249;
			a = (a << 30) | (a >>> 2);
			c += ((d << 5) | (d >>> 27)) + ch(e, a, b) + schedule[idx++] + 1518500249;
			e = (e << 30) | (e >>> 2);
			b += ((c << 5) | (c >>> 27)) + ch(d, e, a) + schedule[idx++] + 1518500249;
			d = (d << 30) | (d >>> 2);
			a += ((b << 5) | (b >>> 27)) + ch(c, d, e) + schedule[idx++] + 1518500249;
			c = (c << 30) | (c >>> 2);
		}

		for (int j = 0; j < 4; j++) {
			e += ((a << 5) | (a >>> 27)) + parity(b, c, d) + schedule[idx++] + 1859775393;
			b = (b << 30) | (b >>> 2);
			d += ((e << 5) | (e >>> 27)) + parity(a, b, c) + schedule[idx++] + 1859775393;
			a = (a << 30) | (a >>> 2);
			c += ((d << 5) | (d >>> 27)) + parity(e, a, b) + schedule[idx++] + 1859775393;
			e = (e << 30) | (e >>> 2);
			b += ((c << 5) | (c >>> 27)) + parity(d, e, a) + schedule[idx++] + 1859775393;
			d = (d << 30) | (d >>> 2);
			a += ((b << 5) | (b >>> 27)) + parity(c, d, e) + schedule[idx++] + 1859775393;
			c = (c << 30) | (c >>> 2);
		}

		for (int j = 0; j < 4; j++) {
			e += ((a << 5) | (a >>> 27)) + maj(b, c, d) + schedule[idx++] - 1894007588;
			b = (b << 30) | (b >>> 2);
			d += ((e << 5) | (e >>> 27)) + maj(a, b, c) + schedule[idx++] - 1894007588;
			a = (a << 30) | (a >>> 2);
			c += ((d << 5) | (d >>> 27)) + maj(e, a, b) + schedule[idx++] - 1894007588;
			e = (e << 30) | (e >>> 2);
			b += ((c << 5) | (c >>> 27)) + maj(d, e, a) + schedule[idx++] - 1894007588;
			d = (d << 30) | (d >>> 2);
			a += ((b << 5) | (b >>> 27)) + maj(c, d, e) + schedule[idx++] - 1894007588;
			c = (c << 30) | (c >>> 2);
		}

		for (int j = 0; j <= 3; j++) {
			e += ((a << 5) | (a >>> 27)) + parity(b, c, d) + schedule[idx++] - 899497514;
			b = (b << 30) | (b >>> 2);
			d += ((e << 5) | (e >>> 27)) + parity(a, b, c) + schedule[idx++] - 899497514;
			a = (a << 30) | (a >>> 2);
			c += ((d << 5) | (d >>> 27)) + parity(e, a, b) + schedule[idx++] - 899497514;
			e = (e << 30) | (e >>> 2);
			b += ((c << 5) | (c >>> 27)) + parity(d, e, a) + schedule[idx++] - 899497514;
			d = (d << 30) | (d >>> 2);
			a += ((b << 5) | (b >>> 27)) + parity(c, d, e) + schedule[idx++] - 899497514;
			c = (c << 30) | (c >>> 2);
		}

		// Int overflow wraps modulo 2^32, which this addition needs.
		h0 += a;
		h1 += b;
		h2 += c;
		h3 += d;
		h4 += e;

		// Only words 0–15 are cleared because words 16–79 are recomputed from them for every
		// block.
		bufferOffset = 0;
		for (int i = 0; i < 16; i++) {
			schedule[i] = 0;
		}
	}

	@Override
	protected void processLength(long bitLength) {
		// The length takes words 14 and 15; at bufferOffset 15, word 14 already holds padding, so
		// that block is processed first and the length goes into a fresh zeroed block.
		if (bufferOffset > 14) {
			processBlock();
		}

		// High half in word 14, low half in word 15, e.g. a 24-bit message gives 0 and 24.
		schedule[14] = (int) (bitLength >>> 32);
		schedule[15] = (int) bitLength;

	}

	@Override
	protected void processWord(byte[] in, int inOff) {
		int downShift = 24;
		// Packs four bytes big-endian; the first byte needs no 0xff mask because the 24-bit shift
		// pushes its sign-extended bits past bit 31.
		schedule[bufferOffset] = ((in[inOff] << downShift)
				| ((in[inOff + 1] & 0xff) << 16)
				| ((in[inOff + 2] & 0xff) << 8) | (in[inOff + 3] & 0xff));

		if (++bufferOffset == 16) {
			processBlock();
		}
	}

	@Override
	public void reset() {
		super.reset();

		h0 = 0x67452301;
		h1 = 0xefcdab89;
		h2 = 0x98badcfe;
		h3 = 0x10325476;
		h4 = 0xc3d2e1f0;

		bufferOffset = 0;
		for (int i = 0; i != schedule.length; i++)
			schedule[i] = 0;
	}

	public Sha1Digest(Sha1Digest copy) {
		super(copy);

		copyFrom(copy);
	}
}

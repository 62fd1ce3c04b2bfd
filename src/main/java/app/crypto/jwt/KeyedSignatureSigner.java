/*
 * Signs a string: the input becomes US-ASCII bytes, a library signer that the factory builds once
 * per instance from the algorithm and key signs them, and the raw signature is returned
 * base64url-encoded.
 */
package app.crypto.jwt;

import java.nio.charset.Charset;
import java.security.Key;

import io.jsonwebtoken.SignatureAlgorithm;

import io.jsonwebtoken.impl.TextCodec;
import io.jsonwebtoken.impl.crypto.DefaultSignerFactory;
import io.jsonwebtoken.impl.crypto.SignerFactory;

import io.jsonwebtoken.lang.Assert;

public class KeyedSignatureSigner implements Signer {
    /**
     * String.getBytes with this charset replaces every non-ASCII character with the replacement
     * byte, so different non-ASCII inputs can produce the same signed bytes.
     */
    private static final Charset US_ASCII = Charset.forName("US-ASCII");

    private final io.jsonwebtoken.impl.crypto.Signer signer;

    public KeyedSignatureSigner(SignatureAlgorithm algorithm, Key signingKey) {
        // Uses DefaultSignerFactory to build the signer.
        this(DefaultSignerFactory.INSTANCE, algorithm, signingKey);
    }

    public KeyedSignatureSigner(SignerFactory signerFactory, SignatureAlgorithm algorithm, Key signingKey) {
        Assert.notNull(signerFactory, "SignerFactory argument cannot be null.");
        this.signer = signerFactory.createSigner(algorithm, signingKey);
    }

    @Override
    public String sign(final String signingInput) {
        final byte[] signingInputBytes = signingInput.getBytes(US_ASCII);
        return TextCodec.BASE64URL.encode(this.signer.sign(signingInputBytes));
    }
}

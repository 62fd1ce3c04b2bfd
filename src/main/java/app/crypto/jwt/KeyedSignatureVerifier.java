/*
 * Counterpart of the signer: it decodes a base64url signature and checks it against the US-ASCII
 * bytes of the input, using a validator that a factory builds once per instance from the algorithm
 * and key.
 */
package app.crypto.jwt;

import java.nio.charset.Charset;
import java.security.Key;

import io.jsonwebtoken.SignatureAlgorithm;

import io.jsonwebtoken.impl.TextCodec;
import io.jsonwebtoken.impl.crypto.DefaultSignatureValidatorFactory;
import io.jsonwebtoken.impl.crypto.SignatureValidator;
import io.jsonwebtoken.impl.crypto.SignatureValidatorFactory;

import io.jsonwebtoken.lang.Assert;

public class KeyedSignatureVerifier implements SignatureVerifier {
    private static final Charset US_ASCII = Charset.forName("US-ASCII");

    private final SignatureValidator validator;

    /**
     * Uses DefaultSignatureValidatorFactory to build the validator.
     */
    public KeyedSignatureVerifier(SignatureAlgorithm algorithm, Key verificationKey) {
        this(DefaultSignatureValidatorFactory.INSTANCE, algorithm,
                verificationKey);
    }

    public KeyedSignatureVerifier(SignatureValidatorFactory verifierFactory, SignatureAlgorithm algorithm, Key verificationKey) {
        Assert.notNull(verifierFactory,
                "SignerFactory argument cannot be null.");
        // The validator stays fixed for the lifetime of this object, so every verify call reuses
        // the same algorithm and key.
        this.validator = verifierFactory.createSignatureValidator(algorithm, verificationKey);
    }

    @Override
    public boolean verify(final String signingInput, final String encodedSignature) {
        final byte[] signingInputBytes = signingInput.getBytes(US_ASCII);
        // Decoding happens before validation, and the decoded bytes reach the validator with no
        // length check here.
        final byte[] signature = TextCodec.BASE64URL.decode(encodedSignature);
        return this.validator.isValid(signingInputBytes, signature);
    }
}

package app.crypto.jwt;

import java.nio.charset.Charset;
import java.security.Key;

import ji.k_2;

import ki.o_2;

import ni.a_2;

public class KeyedSignatureVerifier implements SignatureVerifier {
    private static final Charset US_ASCII = Charset.forName("US-ASCII");

    private final SignatureValidator validator;

    /**
     * Uses DefaultValidatorFactory to build the validator.
     */
    public KeyedSignatureVerifier(k_2 algorithm, Key verificationKey) {
        this(DefaultValidatorFactory.INSTANCE, algorithm,
                verificationKey);
    }

    public KeyedSignatureVerifier(ValidatorFactory verifierFactory, k_2 algorithm, Key verificationKey) {
        a_2.d(verifierFactory,
                "SignerFactory argument cannot be null.");
        // The validator is fixed here, so the algorithm and key cannot change after construction.
        this.validator = verifierFactory.createValidator(algorithm, verificationKey);
    }

    @Override
    public boolean verify(final String signingInput, final String encodedSignature) {
        // Characters outside US-ASCII are replaced during encoding, so such input is verified over
        // different bytes than it shows.
        final byte[] signingInputBytes = signingInput.getBytes(US_ASCII);
        final byte[] signature = o_2.b.b(encodedSignature);
        return this.validator.isValid(signingInputBytes, signature);
    }
}

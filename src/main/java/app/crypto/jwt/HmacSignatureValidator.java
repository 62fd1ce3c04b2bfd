package app.crypto.jwt;

import java.security.Key;
import java.security.MessageDigest;

import ji.k_2;

public class HmacSignatureValidator implements SignatureValidator {

    private final HmacSigner hmac;

    public HmacSignatureValidator(k_2 alg, Key key) {
        hmac = new HmacSigner(alg, key);
    }

    @Override
    public boolean isValid(byte[] data, byte[] signature) {
        // Recomputes the HMAC with the same key. MessageDigest.isEqual takes the same time
        // wherever the first differing byte is, and returns false when the lengths differ.
        return MessageDigest.isEqual(hmac.sign(data), signature);
    }
}

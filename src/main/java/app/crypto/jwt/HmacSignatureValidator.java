/*
 * Checks an HMAC signature by signing the data again with the same algorithm and key and comparing
 * that result with the given bytes.
 */
package app.crypto.jwt;

import java.security.Key;
import java.security.MessageDigest;

import io.jsonwebtoken.impl.crypto.MacSigner;
import io.jsonwebtoken.impl.crypto.SignatureValidator;

import io.jsonwebtoken.SignatureAlgorithm;

public class HmacSignatureValidator implements SignatureValidator {

    private final MacSigner hmac;

    public HmacSignatureValidator(SignatureAlgorithm alg, Key key) {
        hmac = new MacSigner(alg, key);
    }

    @Override
    public boolean isValid(byte[] data, byte[] signature) {
        // MessageDigest.isEqual returns false when the two lengths differ.
        return MessageDigest.isEqual(hmac.sign(data), signature);
    }
}

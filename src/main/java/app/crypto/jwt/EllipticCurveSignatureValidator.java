package app.crypto.jwt;

import io.jsonwebtoken.SignatureException;
import io.jsonwebtoken.impl.crypto.EllipticCurveProvider;
import io.jsonwebtoken.impl.crypto.SignatureValidator;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;

import io.jsonwebtoken.SignatureAlgorithm;

import io.jsonwebtoken.lang.Assert;

public class EllipticCurveSignatureValidator extends EllipticCurveProvider implements SignatureValidator {

    public EllipticCurveSignatureValidator(SignatureAlgorithm alg, Key key) {
        super(alg, key);
        // The key type is checked only after the superclass constructor has run.
        Assert.isTrue(key instanceof ECPublicKey,
                "Elliptic Curve signature validation requires an ECPublicKey instance.");
    }

    /**
     * Checks the elliptic curve signature over the data using the configured
     * {@link java.security.interfaces.ECPublicKey ECPublicKey}. Signatures that are not already
     * DER encoded are converted to DER before verification.
     *
     * @param data           the bytes to verify
     * @param signature      the digital signature to check
     * @return whether or not the provided signature matches the data
     */
    @Override
    public boolean isValid(byte[] data, byte[] signature) {

        final Signature sig = createSignatureInstance();
        final PublicKey publicKey = (PublicKey) key;

        try {
            // A signature whose length equals getSignatureByteArrayLength is always converted, even if
            // it starts with 0x30. Only input of another length that starts with 0x30, the DER
            // SEQUENCE tag, is passed through unchanged. An empty array fails on signature[0] and
            // is wrapped below.
            byte[] derSignature = getSignatureByteArrayLength(alg) != signature.length && signature[0] == 0x30 ?
                    signature :
                    EllipticCurveProvider.transcodeSignatureToDER(signature);
            return verifySignature(sig, publicKey, data, derSignature);
        } catch (Exception e) {
            final String msg = "Unable to verify Elliptic Curve signature using configured ECPublicKey. " +
                    e.getMessage();
            throw new SignatureException(msg, e);
        }
    }

    protected boolean verifySignature(Signature sig, PublicKey publicKey, byte[] data, byte[] derSignature)
            throws InvalidKeyException, java.security.SignatureException {
        // Re-initialises the Signature on each call, so one verification does not affect the next.
        sig.initVerify(publicKey);
        sig.update(data);
        return sig.verify(derSignature);
    }
}

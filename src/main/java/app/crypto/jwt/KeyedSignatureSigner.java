package app.crypto.jwt;

import java.nio.charset.Charset;
import java.security.Key;

import ji.k_2;

import ki.o_2;

import ni.a_2;

public class KeyedSignatureSigner implements Signer {
    private static final Charset US_ASCII = Charset.forName("US-ASCII");

    private final ByteSigner signer;

    public KeyedSignatureSigner(k_2 algorithm, Key signingKey) {
        // Uses DefaultByteSignerFactory to build the signer.
        this(DefaultByteSignerFactory.INSTANCE, algorithm, signingKey);
    }

    public KeyedSignatureSigner(ByteSignerFactory signerFactory, k_2 algorithm, Key signingKey) {
        a_2.d(signerFactory, "SignerFactory argument cannot be null.");
        this.signer = signerFactory.createSigner(algorithm, signingKey);
    }

    @Override
    public String sign(final String signingInput) {
        // Characters outside US-ASCII are replaced during encoding, so the signature covers the
        // replaced bytes.
        final byte[] signingInputBytes = signingInput.getBytes(US_ASCII);
        return o_2.b.d(this.signer.sign(signingInputBytes));
    }
}

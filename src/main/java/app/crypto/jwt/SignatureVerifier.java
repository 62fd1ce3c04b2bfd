package app.crypto.jwt;

/**
 * Verifies encoded signatures over string input.
 */
public interface SignatureVerifier {

    /**
     * Verifies the encoded signature over the given input.
     *
     * @param signingInput the input that was signed
     * @param encodedSignature the encoded signature to verify
     * @return true if the signature is valid
     */
    public boolean verify(String signingInput, String encodedSignature);

}

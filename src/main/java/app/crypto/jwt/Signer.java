package app.crypto.jwt;

/**
 * Signs string input.
 */
public interface Signer {

    /**
     * Produces an encoded signature over the given input.
     *
     * @param signingInput the input to sign
     * @return the encoded signature
     */
    public String sign(String signingInput);

}

/*
 * Base for MAC providers that accepts only HMAC SHA algorithms; the check runs after the
 * superclass has already received the algorithm and key.
 */
package app.crypto.jwt;

import java.security.Key;

import io.jsonwebtoken.SignatureAlgorithm;

import io.jsonwebtoken.lang.Assert;

public abstract class AbstractHmacAlgorithm extends io.jsonwebtoken.impl.crypto.MacProvider {

    protected AbstractHmacAlgorithm(SignatureAlgorithm alg, Key key) {
        super(alg, key);
        Assert.isTrue(alg.isHmac(), "SignatureAlgorithm must be a HMAC SHA algorithm.");
    }
}

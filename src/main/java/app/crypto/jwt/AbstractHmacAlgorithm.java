package app.crypto.jwt;

import java.security.Key;

import ji.k_2;

import ni.a_2;

public abstract class AbstractHmacAlgorithm extends KeyedAlgorithm {

    protected AbstractHmacAlgorithm(k_2 alg, Key key) {
        super(alg, key);
        // The HMAC requirement is checked only after the superclass constructor has run.
        a_2.b(alg.isHmac(), "SignatureAlgorithm must be a HMAC SHA algorithm.");
    }
}

/*
 * Unchecked base type for crypto exceptions, with only the default constructor.
 */
package de.meldalio.smarthomeb2c.commons.crypto;

public class RuntimeCryptoException extends RuntimeException {
}

/*
 * Unchecked crypto exception subtype that adds no fields, constructors or message.
 */
package de.meldalio.smarthomeb2c.commons.crypto;

public class DataLengthException extends RuntimeCryptoException {
}

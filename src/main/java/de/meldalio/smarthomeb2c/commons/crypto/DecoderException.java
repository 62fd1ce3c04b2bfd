package de.meldalio.smarthomeb2c.commons.crypto;

/**
 * Thrown when text cannot be decoded; the cause tells why.
 */
public class DecoderException extends IllegalStateException {

    DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}

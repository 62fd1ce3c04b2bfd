package de.meldalio.smarthomeb2c.commons.crypto;

/**
 * Thrown when bytes cannot be encoded; the cause tells why.
 */
public class EncoderException extends IllegalStateException {

    EncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}

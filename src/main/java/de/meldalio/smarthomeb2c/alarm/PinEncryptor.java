/*
 * Encrypts an alarm PIN for sending. encryptPin runs AES in CBC mode with PKCS5 padding under a
 * fixed key, uses the Base64-decoded salt as the IV, and returns the ciphertext as Base64. A
 * cryptographic failure is reported through the passed helper, logged, and turned into an empty
 * string instead of an exception. deriveKey runs PBKDF2 over the text of the same constant and
 * returns a Base64 key.
 */
package de.meldalio.smarthomeb2c.alarm;

import de.meldalio.smarthomeb2c.commons.crypto.Base64Utils;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;

import logging.Logger;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PinEncryptor {
    private static final Logger LOGGER = Logger.forClass(PinEncryptor.class);

    private PinEncryptor() {
        // hide constructor
    }

    static String encryptPin(String salt, String pinToBeSend, SentryHelper sentryHelper) {
        try {
            // Callers must check for an empty result, because failures are not rethrown. A null
            // PIN is not among the caught cases and ends in a NullPointerException.
            return aesEncrypt("SCn3Sv31MBWtNcQrU4g6Oo==", salt, pinToBeSend);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | BadPaddingException | InvalidKeyException | IllegalBlockSizeException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to encrypt PIN!");
            LOGGER.error("Failed to encrypt PIN!");
            return "";
        }
    }

    private static String aesEncrypt(String keyBase64Encoded, String salt, String pinToBeSend) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKeySpec secretKeySpec = new SecretKeySpec((Base64Utils.decode(keyBase64Encoded)), "AES");
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // The decoded salt must be exactly 16 bytes, the AES block size, or init throws
        // InvalidAlgorithmParameterException. Padding rounds up to whole blocks: a 4-digit PIN is
        // 4 UTF-8 bytes and becomes 16 bytes of ciphertext.
        aes.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(Base64Utils.decode(salt)));
        return Base64Utils.encodeToString(aes.doFinal(pinToBeSend.getBytes(StandardCharsets.UTF_8)));
    }

    static String deriveKey() {
        SecureRandom random = new SecureRandom();

        final byte[] salt = new byte[16];
        random.nextBytes(salt);

        // 128-bit key from the fixed secret with a random salt and 1000 iterations
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator();
        // Here the characters of the constant are themselves the password, not its Base64-decoded
        // bytes as in aesEncrypt.
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes("SCn3Sv31MBWtNcQrU4g6Oo==".toCharArray()), salt, 1000);

        // The length argument is in bits, giving a 16-byte key. Because the salt is new on each
        // call, two calls return different keys.
        byte[] derivedKey = ((KeyParameter) generator.generateDerivedParameters(128)).getKey();
        return Base64Utils.encodeToString(derivedKey);
    }
}

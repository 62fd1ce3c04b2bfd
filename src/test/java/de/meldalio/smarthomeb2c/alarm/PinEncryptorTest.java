/*
 * Checks that a PIN encrypted by PinEncryptor decrypts with AES-CBC under a fixed key, with the
 * Base64-decoded salt as the IV, and that each salt differs from the next one.
 */
package de.meldalio.smarthomeb2c.alarm;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class PinEncryptorTest {

    @Test
    public void theAlarmPinIsSentAesEncryptedWithTheSaltAsIvAndTheSaltsComeFresh() throws Exception {
        String salt = PinEncryptor.deriveKey();
        // The salt must decode to 16 bytes, the AES block size, which CBC requires of its IV.
        assertEquals(16, Base64.getDecoder().decode(salt).length);
        String sent = PinEncryptor.encryptPin(salt, "1234", null);

        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The decrypting side is built here independently of PinEncryptor.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode("SCn3Sv31MBWtNcQrU4g6Oo=="), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(salt)));
        assertEquals("1234", new String(aes.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8));
        // Two salts drawn one after the other must not be equal.
        assertEquals(false, salt.equals(PinEncryptor.deriveKey()));
    }
}

/*
 * Tests the secure key-value storage with a write, read and remove round trip, and reports each
 * kind of misbehaviour as an analytics event. On a storage fault, verifyKeyPair tries to generate
 * an RSA key pair in AndroidKeyStore to tell a storage fault apart from a broken key store. Any
 * exception outside verifyKeyPair is reported as a single generic exception event.
 */
package app.healthcheck;

import app.analytics.EventTracker;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public class KeyStoreChecker {

    private final Context context;
    private final EventTracker reporter;
    private final SecureKeyValueStorage storage;

    public KeyStoreChecker(Context context, EventTracker reporter, SecureKeyValueStorage storage) {
        this.context = context;
        this.reporter = reporter;
        this.storage = storage;
    }

    // Reports the observed failure if a key pair can still be generated, otherwise reports the generator failure
    private void verifyKeyPair(String observed) {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            Calendar end = Calendar.getInstance();
            // The test certificate is valid from the current time until one hundred years later.
            end.add(Calendar.YEAR, 100);
            keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(context)
                    .setAlias("KeyAlias")
                    .setSubject(new X500Principal("CN=KeyAlias, O=Android Authority"))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(Calendar.getInstance().getTime())
                    .setEndDate(end.getTime())
                    .build());
            keyPairGenerator.generateKeyPair();
            reporter.track(observed);
        } catch (Exception e) {
            reporter.track("healthcheck.keystore.failure.keypairgenerator");
        }
    }

    public void check() {
        try {
            final String key = "healthcheck-test-key";
            final int expectedValue = 47110815;
            storage.putInt(key, expectedValue);

            // The default read value is one more than the written value, so a missing entry reads
            // back as the default and can be told apart from an altered value.
            switch (storage.getInt(key, 47110816)) {
                // expectedValue can be a case label only because it is a final int initialised
                // with a constant.
                case expectedValue:
                    storage.remove(key);
                    // After remove, reading anything other than the default means the entry is
                    // still there.
                    if (47110816 != storage.getInt(key, 47110816)) {
                        verifyKeyPair("healthcheck.keystore.failure.remove");
                    }
                    break;

                // Reading the default right after putInt means the write was lost.
                case 47110816:
                    verifyKeyPair("healthcheck.keystore.failure.add");
                    break;

                // Any other number means the stored value came back changed.
                default:
                    verifyKeyPair("healthcheck.keystore.failure.value");
                    break;
            }
        } catch (Exception e) {
            reporter.track("healthcheck.keystore.failure.exception");
        }
    }
}

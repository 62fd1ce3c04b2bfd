package app.healthcheck;

import static org.junit.Assert.*;

import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;
import java.security.KeyStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class KeyStoreHealthCheckTest {

    // Each start checks the device's key store (KeyStoreChecker): it writes a value into the secure storage, reads it back and
    // removes it; a value still readable after the removal is reported as a failure, for which it first makes a test key pair.
    @Test
    public void theStartsKeyStoreCheckRemovesItsValueAndFindsNoFailure() throws Exception {
        try {
            KnownUserApp.awaitStart();
            SecureKeyValueStorage storage = (SecureKeyValueStorage) KnownUserApp.provided("secureKeyValueStorageProvider2");
            assertEquals("the check's value is still stored", -1, storage.getInt("healthcheck-test-key", -1));
            KeyStore keys = KeyStore.getInstance("AndroidKeyStore");
            keys.load(null);
            assertFalse("the check took the key store for failed", keys.containsAlias("KeyAlias"));
        } finally { KnownUserApp.gateway.shutdown(); }
    }
}

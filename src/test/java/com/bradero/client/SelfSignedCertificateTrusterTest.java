/*
 * Checks that the truster stores a certificate on first use only when the certificate's DN names
 * the gateway it was asked about. The storage sits over an in-memory key-value store, and each
 * call's result and what ends up stored are checked for a foreign gateway, an error with no
 * certificate behind it, and the gateway's own certificate.
 */
package com.bradero.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradero.client.android.storage.SecurePersistentCertificateStorage;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.exceptions.UnknownCertificateException;
import com.bradero.client.types.CertificateDn;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class SelfSignedCertificateTrusterTest {

    @Test
    public void onlyTheCertificateOfTheGatewayAskedForIsTrustedOnFirstUse() throws Exception {
        // the certificate storage as KeyStoreStorageProvider builds it over its in-memory fallback (its keystore is not in the build yet)
        Constructor<?> fallback = Class.forName("app.keystore.InMemorySecureKeyValueStorage").getDeclaredConstructor();
        // The store class is loaded by name, and its declared constructor is made accessible so it
        // can be called even if it is not public.
        fallback.setAccessible(true);
        PersistentCertificateStorage storage = new SecurePersistentCertificateStorage((SecureKeyValueStorage) fallback.newInstance());
        SelfSignedCertificateTruster truster = new SelfSignedCertificateTruster(storage);

        CertificateDn other = new CertificateDn("914100002", "Maker", "gateway");
        // The certificate's DN serial differs from the serial asked for, so it is refused.
        assertFalse(truster.trustCertificateIfPossible(
                new ConnectorException("tls", new UnknownCertificateException("unknown", other, new byte[] {9})), "914100001"));
        // A refused certificate is not stored either.
        assertNull(storage.loadCertificate(other));
        // A connector error whose cause is not an unknown certificate gives false and nothing is
        // stored.
        assertFalse(truster.trustCertificateIfPossible(new ConnectorException("timeout"), "914100001"));

        CertificateDn own = new CertificateDn("914100001", "Maker", "gateway");
        // Once the DN serial matches the serial asked for, the certificate is trusted and true is
        // returned.
        assertTrue(truster.trustCertificateIfPossible(
                new ConnectorException("tls", new UnknownCertificateException("unknown", own, new byte[] {1, 2, 3})), "914100001"));
        // The bytes from the exception are stored under that DN exactly as they came.
        assertArrayEquals(new byte[] {1, 2, 3}, storage.loadCertificate(own));
    }
}

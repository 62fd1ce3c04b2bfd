package start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.security.KeyPairGeneratorSpec;

import androidkeystore.AndroidKeyStoreProvider;
import backend.BackendServer;

import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.security.auth.x500.X500Principal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start's stand-ins on their own: the device key store and the server side of the first start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // no app code here touches the key store while the stand-in is registered
public class StandInsTest {

    @Test
    public void theKeyStoreMakesKeepsAndDeletesTheRsaPairThatTheSecureStorageAsksFor() throws Exception {
        Security.addProvider(new AndroidKeyStoreProvider());
        try {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 100);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(new KeyPairGeneratorSpec.Builder(RuntimeEnvironment.getApplication()).setAlias("SmartHome")
                .setSubject(new X500Principal("CN=smarthome")).setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime()).setEndDate(end.getTime()).setKeySize(2048).build());
            generator.generateKeyPair();

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            PrivateKey privateKey = (PrivateKey) keyStore.getKey("SmartHome", null);
            X509Certificate certificate = (X509Certificate) keyStore.getCertificate("SmartHome");
            assertEquals(new X500Principal("CN=smarthome"), certificate.getSubjectX500Principal());
            assertEquals(BigInteger.TEN, certificate.getSerialNumber());
            certificate.verify(certificate.getPublicKey()); // self-signed
            certificate.checkValidity();

            // as HybridEncryption wraps and unwraps its AES key
            byte[] aesKey = KeyGenerator.getInstance("AES").generateKey().getEncoded();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            byte[] wrapped = rsa.doFinal(aesKey);
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            assertArrayEquals(aesKey, rsa.doFinal(wrapped));

            keyStore.deleteEntry("SmartHome");
            assertNull(keyStore.getKey("SmartHome", null));
        } finally {
            Security.removeProvider(AndroidKeyStoreProvider.NAME);
        }
    }

    @Test
    public void theServerAnswersTheRemoteFlagsFetchWithTheStoredConfigAndItsEtag() throws Exception {
        try (BackendServer backend = BackendServer.start(0, Paths.get("stubs/backend/data"))) {
            String flags = "http://localhost:" + backend.port() + "/feature-flags/";
            HttpURLConnection first = get(flags + "prod/6.7.8/config-android.json", null);
            assertEquals(200, first.getResponseCode());
            String etag = first.getHeaderField("ETag");
            assertTrue(new JSONObject(new String(first.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getBoolean("NewCX.remoteConfig.visible"));
            assertEquals(304, get(flags + "prod/6.7.8/config-android.json", etag).getResponseCode());
            assertEquals(200, get(flags + "prod/6.7.8/config-android.json", "\"other\"").getResponseCode());
            assertEquals(404, get(flags + "dev/6.7.8/config-android.json", null).getResponseCode());
            assertEquals(404, get("http://localhost:" + backend.port() + "/oauth", null).getResponseCode());
        }
    }

    private static HttpURLConnection get(String url, String etag) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Accept", "application/json");
        if (etag != null) {
            connection.setRequestProperty("If-None-Match", etag);
        }
        return connection;
    }
}

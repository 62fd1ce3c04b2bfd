/*
 * Encrypts string key/value pairs with an AES key that is itself stored RSA-wrapped in a
 * caller-supplied Storage under the name "symmetricKey". The RSA pair lives in a KeyStore under
 * alias. initialize must succeed first: it loads or creates the RSA pair, makes or reads the
 * wrapped AES key, and unwraps it into aesKey. Keys are encrypted with a fixed IV, so the same key
 * always yields the same ciphertext. The first 16 bytes of that ciphertext then serve as the IV
 * for the value, and decrypt rebuilds that IV from the stored key. Failures surface as unchecked
 * exceptions.
 */
package app.securestorage;

import android.security.keystore.KeyProperties;

import java.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class HybridEncryption {

    private static final Charset utf8 = StandardCharsets.UTF_8;

    /**
     * Persists the wrapped AES key; the shown code only uses the name "symmetricKey".
     */
    interface Storage {
        void put(String aliasSymmetricKey, String encodedKey);

        String getString(String aliasSymmetricKey);

        void remove(String aliasSymmetricKey);
    }

    /**
     * Keeps both the raw ciphertext, which encrypt needs to derive the value IV, and its Base64
     * text, which becomes the stored key.
     */
    static class EncryptedKey {
        private final byte[] cipherBytes;
        private final String cipherText;

        EncryptedKey(byte[] cipherBytes, String cipherText) {
            this.cipherBytes = cipherBytes;
            this.cipherText = cipherText;
        }

        byte[] getCipherBytes() {
            return this.cipherBytes;
        }

        String getCipherText() {
            return this.cipherText;
        }
    }

    static class KeyValue {
        private final String key;
        private final String value;

        KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        String getKey() {
            return key;
        }

        String getValue() {
            return value;
        }
    }

    /**
     * Shared by encryptKey and decryptKey. Both must use the same IV, or an encrypted key computed
     * later would no longer match the stored one.
     */
    private static final IvParameterSpec zeroIv = new IvParameterSpec(new byte[16]);

    private final String alias;
    private final String provider;
    private final String keystoreType;
    /**
     * Stays null until loadAesKey succeeds during initialize; any cipher call made before that
     * fails and ends as a RuntimeException.
     */
    private SecretKeySpec aesKey;

    /**
     * Set by initializeKeys; deleteKeys checks it for null because deleteKeys may run before
     * initialize.
     */
    private Storage storage;
    private static final Logger log = LoggerFactory.getLogger(HybridEncryption.class);

    HybridEncryption(String alias, String provider, String keystoreType) {
        this.alias = alias;
        this.provider = provider;
        this.keystoreType = keystoreType;
    }

    /**
     * Expects a pair as produced by encrypt. AES/CBC with PKCS5 padding gives at least 16 bytes of
     * ciphertext even for an empty key, so the 16-byte IV slice always exists. For example, a
     * 5-byte key pads to 16 bytes, which is 24 Base64 characters.
     */
    KeyValue decrypt(KeyValue encrypted) {
        String encKey = encrypted.getKey();
        if (encKey == null) {
            throw new IllegalArgumentException("key may not be null");
        }
        String encValue = encrypted.getValue();
        if (encValue == null) {
            throw new IllegalArgumentException("value may not be null");
        }

        // Runs outside the try, so its own RuntimeException reaches the caller unchanged.
        String unencryptedKey = this.decryptKey(encrypted.getKey());

        try {
            byte[] keyBytes = Base64.getDecoder().decode(encKey.getBytes(utf8));
            byte[] valueBytes = Base64.getDecoder().decode(encValue.getBytes(utf8));

            byte[] unencryptedValue = aesDecrypt(new IvParameterSpec(keyBytes, 0, 16), valueBytes);
            return new KeyValue(unencryptedKey, new String(unencryptedValue, utf8));
        } catch (Exception e) {
            log.error("cannot retrieve securely stored value", e);
            // The cause is only logged and is not attached to the thrown exception.
            throw new RuntimeException("cannot retrieve securely stored value");
        }
    }

    String decryptKey(String encKey) {
        try {
            byte[] keyBytes = Base64.getDecoder().decode(encKey.getBytes(utf8));
            byte[] unencryptedKey = aesDecrypt(zeroIv, keyBytes);
            return new String(unencryptedKey, utf8);
        } catch (Exception e) {
            log.error("cannot decrypt key", e);
            throw new RuntimeException("cannot decrypt key");
        }
    }

    KeyValue encrypt(KeyValue keyValue) {
        String key = keyValue.getKey();
        if (key == null) {
            throw new IllegalArgumentException("key may not be null");
        }
        String plainValue = keyValue.getValue();
        if (plainValue == null) {
            throw new IllegalArgumentException("value may not be null");
        }

        // Encrypting the key first is required, because its ciphertext supplies both the stored
        // key and the value's IV.
        EncryptedKey encKey = this.encryptKey(key);
        try {
            // The value IV is taken from the key's ciphertext, so each distinct key gets its own
            // IV while a given key always reuses the same one.
            IvParameterSpec iv = new IvParameterSpec(encKey.getCipherBytes(), 0, 16);
            byte[] encryptedBytes = aesEncrypt(iv, plainValue.getBytes(utf8));
            String encValue = new String(Base64.getEncoder().encode(encryptedBytes), utf8);
            return new KeyValue(encKey.getCipherText(), encValue);
        } catch (Exception e) {
            log.error("cannot store value securely", e);
            throw new RuntimeException("cannot store value securely");
        }
    }

    /**
     * The output is the same every time for a given aesKey and key. KeystoreStorage relies on this
     * to recompute the stored key when looking an entry up.
     */
    EncryptedKey encryptKey(String key) {
        try {
            byte[] encryptedBytes = aesEncrypt(zeroIv, key.getBytes(utf8));
            String encKey = new String(Base64.getEncoder().encode(encryptedBytes), utf8);
            return new EncryptedKey(encryptedBytes, encKey);
        } catch (Exception e) {
            log.error("cannot encrypt key", e);
            throw new RuntimeException("cannot encrypt key", e);
        }
    }

    /**
     * Reports setup failures as InitResult values instead of throwing, and logs the start and the
     * outcome.
     */
    KeystoreStorage.InitResult initialize(Storage storage, AlgorithmParameterSpec spec) {
        log.info("Initializing HybridStringEncryption for {}", alias);
        KeystoreStorage.InitResult result = this.initializeKeys(storage, spec);
        log.info("HybridStringEncryption for {} initialized with result {}", alias, result);
        return result;
    }

    private KeyStore loadKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(keystoreType);
        // Loading with a null stream is how a provider-backed store such as AndroidKeyStore is
        // opened.
        keyStore.load(null);
        return keyStore;
    }

    private byte[] aesEncrypt(IvParameterSpec iv, byte[] data) throws Exception {
        // A new Cipher is created on each call, so calls share no cipher state.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, aesKey, iv);
        return c.doFinal(data);
    }

    /**
     * Callers decode the Base64 text first; this method receives raw ciphertext bytes.
     */
    private byte[] aesDecrypt(IvParameterSpec iv, byte[] b64Data) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, aesKey, iv);
        return c.doFinal(b64Data);
    }

    /**
     * Wraps a new AES key with the RSA public key and stores it as Base64 under "symmetricKey". It
     * does not set aesKey: initializeKeys reads the key back from storage and unwraps it
     * afterwards.
     */
    private void generateAndStoreAesKey(PublicKey publicKey) throws Exception {
        // Create a symmetric key from the key generator.
        byte[] key = KeyGenerator.getInstance("AES").generateKey().getEncoded();

        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedKey = c.doFinal(key);

        String encodedKey = new String(Base64.getEncoder().encode(encryptedKey), utf8);
        storage.put("symmetricKey", encodedKey);
    }

    /**
     * The generated pair is not returned. With the AndroidKeyStore provider, generating a pair
     * saves it under the spec's alias, which is why initializeKeys reads the keystore again
     * afterwards.
     */
    private void generateRsaKeyPair(AlgorithmParameterSpec spec) throws Exception {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", this.provider);
        keyPairGenerator.initialize(spec);
        keyPairGenerator.generateKeyPair();
    }

    private void loadAesKey(PrivateKey privateKey, String b64Key) throws Exception {
        byte[] encryptedKeyBytes = Base64.getDecoder().decode(b64Key.getBytes(utf8));
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] secretKey = c.doFinal(encryptedKeyBytes);
        aesKey = new SecretKeySpec(secretKey, KeyProperties.KEY_ALGORITHM_AES);
    }

    /**
     * Steps, in order: open the keystore, read the private key, and if it is missing create a
     * pair, read it back and wrap a new AES key; then read the wrapped key from storage and unwrap
     * it. Each failure point returns its own InitResult and stops the sequence.
     */
    private KeystoreStorage.InitResult initializeKeys(Storage storage, AlgorithmParameterSpec spec) {
        this.storage = storage;
        KeyStore keyStore;
        try {
            keyStore = this.loadKeyStore();
        } catch (Exception e) {
            log.error("cannot get keystore with type {}", keystoreType, e);
            return KeystoreStorage.InitResult.KEYSTORE_UNAVAILABLE;
        }

        PrivateKey privateKey;
        try {
            // Entries are read with a null password.
            privateKey = (PrivateKey) keyStore.getKey(this.alias, null);
        } catch (Exception e) {
            log.error("cannot read from keystore with type {}", keystoreType, e);
            return KeystoreStorage.InitResult.CANNOT_READ_ASYMMETRIC_KEY;
        }
        // No private key under the alias, as on first use, takes the path that creates new keys.
        if (privateKey == null) {
            log.info("creating new keys");
            try {
                this.generateRsaKeyPair(spec);
            } catch (Exception e) {
                log.error("cannot create RSA keypair", e);
                return KeystoreStorage.InitResult.CANNOT_CREATE_ASYMMETRIC_KEY;
            }

            try {
                privateKey = (PrivateKey) keyStore.getKey(this.alias, null);
            } catch (Exception e) {
                log.error("cannot read my created keys from keystoreType {}", keystoreType, e);
                return KeystoreStorage.InitResult.CANNOT_READ_KEYS;
            }
            if (privateKey == null) {
                return KeystoreStorage.InitResult.CANNOT_READ_KEYS;
            }

            try {
                PublicKey publicKey = keyStore.getCertificate(this.alias).getPublicKey();
                this.generateAndStoreAesKey(publicKey);
            } catch (Exception e) {
                log.error("cannot create and store AES key - cleaning up RSA key", e);
                // Removing the RSA entry makes the next initialize take the creation path again,
                // instead of finding a private key with no stored AES key.
                try { keyStore.deleteEntry(this.alias);  } catch (Exception cleanupException) { log.error("cannot clean up RSA key", cleanupException); }
                return KeystoreStorage.InitResult.CANNOT_CREATE_SYMMETRIC_KEY;
            }
        }

        // If a private key exists but storage has lost the wrapped key, this returns
        // CANNOT_READ_KEYS and does not regenerate anything.
        String encodedKey = storage.getString("symmetricKey");
        if (encodedKey == null) {
            log.error("encrypted AES key not found in secureStorage");
            return KeystoreStorage.InitResult.CANNOT_READ_KEYS;
        }

        try {
            this.loadAesKey(privateKey, encodedKey);
        } catch (Exception e) {
            log.error("cannot read keys");
            return KeystoreStorage.InitResult.CANNOT_READ_KEYS;
        }

        return KeystoreStorage.InitResult.SUCCESS;
    }

    /**
     * Tries both removals independently. It returns true only when the keystore entry was deleted
     * and the storage removal did not throw, so a failed RSA deletion gives false even though the
     * AES entry was still removed.
     */
    boolean deleteKeys() {
        boolean rsaDeleted = false;
        boolean symmetricDeleted = false;
        try {
            this.loadKeyStore().deleteEntry(this.alias);
            rsaDeleted = true;
        } catch (Exception e) {
            log.error("cannot clean up RSA key", e);
        }
        try {
            if (storage != null) {
                storage.remove("symmetricKey");
            }
            symmetricDeleted = rsaDeleted;
        } catch (Exception e) {
            log.error("cannot clean up AES key", e);
        }
        return symmetricDeleted;
    }
}

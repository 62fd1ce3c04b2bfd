/*
 * One static alias map is shared by each Store and by RsaGenerator, so a generated pair can be
 * read at once through any KeyStore instance. Only a KeyStore and RSA pair generation are offered,
 * unlike the device provider, which also generates EC pairs and AES and HMAC keys.
 */
package androidkeystore;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

/**
 * Stands in for Android's "AndroidKeyStore" security provider, the device's key store, which Robolectric lacks.
 * It offers what the app's secure storage (app.securestorage.HybridEncryption) and the key-store health check ask
 * for: KeyStore "AndroidKeyStore" (load(null), getKey, getCertificate, deleteEntry, ...) and KeyPairGenerator "RSA"
 * initialised with an android.security.KeyPairGeneratorSpec (or a KeyGenParameterSpec), which makes the pair and a
 * self-signed certificate with the spec's subject, serial number and dates, and keeps both under the spec's alias.
 * The keys live in memory for the life of the process (this class's loader), not in secure hardware; the crypto is
 * the JDK's own (SunRsaSign, SUN). Not registered by the app: only the start command and tests add it
 * (java.security.Security.addProvider).
 */
public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** alias -> private key and certificate, shared by every KeyStore instance, as on a device. */
    private static final Map<String, Object[]> ENTRIES = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "in-memory stand-in for the device key store");
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override public Object newInstance(Object parameter) { return new Store(); }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", RsaGenerator.class.getName(), null, null) {
            @Override public Object newInstance(Object parameter) { return new RsaGenerator(); }
        });
    }

    public static final class Store extends KeyStoreSpi {
        private static Object[] entry(String alias) { return ENTRIES.get(alias); }

        @Override public Key engineGetKey(String alias, char[] password) { Object[] e = entry(alias); return e == null ? null : (Key) e[0]; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { Object[] e = entry(alias); return e == null ? null : new Certificate[] {(Certificate) e[1]}; }
        @Override public Certificate engineGetCertificate(String alias) { Object[] e = entry(alias); return e == null ? null : (Certificate) e[1]; }
        @Override public Date engineGetCreationDate(String alias) { Object[] e = entry(alias); return e == null ? null : (Date) e[2]; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) throw new KeyStoreException("only a private key with its certificate is kept");
            // Only the first certificate of an imported chain is kept, so getCertificateChain
            // returns one certificate, unlike the device store, which keeps the whole chain.
            // Secret keys are refused here, though the device store also holds them.
            ENTRIES.put(alias, new Object[] {key, chain[0], new Date()});
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException { throw new KeyStoreException("encoded keys are not imported"); }
        /**
         * Certificate-only entries are refused and engineIsCertificateEntry is always false in
         * this stub, whereas the device store keeps trusted certificate entries.
         */
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException { throw new KeyStoreException("certificate-only entries are not kept"); }
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { synchronized (ENTRIES) { return Collections.enumeration(new java.util.ArrayList<>(ENTRIES.keySet())); } }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) { for (Map.Entry<String, Object[]> e : ENTRIES.entrySet()) if (e.getValue()[1].equals(cert)) return e.getKey(); }
            return null;
        }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException("the device key store cannot be exported"); }
        @Override public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("the device key store loads from no stream");
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private X500Principal subject;
        private BigInteger serial;
        private Date start;
        private Date end;
        private int keySize;

        @Override public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("the device key store needs a KeyPairGeneratorSpec or KeyGenParameterSpec");
        }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws java.security.InvalidAlgorithmParameterException {
            if (params instanceof KeyPairGeneratorSpec) {
                KeyPairGeneratorSpec s = (KeyPairGeneratorSpec) params;
                set(s.getKeystoreAlias(), s.getSubjectDN(), s.getSerialNumber(), s.getStartDate(), s.getEndDate(), s.getKeySize());
            } else if (params instanceof KeyGenParameterSpec) {
                // The purposes, digests and paddings that a KeyGenParameterSpec names are ignored
                // here, whereas the device store enforces them on each use of the key.
                KeyGenParameterSpec s = (KeyGenParameterSpec) params;
                set(s.getKeystoreAlias(), s.getCertificateSubject(), s.getCertificateSerialNumber(), s.getCertificateNotBefore(), s.getCertificateNotAfter(), s.getKeySize());
            } else {
                throw new java.security.InvalidAlgorithmParameterException("unsupported spec " + params);
            }
        }

        private void set(String alias, X500Principal subject, BigInteger serial, Date start, Date end, int keySize) throws java.security.InvalidAlgorithmParameterException {
            if (alias == null) throw new java.security.InvalidAlgorithmParameterException("the spec names no alias");
            this.alias = alias;
            this.subject = subject != null ? subject : new X500Principal("CN=fake");
            this.serial = serial != null ? serial : BigInteger.ONE;
            this.start = start != null ? start : new Date(0);
            this.end = end != null ? end : new Date(2461449600000L); // Android's default: 2048-01-01
            this.keySize = keySize > 0 ? keySize : 2048;
        }

        @Override public KeyPair generateKeyPair() {
            if (alias == null) throw new IllegalStateException("not initialised");
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(keySize);
                KeyPair pair = rsa.generateKeyPair();
                // The private key kept and returned is a plain JDK RSA key whose encoding can be
                // read, whereas the device store's private keys give null from getEncoded.
                ENTRIES.put(alias, new Object[] {pair.getPrivate(), selfSigned(pair), new Date()});
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException("cannot generate the RSA key pair", e);
            }
        }

        /** An X.509 v3 certificate of the pair's public key, signed SHA256withRSA by its own private key. */
        private Certificate selfSigned(KeyPair pair) throws Exception {
            AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            X500Name name = X500Name.getInstance(subject.getEncoded());
            V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
            tbs.setSerialNumber(new ASN1Integer(serial));
            tbs.setSignature(sha256WithRsa);
            tbs.setIssuer(name);
            tbs.setSubject(name);
            tbs.setStartDate(new Time(start));
            tbs.setEndDate(new Time(end));
            tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
            TBSCertificate certificate = tbs.generateTBSCertificate();
            Signature signer = Signature.getInstance("SHA256withRSA", "SunRsaSign");
            signer.initSign(pair.getPrivate());
            signer.update(certificate.getEncoded(ASN1Encoding.DER));
            ASN1EncodableVector signed = new ASN1EncodableVector();
            signed.add(certificate);
            signed.add(sha256WithRsa);
            signed.add(new DERBitString(signer.sign()));
            byte[] der = new DERSequence(signed).getEncoded(ASN1Encoding.DER);
            return CertificateFactory.getInstance("X.509", "SUN").generateCertificate(new ByteArrayInputStream(der));
        }
    }
}

package com.bradero.streaming.rtsp.security.session;

import com.bradero.streaming.rtsp.packet.StreamingPacket;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import cipher.AesCtrCipher;
import cipher.NullCipher;
import cipher.StreamCipher;
import derivation.KeyDerivation;
import keymaterial.KeyMaterial;

/**
 * Derives RTP and RTCP session keys from a 16-byte master key and a 14-byte master salt taken from
 * a passphrase. setMasterKey must run before any keys are created.
 */
public class SessionManager {

    private byte[] masterKey;
    private byte[] masterSalt;
    private EncryptionType encryptionType;
    private final Logger logger;

    /**
     * Creates a session manager that uses AES-128-CTR encryption by default.
     */
    public SessionManager() {

        new ConcurrentHashMap<>();
        this.encryptionType = EncryptionType.AES_128_CTR;

        logger = LoggerFactory.getLogger(SessionManager.class);
    }

    /**
     * Creates an Cipher if needed, depending on the object attributes.
     *
     * @return A newly created Cypher, or null for an unsupported encryption type.
     */
    private StreamCipher createCipher() {

        if (encryptionType == EncryptionType.NULL_CYPHER) {
            return new NullCipher();
        } else if (encryptionType == EncryptionType.AES_128_CTR) {
            return new AesCtrCipher(masterKey);
        }
        return null;
    }

    public void setMasterKey(String passphrase) {

        // The derived material must hold at least 30 bytes. The first 16 become the key and the
        // next 14 the salt. Shorter output makes arraycopy throw, and a null passphrase throws
        // NullPointerException.
        byte[] masterKeyAndSalt = KeyMaterial.fromPassphrase(passphrase.getBytes());

        masterKey = new byte[16];
        masterSalt = new byte[14];
        System.arraycopy(masterKeyAndSalt, 0, masterKey, 0, masterKey.length);
        System.arraycopy(masterKeyAndSalt, masterKey.length, masterSalt, 0, masterSalt.length);
    }

    /**
     * Creates an RTCP session key.
     *
     * @return Newly created session key for RTCP.
     * @throws IllegalStateException When the master key or master salt is null.
     */
    public RtcpSessionKeys createRtcpSessionKeys() {

        // Checked before the try so that a missing setMasterKey call throws instead of being
        // logged and returning null.
        if (masterKey == null || masterSalt == null) {
            throw new IllegalStateException("masterKey or masterSalt must not be null");
        }
        try {
            // Same as createRtpSessionKeys except for the last argument, which is 3 here and 0
            // there.
            return new RtcpSessionKeys(new KeyDerivation().deriveKeys(masterSalt, 0L, 0L, createCipher(), 3));
        } catch (Exception e) {
            logger.error("Could not derive session encryption keys.", e);
            return null;
        }
    }

    /**
     * Creates an RTP session key.
     *
     * @return Newly created session key for RTP.
     * @throws IllegalStateException When the master key or master salt is null.
     */
    public RtpSessionKeys createRtpSessionKeys() {

        if (masterKey == null || masterSalt == null) {
            throw new IllegalStateException("masterKey or masterSalt must not be null");
        }
        try {
            return new RtpSessionKeys(new KeyDerivation().deriveKeys(masterSalt, 0L, 0L, createCipher(), 0));
        } catch (Exception e) {
            logger.error("Could not derive session encryption keys.", e);
            return null;
        }
    }

    /**
     * Creates an RTP session key, if packettype is {@link StreamingPacket.Packet#RTP}, else an RTCP session key.
     *
     * @param pt packet type
     * @return Newly created session key.
     * @see SessionManager#createRtpSessionKeys()
     * @see SessionManager#createRtcpSessionKeys()
     */
    public SessionKeys getSessionKeys(final StreamingPacket.Packet pt) {

        // A null pt throws NullPointerException here.
        if (pt.equals(StreamingPacket.Packet.RTP)) {
            return createRtpSessionKeys();
        } else {
            return createRtcpSessionKeys();
        }
    }


    /**
     * This enumeration indicates a direction.
     */
    public enum StreamConnection {
        LOCAL,
        REMOTE
    }

    /**
     * This enumeration indicates the used encryption algorithm.
     */
    public enum EncryptionType {
        NULL_CYPHER,
        AES_128_CTR
    }

}

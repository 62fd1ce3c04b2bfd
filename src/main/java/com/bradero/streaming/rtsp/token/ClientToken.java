/*
 * Holds the fields of one client token, set once through the constructor and read back through
 * getters; the nested Type enum tells ACTOR tokens from SPECTATOR tokens.
 */
package com.bradero.streaming.rtsp.token;

import java.util.Date;

/**
 * Data class which holds information about a token.
 */
public class ClientToken {

    private final long id;
    private final Date createdAt;
    private final long expiresAt;
    private final int level;
    private final Type type;
    private final byte[] data;

    /**
     * Stores each argument as given, so the Date and the data array are the caller's own objects
     * and later changes to them show through the getters.
     */
    public ClientToken(long id, Date createdAt, long expiresAt, int level, Type type, byte[] data) {
        this.id = id;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.level = level;
        this.type = type;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public Type getType() {
        return type;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Enum class that defines possible token types.
     */
    public enum Type {
        ACTOR,
        SPECTATOR
    }

}

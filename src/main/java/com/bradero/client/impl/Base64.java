package com.bradero.client.impl;

/** Base64 with Android's flags (2 = NO_WRAP). */
public final class Base64 {

    private Base64() {
    }

    public static byte[] encode(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }
}

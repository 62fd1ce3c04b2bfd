package com.bradero.client.impl.connection.https;

/**
 * Empty placeholder class.
 */
public final class HttpsPlaceholder {}

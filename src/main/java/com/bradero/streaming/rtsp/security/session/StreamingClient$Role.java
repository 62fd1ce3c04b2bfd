/*
 * Lists the two roles a streaming client can take, ACTIVE and PASSIV.
 */
package com.bradero.streaming.rtsp.security.session;

public enum StreamingClient$Role {
    ACTIVE,
    PASSIV
}

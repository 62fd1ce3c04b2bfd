/*
 * Checks two RTSP helpers: header-name lookup in RTSPHeaderField, and how DirectoryServerResponse
 * reads its port range and token.
 */
package com.bradero.streaming.rtsp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RtspMessagePartsTest {

    @Test
    public void headerNamesAreMatchedWithoutRegardToCase() {
        assertEquals(RTSPHeaderField.CSeq, RTSPHeaderField.fromString("cseq"));
        // The enum constant's name need not match the header text it stands for.
        assertEquals(RTSPHeaderField.CP_Authenticate, RTSPHeaderField.fromString("Proxy-Authenticate"));
        assertEquals("WWW-Authenticate", RTSPHeaderField.fromString("www-authenticate").value());
        // An unknown header name yields null rather than an exception.
        assertNull(RTSPHeaderField.fromString("X-Unknown"));
    }

    @Test
    public void theDirectoryServersPortRangeGivesRtpThenRtcpAndAnEmptyTokenIsInvalid() {
        DirectoryServerResponse relay = new DirectoryServerResponse("relay.example", 554, 8554, "5000-5001", "tok");
        // In "5000-5001", the first port is RTP and the second is RTCP.
        assertEquals(5000, relay.getRTPPort());
        assertEquals(5001, relay.getRTCPPort());
        assertTrue(relay.isValid());
        // Only the token differs from the valid response above.
        assertFalse(new DirectoryServerResponse("relay.example", 554, 8554, "5000-5001", "").isValid());
    }
}

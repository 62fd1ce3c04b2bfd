/*
 * Turns the header text of an RTSP request into the method type, URL, host and path fields
 * inherited from RTSPMessage, and then fills the header field map. parseRequestHeaders has to run
 * before those fields are read, and it calls parseRtspUrl, which in turn calls checkforTrackId.
 */
package com.bradero.streaming.rtsp.message;

public class RTSPRequest extends RTSPMessage {

    public RTSPRequest(String message) {
        super(message);
    }

    public RTSPRequest(RTSPMessageDTO rtspMessage) {
        super(rtspMessage);
    }

    private void checkforTrackId(String rtspUrlParam) {
        // Any segment starting with track counts, so both trackID=1 and track1 set the flag.
        if (rtspUrlParam.startsWith("track")) {
            this.trackId = rtspUrlParam;
            this.hasTrackId = true;
        }
    }

    private void parseRtspUrl() {
        // A URL made of scheme, host and the path segments A, remote, B, trackID=1 splits into
        // rtsp:, an empty token, host, A, remote, B, trackID=1, which is seven tokens, so A
        // becomes the serial, isRemote is true and B is the item name.
        String[] tokens = this.rtspUrl.split("/");
        if (tokens.length > 5) {
            this.homeBaseSerial = tokens[3];
            this.isRemote = tokens[4].equals("remote");
            this.itemName = tokens[5];
        }
        // The track check always looks at the last segment, even for short URLs that skip the path
        // fields.
        checkforTrackId(tokens[tokens.length - 1]);
    }

    public void parseRequestHeaders() throws RTSPMessageException {
        if (null == this.header) {
            throw new RTSPMessageException("RTSP request message header is null");
        }

        String[] messageLines = getMessageLines(this.header.getMessageHeader());
        this.header.setRequestResponseHeadeLine(messageLines[0]);
        // A line of only spaces splits into no tokens, which leaves the type null and ends in the
        // no-URL exception; an unknown first token instead throws IllegalArgumentException from
        // RTSPType before the URL check.
        String[] tokens = this.header.getRequestResponseHeaderLine().split(" ");
        this.messageType = (tokens.length > 0) ? RTSPType.fromString(tokens[0]) : null;
        this.rtspUrl = (1 < tokens.length) ? tokens[1] : null;
        this.rtspHost = (1 < tokens.length) ? extractIPAddress(tokens[1]) : null;
        if (null == this.rtspUrl) {
            throw new RTSPMessageException("RTSP request line has no URL");
        }
        parseRtspUrl();
        fillHeaderFieldMap(messageLines);
    }

}

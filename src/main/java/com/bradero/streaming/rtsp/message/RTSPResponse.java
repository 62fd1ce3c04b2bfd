/*
 * Parses an RTSP response: the status code from the second token of the status line, the other
 * header lines into the field map, and each body line into the body field list. Headers and body
 * are parsed by separate calls, which the generator makes in that order.
 */
package com.bradero.streaming.rtsp.message;

public class RTSPResponse extends RTSPMessage {
    public RTSPResponse(String headerInfo, String rtspSdp) {
        super(headerInfo, rtspSdp);
    }

    public RTSPResponse(RTSPMessageDTO dto) {
        super(dto);
    }

    public void parseResponseBody() throws RTSPMessageException {
        // A missing body is skipped without error.
        if (this.body != null) {
            String[] lineArray = getMessageLines(this.body.getMessageBody());
            for (int i = 0; i < lineArray.length; ++i) {
                this.bodyFieldsList.add(lineArray[i]);
            }
        }
    }

    public void parseResponseHeaders() throws RTSPMessageException {
        if (null == this.header) {
            throw new RTSPMessageException("RTSP response message header is null");
        }

        String[] lineArray = getMessageLines(this.header.getMessageHeader());

        if (lineArray != null) {
            this.header.setRequestResponseHeadeLine(lineArray[0]);
            String[] tokens = this.header.getRequestResponseHeaderLine().split(" ");
            // For RTSP/1.0 200 OK the tokens are RTSP/1.0, 200 and OK, so the code comes from 200;
            // a line with a single token leaves the status code null.
            this.messageStatusCode = (1 < tokens.length) ? RTSPStatusCode.fromString(tokens[1]) : null;
            fillHeaderFieldMap(lineArray);
        }
    }
}

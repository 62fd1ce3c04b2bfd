/*
 * Holds the raw header text of an RTSP message together with its first line, the request or status
 * line, which the parsers set after splitting the text into lines.
 */
package com.bradero.streaming.rtsp.message;

public class RTSPMessageHeader {
    private String messageHeader;
    private String requestResponseHeadeLine;

    public RTSPMessageHeader(String message) {
        this.messageHeader = message;
    }

    public RTSPMessageHeader(String message, String headerLine) {
        this.messageHeader = message;
        this.requestResponseHeadeLine = headerLine;
    }

    public String getMessageHeader() {
        return messageHeader;
    }

    public String getRequestResponseHeaderLine() {
        return requestResponseHeadeLine;
    }

    public void setMessageHeader(String messageHeader) {
        this.messageHeader = messageHeader;
    }

    public void setRequestResponseHeadeLine(String headerLine) {
        // CR and LF are stripped so the stored start line can be split on spaces without a line
        // break stuck to its last token; the two-argument constructor stores its line without this
        // stripping.
        this.requestResponseHeadeLine = headerLine.replace("\n", "").replace("\r", "");
    }

    @Override
    public String toString() {
        // Returns the whole header text, not just the start line.
        return this.messageHeader;
    }

}

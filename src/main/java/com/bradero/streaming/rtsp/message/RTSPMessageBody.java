package com.bradero.streaming.rtsp.message;

/**
 * Holds the raw body text of an RTSP message (for example an SDP description).
 */
public class RTSPMessageBody {
    private String messageBody;

    public RTSPMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    @Override
    public String toString() {
        return "RTSPMessageBody [" + messageBody + "]";
    }
}

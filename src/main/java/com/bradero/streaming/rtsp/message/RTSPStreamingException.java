/*
 * Checked exception for streaming failures whose constructors pass straight to Exception, so
 * message, cause and suppression settings behave as in the base class.
 */
package com.bradero.streaming.rtsp.message;

public class RTSPStreamingException extends Exception {
    private static final long serialVersionUID = 1L;

    public RTSPStreamingException() {
        super();
    }

    public RTSPStreamingException(String message) {
        super(message);
    }

    public RTSPStreamingException(Throwable cause) {
        super(cause);
    }

    public RTSPStreamingException(String message, Throwable cause) {
        super(message, cause);
    }

    public RTSPStreamingException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}

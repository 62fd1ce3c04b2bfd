package com.bradero.streaming.rtsp.message;

/**
 * Data container holding the header and body of a received RTSP message.
 * Until a new instance of <code>RTSPMessage</code> is created from it, this is only a data container,
 * no functionalities to alter the message content are provided.
 */
public class RTSPMessageDTO {
	// the message which should be handled

	private RTSPMessageBody body;
	private RTSPMessageHeader header;

	/**
	 * Creates a new data container for an RTSP message.
	 *
	 * @param rtspHeader The header of the RTSP message. May not be <code>null</code>.
	 * @param rtspBody The body of the RTSP message. May be <code>null</code>.
	 */
	public RTSPMessageDTO(RTSPMessageHeader rtspHeader, RTSPMessageBody rtspBody) {
		// No null checks are done here; a null header makes RTSPMessage(RTSPMessageDTO) throw.
		this.header = rtspHeader;
		this.body = rtspBody;
	}

	/**
	 * Fetches the body of the RTSP message.
	 *
	 * @return The RTSP message body, <code>null</code> if there is none.
	 */
	public RTSPMessageBody getBody() {
		return body;
	}

	/**
	 * Delivers the header of the stored RTSP message.
	 *
	 * @return The full provided header of the RTSP message.
	 */
	public RTSPMessageHeader getHeader() {
		return header;
	}

	/**
	 * Sets the body of the RTSP message.
	 *
	 * @param rtspBody The body of the RTSP message.
	 */
	public void setBody(RTSPMessageBody rtspBody) {
		body = rtspBody;
	}

	/**
	 * Sets the header of the RTSP message.
	 *
	 * @param rtspHeader The header of the RTSP message.
	 */
	public void setHeader(RTSPMessageHeader rtspHeader) {
		header = rtspHeader;
	}
}

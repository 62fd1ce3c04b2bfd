/*
 * Maps RTSP header fields to their exact spelling. Constant names swap hyphens for underscores
 * because Java identifiers cannot contain them, and value() returns the real spelling. fromString
 * performs the reverse lookup from header text back to a constant.
 */
package com.bradero.streaming.rtsp.message;

public enum RTSPHeaderField {
	Accept("Accept"),
	Accept_Encoding("Accept-Encoding"),
	Accept_Language("Accept-Language"),
	Allow("Allow"),
	Authorization("Authorization"),
	Bandwidth("Bandwidth"),
	Blocksize("Blocksize"),
	Cache_Control("Cache-Control"),
	Client_ID("Client-ID"),
	Conference("Conference"),
	Connection("Connection"),
	Content_Base("Content-Base"),
	Content_Encoding("Content-Encoding"),
	Content_Language("Content-Language"),
	Content_Length("Content-Length"),
	Content_Location("Content-Location"),
	Content_Type("Content-Type"),
	CSeq("CSeq"),
	Date("Date"),
	Expires("Expires"),
	From("From"),
	Host("Host"),
	If_Modified_Since("If-Modified-Since"),
	Last_Modified("Last-Modified"),
	Location("Location"),
	CP_Authenticate("Proxy-Authenticate"),
	CP_Info("CP-Info"),
	CP_Status("CP-Status"),
	Public("Public"),
	Range("Range"),
	Referer("Referer"),
	Retry_After("Retry-After"),
	Require("Require"),
	RTP_Info("RTP-Info"),
	Scale("Scale"),
	Speed("Speed"),
	Server("Server"),
	Session("Session"),
	Timestamp("Timestamp"),
	Transport("Transport"),
	Unsupported("Unsupported"),
	User_Agent("User-Agent"),
	Vary("Vary"),
	Via("Via"),
	WWW_Authenticate("WWW-Authenticate");
	

	/**
	 * The header text itself. It differs from name() beyond the hyphens: CP_Authenticate holds
	 * "Proxy-Authenticate", so match on value() rather than on the constant name.
	 */
	private final String value;
	
	private RTSPHeaderField(String name) {
		this.value = name;
	}
	
	/**
	 * determines the actual enum which matches the value (null if unknown)
	 * @param value value to match 
	 * @return enum or null if unknown
	 */
	public static RTSPHeaderField fromString(String value) {
		// Scans every constant in declaration order and compares case-insensitively, so "cseq" and
		// "CSEQ" both return CSeq. A null argument matches nothing, because equalsIgnoreCase(null)
		// is false.
		for (RTSPHeaderField field : RTSPHeaderField.values()) {
			if (field.value.equalsIgnoreCase(value))
				return field;
		}
		return null;
	}
	
	public String value() {
		return value;
	}
}

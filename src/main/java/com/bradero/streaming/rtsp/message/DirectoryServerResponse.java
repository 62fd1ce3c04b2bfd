/*
 * Holds the connection details for a stream endpoint: address, RTSP and TCP ports, a port range
 * and a token, plus an ssrc that can be set after construction.
 */
package com.bradero.streaming.rtsp.message;

public class DirectoryServerResponse {
	private String ssrc;
	private final String ip;
	private final int rtspPort;
	private final int tcpPort;
	private final String portRange;
	private final String token;
	
	public DirectoryServerResponse(String ip, int rtspPort, int tcpPort, String portRange, String token) {
		super();
		this.ip = ip;
		this.rtspPort = rtspPort;
		this.tcpPort = tcpPort;
		this.portRange = portRange;
		this.token = token;
	}

	public String getIp() {
		return ip;
	}

	public String getPortRange() {
		return portRange;
	}

	/**
	 * Splits portRange on '-' and parses the part after it, e.g. "5000-5001" gives 5001 here and
	 * 5000 from getRTPPort. With no '-' present this throws ArrayIndexOutOfBoundsException, and
	 * non-numeric parts throw NumberFormatException.
	 */
	public int getRTCPPort() {
		return Integer.parseInt(portRange.split("-")[1]);
	}
	
	public int getRTPPort() {
		return Integer.parseInt(portRange.split("-")[0]);
	}

	public int getRtspPort() {
		return rtspPort;
	}

	public String getSsrc() {
		return ssrc;
	}
	
	public int getTcpPort() {
		return tcpPort;
	}
	
	public String getToken() {
		return token;
	}

	public boolean isValid() {
		// Uses non-short-circuit |, so all three isEmpty calls run and a null field throws
		// NullPointerException.
		return !(ip.isEmpty()|portRange.isEmpty()|token.isEmpty());
	}
	
	public void setSsrc(String ssrc) {
		this.ssrc = ssrc;
	}
	
	@Override
	public String toString() {
		return ip+":"+portRange;
	}
}

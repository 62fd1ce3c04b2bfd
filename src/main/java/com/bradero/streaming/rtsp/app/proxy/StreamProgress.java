/*
 * Ordered stages of a streaming connection, each tagged with a step number from 0 to 8, so
 * progress can be compared or measured as a distance between stages.
 */
package com.bradero.streaming.rtsp.app.proxy;

public enum StreamProgress {
	INIT(0),
	SERVER_SOCKET(1),
	CLIENT_SOCKET(2),
	RTSP_OPTIONS(3),
	RTSP_DESCRIBE(4),
	MAGIC_RECEIVED(5),
	RTSP_SETUP(6),
	RTSP_PLAY(7),
	DATA_RECEIVED(8);
	
	public static StreamProgress FIRST = INIT;
	public static StreamProgress LAST = DATA_RECEIVED;
	/**
	 * Evaluates to 8 - 0 = 8, and relies on FIRST and LAST being declared above it so they are set
	 * first.
	 */
	public static int DISTANCE = LAST.getStep() - FIRST.getStep();
	
	private final int step;
	private StreamProgress(int step) {
		this.step = step;
	}
	
	public int getStep() {
		return step;
	}
}

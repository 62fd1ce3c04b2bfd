/*
 * Checked exception with no members of its own, so callers must catch or declare it.
 */
package com.bradero.streaming.rtsp.auth;

public class RTSPAuthenticationException extends Exception {
	
}

package rtsp;

/**
 * Listener for the RTSP proxy handshake. Callers so far pass none (null).
 */
public interface HandshakeListener {
}

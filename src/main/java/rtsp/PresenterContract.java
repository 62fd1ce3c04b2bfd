package rtsp;

/**
 * The party an RTSP proxy handshake reports to (RtspProxyServer.onHandshake). Callers so far pass none (null).
 */
public interface PresenterContract {
}

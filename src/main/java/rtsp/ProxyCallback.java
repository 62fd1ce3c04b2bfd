package rtsp;

/**
 * Callback of the RTSP proxy server (RtspProxyServer.setCallback). Callers so far pass none (null).
 */
public interface ProxyCallback {
}

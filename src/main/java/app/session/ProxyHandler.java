package app.session;

/**
 * The session that an RTSP proxy server works for (RtspProxyServer keeps it); the proxy calls
 * nothing on it.
 */
public interface ProxyHandler {
}

/*
 * Local RTSP proxy endpoint that listens on a server socket and hands out stream URLs that point
 * at it. start binds the socket with a backlog of 5 and creates a fresh packet analyser,
 * openStream builds a URL from the host, the bound port, the session id and the stream name, and
 * stop closes the socket. start must run before openStream because the URL reads the bound port,
 * and setSessionId should come first as well.
 */
package rtsp;

import app.config2.Options;
import app.session.ProxyHandler;
import com.bradero.streaming.rtsp.app.proxy.StreamProgress;
import com.bradero.streaming.rtsp.forwarder.StreamingPacketAnalyser;
import jsonrpc.DirectoryServerConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtspProxyServer {

    private static final Logger log = LoggerFactory.getLogger(RtspProxyServer.class);

    private final String host;
    private final int port;
    private final String uuid;
    private int defaultPort = 5000;

    private ServerSocket serverSocket;
    private ProxyHandler proxy;

    private DirectoryServerConfig listener;
    private String sessionId;
    private Boolean tunneled;
    private String streamName;
    private Options streamInfo;

    private StreamingPacketAnalyser analyser;

    public RtspProxyServer(ProxyHandler proxy) {
        // Port 0 makes the operating system pick a free port when start binds, and each instance
        // gets a random UUID.
        this(proxy,"127.0.0.1",0 , UUID.randomUUID().toString());
    }

    public RtspProxyServer(ProxyHandler proxy, String host, int port,String uuid) {
        this.proxy = proxy;
        this.host = host;
        this.port = port;
        this.uuid = uuid;
    }

    private String localUrl(String path) {
        return "rtsp://" + host + ":" + serverSocket.getLocalPort() + "/" + sessionId + "/local/" + path;
    }

    private String remoteUrl(String path) {
        return "rtsp://" + host + ":" + serverSocket.getLocalPort() + "/" + sessionId + "/remote/" + path;
    }

    public StreamingPacketAnalyser getAnalyser() {
        return analyser;
    }

    /**
     * The remote path is used when streamInfo's enabled flag is set, otherwise the local one. For
     * example, session s1 and stream cam give the path /s1/remote/cam after the host and the bound
     * port. The active flag is stored separately as tunneled.
     */
    public String openStream(String streamName, Options streamInfo) {
        this.streamInfo = streamInfo;
        this.streamName = streamName;
        tunneled = streamInfo.getActive();
        String url = streamInfo.getEnabled() ? remoteUrl(streamName) : localUrl(streamName);

        return url;
    }

    public void onHandshake(PresenterContract contract){
        StreamProgress progress = StreamProgress.INIT;
        throw null;
    }

    public void setCallback(ProxyCallback callback) {
    }

    public void setListener(DirectoryServerConfig listener) {
        this.listener = listener;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * A bind failure is logged and rethrown as a new IOException with the original as its cause;
     * the analyser is replaced only when binding succeeds.
     */
    public void start() throws IOException {
        try {
            serverSocket = new ServerSocket(port, 5, InetAddress.getByName(host));
            analyser = new StreamingPacketAnalyser();
            log.info("RTSP proxy started on {}\u00a0{}", serverSocket.getLocalPort(), InetAddress.getByName(host));
            StreamProgress progress = StreamProgress.INIT;
        } catch (IOException ioException) {
            log.error("Could not open server socket on localhost. {}", ioException.getMessage());
            throw new IOException("Could not open server socket on localhost. ", ioException);
        }
    }

    /**
     * Once the socket is cleared, later calls do nothing. A close failure is only logged, and the
     * field is cleared either way.
     */
    public void stop() {
        if(serverSocket != null){
            try {
                serverSocket.close();
            } catch (IOException ex) {
                log.error("Could not close server socket. {}", ex.getMessage());
            }
            serverSocket = null;
        }
    }

}

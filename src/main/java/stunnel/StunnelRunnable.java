package stunnel;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import de.meldalio.tracking.Flow;

/**
 * A one-connection TLS tunnel: waits on the given local server socket for one plain client (the
 * player), opens a TLS connection to the remote host and copies bytes both ways until either side
 * closes. The local server socket's own timeout bounds the wait for the client.
 */
public class StunnelRunnable implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(StunnelRunnable.class);
    private static final int BUFFER_SIZE = 16 * 1024;

    private final Flow flow;
    private final String name;
    private final ServerSocket localServer;
    private final String remoteHost;
    private final int remotePort;
    private final int readTimeoutMs;
    private final int connectTimeoutMs;

    /**
     * @param readTimeoutMs    read timeout on both sockets, 0 for none
     * @param connectTimeoutMs timeout for the TLS connection to the remote host
     */
    public StunnelRunnable(Flow flow, String name, ServerSocket localServer, String remoteHost,
                           int remotePort, int readTimeoutMs, int connectTimeoutMs) {
        this.flow = flow;
        this.name = name;
        this.localServer = localServer;
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
        this.readTimeoutMs = readTimeoutMs;
        this.connectTimeoutMs = connectTimeoutMs;
    }

    @Override
    public void run() {
        Socket client = null;
        Socket remote = null;
        try {
            client = localServer.accept();
            client.setSoTimeout(readTimeoutMs);
            flow.startEvent(name + " tunnel accepted").send();

            Socket plain = new Socket();
            remote = plain;
            plain.connect(new InetSocketAddress(remoteHost, remotePort), connectTimeoutMs);
            SSLSocket secure = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                    .createSocket(plain, remoteHost, remotePort, true);
            secure.setSoTimeout(readTimeoutMs);
            secure.startHandshake();
            remote = secure;
            flow.startEvent(name + " tunnel connected").send();

            Thread upstream = new Thread(pump(client, remote), name + " tunnel up");
            upstream.setDaemon(true);
            upstream.start();
            pump(remote, client).run();
            upstream.join();
        } catch (IOException e) {
            logger.warn("{} tunnel failed", name, e);
            flow.startEvent(name + " tunnel failed").track(String.valueOf(e.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            close(client);
            close(remote);
            close(localServer);
        }
    }

    /**
     * Copies from one socket to the other; at the end of the input both sockets are closed, so the
     * copy in the other direction ends too.
     */
    private Runnable pump(final Socket from, final Socket to) {
        return () -> {
            byte[] buffer = new byte[BUFFER_SIZE];
            try {
                InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    out.flush();
                }
            } catch (IOException e) {
                logger.debug("{} tunnel closed", name, e);
            } finally {
                close(from);
                close(to);
            }
        };
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}

/*
 * Wraps the default TLS socket factory so that each socket it creates passes through secure, which
 * narrows the enabled protocols. Cipher suite queries go straight to the delegate; all five
 * createSocket overloads delegate first and then restrict. The delegate is built once in the
 * constructor, and a missing TLS context becomes an IllegalStateException.
 */
package ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory over the platform's default TLS context that allows only TLS 1.2 and later on
 * every socket it creates.
 */
public class SecureSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    public SecureSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make the context use the
            // platform defaults.
            context.init(null, null, null);
            delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No TLS context available", e);
        }
    }

    /**
     * Keeps only TLSv1.2 and TLSv1.3 from the socket's supported list, in that list's order; for
     * example supported TLSv1, TLSv1.1 and TLSv1.2 leaves just TLSv1.2. If neither is supported,
     * the enabled list is empty. Sockets that are not SSLSocket are returned untouched.
     */
    private Socket secure(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                if (protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3")) {
                    protocols.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return secure(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return secure(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return secure(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return secure(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return secure(delegate.createSocket(address, port, localAddress, localPort));
    }
}

package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

/**
 * Stands in for the server side that the app's start calls before its first screen. That is one call: on the first
 * start ServerBasedFeatureFlags fetches the remote feature flags, GET {featureflags.remote.url} with the profile and
 * the app version (feature-flags/{profile}/{version}/config-android.json), Accept: application/json, If-None-Match
 * with the ETag it holds. This server answers it as the release-notes service does: the stored config file of that
 * profile and version (under data/, the stored data) with its ETag (SHA-256 of the bytes), 304 when the client's
 * ETag matches, 404 when no config is stored for that profile and version, 405 for anything but GET. No sign-in,
 * gateway or back-end call happens before the first screen (the wizard), so none is answered here.
 * Plain JDK (com.sun.net.httpserver); it listens on localhost at the port the flags' endpoints name.
 */
public final class BackendServer implements AutoCloseable {

    private static final String FLAGS = "/feature-flags/";

    private final HttpServer server;
    private final Path data;

    private BackendServer(HttpServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    /** Serves the stored data under {@code data} on localhost:{@code port}. */
    public static BackendServer start(int port, Path data) throws IOException {
        BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress("localhost", port), 0), data);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status;
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                status = answer(exchange, 405, null, null);
            } else if (path.startsWith(FLAGS) && path.endsWith("/config-android.json") && path.split("/").length == 5) {
                status = featureFlags(exchange, path);
            } else {
                status = answer(exchange, 404, null, null);
            }
        } catch (RuntimeException e) {
            status = answer(exchange, 500, null, null);
        }
        System.out.println("backend stand-in: " + exchange.getRequestMethod() + " " + path + " -> " + status);
    }

    /** /feature-flags/{profile}/{version}/config-android.json: the stored config, with its ETag. */
    private int featureFlags(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        for (String part : parts) {
            if (part.equals("..") || part.equals(".")) {
                return answer(exchange, 404, null, null);
            }
        }
        Path file = data.resolve("feature-flags").resolve(parts[2]).resolve(parts[3]).resolve(parts[4]);
        if (!Files.isRegularFile(file)) {
            return answer(exchange, 404, null, null);
        }
        byte[] body = Files.readAllBytes(file);
        String etag = '"' + sha256(body) + '"';
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            return answer(exchange, 304, etag, null);
        }
        return answer(exchange, 200, etag, body);
    }

    private static int answer(HttpExchange exchange, int status, String etag, byte[] body) throws IOException {
        if (etag != null) {
            exchange.getResponseHeaders().set("ETag", etag);
        }
        if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
        return status;
    }

    private static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

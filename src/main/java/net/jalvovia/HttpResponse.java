/*
 * Immutable HTTP result that pairs a status code with a body. It counts as successful for any
 * status from 200 through 299.
 */
package net.jalvovia;

public final class HttpResponse {
    private final int statusCode;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}

/*
 * Wraps a response status code, a message and a typed body.
 */
package app.network2;

public final class Response2<T> {
    private final int statusCode;
    private final String message;
    private final T body;

    public Response2(int status, String statusMsg, T body) {
        this.statusCode = status;
        this.message = statusMsg;
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    /**
     * Only codes from 200 to 299 count as success: for example, 204 gives true and 300 gives
     * false.
     */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}

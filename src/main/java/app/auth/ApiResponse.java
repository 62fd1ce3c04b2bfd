/*
 * Immutable holder pairing a numeric status code and message with a body of any type, read back
 * through getters.
 */
package app.auth;


public final class ApiResponse<T> {
    private final int code;

    private final String message;

    private final T body;

    public ApiResponse(int code, String message, T body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /**
     * Success means a code from 200 through 299, so 204 passes while 199 and 300 fail.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}

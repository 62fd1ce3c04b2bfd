package app.network.hidrive.model;

/**
 * Status code, message and body of one HiDrive OAuth call; the body is null on a failed call.
 */
public final class ApiResult<T> {
    private final int code;
    private final String message;
    private final T body;

    public ApiResult(int code, String message, T body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /** Any 2xx code counts as success. */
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

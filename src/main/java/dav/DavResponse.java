package dav;

/**
 * Status code, message and data of one WebDAV request; the data is null when the request failed.
 */
public final class DavResponse<T> {
    private final int code;
    private final String message;
    private final T data;

    public DavResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** Any 2xx code (207 Multi-Status included) counts as success. */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

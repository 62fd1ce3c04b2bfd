package app.auth;

import lombok.Getter;

public final class ApiResponse<T> {
    @Getter
    private final int code;

    @Getter
    private final String message;

    @Getter
    private final T body;

    public ApiResponse(int code, String message, T body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /**
     * Any 2xx code counts as success, e.g. 204 is true while 199 and 300 are false.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}

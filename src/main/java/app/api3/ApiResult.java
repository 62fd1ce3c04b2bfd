/*
 * Immutable holder that pairs a generic value with an int code and a message; all three are fixed
 * at construction and can only be read back through the getters.
 */
package app.api3;

public final class ApiResult<T> {
    private final int code;
    private final String message;
    private final T value;

    public ApiResult(int code, String message, T value) {
        this.code = code;
        this.message = message;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getValue() {
        return value;
    }
}

/*
 * Immutable result that pairs a numeric status code and a message with a typed payload.
 */
package app.api4;

public final class ApiResponse<T> {
  private final int code;
  private final String message;
  private final T data;

  public ApiResponse(int code, String message, T data) {
    this.code = code;
    this.message = message;
    this.data = data;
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

  public boolean isSuccessful() {
    // Success means 200 through 299: 200 and 204 pass, while 199 and 300 fail.
    return code >= 200 && code < 300;
  }
}

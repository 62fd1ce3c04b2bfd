package app.network;

/**
 * Represents rest call response with status code and optional additional information.
 *
 * @param <T> Class of the object returned by rest call response.
 */
public final class StatusResponse<T> {

  private final int statusCode;
  private final String message;
  private final T body;

  public StatusResponse(int statusCode, String message, T body) {
    this.statusCode = statusCode;
    this.message = message;
    this.body = body;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getMessage() {
    return message;
  }

  public T getBody() {
    return body;
  }

  /**
   * The lower bound is inclusive and the upper bound exclusive, so only 2xx codes count as successful.
   */
  public boolean isSuccessful() {
    return 200 <= statusCode && statusCode < 300;
  }
}

/*
 * Carries the outcome of a backend call: each one-argument constructor sets exactly one of an
 * exception, a status code, a message or a BackendError.
 */
package de.meldalio.smarthomeb2c.commons.domain;

import android.text.TextUtils;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;

public class Response {
  private BackendError backendError;

  private BackendException exception;

  private String message;

  private int code;

  public Response() {
  }

  public BackendError getBackendError() {
    return backendError;
  }

  public BackendException getException() {
    return exception;
  }

  public String getMessage() {
    return message;
  }

  public int getCode() {
    return code;
  }

  public boolean hasError() {
    // Any one set field counts as an error, so new Response(0), a null message or an empty message
    // reports none, the same as the no-argument constructor.
    return !TextUtils.isEmpty(message) || backendError != null || code != 0 || exception != null;
  }

  public Response(BackendException exception) {
    this.exception = exception;
  }

  public Response(int code) {
    this.code = code;
  }

  public Response(String message) {
    this.message = message;
  }

  public Response(BackendError backendError) {
    this.backendError = backendError;
  }
}

package com.garnelix.circle.client.network.rest;

import android.text.TextUtils;

import logging.AppLogger;
import reporting.ErrorReporter;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public enum LogiError {
  None,
  Undefined,
  Unknown,
  InvalidDeviceId,
  BadAccessoryId,
  InvalidAccessoryId,
  DuplicateEmail,
  BadEmail,
  BadPassword,
  InvalidNewPassword,
  SamePassword,
  BadName,
  BadLanguage,
  BadParameter,
  AccountLocked,
  BadEmailOrPassword,
  BadModelOrVersion,
  DeviceIdNotFound,
  NoAuth,
  BadStartTime,
  AccessoryNotFound,
  EntityDoesNotHaveAPlan,
  ActionAborted,
  CurrentConnection,
  NotAConnection,
  NotConnected,
  ServiceNotReachable,
  Unauthorized,
  ServiceOnMaintenance,
  ClientUpdateRequired,
  InvalidActivityFilter,
  UnexpectedServerError,
  PaymentRequired,
  InternalServerError,
  Forbidden;

  public static String TAG = LogiError.class.getSimpleName();

  private List<Header> mHeaders;

  private int mHttpCode;

  /**
   * Maps the HTTP status first, then lets a 402 or an X-Logi-Error header override it.
   */
  public static LogiError getLogiError(Response response) {
    LogiError logiError = LogiError.getSystemErrorFromResponse(response);

    return LogiError.updateLogiErrorIfAny(logiError, response);
  }

  /**
   * A null response gives Undefined. Only then does the Retrofit error kind matter.
   */
  public static LogiError getLogiError(RetrofitError e) {
    LogiError logiError = LogiError.getSystemErrorFromResponse(e.getResponse());

    // if server did not err more specifically, any network error is mapped to ServiceNotReachable
    if(logiError == LogiError.Undefined) {
      if(e.getKind() == RetrofitError.Kind.NETWORK) {
        logiError = LogiError.ServiceNotReachable;
      }
    }

    return LogiError.updateLogiErrorIfAny(logiError, e.getResponse());
  }

  /**
   * Describes the http code, error and headers for logging.
   */
  public String getLogMessage() {

    return "Http code: " + this.getHttpCode() + " error:" + this + " headers: " + mHeaders;
  }

  /**
   * Statuses not listed give UnexpectedServerError, and both 401 and 403 give Unauthorized. A null
   * response gives Undefined, so callers can tell "no reply" apart from "bad reply".
   */
  private static LogiError getSystemErrorFromResponse(Response response) {
    LogiError error = LogiError.UnexpectedServerError;

    if (response == null) {
      error = LogiError.Undefined;
    }else {
      switch (response.getStatus()) {
        case 401:
          error = Unauthorized;
          break;

        case 403:
          error = Unauthorized;
          break;

        case 500:
        case 501:
          error = InternalServerError;
          break;

        case 503:
          error = ServiceOnMaintenance;
          break;

        default:
          break;
      }
    }

    return error;
  }

  public String getLogiErrorString() {
    return ActionViewModel.getHeaderValue(mHeaders, "X-Logi-Error");
  }

  // value of the "X-Logi-DeviceId" header
  public String getDeviceId() {
    return ActionViewModel.getHeaderValue(mHeaders, "X-Logi-DeviceId");
  }

  // get value from header "X-Logi-LockPolicy-Duration"
  // should return default value always - in case of failure to parse value
  private static int X_LOGI_LOCKPOLICY_DURATION_DEF_VALUE = 30;
  /**
   * Returns the header value as an int, or 30 when the header is absent, empty or not a number.
   */
  public int getLockpolicyDuration() {
    final String LOCKPOLICY_DURATION_HEADER = "X-Logi-LockPolicy-Duration";
    final String durationStr = ActionViewModel.getHeaderValue(mHeaders, LOCKPOLICY_DURATION_HEADER);
    int duration = X_LOGI_LOCKPOLICY_DURATION_DEF_VALUE;

    if(TextUtils.isEmpty(durationStr)) {
      // no header present: use the default duration
      return duration;
    }

    try{
      // A value such as "abc" fails to parse and leaves the default of 30.
      duration = Integer.parseInt(durationStr);
    }catch (Exception|Error err) {
      AppLogger.forTag(LogiError.class.getSimpleName()).log("Failed to parse value of "+LOCKPOLICY_DURATION_HEADER);
    }

    return duration;
  }

  public int getHttpCode() {
    return this.mHttpCode;
  }

  /* See if error headers are present and map them to LogiError as required*/
  static LogiError updateLogiErrorIfAny(LogiError logiError, Response response) {
    if(response == null) {
      AppLogger.forTag("LogiError").log("Empty response");
      return logiError;
    }

    List<Header> headers = response.getHeaders();

    // set headers to assist us in getting any x-logi- headers that might have more info
    final int httpCode = response.getStatus();
    // A 402 always yields PaymentRequired, and any X-Logi-Error header is ignored.
    if(httpCode == 402) {
      logiError = PaymentRequired;
    }else {
      final String LOGI_ERR_HEADER = "X-Logi-Error";
      final String logiErrorStr = ActionViewModel.getHeaderValue(headers, LOGI_ERR_HEADER);
      // The header text must match a constant name exactly, case included, for valueOf to succeed.
      if (!TextUtils.isEmpty(logiErrorStr)) {
        try {
          // A name that matches no constant throws, giving Unknown, and the header text is
          // reported.
          logiError = LogiError.valueOf(logiErrorStr);
        }catch (Exception | Error err) {
          logiError = Unknown;
          ErrorReporter.report(TAG, "Create a ticket in" +
                  " Jira with Log/Diagnostic and steps. Error: "+logiErrorStr);
        }
      }
    }
    // save off headers/http code associated with this LogiError detected
    logiError.mHttpCode = httpCode;
    logiError.mHeaders = headers;

    return logiError;
  }
}

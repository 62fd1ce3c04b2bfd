/*
 * Reads deep-link Uris: a logout link needs path exactly "/exit" and query action=login, and
 * getEmail returns the email query value, or null when absent.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.net.Uri;

public class DeepLinkParser {

  private static final String ACTION = "action";
  private static final String PATH_EXIT = "/exit";
  private static final String ACTION_LOGIN = "login";
  private static final String QUERY_PARAM_EMAIL = "email";

  public boolean isLogoutAction(Uri uri) {
    return PATH_EXIT.equals(uri.getPath())
        && ACTION_LOGIN.equals(uri.getQueryParameter(ACTION));
  }

  public String getEmail(Uri uri) {
    return uri.getQueryParameter(QUERY_PARAM_EMAIL);
  }
}

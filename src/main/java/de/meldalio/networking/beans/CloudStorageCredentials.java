/*
 * Holds cloud storage login data that is fixed at construction: an access token with a flag saying
 * whether it has expired, plus a user name and password, all readable only through getters.
 */
package de.meldalio.networking.beans;

public class CloudStorageCredentials {

  private final boolean tokenExpired;
  private final String accessToken;
  private final String userName;
  private final String password;


  public CloudStorageCredentials(boolean tokenExpired, String accessToken, String userName, String password) {
    this.tokenExpired = tokenExpired;
    this.accessToken = accessToken;
    this.userName = userName;
    this.password = password;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getPassword() {
    return password;
  }

  public String getUserName() {
    return userName;
  }

  public boolean isTokenExpired() {
    return tokenExpired;
  }

}

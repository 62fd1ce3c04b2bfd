/*
 * Gson-mapped holder for a single server URL taken from the JSON key url.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerUrlConfig {

  @Expose
  @SerializedName("url")
  public String url;


  public String getUrl() {
    return url;
  }
}

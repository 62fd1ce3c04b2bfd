package app.schedule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import de.meldalio.smarthomeb2c.commons.util.SmartHomeConstants;

/**
 * Opens a URL with an app that can handle it. If none is found, the market URI is opened instead.
 */
public class UrlOpener {

  private final String numberPattern = "\\d+(?:\\.\\d+)?";

  /**
   * opens a given url
   *
   * @param activity the activity used to start the intent
   * @param url the url
   */
  public void openUrl(Activity activity, String url) {

    // Falls back to the store only when no activity can handle the URL; otherwise the URL opens
    // directly.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.startActivity(intent);
    } else {
      // fall back to the market URI
      Intent store = new Intent(Intent.ACTION_VIEW, SmartHomeConstants.circleMarketUri);
      // When neither intent resolves, nothing is started and the call has no visible effect.
      if (store.resolveActivity(activity.getPackageManager()) != null) {
        activity.startActivity(store);
      }
    }
  }
}

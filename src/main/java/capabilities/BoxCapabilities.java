package capabilities;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the phone offers for reaching the box directly. Local access goes over the home network:
 * the box is discovered and reached on the Wi-Fi it shares with the phone, so a phone without
 * Wi-Fi cannot use it.
 */
public class BoxCapabilities {

  private final Context context;

  public BoxCapabilities(Context context) {
    this.context = context;
  }

  public boolean isLocalAccessSupported() {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
  }
}

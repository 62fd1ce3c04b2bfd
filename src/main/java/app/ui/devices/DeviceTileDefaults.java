/*
 * Fixed fallback answers for DeviceTileItem queries that ignore the item passed in: texts are
 * shown, the state text does not scroll, the switch is unchecked, the control icon id is 0 and
 * there is no bitmap icon.
 */
package app.ui.devices;

import android.graphics.Bitmap;

/** Default values for {@link DeviceTileItem} members. */
public final class DeviceTileDefaults {

  public static boolean defaultShouldShowStateText(DeviceTileItem tileItem) {
    return true;
  }

  public static boolean defaultShouldShowNameText(DeviceTileItem tileItem) {
    return true;
  }

  public static boolean defaultShouldScrollStateText(DeviceTileItem tileItem) {
    return false;
  }

  public static boolean defaultSwitchChecked(DeviceTileItem tileItem) {
    return false;
  }

  public static int defaultControlIcon(DeviceTileItem tileItem) {
    return 0;
  }

  public static boolean defaultShouldUseBitmap(DeviceTileItem tileItem) {
    return false;
  }

  public static Bitmap defaultIconBitmap(DeviceTileItem tileItem) {
    return null;
  }
}

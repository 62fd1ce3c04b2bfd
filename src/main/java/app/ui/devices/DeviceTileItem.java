/*
 * Describes what one tile shows, so that DeviceTileBinder can render it without knowing the device
 * type: state and name text with their show and scroll choices, an icon as a drawable id or a
 * bitmap, and which of the switch, control icon and container appear.
 */
package app.ui.devices;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/** Lightweight UI model for tile rendering. */
public interface DeviceTileItem {

  boolean shouldShowStateText();

  @Nullable
  String getStateText();

  int getDefaultStateText();

  boolean shouldScrollStateText();

  boolean shouldShowNameText();

  String getNameText();

  @DrawableRes
  int getIcon();

  boolean shouldUseBitmap();

  @Nullable
  Bitmap getIconBitmap();

  boolean hasSwitchControl();

  @DrawableRes
  int getControlIcon();

  boolean isSwitchControlChecked();

  boolean hasDeviceControl();

  boolean hasDeviceControlContainer();
}

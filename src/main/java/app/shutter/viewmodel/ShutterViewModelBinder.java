/*
 * Turns a DeviceModel into a tile item for shutter-control and venetian-blind devices and returns
 * null for anything else. The nested view model computes everything once in its constructor: it
 * parses the level, then derives icon, control icon and state text from level, type and connection
 * state. Its getters therefore return fixed values and do not follow later device changes. Only
 * shutter controls get a control icon, device control and control container.
 */
package app.shutter.viewmodel;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import java.util.Locale;

import shutter.ShutterDevice;
import app.ui.devices.DeviceTileDefaults;
import app.ui.devices.DeviceTileItem;
import app.ui.devices.DeviceBinder;

public class ShutterViewModelBinder implements DeviceBinder<DeviceTileItem>{
	private final SentryHelper sentryHelper;

	ShutterViewModelBinder(SentryHelper sentryHelper)
	{
		this.sentryHelper = sentryHelper;
	}

	@Override
	public DeviceTileItem bind(DeviceModel device, Context context) {
		// Both checks must pass: a ShutterDevice of any other type also falls through to null.
		if (device instanceof ShutterDevice)
		{
			ShutterDevice shutterDevice = (ShutterDevice) device;
			switch (device.getType())
			{
				case SHUTTER_CONTROL:
				case VENETIAN_BLIND:
					return new ShutterViewModel(shutterDevice, context, sentryHelper);
			}
		}
		return null;
	}

	private static class ShutterViewModel implements DeviceTileItem {
		private final ShutterDevice device;
		private final DeviceType type;
		private final int level;
		private final int icon;
		private final int controlIcon;
		private final Context context;
		private final SentryHelper sentryHelper;

		/**
		 * Filled once in the constructor; getStateText returns a new String from it on each call.
		 */
		private final StringBuilder stateText = new StringBuilder();

		/**
		 * For a connected shutter control, a level of 0 or less maps to default, 1 to 49 and
		 * exactly 100 to alternate, and 50 to 99 to default; for example 30 gives alternate, 70
		 * gives default. Disconnected shutter controls get default; other types get 0.
		 */
		private int resolveControlIcon(DeviceType type) {
			if (type == DeviceType.SHUTTER_CONTROL) {
				if (!device.isDeviceConnected()) {
					return DrawableIds.SHUTTER_CONTROL_ICON_DEFAULT;
				}

				if (type == DeviceType.SHUTTER_CONTROL) {
					if (level <= 0) {
						return DrawableIds.SHUTTER_CONTROL_ICON_DEFAULT;
					} else if (level == 100) {
						return DrawableIds.SHUTTER_CONTROL_ICON_ALTERNATE;
					} else if (level <= 49) {
						return DrawableIds.SHUTTER_CONTROL_ICON_ALTERNATE;
					} else {
						return DrawableIds.SHUTTER_CONTROL_ICON_DEFAULT;
					}
				}
			}

			return 0; // Only shutter controls have a control icon
		}

		/**
		 * Disconnected devices always get the minimum icon of their type. For connected blinds, 0
		 * or less is MIN, 1 to 49 LOW, 50 HALF, 51 to 99 HIGH and anything above 99 MAX; for
		 * example 75 gives HIGH. The -1 parse fallback maps to MIN.
		 */
		private int resolveIcon(DeviceType type) {
			if (device.isDeviceConnected()) {
				if (type == DeviceType.SHUTTER_CONTROL) {
					if (level <= 0) {
						return DrawableIds.SHUTTER_ICON_LEVEL_MIN;
					} else if (level == 100) {
						return DrawableIds.SHUTTER_ICON_LEVEL_MAX;
					} else {
						return DrawableIds.SHUTTER_ICON_LEVEL_PARTIAL;
					}
				} else {
					if (level <= 0) {
						return DrawableIds.BLIND_ICON_LEVEL_MIN;
					} else if (level >= 1 && level <= 49) {
						return DrawableIds.BLIND_ICON_LEVEL_LOW;
					} else if (level == 50) {
						return DrawableIds.BLIND_ICON_LEVEL_HALF;
					} else if (level >= 51 && level <= 99) {
						return DrawableIds.BLIND_ICON_LEVEL_HIGH;
					} else {
						return DrawableIds.BLIND_ICON_LEVEL_MAX;
					}
				}
			} else {
				if (type == DeviceType.SHUTTER_CONTROL) {
					return DrawableIds.SHUTTER_ICON_LEVEL_MIN;
				} else {
					return DrawableIds.BLIND_ICON_LEVEL_MIN;
				}
			}
		}

		/**
		 * A disconnected device shows the disconnected text regardless of level. A shutter control
		 * at 0 or less or at 100 uses named strings; every other case shows the number with a
		 * percent sign, for example 37 gives "37 %", using the US locale so the digits do not vary
		 * by device language.
		 */
		private String resolveStateText(DeviceType type) {
			Resources resources = context.getResources();
			String levelText = String.format(Locale.US, "%d %%", level);

			if (!device.isDeviceConnected()) {
				return resources.getString(ResourceIds2.DEVICE_STATE_DISCONNECTED);
			}

			if (type == DeviceType.SHUTTER_CONTROL) {
				if (level <= 0) {
					return resources.getString(ResourceIds2.SHUTTER_STATE_LEVEL_MIN);
				} else if (level == 100) {
					return resources.getString(ResourceIds2.SHUTTER_STATE_LEVEL_MAX);
				}
			}

			return levelText;
		}


		/**
		 * Order matters: device and sentryHelper are set before parseLevel uses them, and level
		 * and type are set before the resolvers read them.
		 */
		private ShutterViewModel(ShutterDevice device, Context context, SentryHelper sentryHelper) {
			this.device = device;
			this.context = context;
			this.sentryHelper = sentryHelper;
			level = parseLevel();
			type = device.getType();
			icon = resolveIcon(type);
			controlIcon = resolveControlIcon(type);
			stateText.append(resolveStateText(type));
		}

		private int parseLevel() {
			final long level;

			// The level is converted to text and parsed as a double, then rounded to the nearest
			// whole number; for example 42.6 becomes 43 and 42.4 becomes 42.
			String levelTextValue = String.valueOf(device.getLevel());
			try {
				level = Math.round(Double.parseDouble(levelTextValue));
			} catch (NumberFormatException | NullPointerException e) {
				sentryHelper.captureExceptionWithMessage(e, "Failed to parse shutter level");
				return -1;
			}

			return (int) level;
		}

		@Override
		public int getDefaultStateText() {
			return ResourceIds2.SHUTTER_DEFAULT_STATE;
		}

		@Override
		public int getIcon() {
			return icon;
		}

		@Override
		public int getControlIcon() {
			return controlIcon;
		}

		@Override
		public String getNameText() {
			return null;
		}

		@Override
		public String getStateText() {
			return stateText.toString();
		}

		@Override
		public boolean isSwitchControlChecked() {
			return false;
		}

		@Override
		public Bitmap getIconBitmap() {
			return DeviceTileDefaults.defaultIconBitmap(this);
		}

		@Override
		public boolean hasDeviceControl() {
			// True only for shutter controls, matching resolveControlIcon, which gives the other
			// types no control icon.
			return type == DeviceType.SHUTTER_CONTROL;
		}

		@Override
		public boolean hasDeviceControlContainer() {
			return type == DeviceType.SHUTTER_CONTROL;
		}

		@Override
		public boolean hasSwitchControl() {
			return false;
		}

		@Override
		public boolean shouldShowNameText() {
			return DeviceTileDefaults.defaultShouldShowNameText(this);
		}

		@Override
		public boolean shouldShowStateText() {
			return DeviceTileDefaults.defaultShouldShowStateText(this);
		}

		@Override
		public boolean shouldUseBitmap() {
			return DeviceTileDefaults.defaultShouldUseBitmap(this);
		}

		@Override
		public boolean shouldScrollStateText() {
			return DeviceTileDefaults.defaultSwitchChecked(this);
		}
	}
}

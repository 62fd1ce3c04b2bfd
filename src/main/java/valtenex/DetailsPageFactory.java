/*
 * Remote page policy that picks a detail dialog for shutter and venetian blind devices. It leaves
 * extra pages and the starting page index to RemotePageDefaults, passing itself along.
 */
package valtenex;

import android.os.Bundle;

import app.devices.SceneStore;
import app.devices.reorder.FragmentHolder;
import app.remote2.RemotePageDefaults;
import app.remote2.RemotePagePolicy;
import app.resources.ResourceIds2;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.levelb.shutter.ShutterDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.shutter.VenetianBlindsDetailsDialog;

import java.util.List;

public class DetailsPageFactory implements RemotePagePolicy {
	/**
	 * Package-private, so instances are created within this package, for example by
	 * DetailsPageFactoryProvider.
	 */
	DetailsPageFactory() {
	}

	@Override
	public List extraPagesFrom(DeviceModel device, RemotePagePolicy.PageType context, boolean filterDuplicates, Bundle args, Boolean isOnline) {
		return RemotePageDefaults.extraPagesFrom(this, device, context, filterDuplicates, args, isOnline);
	}

	@Override
	public FragmentHolder from(DeviceModel device, RemotePagePolicy.PageType context) {
		TypedValue2 simpleTitle;

		switch (device.getType()) {
			case SHUTTER_CONTROL:
				// Each case pairs a new dialog with a title resource wrapped in TypedValue2.
				simpleTitle = new TypedValue2(ResourceIds2.shutterTitle);
				return new FragmentHolder(new ShutterDetailsDialog(), simpleTitle);
			case VENETIAN_BLIND:
				simpleTitle = new TypedValue2(ResourceIds2.venetianBlindTitle);
				return new FragmentHolder(new VenetianBlindsDetailsDialog(), simpleTitle);
			// Every other device type gets null, so callers must handle a missing holder.
			default:
				return null;
		}
	}

	@Override
	public int getInitialPageIndex(DeviceModel device, int numOfPages, boolean customized, SceneStore sceneStore) {
		return RemotePageDefaults.getInitialPageIndex(this, device, numOfPages, customized, sceneStore);
	}
}

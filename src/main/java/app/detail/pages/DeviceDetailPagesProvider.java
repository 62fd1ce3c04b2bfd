/*
 * Decides which detail pages a tunable-white colour bulb or a LIFX_CLEAN device shows, and which
 * page opens first. For both types, from supplies a colour bulb page and extraPagesFrom adds a
 * tunable-white page. extraPagesFrom also adds a LIFX_CLEAN page when a device of that type shares
 * the parent of the given device. getInitialPageIndex uses the same sibling lookup through
 * deviceRepository, and for colour bulbs it also checks whether the device state, or the state
 * stored in a scene, is colour-temperature only.
 */
package app.detail.pages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.device.lifx.LifxCleanDevice;
import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import app.devices.reorder.FragmentHolder;
import app.remote2.RemotePagePolicy;
import app.remote3.RemoteControlDeviceRepository;
import app.resources.ResourceIds2;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.timer.LifxCleanFragment;
import de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailPagesProvider implements RemotePagePolicy {

    final Utils utils;
    final DeviceRepository deviceRepository;

    DeviceDetailPagesProvider(Utils utils, DeviceRepository deviceRepository) {
        this.utils = utils;
        this.deviceRepository = deviceRepository;
    }

    /**
     * Returns null when no LIFX_CLEAN sibling exists, so callers must check before adding the
     * holder. The LIFX_CLEAN page gets the sibling's own UUID and duration, and deviceUuid is
     * passed through unchanged.
     */
    private FragmentHolder createLifxCleanPage(DeviceModel device, PageType pageType, boolean updateDevice, String deviceUuid) {
        LifxCleanDevice lifxCleanDevice = findLifxCleanChild(device);
        if (lifxCleanDevice != null) {
            Fragment f = LifxCleanFragment.Factory.newInstance(lifxCleanDevice.getUuid(), pageType, updateDevice, lifxCleanDevice.getDuration(), deviceUuid);
            return new FragmentHolder(f, new TypedValue2(ResourceIds2.flex_lifx_clean));
        }

        return null;
    }

    /**
     * Scans every device under the same parent UUID, which may include deviceModel itself, and
     * returns the first one of type LIFX_CLEAN, or null. The cast assumes any device of that type
     * is a LifxCleanDevice.
     */
    private LifxCleanDevice findLifxCleanChild(DeviceModel deviceModel) {
        List<DeviceModel> devicesOfParent = this.deviceRepository.getDevicesOfParent(deviceModel.getParentUuid());
        for (DeviceModel d : devicesOfParent) {
            if (DeviceType.LIFX_CLEAN.equals(d.getType())) {
                return (LifxCleanDevice) d;
            }
        }
        return null;
    }

    /**
     * Uses the scene store's copy of the state only when a store is given and it is not a
     * RemoteControlDeviceRepository; otherwise the live state is returned. The result can be null
     * if getScene returns null, which the caller checks.
     */
    private TunableWhiteBelnoVexState resolveSceneState(TunableWhiteBelnoVexState tuneable, boolean fromScene, SceneStore sceneStore) {
        if (sceneStore != null && !(sceneStore instanceof RemoteControlDeviceRepository)) {
            return (TunableWhiteBelnoVexState) sceneStore.getScene(tuneable.getUuid(), fromScene);
        } else {
            return tuneable;
        }
    }

    /**
     * Writes the UUID and the update flag into the caller's bundle, so that same Bundle object
     * becomes the fragment's arguments. A null updateDevice fails on unboxing in putBoolean.
     */
    private FragmentHolder createTunableWhitePage(DeviceModel device, Bundle bundle, Boolean updateDevice) {
        Fragment fragment = new TunableWhiteDetailDialog();
        bundle.putString("extra_key_id", device.getUuid());
        bundle.putBoolean("extra_key_update_device", updateDevice);
        fragment.setArguments(bundle);
        int resourceId = utils.getDeviceUiHelper().getDeviceNameRes(DeviceType.TUNABLE_WHITE_BULB);
        return new FragmentHolder(fragment, new TypedValue2(resourceId));
    }

    @Override
    public List<FragmentHolder> extraPagesFrom(DeviceModel device, PageType pageType, boolean updateDevice, Bundle bundle, Boolean switchedDeviceRemoteState) {
        List<FragmentHolder> fragments = new ArrayList<>();

        // Any other device type yields an empty list. The tunable-white page takes
        // switchedDeviceRemoteState as its update flag, while the LIFX_CLEAN page takes
        // updateDevice.
        if (DeviceType.TUNABLE_WHITE_COLOR_BULB == device.getType() || DeviceType.LIFX_CLEAN == device.getType()) {
            FragmentHolder page = this.createTunableWhitePage(device, bundle, switchedDeviceRemoteState);
            fragments.add(page);

            // Is null if the bundle has no arg-switch_device_uuid entry.
            FragmentHolder lifxCleanPage = this.createLifxCleanPage(device, pageType, updateDevice, bundle.getString("arg-switch_device_uuid"));
            if (lifxCleanPage != null) {
                fragments.add(lifxCleanPage);
            }
        }

        return fragments;
    }

    @Override
    public FragmentHolder from(DeviceModel device, PageType pageType) {
        if (DeviceType.TUNABLE_WHITE_COLOR_BULB == device.getType() || DeviceType.LIFX_CLEAN == device.getType()) {
            Fragment fragment = new BelnoVexDetailDialog();
            return new FragmentHolder(fragment, new TypedValue2(ResourceIds2.label_color_bulb));
        }
        // Device types other than these two get no page here.
        return null;
    }

    @Override
    public int getInitialPageIndex(final DeviceModel deviceModel,
                                   final int index,
                                   final boolean isScene,
                                   final SceneStore sceneStore) {
        if (DeviceType.TUNABLE_WHITE_COLOR_BULB == deviceModel.getType()) {
            LifxCleanDevice lifxCleanDevice = findLifxCleanChild(deviceModel);
            // A LIFX_CLEAN sibling with a positive duration wins before any scene state is read.
            // For example, a duration of 30 returns 2, while a duration of 0 falls through to the
            // colour-temperature check.
            if (lifxCleanDevice != null && lifxCleanDevice.getDuration() > 0) {
                return 2;
            }
            // The cast assumes every device of this type is a TunableWhiteBelnoVexState.
            TunableWhiteBelnoVexState tuneable = (TunableWhiteBelnoVexState) deviceModel;
            // With isScene set and a store that is not a RemoteControlDeviceRepository, the
            // scene's stored state decides. For example, a scene stored as colour-temperature only
            // returns 1 even if the live device is not.
            TunableWhiteBelnoVexState tuneable2 = resolveSceneState(tuneable, isScene, sceneStore);
            if (tuneable2 != null && tuneable2.isColorTemperatureOnly()) {
                return 1;
            }
        } else if (DeviceType.LIFX_CLEAN == deviceModel.getType()) {
            // LIFX_CLEAN devices start at 2 regardless of their siblings or of the passed index.
            return 2;
        }

        // Reached for other device types, and for colour bulbs whose resolved state is null or not
        // colour-temperature only.
        return index;
    }
}

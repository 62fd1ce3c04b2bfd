/*
 * Turns a list of device models into a flat run of fragments and titles for a view pager, built
 * once when the adapter is created. A main page is picked by device type, then the first
 * RemotePagePolicy that recognises the device may replace it, add pages after it and reset the
 * start index. The scope sent to policies comes from whichever of scene id, automation id or
 * switch uuid is set. Each main page receives a Bundle with the device uuid and these scope
 * values. getStartPage prefers a colour page for bulbs, and setPrimaryItem stops and resumes
 * PlaybackController pages as the current page changes.
 */
package app.devices.reorder;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.devices.SceneStore;
import app.device.item.ItemDevice;
import app.remote2.RemotePagePolicy;
import app.resources.ResourceIds2;
import app.ui.PlaybackController;

import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote;
import de.meldalio.smarthomeb2c.commons.fragment.NotSupportedDeviceTypeFragment;
import de.meldalio.smarthomeb2c.commons.util.TypedValue2;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.AirPressureSensorDetailDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.Co2SensorDetailsDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.HumiditySensorDetailsDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.JunkersHotWaterSensorDetailsDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.LightSensorDetailsDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.NoiseSensorDetailsDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.PowerSensorDetailsDialog;
import de.meldalio.smarthomeb2c.commons.view.dialog.RainSensorDetailsDialogRemote;
import de.meldalio.smarthomeb2c.commons.view.dialog.TemperatureSensorDetailsDialog;
import de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment;
import de.meldalio.smarthomeb2c.levelb.belnovex.BelnoVexDetailDialog;
import de.meldalio.smarthomeb2c.levelb.dimmer.DimmerActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.junkersbooster.JunkersHotWaterDeviceFragment;
import de.meldalio.smarthomeb2c.levelb.junkerscircuit.JunkersHotCircuitDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.plug.PlugDetailsFragment;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupFragment;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexRemoteFragment;
import de.meldalio.smarthomeb2c.levelb.speaker.SpeakerPlaylistFragment;
import de.meldalio.smarthomeb2c.levelb.switchdevice.SwitchDevicesFragment;
import de.meldalio.smarthomeb2c.levelb.thermostat.ThermostatActorDetailsDialog;
import de.meldalio.smarthomeb2c.levelb.tunablewhite.TunableWhiteDetailDialog;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.CarbonMonoxideDetailsFragment;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.DoorBirdDetailsFragment;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.MotionDetectorDetailsFragment;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.SireneDetailsFragment;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.SmokeDetectorDetailsFragment;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.WaterDetectorDetailsFragment;
import de.meldalio.smarthomeb2c.remotecontrol.fragment.WindowContactDetailsFragment;
import de.meldalio.smarthomeb2c.remotecontrol.vehicle.VehicleDetailsFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.EditSyladexFragment;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Builds one or more pager pages per device, in device order: a main detail page, then any extra
 * pages from a matching page policy, then the Syladex playlist and group pages. fragments and
 * pageTitles are filled in step, so index i of one always matches index i of the other.
 */
public class DevicePagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    /**
     * A copy, so later changes to the caller's list do not alter which pages exist.
     */
    private final List<DeviceModel> devices;
    private final FragmentManager fragmentManager;
    private final Utils utils;
    /**
     * Only handed to policies when they pick a start index; the short constructor leaves it null.
     */
    private final SceneStore statusProvider;
    private final Set<RemotePagePolicy> pageProviders;
    private final FeatureFlags featureFlags;
    /**
     * These three values set the scope through resolveScope and, for scene and automation, are
     * also written into each main page's arguments.
     */
    private final String sceneId;
    private final String automationId;
    private final String switchDeviceUuid;
    /**
     * Given to policies for extra pages and stored in each main page's arguments.
     */
    private final boolean updateDevice;
    /**
     * Passed to policies and stored in each main page's arguments under the isOffDeviceExtra key.
     */
    private final boolean editable;
    /**
     * Starts as the caller's value but is overwritten in buildPages by each device a policy
     * matches, so the last matching device decides it.
     */
    private int initialPageIndex;
    /**
     * fragments and pageTitles are indexed together; getCount uses fragments' size and
     * getPageTitle reads pageTitles at the same position.
     */
    private List<Fragment> fragments;
    private List<TypedValue2> pageTitles;
    /**
     * The PlaybackController page last resumed, kept so it can be stopped when another page
     * becomes primary.
     */
    private PlaybackController currentPage;

    /**
     * Remote form with no scene, automation or status provider and not editable; the scope is then
     * SWITCH when switchDeviceUuid is set and REMOTE otherwise.
     */
    public DevicePagerAdapter(Context context, FragmentManager fm, List<DeviceModel> devices,
                              Utils utils, Set<RemotePagePolicy> pageProviders, FeatureFlags featureFlags,
                              int initialPageIndex, boolean updateDevice, String switchDeviceUuid) {
        this(context, fm, devices, null, null, false, utils, null, pageProviders,
                featureFlags, initialPageIndex, updateDevice, switchDeviceUuid);
    }

    public DevicePagerAdapter(Context context, FragmentManager fm, List<DeviceModel> devices, String sceneId, String automationId, boolean editable,
                              Utils utils, SceneStore statusProvider, Set<RemotePagePolicy> pageProviders, FeatureFlags featureFlags,
                              int initialPageIndex, boolean updateDevice, String switchDeviceUuid) {
        super(fm);

        this.context = context;
        this.devices = new ArrayList<>(devices);
        this.sceneId = sceneId;
        this.automationId = automationId;
        this.editable = editable;
        this.fragmentManager = fm;
        this.utils = utils;
        this.statusProvider = statusProvider;
        this.pageProviders = pageProviders;
        this.featureFlags = featureFlags;
        this.initialPageIndex = initialPageIndex;
        this.updateDevice = updateDevice;
        this.switchDeviceUuid = switchDeviceUuid;
        // buildPages is private and called only here, so the page set stays fixed for this
        // adapter's life.
        buildPages();
    }

    /**
     * Takes devices in order and stops at the first TunableWhiteBelnoVexState whose colour mode is
     * TW or HSB, returning the first page of the matching class anywhere in the pager. A null or
     * other mode moves on to the next device; if the class has no page, -1 is returned at once
     * without checking later devices.
     */
    private int indexOfColorPage() {
        for (DeviceModel device : devices) {
            if (device instanceof TunableWhiteBelnoVexState) {
                final TunableWhiteBelnoVexState bulbDevice = (TunableWhiteBelnoVexState)device;
                String mode = bulbDevice.getColorMode();
                if (mode == null) {
                    continue;
                }
                switch (mode) {
                    case "TW":
                        return indexOfPageOfClass(TunableWhiteDetailDialog.class);
                    case "HSB":
                        return indexOfPageOfClass(BelnoVexDetailDialog.class);
                }
            }
        }
        return -1;
    }

    private List<FragmentHolder> extraPages(RemotePagePolicy from, DeviceModel deviceModel, Bundle args) {
        // The scope is worked out again from the fields on each call, so it always matches the one
        // used to match the policy.
        return from.extraPagesFrom(deviceModel, resolveScope(sceneId, automationId, switchDeviceUuid), editable, args, updateDevice);
    }

    private int pageInitialIndex(RemotePagePolicy from, DeviceModel deviceModel, Bundle args) {
        // The current initialPageIndex is handed in, so the policy can return it unchanged or
        // choose another.
        return from.getInitialPageIndex(deviceModel, initialPageIndex, editable, statusProvider);
    }

    /**
     * The first non-null id wins, in the order scene, automation, switch; for example, a scene id
     * plus a switch uuid gives SCENE, and all three null gives REMOTE.
     */
    private RemotePagePolicy.PageType resolveScope(String sceneId, String automationId, String switchDeviceUuid) {
        if (sceneId != null) {
            return RemotePagePolicy.PageType.SCENE;
        } else if (automationId != null) {
            return RemotePagePolicy.PageType.AUTOMATION;
        } else if (switchDeviceUuid != null) {
            return RemotePagePolicy.PageType.SWITCH;
        }
        return RemotePagePolicy.PageType.REMOTE;
    }

    /**
     * Needs an exact class match, so a subclass page does not count; returns the lowest matching
     * position or -1.
     */
    private int indexOfPageOfClass(Class<?> clazz) {
        for (int page = 0; page < getCount(); page++) {
            if (getItem(page).getClass().equals(clazz)) {
                return page;
            }
        }
        return -1;
    }

    private void buildPages() {
        // New lists each time, so pages never pile up from an earlier build.
        fragments = new ArrayList<>();
        pageTitles = new ArrayList<>();

        for (DeviceModel deviceModel : devices) {

            SyladexRemoteFragment syladexRemoteFragment = null;
            SpeakerPlaylistFragment speakerPlaylistFragment = null;
            SyladexGroupFragment syladexGroupFragment = null;

            Fragment detailFragment;
            TypedValue2 pageTitle = null;
            // Chooses a default main page per type; a page policy further down may still replace
            // it.
            switch (deviceModel.getType()) {
                case REMOTE:
                    // The remote page is keyed on the device's parent uuid, unlike most types,
                    // which get the device uuid through the Bundle.
                    SwitchDevicesFragment switchDevicesFragment = SwitchDevicesFragment.newInstance(deviceModel.getParentUuid());
                    detailFragment = switchDevicesFragment;
                    break;
                case DIMMER:
                    detailFragment = new DimmerActorDetailsDialog();
                    break;
                case THERMOSTAT:
                    detailFragment = new ThermostatActorDetailsDialog();
                    break;
                case SYLADEX_DEVICE:
                    // The full remote, playlist and group pages appear only outside scene and
                    // automation editing; otherwise one edit page is used. The cast assumes every
                    // SYLADEX_DEVICE model is a Syladex.
                    if (sceneId == null && automationId == null) {
                        syladexRemoteFragment = SyladexRemoteFragment.newInstance(deviceModel.getUuid());
                        detailFragment = syladexRemoteFragment;

                        // The playlist page exists only when this flag is on; it is appended after
                        // any policy pages.
                        if (featureFlags.is("Speaker.playlists.enabled")) {
                            speakerPlaylistFragment = SpeakerPlaylistFragment.newInstance(deviceModel.getUuid());
                        }

                        // A group page is added only for a speaker with a group type.
                        if (((Syladex) deviceModel).getGroupType() != null) {
                            syladexGroupFragment = SyladexGroupFragment.newInstance(deviceModel.getUuid());
                        }

                    } else {
                        detailFragment = new EditSyladexFragment();
                    }
                    break;
                case PLUG:
                    detailFragment = new PlugDetailsFragment();
                    break;
                case BULB_DEVICE:
                    detailFragment = new BelnoVexDetailDialog();
                    break;
                case TUNABLE_WHITE_BULB:
                    detailFragment = new TunableWhiteDetailDialog();
                    break;
                case COFFEE_MACHINE:
                case WASHING_MACHINE:
                case FREEZER:
                case FRIDGE:
                case FRIDGE_FREEZER:
                case WASH_DRYER:
                case DISHWASHER:
                case HOB:
                case HOOD:
                case OVEN:
                case TUMBLE_DRYER:
                case WINE_STORAGE:
                    // These appliance types are reported through the utils helper as unexpected
                    // and shown on a not-supported page.
                    utils.getSentryHelper().reportUnexpected("Received unexpected device type: " + deviceModel.getType().toString() + "\n" +
                            "Device should use item-thing concept");

                    detailFragment = new NotSupportedDeviceTypeFragment();
                    break;
                case CO2_SENSOR:
                    detailFragment = new Co2SensorDetailsDialogRemote();
                    break;
                case RAIN_SENSOR_24HOURS:
                case RAIN_SENSOR_CURRENT:
                case RAIN_SENSOR:
                    detailFragment = new RainSensorDetailsDialogRemote();
                    break;
                case POWER_CONSUMPTION_SENSOR:
                    detailFragment = new PowerSensorDetailsDialog();
                    break;
                case TEMPERATURE:
                    detailFragment = new TemperatureSensorDetailsDialog();
                    break;
                case AIR_HUMIDITY_SENSOR:
                    detailFragment = new HumiditySensorDetailsDialog();
                    break;
                case AIR_PRESSURE_SENSOR:
                    detailFragment = new AirPressureSensorDetailDialogRemote();
                    break;
                case NOISE_SENSOR:
                    detailFragment = new NoiseSensorDetailsDialogRemote();
                    break;
                case LIGHT_SENSOR:
                    detailFragment = new LightSensorDetailsDialogRemote();
                    break;
                case CAMERA:
                    detailFragment = new CameraDetailsFragmentRemote();
                    break;
                case ITEM_DEVICE:
                    // The cast relies on every ITEM_DEVICE model being an ItemDevice.
                    detailFragment = ItemLevelBFragment.newInstance((ItemDevice)deviceModel);
                    break;
                case CARBON_MONOXIDE:
                    detailFragment = new CarbonMonoxideDetailsFragment();
                    break;
                case DOOR_BIRD_TRIGGER:
                    detailFragment = new DoorBirdDetailsFragment();
                    break;
                case MOTION_DETECTOR:
                    detailFragment = new MotionDetectorDetailsFragment();
                    break;
                case WINDOW_CONTACT:
                    detailFragment = new WindowContactDetailsFragment();
                    break;
                case WATER_DETECTOR:
                    detailFragment = new WaterDetectorDetailsFragment();
                    break;
                case SIRENE:
                    detailFragment = new SireneDetailsFragment();
                    break;
                case SMOKE_DETECTOR:
                    detailFragment = new SmokeDetectorDetailsFragment();
                    break;
                case JUNKERS_HOT_WATER_DEVICE:
                    detailFragment = new JunkersHotWaterDeviceFragment();
                    break;
                case JUNKERS_HOT_WATER_SENSOR:
                    detailFragment = new JunkersHotWaterSensorDetailsDialog();
                    break;
                case JUNKERS_HOT_CIRCUIT_DEVICE:
                    detailFragment = new JunkersHotCircuitDetailsDialog();
                    break;
                case VEHICLE:
                    detailFragment = VehicleDetailsFragment.newInstance(deviceModel.getUuid());
                    break;
                default:
                    detailFragment = new NotSupportedDeviceTypeFragment();
                    break;
            }

            // Starts empty, so a device that no policy matches gets no pages beyond its main one.
            List<FragmentHolder> extra = new ArrayList<>();
            Bundle extraArgs = new Bundle();
            // The switch uuid goes in first and may be null; the same Bundle later becomes the
            // main page's arguments.
            extraArgs.putString("arg-switch_device_uuid", switchDeviceUuid);
            // Policies are tried in the set's iteration order and only the first one returning a
            // holder is used: its fragment and title replace the defaults, it supplies the extra
            // pages and it resets the start index.
            for (RemotePagePolicy pageProvider : pageProviders) {
                final FragmentHolder from = pageProvider.from(deviceModel, resolveScope(sceneId, automationId, switchDeviceUuid));
                if (from == null) {
                    continue;
                }
                pageTitle = from.getUtils();
                detailFragment = from.getFragment();
                extra = extraPages(pageProvider, deviceModel, extraArgs);
                this.initialPageIndex = pageInitialIndex(pageProvider, deviceModel, extraArgs);
                break;
            }

            //create args
            Bundle args = detailFragment.getArguments();
            // Arguments already set on the chosen fragment, for example by a newInstance factory,
            // are merged in first, so the fixed keys written below win over any with the same
            // name.
            if (args != null) {
                extraArgs.putAll(args);
            }
            extraArgs.putString("extra_key_id", deviceModel.getUuid());
            if (sceneId != null) {
                extraArgs.putString(SceneDeviceDetailsFragment.sceneIdExtra, sceneId);
            }
            if (automationId != null) {
                extraArgs.putString(SceneDeviceDetailsFragment.automationIdExtra, automationId);
            }
            extraArgs.putBoolean("extra_key_update_device", updateDevice);
            extraArgs.putBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, editable);
            // The merged Bundle replaces whatever arguments the fragment had.
            detailFragment.setArguments(extraArgs);

            // The main page comes first for each device, and its title is added just below so both
            // lists grow together.
            fragments.add(detailFragment);

            // Title order: the policy's title, then for an ItemDevice a string resource looked up
            // by its type key, then the name resource for the device type.
            if (pageTitle != null) {
                pageTitles.add(pageTitle);
            } else if (deviceModel instanceof ItemDevice) {
                String deviceTypeKey = ((ItemDevice)deviceModel).getDeviceTypeKey();
                // getIdentifier returns 0 when no string has that name; for a key k that yields
                // the literal title "Missing translation k".
                int id = context.getResources().getIdentifier(deviceTypeKey, "string", context.getApplicationContext().getPackageName());
                if (id != 0) {
                    pageTitles.add(new TypedValue2(id));
                } else {
                    pageTitles.add(new TypedValue2("Missing translation " + deviceTypeKey));
                }
            } else {
                pageTitles.add(new TypedValue2(utils.getDeviceUiHelper().getDeviceNameRes(deviceModel.getType())));
            }
            for (FragmentHolder pageContract : extra) {
                // Null holders are skipped for both lists, keeping fragments and pageTitles the
                // same length; extra pages keep whatever arguments the policy gave them.
                if (pageContract == null) {
                    continue;
                }
                fragments.add(pageContract.getFragment());
                pageTitles.add(pageContract.getUtils());
            }

            // Playlist and group pages are set only on the speaker path outside scene and
            // automation editing, and always follow any policy pages.
            if (speakerPlaylistFragment != null) {
                fragments.add(speakerPlaylistFragment);
                pageTitles.add(new TypedValue2(ResourceIds2.speaker_playlists_title));
            }
            if (syladexGroupFragment != null) {
                fragments.add(syladexGroupFragment);
                pageTitles.add(new TypedValue2(ResourceIds2.speaker_group_title));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built earlier rather than a new fragment, so indexOfPageOfClass and
        // the pager see the same objects.
        return fragments.get(position);
    }

    public void destroyItems() {
        // Each removal is committed in its own transaction. An IllegalStateException, for example
        // after state has been saved, is reported for that fragment and the loop goes on to the
        // next one.
        for (Fragment fragment : fragments) {
            if(fragment == null) {
                continue;
            }
            try {
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.remove(fragment);
                trans.commit();
            } catch (IllegalStateException ex) {
                utils.getSentryHelper().reportException(ex, "cannot destroy items");
            }
        }
    }

    public int getStartPage() {
        // A colour page wins over the stored index; for example, a TW bulb whose
        // TunableWhiteDetailDialog sits at page 3 gives 3 even if a policy set the index to 0.
        final int colorPageIndex = indexOfColorPage();
        return (colorPageIndex < 0) ? initialPageIndex : colorPageIndex;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild them all.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final TypedValue2 pageTitle = pageTitles.get(position);
        // A title holding a string is shown as-is; otherwise its int is resolved as a string
        // resource.
        return pageTitle.hasStringValue() ? pageTitle.getStringValue() : context.getString(pageTitle.getIntValue());
    }

    /**
     * "pause" the last fragment and "resume" the new one
     * @param container the container
     * @param position the position
     * @param object the object
     */
    @Override
    @SuppressWarnings("ReferenceEquality")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The base class updates its own primary fragment first.
        super.setPrimaryItem(container, position, object);
        // Compared by reference: the previous playback page is stopped only when a different
        // object becomes primary, while resume below runs on every call for a playback page,
        // including repeats.
        if (currentPage != null && currentPage != object) {
            currentPage.stop();
            currentPage = null;
        }
        if (object instanceof PlaybackController) {
            currentPage = (PlaybackController) object;
            currentPage.resume();
        }
    }
}

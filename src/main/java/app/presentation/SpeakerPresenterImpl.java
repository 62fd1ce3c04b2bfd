/*
 * Edits one Syladex speaker taken from the scene store. loadDevice must run first: it keeps the
 * device, copies its volume, change-volume flag and control mode into fields, then drives the
 * view. setVolume, setEnabled and setMode only change those fields, and onDoneClicked writes them
 * back and stores the device. Name, source and group changes go onto the device object at once, so
 * they are stored with it on done.
 */
package app.presentation;

import app.devices.SceneStore;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.json.SpeakerListItem;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Implementation of speaker control presenter.
 */
public class SpeakerPresenterImpl extends BasePresenter<SpeakerView>
    implements SpeakerPresenter {
    private final SceneStore deviceManager;
    private Syladex device;
    /**
     * Pending change-volume flag, volume and mode; loaded from the device and written back only by
     * onDoneClicked.
     */
    private boolean enabled;
    private int volume;
    private Syladex.PlaybackControl mode;

    /**
     * Constructor.
     *
     * @param deviceManager      deviceManager
     */
    public SpeakerPresenterImpl(final SceneStore deviceManager) {
        super();
        this.deviceManager = deviceManager;
    }

    /**
     * True when any scene in the list has a UUID equal to the given one.
     */
    private boolean containsUuid(final String uuid,
                                 final List<DeviceModel> devices) {
        for (final DeviceModel device : devices) {
            if (device.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when a visible Syladex other than the one being edited lists the UUID among its items;
     * hidden speakers and ones with null items are skipped.
     */
    private boolean isInOtherGroup(final String uuid,
                                   final List<DeviceModel> devices) {
        for (final DeviceModel device : devices) {
            if (DeviceType.SYLADEX_DEVICE != device.getType()) {
                continue;
            }
            final Syladex syladex = (Syladex) device;
            if (syladex.getVisible()) {
                final List<String> items = syladex.getItems2();
                if (items != null) {
                    for (final String item : items) {
                        if (item.equals(uuid)) {
                            // Membership in the speaker being edited is ignored; this.device must
                            // already be loaded.
                            if (!syladex.getUuid().equals(this.device.getUuid())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setName(final String name) {
        // The name is stored as the device's sound id, which showName and the rename dialog read
        // back.
        device.setSoundId(name);
    }

    @NotNull
    @Override
    protected SpeakerView nullView() {
        return new SpeakerView() {
            @Override
            public void showPause() {
            }

            @Override
            public void showActive(final boolean active) {
            }

            @Override
            public void showSelectedItem(final Syladex.PlaylistType selection,
                                         final SpeakerListItem item) {
            }

            @Override
            public void showSelectionList() {

            }

            @Override
            public void showVolume(final int volume) {
            }

            @Override
            public void showName(final String name) {
            }

            @Override
            public void showPlay() {
            }

            @Override
            public void showSound() {
            }

            @Override
            public void showEditMode() {

            }

            @Override
            public void showEnabled(final boolean enabled) {
            }

            @Override
            public void showRenameDialog(final String name) {
            }

            @Override
            public void showNext() {

            }
        };
    }

    @Override
    public Syladex getDevice() {
        return device;
    }

    @Override
    public void onEditClicked() {
        view().showEditMode();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isSelectable(final Syladex device) {
        // A null device counts as selectable.
        if (device == null) {
            return true;
        }
        final String uuid = device.getUuid();

        // A speaker is selectable only if no scene has its UUID and no other visible group holds
        // it; the scene list is fetched with cache false.
        final List<DeviceModel> devices = deviceManager.getScenes(false);

        return !containsUuid(uuid, devices) &&
            !isInOtherGroup(uuid, devices);
    }

    @Override
    public void setDeviceSelected(final Syladex device, final boolean selected) {
        // The list returned by the device is changed in place when there is one, then set back.
        List<String> items = this.device.getItems2();
        if (items == null) {
            items = new ArrayList<>();
        }
        final String uuid = device.getUuid();
        if (selected) {
            // Adding does not check for duplicates and remove drops only the first match, so
            // adding one UUID twice and removing it once leaves one entry.
            items.add(uuid);
        } else {
            items.remove(uuid);
        }
        this.device.setItems(items);
        // Enabled and visible both follow whether any item is left: one or more gives true, none
        // gives false.
        final boolean active = items.size() > 0;
        this.device.setEnabled(active);
        this.device.setVisible(active);
    }

    @Override
    public void loadDevice(final String uuid, final boolean cache) {
        // The scene is cast to Syladex; a different device type fails here.
        device = (Syladex) deviceManager.getScene(uuid, cache);
        // Working on copies lets volume, flag and mode changes be dropped by never pressing done.
        enabled = device.getChangeVolume();
        volume = device.getVolume();
        mode = device.getControl();
        view().showEnabled(enabled);
        view().showVolume(volume);

        final boolean active = device.hasPlaylistItems() ||
            device.hasFavouriteItems();
        view().showActive(active);
        switch (device.getControl()) {
            case PLAY:
                view().showPlay();
                break;
            case PAUSE:
                view().showPause();
                break;
            case NEXT:
                view().showNext();
                break;
            case SOUND:
                view().showSound();
                break;
            // For both selection modes the chosen item is looked up by the selected id in the
            // playlist or favourites map; an id not in the map gives null.
            case SELECT_PLAYLIST:
                view().showSelectionList();
                final String id = device.getSelectedPlaylistId();
                final Map<String, SpeakerListItem> items =
                    device.getPlaylist().getItems();
                view().showSelectedItem(
                    Syladex.PlaylistType.PLAYLIST,
                    items.get(id)
                );
                break;
            case SELECT_FAVOURITE:
                view().showSelectionList();
                // Favourites are looked up with the same selected playlist id field as playlists.
                final String id2 = device.getSelectedPlaylistId();
                final Map<String, SpeakerListItem> items2 =
                    device.getFavourites().getItems();
                view().showSelectedItem(
                    Syladex.PlaylistType.FAVOURITES,
                    items2.get(id2)
                );
                break;
            default: break;
        }
        view().showName(device.getSoundId());
    }

    @Override
    public void setVolume(final int volume) {
        this.volume = volume;
    }

    @Override
    public void onDoneClicked() {
        // Pending fields are written onto the device before it is stored with an empty second
        // argument.
        device.setControl(mode);
        device.setVolume(volume);
        device.setChangeVolume(enabled);
        deviceManager.addScene(device, "");
    }

    @Override
    public void setMode(final Syladex.PlaybackControl mode) {
        this.mode = mode;
    }

    @Override
    public boolean isDeviceSelected(final Syladex device) {
        // False when the item list is null; otherwise scans it for the given device's UUID.
        if (this.device.getItems2() != null) {
            for (final String item : this.device.getItems2()) {
                if (item.equals(device.getUuid())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRenameClicked() {
        view().showRenameDialog(device.getSoundId());
    }

    @Override
    public void setSource(
        final Syladex.PlaylistType type,
        final String uuid
    ) {
        // Type and id reach the device at once, but the matching select mode only reaches it
        // through onDoneClicked.
        device.setSelectedPlaylistType(type);
        device.setSelectedPlaylistId(uuid);
        // Any type other than PLAYLIST maps to SELECT_FAVOURITE.
        mode = type == Syladex.PlaylistType.PLAYLIST ?
            Syladex.PlaybackControl.SELECT_PLAYLIST :
            Syladex.PlaybackControl.SELECT_FAVOURITE;
    }
}

/*
 * Loads the speaker from DeviceRepository by id, exposes its favourites and playlists maps, and
 * sends a selection command for it. Each select call starts an asynchronous Completable whose
 * subscription is stored in one CompositeDisposable. onCleared disposes that container, so
 * requests still running are cancelled. Success is ignored, and failures are only logged at debug
 * level.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import androidx.lifecycle.ViewModel;

import de.meldalio.networking.json.SpeakerListItem;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.devicemenu.DeviceRepository;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import speaker.player.SpeakerPlayerPresenterImpl;

/**
 * Holds the Syladex device chosen in init and sends playlist or favourite selections for it. The
 * getters need init to have run and their has-check to be true.
 */
public class SpeakerPlaylistViewModel extends ViewModel {

    private static final Logger logger = LoggerFactory.getLogger(SpeakerPlayerPresenterImpl.class);
    private final DeviceRepository deviceRepository;
    private final DeviceApi api;
    private final RxUtils rxUtils;
    private final CompositeDisposable disposables;
    /**
     * Null until init runs, and every other method dereferences it.
     */
    private Syladex device;

    /**
     * Package-private, so instances come from SpeakerPlaylistViewModelFactory in the same package.
     */
    SpeakerPlaylistViewModel(final DeviceRepository deviceRepository,
                             final DeviceApi api,
                             final Utils utils) {
        this.deviceRepository = deviceRepository;
        this.api = api;
        this.rxUtils = utils.getRxUtils();
        this.disposables = new CompositeDisposable();
    }

    Map<String, SpeakerListItem> getFavourites() {
        return device.getFavourites().getItems();
    }

    Map<String, SpeakerListItem> getPlaylists() {
        return device.getPlaylist().getItems();
    }

    void init(final String deviceId) {
        // The cast throws ClassCastException if the repository returns a device of another class.
        this.device = (Syladex) deviceRepository.getDevice(deviceId);
    }

    boolean hasFavourites() {
        // Both the container and its item map must be non-null, which is what getFavourites and
        // PlaylistAdapter need.
        return device.getFavourites() != null && device.getFavourites().getItems() != null;
    }

    boolean hasPlaylists() {
        return device.getPlaylist() != null && device.getPlaylist().getItems() != null;
    }

    void selectFavourite(final String favouriteId) {
        // Sends the device uuid, the fixed command "SELECT_FAVOURITE" and the key as given. The
        // key is not checked against the map.
        this.subscribeAndHandle(api.setSyladexPlaylistAsync(device.getUuid(), "SELECT_FAVOURITE", favouriteId));
    }

    void selectPlaylist(final String playlistId) {
        // Same as selectFavourite, but with the "SELECT_PLAYLIST" command.
        this.subscribeAndHandle(api.setSyladexPlaylistAsync(device.getUuid(), "SELECT_PLAYLIST", playlistId));
    }

    @Override
    protected void onCleared() {
        this.disposables.dispose();
        this.disposables.clear();
        super.onCleared();
    }

    /**
     * The transformer from RxUtils is applied before subscribing. The resulting subscription is
     * added to the container so it can be disposed with the view model.
     */
    private void subscribeAndHandle(final Completable observable) {
        this.disposables.add(
                observable
                        .compose(rxUtils.getAsyncCompletableTransformer())
                        .subscribe(SpeakerPlaylistViewModel::noOp, SpeakerPlaylistViewModel::logError)
        );
    }

    private static void logError(final Throwable throwable) throws Exception {
        logger.debug("cannot start select playlist flow", throwable);
    }

    private static void noOp() throws Exception {
    }

}

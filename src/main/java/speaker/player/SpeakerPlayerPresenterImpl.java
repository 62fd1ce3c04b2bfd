/*
 * Drives a speaker player screen for one Syladex device read from DeviceRepository. loadPlayer
 * registers on the Otto bus, fetches the device and pushes control state, artist, title and volume
 * to the view, and each update event repeats that refresh. With the playlists flag on, player
 * properties stream from DeviceApi into a LiveData. Volume and next run as tracked Completables
 * that report errors to the Sentry helper, while previous and play/pause use background calls.
 * loadPlayer must run before any command, because player is null until then.
 */
package speaker.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradero.client.utils.StringUtils;
import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import de.meldalio.networking.beans.PlayerProperties;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthome.android.event.success.UpdateSyladexDeviceSuccessEvent;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import logging.Logger2;

/**
 * Holds one Syladex player and refreshes the view when an UpdateSyladexDeviceSuccessEvent arrives on
 * the bus while registered.
 */
public class SpeakerPlayerPresenterImpl extends RxPresenter<SpeakerPlayerView>
        implements SpeakerPlayerPresenter {

    private static final Logger2 LOG = Logger2.getLogger(SpeakerPlayerPresenterImpl.class);

    private DeviceRepository speakerService;
    private DeviceApi speakerApi;
    private Bus eventBus;
    /**
     * Null until loadPlayer runs, then replaced with a fresh repository read on every update
     * event.
     */
    private Syladex player;
    private MutableLiveData<PlayerProperties> playerPropertiesLiveData = new MutableLiveData<>();
    /**
     * Kept apart from the other subscriptions so that a later subscribePlayerProperties can stop
     * just this one.
     */
    private Disposable playerPropertiesDisposable;
    /**
     * Set by loadPlayer and reused for the repository lookup in the event handler and for the API
     * stream in loadPlaylists.
     */
    private String playerUuid;
    private Utils utils;
    private FeatureFlags featureFlags;


    public SpeakerPlayerPresenterImpl(DeviceRepository speakerService,
                                      DeviceApi speakerApi,
                                      Bus eventBus,
                                      Utils utils,
                                      FeatureFlags featureFlags) {
        super(utils.getRxUtils());
        this.speakerService = speakerService;
        this.speakerApi = speakerApi;
        this.eventBus = eventBus;
        this.utils = utils;
        this.featureFlags = featureFlags;
    }

    /**
     * Each of the three error handlers only adds a breadcrumb naming the failed flow and captures
     * the throwable; the view is not told.
     */
    private void onGetPlayerPropertiesError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb(
                "onErrorGetPlayerPropertiesCommand");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onSetControlPlayerError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetSyladexControlPlayer");
        utils.getSentryHelper().captureException(throwable);
    }

    private void onSetVolumeError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetSyladexVolume");
        utils.getSentryHelper().captureException(throwable);
    }

    /**
     * A null result is reported as a message and not posted, so observers keep the last value.
     * postValue lets this run off the main thread.
     */
    private void onPlayerPropertiesLoaded(PlayerProperties playerProperties) {
        LOG.debug("Finished GetPlayerPropertiesFlow");
        if (playerProperties == null) {
            utils.getSentryHelper().captureMessage("player properties are null");
            return;
        }
        playerPropertiesLiveData.postValue(playerProperties);
    }

    private void onControlPlayerSet() {
        LOG.debug("Finished SetSyladexControlPlayer");
    }

    private void onVolumeSet() {
        LOG.debug("Finished SetSyladexVolume");
    }

    /**
     * Runs the command through the async transformer and keeps the subscription in
     * compositeDisposable; on success it only logs.
     */
    private void subscribeControlCommand(Completable completable) {
        compositeDisposable.add(completable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(
                        () -> onControlPlayerSet(),
                        throwable -> onSetControlPlayerError(throwable)
                )
        );
    }

    private void subscribeVolumeCommand(Completable completable) {
        compositeDisposable.add(completable
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(
                        () -> onVolumeSet(),
                        throwable -> onSetVolumeError(throwable)
                )
        );
    }

    /**
     * Runs only while the "Speaker.playlists.enabled" flag is on, and each call replaces any
     * earlier properties stream for this player.
     */
    private void loadPlaylists() {
        if (featureFlags.is("Speaker.playlists.enabled")) {
            subscribePlayerProperties(speakerApi.observePlayerProperties(playerUuid));
        }
    }

    /**
     * When playing, media counts as available only if the TuneIn station id is not empty. When not
     * playing, showOffline is called and setMediaAvailable is not.
     */
    private void updateControls() {
        if (player.getPlaying()) {
            view().setMediaAvailable(!StringUtils.isEmpty(player.getTuneInStationId()));
        } else {
            view().showOffline();
        }
    }

    @Override
    public void setVolume(int progress, boolean fromUser) {
        // The local model is updated before the request is sent, so a failed request leaves it at
        // the new value. For example, progress 35 is sent as the string "35".
        player.setVolume(progress);
        subscribeVolumeCommand(speakerApi.setSyladexVolumeAsync(player.getUuid(), String.valueOf(progress)));

    }

    @Override
    @org.jetbrains.annotations.NotNull
    protected SpeakerPlayerView nullView() {
        return new SpeakerPlayerView() {
            @Override
            public void showName(String name) {

            }

            @Override
            public void showRoom(String roomName) {

            }

            @Override
            public void showOffline() {

            }

            @Override
            public void showVolume(int volume) {

            }

            @Override
            public void setMediaAvailable(boolean artistAvailable) {

            }
        };
    }

    void subscribePlayerProperties(Observable<PlayerProperties> observable) {
        // CompositeDisposable.remove also disposes the old subscription, so at most one properties
        // stream stays active.
        if (playerPropertiesDisposable != null) {
            compositeDisposable.remove(playerPropertiesDisposable);
        }
        playerPropertiesDisposable = observable
                .compose(rxUtils.getAsyncObservableTransformer())
                .subscribe(
                        playerProperties -> onPlayerPropertiesLoaded(playerProperties),
                        throwable -> onGetPlayerPropertiesError(throwable)
                );
        compositeDisposable.add(playerPropertiesDisposable);
    }

    @Override
    public LiveData<PlayerProperties> getPlayerProperties() {
        // Always returns the same instance, so observers attached before loadPlayer still receive
        // later values.
        return playerPropertiesLiveData;
    }

    @Override
    public void loadPlayer(String playerId) {
        // Registers for bus events before the player is read, so an update event can reach
        // handleUpdateSyladexDeviceSuccessEvent. The player id passed in is also used as the uuid
        // for later lookups.
        eventBus.register(this);
        // The cast throws ClassCastException if the repository returns another device type.
        // updateControls below needs player to be set first.
        player = (Syladex) speakerService.getDevice(playerId);
        this.playerUuid = playerId;
        updateControls();
        loadPlaylists();
        view().showName(player.getCurrentArtist());
        view().showRoom(player.getCurrentTitle());
        view().showVolume(player.getVolume());
    }

    @Override
    public void onDetach() {
        // Only stops bus events; subscriptions held in compositeDisposable are not touched here.
        eventBus.unregister(this);
    }

    @com.squareup.otto.Subscribe
    public void handleUpdateSyladexDeviceSuccessEvent(
            UpdateSyladexDeviceSuccessEvent event) {
        // The event's contents are not read: any such event re-reads the stored uuid and repeats
        // the whole refresh, including a fresh properties subscription.
        player = (Syladex) speakerService.getDevice(playerUuid);
        updateControls();
        loadPlaylists();
        view().showName(player.getCurrentArtist());
        view().showRoom(player.getCurrentTitle());
        view().showVolume(player.getVolume());
    }


    @Override
    public void playPrevious() {
        // Unlike playNext, nothing here subscribes to the call or reports a failure.
        speakerApi.setSyladexControlInBackground(player.getUuid(), "PREVIOUS");
    }

    @Override
    public void playNext() {
        subscribeControlCommand(speakerApi.setSyladexControlAsync(player.getUuid(), "NEXT"));
    }

    @Override
    public void togglePlayPause() {
        // The command follows local state: a playing player gets "PAUSE", otherwise "PLAY". The
        // flag is then flipped without waiting for the device; for example, false becomes true,
        // and updateControls then checks the station id.
        String command = !player.getPlaying() ? "PLAY" : "PAUSE";
        speakerApi.setSyladexControlInBackground(player.getUuid(), command);
        player.setPlaying(!player.getPlaying());
        updateControls();
    }


}

/*
 * Shows the scenes manager's sound file list, fetching it only when the manager holds none yet.
 * When the cached list is empty, the view shows loading, a load is started and the presenter
 * subscribes to the manager's stream; a result or an error both hide loading again. The
 * subscription is kept in compositeDisposable, and the uuid is handed back to the view unchanged
 * together with the list.
 */
package app.presentation;

import de.meldalio.networking.beans.SoundFile;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Sound files presenter.
 */
public class SoundFilesPresenterImpl
    extends RxPresenter<SoundFilesView>
    implements SoundFilesPresenter {
    private final ScenesManager scenesManager;
    private final Utils utils;

    /**
     * Constructor.
     *
     * @param scenesManager   Scenes manager.
     * @param utils Utils class.
     */
    public SoundFilesPresenterImpl(final Utils utils,
                                   final ScenesManager scenesManager) {
        // The Rx helpers from utils are passed to the RxPresenter base.
        super(utils.getRxUtils());
        this.scenesManager = scenesManager;
        this.utils = utils;
    }

    /**
     * Takes the raw List delivered by the stream and passes it on as a list of SoundFile,
     * unchecked.
     */
    private void onSoundFilesLoaded(final String uuid, final List soundFiles)
        throws Exception {
        showSoundFiles(uuid, soundFiles);
    }

    /**
     * The error is logged through the Sentry helper first, then loading is hidden and the error
     * state shown.
     */
    private void onLoadError(final Throwable ex) throws Exception {
        utils.getSentryHelper().logError(ex);
        view().hideLoading();
        view().showError();
    }

    private void showSoundFiles(final String uuid,
                                final List<SoundFile> soundFiles) {
        view().hideLoading();
        view().showSoundFiles(soundFiles, uuid);
    }

    @Override
    public void loadSoundFiles(final String uuid) {
        final List<SoundFile> soundFiles = scenesManager.getSoundFiles();
        // An empty cached list is taken as not loaded yet, so a genuinely empty result starts a
        // fresh load on every call.
        if (soundFiles.isEmpty()) {
            view().showLoading();
            scenesManager.loadSoundFiles();
            compositeDisposable.add(
                scenesManager.observeSoundFiles()
                             .subscribe(
                                 soundFilesObservable -> onSoundFilesLoaded(
                                     uuid,
                                     soundFilesObservable
                                 ),
                                 this::onLoadError
                             )
            );
        } else {
            showSoundFiles(uuid, soundFiles);
        }
    }

    @Override
    @NotNull
    protected SoundFilesView nullView() {
        return new SoundFilesView() {
            @Override
            public void showError() {
            }

            @Override
            public void showSoundFiles(
                final List<SoundFile> soundFiles,
                final String soundId) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        };
    }
}

package app.presentation;

import de.meldalio.networking.beans.SoundFile;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * Sound file view.
 */
public interface SoundFilesView extends MvpView {
    /**
     * Show error.
     */
    void showError();

    /**
     * Show sound files.
     *
     * @param soundFiles sound files
     * @param soundId    sound id
     */
    void showSoundFiles(List<SoundFile> soundFiles, String soundId);

    /**
     * Show loading animation.
     */
    void showLoading();

    /**
     * Hide loading animation.
     */
    void hideLoading();
}

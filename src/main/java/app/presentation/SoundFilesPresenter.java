package app.presentation;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter for sound file selection.
 */
public interface SoundFilesPresenter
    extends ViewAttachable<SoundFilesView> {
    /**
     * Load sound files.
     *
     * @param uuid uuid passed on to the view
     */
    void loadSoundFiles(String uuid);
}

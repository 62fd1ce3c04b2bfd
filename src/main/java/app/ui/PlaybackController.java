/*
 * Minimal playback control: resume or stop, with no arguments or results.
 */
package app.ui;

public interface PlaybackController {
    void resume();

    void stop();
}

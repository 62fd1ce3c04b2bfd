package app.alarm2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter for per-room semantic and warning toggles, keyed by label.
 */
public interface SemanticsPresenter extends ViewAttachable<SemanticsView> {
    void reload();
    void onSemanticChanged(String label, boolean enabled);
    void refreshRooms();
    void onWarningChanged(String label, boolean enabled);
    void load();
}

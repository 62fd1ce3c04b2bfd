/*
 * Presenter for AnnouncementView that is notified when setup finishes.
 */
package app.alarm2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface AnnouncementPresenter extends ViewAttachable<AnnouncementView> {
    void onSetupFinished();
}

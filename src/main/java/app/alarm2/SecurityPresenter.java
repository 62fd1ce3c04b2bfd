/*
 * Presenter for SecurityView that handles delete confirmation, state loading and unregistering.
 */
package app.alarm2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface SecurityPresenter extends ViewAttachable<SecurityView> {
    void onDeleteConfirmed();
    void loadState();
    void unregister();
}

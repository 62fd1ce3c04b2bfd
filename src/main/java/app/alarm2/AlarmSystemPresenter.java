/*
 * Presenter contract for AlarmSystemView. It receives the selected contacts' phone numbers, remote
 * config commands, settings loading and the destroy call.
 */
package app.alarm2;

import app.remoteconfig.RemoteConfigCommand;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;

public interface AlarmSystemPresenter extends ViewAttachable<AlarmSystemView> {
    void onContactsSelected(List<String> phoneNumbers);
    void loadSettings();
    void onDestroy();
    void handleCommand(RemoteConfigCommand command);
}

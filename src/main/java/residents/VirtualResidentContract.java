/*
 * Declares presenter calls for the virtual resident list: registration, stopping and refreshing.
 */
package residents;

import app.views.ItemListView;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface VirtualResidentContract extends ViewAttachable<ItemListView> {
    void register();

    void onStop();

    void refreshResidents();
}

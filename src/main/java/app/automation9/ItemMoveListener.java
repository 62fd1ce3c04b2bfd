/*
 * Drag callbacks carrying adapter positions and a pixel distance, split into near, far and end
 * events on top of the item touch adapter.
 */
package app.automation9;

import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter;

public interface ItemMoveListener extends ItemTouchHelperAdapter {
    void onDragNear(int fromPosition, int toPosition, int distance);
    void onDragEnd(int fromPosition, int toPosition, int distance);
    void onDragFar(int fromPosition, int toPosition, int distance);
}

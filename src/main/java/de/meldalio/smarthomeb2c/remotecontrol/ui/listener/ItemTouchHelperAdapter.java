/*
 * Callback through which a caller reports that a list item moved from one position to another.
 */
package de.meldalio.smarthomeb2c.remotecontrol.ui.listener;

public interface ItemTouchHelperAdapter
{
    void onItemMove(int fromPosition, int toPosition);
}

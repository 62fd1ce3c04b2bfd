/*
 * Callback receiving a scroll position and whether the user caused it.
 */
package de.meldalio.smarthomeb2c.commons.ui.listener;

public interface OnScrollListener {
    void onScroll(int position, boolean fromUser);
}

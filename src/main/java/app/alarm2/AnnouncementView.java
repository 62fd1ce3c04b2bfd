/*
 * View contract that adds no methods of its own to MvpView.
 */
package app.alarm2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface AnnouncementView extends MvpView {
}

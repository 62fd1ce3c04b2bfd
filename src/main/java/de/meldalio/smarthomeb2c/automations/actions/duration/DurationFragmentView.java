/*
 * Calls that the presenter makes back into the duration sheet: the title, the starting minutes and
 * the final result.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface DurationFragmentView extends MvpView {

    void onDurationResult(boolean offState, String targetId);

    void showDuration(int minutes);

    void setTitle(String label);

}

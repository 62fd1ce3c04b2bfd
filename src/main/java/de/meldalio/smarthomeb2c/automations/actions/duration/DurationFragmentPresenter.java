/*
 * Calls that the duration sheet makes into its presenter: the arguments, each picked minute value
 * and the confirm tap.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface DurationFragmentPresenter extends ViewAttachable<DurationFragmentView> {

    void onConfirm();

    void bindArguments(boolean offState, String targetId);

    void updateDuration(int duration);

}

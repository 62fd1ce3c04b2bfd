/*
 * Declares a presenter that loads the home states for a room and records the user's choice.
 */
package homestate;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface HomeStatePresenter extends ViewAttachable<HomeStateView> {
    void loadHomeStates(String roomUid);

    void selectHomeState(String homeState);
}

/*
 * Declares the two view callbacks: one receives the list of selectable home states, the other the
 * chosen state.
 */
package homestate;

import app.chart.scale.ScaleConfig;
import automation.rules.StateValue;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface HomeStateView extends MvpView {
    void showHomeStates(List<ScaleConfig> states);
    void showHomeState(StateValue state);
}

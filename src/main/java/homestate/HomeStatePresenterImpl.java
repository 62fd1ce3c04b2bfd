/*
 * Offers two home-state options, at home and away, and tracks which one is current. loadHomeStates
 * reads the current state through the manager, falling back to a new away state on any error. It
 * then builds one ScaleConfig per option, each flagged with whether it matches. selectHomeState
 * edits that same StateValue in place, so it needs an earlier loadHomeStates call, or currentState
 * is still null.
 */
package homestate;

import analytics.HomeStateManager;
import app.chart.scale.ScaleConfig;
import app.resources.DrawableIds;
import app.resources.StringResources;
import automation.rules.StateValue;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeStatePresenterImpl extends BasePresenter<HomeStateView> implements HomeStatePresenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(HomeStatePresenterImpl.class);

    private final HomeStateManager component;
    private final StringResources resources;

    private StateValue currentState;

    public HomeStatePresenterImpl(HomeStateManager component, StringResources resources) {
        this.component = component;
        this.resources = resources;
    }

    /**
     * Compares by value string, and relies on loadHomeStates having set currentState first.
     */
    private boolean isCurrentState(String state) {
        return state.equals(currentState.getValue());
    }

    /**
     * Returns a view whose callbacks do nothing.
     */
    @NotNull
    @Override
    protected HomeStateView nullView() {
        return new HomeStateView() {
            @Override
            public void showHomeStates(final List<ScaleConfig> states) {
            }

            @Override
            public void showHomeState(final StateValue st) {
            }
        };
    }

    @Override
    public void loadHomeStates(final String roomUid) {
        try {
            // Any failure along this chain, including a null link, falls back to away.
            currentState = component.getState().getEntryRule().getHomeState();
        } catch (Exception e) {
            LOGGER.error("Error retrieving homestate", e);
            currentState = new StateValue("home_state_away");
        }

        final List<ScaleConfig> states = new ArrayList<>();
        states.add(new ScaleConfig(DrawableIds.atHomeIcon, resources.getErrorLabel(), "home_state_at_home", isCurrentState("home_state_at_home")));
        states.add(new ScaleConfig(DrawableIds.awayIcon, resources.getNoticeLabel(), "home_state_away", isCurrentState("home_state_away")));
        view().showHomeStates(states);
    }

    @Override
    public void selectHomeState(final String homeState) {
        // Changes the loaded state object rather than replacing it, and marks it enabled before
        // showing it.
        currentState.setValue(homeState);
        currentState.setEnabled(true);
        view().showHomeState(currentState);
    }

}

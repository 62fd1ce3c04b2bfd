package de.meldalio.smarthomeb2c.arrival;

import de.meldalio.networking.enums.HomeState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether the household is at home or away, as last reported by the gateway, the dashboard, a
 * widget or a geofence transition. One instance serves the whole app.
 */
@Singleton
public class HomePresence {

    private volatile HomeState homeState = HomeState.AT_HOME;

    @Inject
    public HomePresence() {
    }

    public HomeState getHomeState() {
        return homeState;
    }

    public void setHomeState(HomeState homeState) {
        this.homeState = homeState;
    }

    public void setAway() {
        setHomeState(HomeState.AWAY);
    }

    public void setAtHome() {
        setHomeState(HomeState.AT_HOME);
    }

    public boolean isAway() {
        return homeState == HomeState.AWAY;
    }

    public boolean isPresent() {
        return homeState == HomeState.AT_HOME;
    }
}

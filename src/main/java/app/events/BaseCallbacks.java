package app.events;

/**
 * Base of the views that presenters drive; told when an action needs the network and there is none.
 */
public interface BaseCallbacks {
    void onNetworkNotAvailable();
}

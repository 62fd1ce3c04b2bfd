package de.meldalio.smarthomeb2c.commons.mvp;

/**
 * MarkerInterface for a View in the MVP concept
 */
public interface MvpView {
    //NOOP
}

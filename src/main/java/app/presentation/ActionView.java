package app.presentation;

import app.chart.scale.ScaleConfig;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * View for action selection screens.
 */
public interface ActionView extends MvpView {
    /**
     * Show actions.
     *
     * @param actions actions
     */
    void showActions(final List<ScaleConfig> actions);

    /**
     * Show title.
     *
     * @param title title
     */
    void showTitle(String title);

    /**
     * Close screen.
     */
    void closeScreen();
}

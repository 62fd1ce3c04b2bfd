package delays;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * The alarm wizard's delays step as its presenter drives it.
 */
public interface DelaysView extends MvpView {
    void showDelays(DelaysModel model);

    void navigateBack();

    void onDelaysSaved(int arriving, int leaving);

    void showSaveError();
}

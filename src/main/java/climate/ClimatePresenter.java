package climate;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter of the tunable white detail dialog. Color temperatures are percentages of the
 * gradient, brightness is 0 to 100.
 */
public interface ClimatePresenter extends ViewAttachable<MigrateToPlatformTokenUsecase> {

    int getMinRange();

    int getMaxRange();

    void loadDevice(String deviceUuid, boolean inGroup, String virtualButton);

    void onReady();

    void onColorTemperatureSelected(int colorTemperature);

    void onValuesChanged(int colorTemperature, int brightness);

    /**
     * Records the color under the handle with the values sent, as a recent value.
     */
    void saveColor(int color);

    void onDoneClicked();
}

/*
 * The calls a temperature slider dialog makes on its presenter: bind and unbind itself, set the
 * callback id, load a device and commit a level.
 */
package temperatureslider;

public interface TemperatureSliderPresenter {

    void bindView(TemperatureSliderView view);

    void unbindView();

    void setCallbackId(String callbackId);

    void loadDevice(String deviceId, boolean forceReload);

    void onLayoutPrepared();

    void setLevelValue(float level);
}

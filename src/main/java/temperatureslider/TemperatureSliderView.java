package temperatureslider;

/**
 * The slider dialog as its presenter sees it: the level it shows, read and set.
 */
public interface TemperatureSliderView {

    float getValue();

    void setValue(float level);
}

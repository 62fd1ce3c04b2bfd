/*
 * Declares the presenter side of a vertical range slider. It converts between pixel positions and
 * scale values, keeps a value and a range, and drives a RangeSliderView. init supplies the device,
 * the item, the pixel height and the subject that receives SensorData updates.
 */
package app.slider;

import io.reactivex.subjects.BehaviorSubject;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import app.range.SensorData;


public interface RangeSliderPresenter extends ViewAttachable<RangeSliderView> {

    void updateLabels();

    int toPixel(float value);

    float getValue();

    void setValue(float value);

    void updateRange(String releaseState);

    void init(String deviceId, String itemId, float outerBound, float innerBound, String state, float origin, float height, String type, BehaviorSubject<SensorData> observable);

    float getRange();

    void setRange(float rangeToSet);

    void updateTopValue(float currentValueY, float lastTouchY, String currentState);

    String formatValue(float value);

    void showRangeState(String currentState);

    void updateBottomValue(float currentValueY, float lastTouchY, String currentState);
}

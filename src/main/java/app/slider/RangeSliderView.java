/*
 * Callbacks the range slider presenter drives to draw the slider and its value labels, show range
 * values and limits, and show the in-range, outside, above and below states. Further callbacks
 * signal a completed update and report errors.
 */
package app.slider;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import app.chart.scale.ScaleBase;

public interface RangeSliderView extends MvpView {

    void showSlider(ScaleBase model, float currentValueY, float newOffset, String releaseState, float originValueY);

    void showValueLabel(float height, String formattedValue);

    void onUpdateComplete();

    void showOutsideState();

    void showBelowState();

    void showRangeValues(float value, float offset, String formattedValue, Integer threshold);

    void showTopLimit(float newOffset, float currentValueY);

    void showBottomLimit(float newOffset, float currentValueY);

    void showError(Throwable throwable);

    void showAboveState();

    void showInRangeState();
}

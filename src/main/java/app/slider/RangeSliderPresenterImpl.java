/*
 * Presents a vertical slider on a linear or logarithmic scale, converting between scale values and
 * pixel rows. init stores the pixel height and the caller's SensorData subject, then resolves the
 * item into a RangeAction and maps it to a ScaleBase. applyViewData stores that ScaleBase as model
 * and draws the slider; the other methods read model, so they need that mapping to have succeeded.
 * Drag handlers turn touches into step-rounded values and check them against the bounds and, in
 * range states, against the gap to the other handle.
 */
package app.slider;

import io.reactivex.subjects.BehaviorSubject;
import analytics.HomeStateManager;

import app.automation.items.CompositeItemResolver;
import app.chart.scale.ScaleBase;
import app.devicemodel.action.RangeAction;
import app.devices.values.ScaleMapper;
import app.range.SensorData;
import app.resources.StringResources;


import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.AbstractRainSensor;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RangeSliderPresenterImpl extends RxPresenter<RangeSliderView> implements RangeSliderPresenter {
    private static final Logger logger = LoggerFactory.getLogger(RangeSliderPresenterImpl.class);

    private final HomeStateManager dataSource;
    private final ScaleMapper mapper;
    private final Utils utils;

    /**
     * Null until init's mapping succeeds.
     */
    private ScaleBase model;
    /**
     * Slider height in pixels; row 0 is the upper bound and row length is the lower bound.
     */
    private float length;
    /**
     * Lower end of the selection; value + range is the upper end.
     */
    private float value;
    private float range;
    /**
     * init replaces this with the caller's subject, which may be null, hence the null checks
     * before publishing.
     */
    private BehaviorSubject<SensorData> observer = BehaviorSubject.create();


    /**
     * Package-private; the Rx utilities from utils go to the base presenter.
     */
    RangeSliderPresenterImpl(final HomeStateManager dataSource, final ScaleMapper mapper, final Utils utils) {
        super(utils.getRxUtils());
        this.dataSource = dataSource;
        this.mapper = mapper;
        this.utils = utils;
    }

    private double log2(@SuppressWarnings("SameParameterValue") double x) {
        return Math.log(x) / Math.log(2);
    }

    // Maps a scale value to 0..1; on logarithmic scales the fraction is spread over log2(1..101).
    private float toNormalized(float y) {
        float range = model.getUpperBound() - model.getLowerBound();
        float normalized = (y - model.getLowerBound()) / range;
        // On a linear 0..100 scale, y 25 gives 0.25. Logarithmically, 100*0.25+1 = 26 and log2(26)
        // is about 4.70; times 100/log2(101), about 15.02, and divided by 100 this gives about
        // 0.706. The fractions 0 and 1 still map to 0 and 1.
        if (isLogarithmic()) {
            double scaling = (100.0) / log2(100.0 + 1);
            normalized = (float) (scaling * log2(100.0f * normalized + 1) / 100.0);
        }
        return normalized;
    }

    private float parseFloatValue(final String value) throws NumberFormatException {
        return Float.parseFloat(value);
    }

    // Inverse of toPixel: turns a pixel position into a scale value rounded to the step size.
    private float positionToValue(float y) {
        float step = model.getStep();
        float range = model.getUpperBound() - model.getLowerBound();
        float newValue;
        // Linear case: y 150 of length 200 on a 0..100 scale gives 100 - 75 = 25.
        if (!isLogarithmic()) {
            newValue = model.getUpperBound() - ((y / length) * range);
        } else {
            float scaling = (float) (100.0 / log2(100.0 + 1));
            newValue = range * (float) (Math.pow(2, (100.0f - 100 * y / length) / scaling) - 1) / 100.0f + model.getLowerBound();
            step = findStepSize(newValue);
        }
        // Rounds to the nearest multiple of step, so 23 with step 5 becomes 25.
        return step * Math.round(newValue / step);
    }

    /**
     * Turns the model origin into a value span that starts at the given value. offsetY is the
     * pixel height of the model origin above zero, and it is negative for a positive origin
     * because rows grow downward. Example on linear 0..100 with length 200, model origin 10 and
     * argument 25: offsetY = 180 - 200 = -20, and row 150 - 20 = 130 maps to 35, so the result is
     * 10.
     */
    private float calibrationOffset(float origin) {
        float zero = 0;
        int offsetY = toPixel(model.getOrigin()) - toPixel(zero);
        return positionToValue(toPixel(origin) + offsetY) - origin;
    }

    private float difference(final float at, final float of) {
        return at - of;
    }

    /**
     * Checks the stop maps in list order, each with its keys sorted ascending, and returns the
     * step of the first key at or above value. Stops {10: 1, 100: 5} give 5 for 42, and a value
     * above every key gets 1.
     */
    private float findStepSize(final float value) {
        for (LinkedHashMap<Float, Float> stop : model.getStops()) {
            var tree = new TreeSet<>(stop.keySet());
            for (Float key : tree) {
                if (value <= key) {
                    return stop.get(key);
                }
            }
        }
        return 1f;
    }

    /**
     * The model origin acts as the minimum gap between the handles. Linear case: top 40 and bottom
     * 30 with origin 10 fit, but bottom 32 does not. Logarithmic case: the pixel span, negative
     * when top lies above bottom, must be at least as tall as the origin's span above zero.
     */
    private boolean canFitRange(float top, float bottom) {
        if (isLogarithmic()) {
            float logOffset = difference(toPixel(top), toPixel(bottom));
            int zero = toPixel(0);
            int minHeightPixel = toPixel(model.getOrigin()) - zero;
            return minHeightPixel >= logOffset;
        } else {
            return difference(top, bottom) >= model.getOrigin();
        }
    }

    private boolean isInBounds(float touch) {
        return touch >= model.getLowerBound() && touch <= model.getUpperBound();
    }


    private boolean isLogarithmic() {
        return model.getAltFormat() != null && model.getAltFormat().equals("logarithmic");
    }

    /**
     * Range states check the gap to the other handle; other states move a single value.
     */
    private boolean isFeatureEnabled(final String key) {
        return utils.getRuleEditor().isRangeState(key);
    }

    /**
     * init passes outerBound as valueY, innerBound as offset and origin as lastTouchY.
     */
    private void onDataReady(float valueY, float offset, String state, float lastTouchY, ScaleBase scaleModel) {
        applyViewData(valueY, offset, state, scaleModel, lastTouchY);
    }

    private void applyViewData(float valueY, float offset, String state, ScaleBase scaleModel, float lastTouchY) {
        model = scaleModel;
        float current = model.clamp(valueY);
        // A null state throws here. States other than the two range states keep the clamped value
        // and the raw offset.
        switch (state) {
            case "in_range":
            case "outside_range":
                // On logarithmic scales an offset equal to the model's own offset is recalculated
                // at the current value, since equal value spans cover different pixel heights.
                if (offset == model.getOffset() && isLogarithmic()) {
                    offset = calibrationOffset(current);
                }
                offset = model.select(current, offset);
                current = model.maxOffset(current, offset);
                break;
            default:
                break;
        }

        view().showSlider(scaleModel, current, offset, state, lastTouchY);
    }

    @Override
    public void updateLabels() {
        // Only the first entry of each label map is used, so an empty map throws. Caption
        // "description" shows the resource text alone and "all" prefixes the key. Any other
        // caption prefixes the key to the resource named by model.formatFor(key).
        if (model.getLabels().size() > 0) {
            for (int labelItem = 0; labelItem < model.getLabels().size(); labelItem++) {
                final Map<Float, String> currentLabel = model.getLabels().get(labelItem);
                Map.Entry<Float, String> entry = currentLabel.entrySet().iterator().next();
                Float key = entry.getKey();
                String value = entry.getValue();

                String formatted = switch (model.getCaption()) {
                    case "description" ->
                            StringResources.getStringByResourceName(value);
                    case "all" -> String.format(Locale.getDefault(), "%s %s", key, StringResources.getStringByResourceName(value));
                    default -> String.format(Locale.getDefault(), "%s %s", key, StringResources.getStringByResourceName(model.formatFor((float) key)));
                };

                view().showValueLabel((float) key, formatted);
            }
        }
    }

    @Override
    public int toPixel(float value) {
        // With length 200 and normalized 0.25, this gives (int)(200*0.75) = 150, truncated toward
        // zero.
        float normalized = toNormalized(value);
        return (int) (length * (1 - normalized));
    }

    @Override
    public float getValue() {
        return value;
    }

    @Override
    public void setValue(float value) {
        this.value = value;
        if (observer != null) {
            observer.onNext(new SensorData(value, getRange()));
        }
    }

    @Override
    protected RangeSliderView nullView() {
        // Every method ignores its arguments, so view() calls that reach this object have no
        // effect.
        return new RangeSliderView() {
            @Override
            public void showSlider(ScaleBase model, float currentValueY, float newOffset, String releaseState, float originValueY) {

            }

            @Override
            public void showValueLabel(float height, String formattedValue) {

            }

            @Override
            public void onUpdateComplete() {

            }

            @Override
            public void showOutsideState() {

            }

            @Override
            public void showBelowState() {

            }

            @Override
            public void showRangeValues(float value, float offset, String formattedValue, Integer threshold) {

            }

            @Override
            public void showTopLimit(float newOffset, float currentValueY) {

            }

            @Override
            public void showBottomLimit(float newOffset, float currentValueY) {

            }

            @Override
            public void showError(Throwable throwable) {

            }

            @Override
            public void showAboveState() {

            }

            @Override
            public void showInRangeState() {

            }
        };
    }

    @Override
    public void updateRange(String releaseState) {
        // The String round trip keeps both floats exact; a parse failure is logged and leaves both
        // at 0.
        String valueString = String.valueOf(value);
        String rangeString = String.valueOf(value + range);

        float floatRange = 0;
        float floatValue = 0;
        try {
            if (!rangeString.isEmpty()) {
                floatRange = parseFloatValue(rangeString);
            }
            if (!valueString.isEmpty()) {
                floatValue = parseFloatValue(valueString);
            }
        } catch (Exception error) {
            logger.error("Error parsing range values ", error);
        }

        var reduced = model.getOffset();

        // With value 20 and range 15, in_range sends 20 and span 15. above_value sends 35, capped
        // at the transformed upper bound, with the default offset. Other states send 20, raised to
        // at least the transformed lower bound.
        switch (releaseState) {
            case "above_value" -> view().showRangeValues(Math.min(floatRange, model.transform(model.getUpperBound())), reduced,
                    model.formatFor(floatRange),
                    model.getThreshold()
            );
            case "in_range", "outside_range" -> {
                var range = floatRange - floatValue;

                view().showRangeValues(floatValue, range, model.formatFor(floatValue), model.getThreshold());
            }
            default ->
                    view().showRangeValues(Math.max(floatValue, model.transform(model.getLowerBound())),
                            reduced,
                            model.formatFor(floatValue),
                            model.getThreshold()
                    );
        }
    }

    @Override
    public void init(String deviceId, String itemId, float outerBound, float innerBound, String state, float origin, float height, String type, BehaviorSubject<SensorData> observable) {
        // Set first, because applyViewData may reach toPixel through calibrationOffset.
        this.length = height;
        this.observer = observable;

        CompositeItemResolver resolver = new CompositeItemResolver(dataSource);
        RangeAction action = resolver.resolve(itemId, type);
        DeviceModel device = dataSource.getDevice(deviceId);
        // Devices of these three types must be AbstractRainSensor instances; their situation key
        // becomes the measure unit before mapping.
        if (DeviceType.RAIN_SENSOR == device.getType()
                || DeviceType.RAIN_SENSOR_CURRENT == device.getType()
                || DeviceType.RAIN_SENSOR_24HOURS == device.getType()) {
            action.setMeasureUnit(((AbstractRainSensor) device).getSituationKey());
        }

        // Without schedulers the chain runs synchronously, so model is set before init returns
        // unless mapping fails. view()::showError binds the view that is attached at this moment.
        compositeDisposable.add(Observable.just(action)
                .map(mapper::map)
                .subscribe(
                        (scale) -> this.onDataReady(outerBound, innerBound, state, origin, scale),
                        view()::showError));
    }

    @Override
    public float getRange() {
        return range;
    }

    @Override
    public void setRange(float rangeToSet) {
        this.range = rangeToSet;
        if (observer != null) {
            observer.onNext(new SensorData(getValue(), rangeToSet));
        }
    }

    @Override
    public void updateTopValue(float currentValueY, float lastTouchY, String currentState) {
        // The stored value is the bottom handle for the gap check.
        String rangeString = String.valueOf(value);
        float current = positionToValue(currentValueY);
        // Touches outside the scale bounds get no callback at all.
        if (isInBounds(current)) {

            if (isFeatureEnabled(currentState)) {
                float bottomBound;
                try {
                    float bottomInput = parseFloatValue(rangeString);
                    bottomBound = model.normalize(bottomInput);
                } catch (NumberFormatException | NullPointerException formatError) {
                    logger.error("Error parsing top values", formatError);
                    // The fallback bottom lies the model's default offset below the touch.
                    bottomBound = current - model.getOffset();
                }

                // A gap that is too small only skips showTopLimit; value and range stay unchanged
                // here.
                if (canFitRange(current, bottomBound)) {
                    view().showTopLimit(lastTouchY, current);
                }
            } else {
                // Single-value mode stores and publishes the transformed touch value.
                view().showTopLimit(lastTouchY, current);
                var newValue = model.transform(current);
                setValue(newValue);
            }
            // Runs for every in-bounds touch, whether or not a limit was shown.
            view().onUpdateComplete();
        }
    }

    @Override
    public String formatValue(float valueY) {
        return model.formatAt(valueY);
    }

    @Override
    public void showRangeState(String currentState) {
        // Any state other than the three named ones falls to the below state; a null state throws.
        switch (currentState) {
            case "in_range" -> view().showInRangeState();
            case "outside_range" -> view().showOutsideState();
            case "above_value" -> view().showAboveState();
            default -> view().showBelowState();
        }
    }

    @Override
    public void updateBottomValue(float currentValueY, float lastTouchY, String currentState) {
        // The upper end, value + range, is the fixed handle here.
        String rangeString = String.valueOf(value + range);
        float current = positionToValue(currentValueY);
        if (isInBounds(current)) {
            if (isFeatureEnabled(currentState)) {
                float topBound;
                try {
                    float topInput = parseFloatValue(rangeString);
                    topBound = model.normalize(topInput);
                } catch (NumberFormatException | NullPointerException formatError) {
                    logger.error("Failed to parse top value", formatError);
                    // The fallback top lies the model's default offset above the touch.
                    topBound = model.getOffset() + current;
                }
                if (canFitRange(topBound, current)) {
                    view().showBottomLimit(lastTouchY, current);
                }

            } else {
                // Neither branch stores or publishes a value, unlike updateTopValue.
                view().showBottomLimit(lastTouchY, current);
            }
            view().onUpdateComplete();
        }
    }

}

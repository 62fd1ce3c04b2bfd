package app.devices.values;

import app.chart.scale.ScaleBase;
import app.chart.scale.SteppedScale;
import app.devicemodel.action.RangeAction;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds the slider's scale from a range action: a linear scale over the action's values, or,
 * where the action lists step values, a stepped scale whose bounds are the first and last step
 * keys. Units switch from the measure unit to the split unit at the split value.
 */
public class ScaleMapper {

    public ScaleMapper() {
    }

    public ScaleBase map(RangeAction action) {
        List<LinkedHashMap<Float, Float>> stops = action.getStepValues();
        ScaleBase scale;
        if (stops != null && !stops.isEmpty()) {
            SteppedScale stepped = new SteppedScale();
            stepped.setStops(stops);
            stepped.setLowerBound(stops.get(0).keySet().iterator().next());
            stepped.setUpperBound(stops.get(stops.size() - 1).keySet().iterator().next());
            stepped.setIntegerStart(action.getMinValue());
            stepped.setIntegerEnd(action.getMaxValue());
            scale = stepped;
        } else {
            scale = new ScaleBase();
            scale.setLowerBound(action.getMinValue());
            scale.setUpperBound(action.getMaxValue());
        }
        scale.setOrigin(action.getMinRangeLength());
        scale.setStep(action.getStepValue());
        scale.setOffset(action.getDefaultRangeLength());
        scale.setFormat(action.getRangeValueFormat());
        scale.setThreshold(action.getSplitUnitValue());
        scale.setLowerFormat(action.getMeasureUnit());
        scale.setUpperFormat(action.getSplitUnit());
        scale.setLabels(action.getMarkerValues());
        return scale;
    }
}

/*
 * Serves as the RangeSliderView of a RangeSliderPresenter, bound in onCreate and unbound in
 * onDestroy. Start values come from the arguments. The two subjects come only through newInstance.
 * Once the view is laid out, presenter.init gets the values and the container height, then calls
 * showSlider. That positions the handles, the origin marker and the band, and subscribes to
 * range-type changes. Touches go to the presenter, which answers through showTopLimit or
 * showBottomLimit, showRangeValues and onUpdateComplete. The presenter's value is the lower end
 * and value plus range the upper end.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail;

import io.reactivex.subjects.BehaviorSubject;
import app.chart.scale.ScaleBase;
import app.core.ErrorConsumer;
import app.range.SensorData;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import app.slider.RangeSliderPresenter;
import app.slider.RangeSliderView;
import values.RangeSensorView;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.heating.refactor.trigger.ScaleValueView;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vertical slider for one range trigger: the top handle sets the value (or the top of the range),
 * the bottom handle the lower end of the range. Value and range go out on the shared value
 * subject; the range type comes in on the shared range-type subject.
 */
public class RangeSensorDetailFragment extends BaseFragment implements RangeSliderView {
    private static final Logger logger = LoggerFactory.getLogger(RangeSensorDetailFragment.class);

    /**
     * Keys of the start values; ARG_RANGE holds the span between the two ends, not a second value.
     */
    private static final String ARG_DEVICE_ID = "range_device_id_arg";
    private static final String ARG_ITEM_ID = "range_item_id_arg";
    private static final String ARG_VALUE = "range_value_arg";
    private static final String ARG_RANGE = "range_offset_arg";
    private static final String ARG_STATE = "range_state_arg";
    private static final String ARG_ORIGIN = "range_origin_arg";
    private static final String ARG_TYPE = "range_type_arg";

    @Inject
    RangeSliderPresenter presenter;

    /**
     * Holds the range-type subscription; it is cleared in onDestroyView so it does not outlive the
     * views it updates.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set only by newInstance and not stored in the arguments, so a fragment recreated by the
     * system has them null. showSlider then skips the subscription, and init gets a null value
     * subject.
     */
    private BehaviorSubject<SensorData> valueSubject;
    private BehaviorSubject<String> rangeTypeSubject;
    private RangeSensorView chart;

    private FrameLayout sliderContainer;
    private View topHandle;
    private View bottomHandle;
    private View rangeBand;
    private View originMarker;
    private TextView valueText;

    private ScaleBase model;
    private String currentState;
    /**
     * Which handle the current gesture moves; chosen on ACTION_DOWN and kept through MOVE and UP.
     */
    private boolean draggingTop = true;

    /**
     * Floats and strings go into the bundle; the subjects are set as fields on the new instance.
     */
    public static RangeSensorDetailFragment newInstance(String deviceId, String itemId, float value, float range, String state, float origin, String rangeType,
                                                        BehaviorSubject<SensorData> valueSubject, BehaviorSubject<String> rangeTypeSubject) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DEVICE_ID, deviceId);
        bundle.putString(ARG_ITEM_ID, itemId);
        bundle.putFloat(ARG_VALUE, value);
        bundle.putFloat(ARG_RANGE, range);
        bundle.putString(ARG_STATE, state);
        bundle.putFloat(ARG_ORIGIN, origin);
        bundle.putString(ARG_TYPE, rangeType);
        RangeSensorDetailFragment fragment = new RangeSensorDetailFragment();
        fragment.setArguments(bundle);
        fragment.valueSubject = valueSubject;
        fragment.rangeTypeSubject = rangeTypeSubject;
        return fragment;
    }

    /**
     * The parent that gets the chosen values after each change.
     */
    public void setChart(RangeSensorView chart) {
        this.chart = chart;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getHomeComponent().injectRangeSensorDetail(this);
        // Bound before the view exists; the init call itself waits until after layout.
        presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_range_sensor_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sliderContainer = view.findViewById(ResourceIds.range_slider_container);
        topHandle = view.findViewById(ResourceIds.range_top_handle);
        bottomHandle = view.findViewById(ResourceIds.range_bottom_handle);
        rangeBand = view.findViewById(ResourceIds.range_band);
        originMarker = view.findViewById(ResourceIds.range_origin_marker);
        valueText = view.findViewById(ResourceIds.range_value_text);
        initTouch();

        // requireArguments throws if the fragment was created without arguments.
        Bundle args = requireArguments();
        // currentState starts from the arguments and later changes in showSlider and on range-type
        // selection.
        currentState = args.getString(ARG_STATE);
        // The pixel height is known only after layout, and the presenter needs it first.
        sliderContainer.post(() -> presenter.init(args.getString(ARG_DEVICE_ID), args.getString(ARG_ITEM_ID),
                args.getFloat(ARG_VALUE), args.getFloat(ARG_RANGE), currentState, args.getFloat(ARG_ORIGIN),
                sliderContainer.getHeight(), args.getString(ARG_TYPE), valueSubject));
    }

    @Override
    public void onDestroyView() {
        // clear disposes the subscription but keeps the container usable, so a later view can add
        // to it again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Mirrors the bind in onCreate.
        presenter.unbindView();
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        sliderContainer.setOnTouchListener((v, event) -> {
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The nearer visible handle is the one dragged.
                    draggingTop = bottomHandle.getVisibility() != View.VISIBLE
                            || Math.abs(y - topHandle.getY()) <= Math.abs(y - bottomHandle.getY());
                    // Consuming DOWN makes the container receive the MOVE and UP events that
                    // follow. For example, with the top handle at y 100, the bottom one at 300 and
                    // a touch at 180, the distances are 80 and 120, so the top handle moves; a tie
                    // also goes to the top.
                    return true;
                case MotionEvent.ACTION_MOVE:
                // UP is handled like MOVE, so the release position is applied too.
                case MotionEvent.ACTION_UP:
                    if (draggingTop) {
                        presenter.updateTopValue(y, y, currentState);
                    } else {
                        presenter.updateBottomValue(y, y, currentState);
                    }
                    return true;
                default:
                    // Other actions, such as CANCEL, are not consumed.
                    return false;
            }
        });
    }

    /**
     * Only these two states use both handles; above and below work with a single value.
     */
    private boolean isRangeState() {
        return "in_range".equals(currentState) || "outside_range".equals(currentState);
    }

    /**
     * currentState is updated first, so later callbacks that test isRangeState see the new type.
     */
    private void onRangeTypeSelected(String rangeType) {
        currentState = rangeType;
        presenter.showRangeState(rangeType);
        presenter.updateRange(rangeType);
    }

    /**
     * The value and range are set before the handles are placed. For example, with currentValueY
     * 20 and newOffset 5 in in_range, the range is 5, the bottom handle sits at toPixel(20) and
     * the top at toPixel(25). In above, the range is 0 and the top handle also sits at
     * toPixel(20).
     */
    @Override
    public void showSlider(ScaleBase model, float currentValueY, float newOffset, String releaseState, float originValueY) {
        this.model = model;
        currentState = releaseState;
        presenter.setValue(currentValueY);
        // Above and below hold one value, where the top handle stands; only the range states span a range.
        presenter.setRange(isRangeState() ? newOffset : 0);
        bottomHandle.setY(presenter.toPixel(currentValueY));
        topHandle.setY(presenter.toPixel(isRangeState() ? currentValueY + newOffset : currentValueY));
        originMarker.setY(presenter.toPixel(originValueY));
        updateBand();
        presenter.updateLabels();
        presenter.showRangeState(releaseState);
        presenter.updateRange(releaseState);
        // skip(1) drops the value the BehaviorSubject replays on subscribe, so only selections
        // made later reach onRangeTypeSelected.
        if (rangeTypeSubject != null) {
            disposables.add(rangeTypeSubject.skip(1).subscribe(this::onRangeTypeSelected, new ErrorConsumer()));
        }
    }

    @Override
    public void showValueLabel(float height, String formattedValue) {
        // Each call adds a new label to the container and positions it after adding.
        ScaleValueView label = new ScaleValueView(fragmentActivity);
        label.setText(formattedValue);
        sliderContainer.addView(label);
        label.setY(presenter.toPixel(height));
    }

    @Override
    public void onUpdateComplete() {
        // The band is redrawn after the presenter has finished moving the handles.
        updateBand();
        presenter.updateRange(currentState);
    }

    @Override
    public void showRangeValues(float value, float offset, String formattedValue, Integer threshold) {
        // The presenter hands on the unit's string name, as the scale labels and the option texts look it up.
        valueText.setText(StringResources.getStringByResourceName(formattedValue));
        // The chart is optional; without setChart, only this fragment's own label changes.
        if (chart != null) {
            chart.onRangesUpdated(value, offset, formattedValue, threshold);
        }
    }

    @Override
    public void showTopLimit(float newOffset, float currentValueY) {
        // newOffset is a pixel y that goes straight to setY, while currentValueY is converted by
        // model.transform. For example, with value 18 and a transformed top of 24, the range
        // becomes 6. In above or below, only the handle moves and the value is left alone.
        topHandle.setY(newOffset);
        if (isRangeState()) {
            // The bottom stays; the range grows or shrinks to the new top.
            presenter.setRange(model.transform(currentValueY) - presenter.getValue());
        }
    }

    /**
     * For example, with value 18 and range 6 the top is 24; if the bottom moves to a y that
     * transforms to 20, the value becomes 20 and the range 4, so the top stays at 24.
     */
    @Override
    public void showBottomLimit(float newOffset, float currentValueY) {
        bottomHandle.setY(newOffset);
        // The top stays where it is: value moves to the handle and the range takes up the rest.
        float top = presenter.getValue() + presenter.getRange();
        float value = model.transform(currentValueY);
        presenter.setValue(value);
        presenter.setRange(top - value);
    }

    @Override
    public void showError(Throwable throwable) {
        logger.error("Range slider failed", throwable);
    }

    @Override
    public void showInRangeState() {
        // Only in_range shows the band; outside_range shows both handles without it.
        bottomHandle.setVisibility(View.VISIBLE);
        rangeBand.setVisibility(View.VISIBLE);
        updateBand();
    }

    @Override
    public void showOutsideState() {
        bottomHandle.setVisibility(View.VISIBLE);
        rangeBand.setVisibility(View.GONE);
    }

    @Override
    public void showAboveState() {
        // Above and below look the same: only the top handle remains.
        bottomHandle.setVisibility(View.GONE);
        rangeBand.setVisibility(View.GONE);
    }

    @Override
    public void showBelowState() {
        bottomHandle.setVisibility(View.GONE);
        rangeBand.setVisibility(View.GONE);
    }

    // The band fills the space between the two handles.
    private void updateBand() {
        // min and max keep the height from going negative when the handles cross. For example, a
        // top y of 300 and a bottom y of 100 give a band at 100 with height 200, cut to an int.
        float top = Math.min(topHandle.getY(), bottomHandle.getY());
        float bottom = Math.max(topHandle.getY(), bottomHandle.getY());
        ViewGroup.LayoutParams params = rangeBand.getLayoutParams();
        params.height = (int) (bottom - top);
        rangeBand.setLayoutParams(params);
        rangeBand.setY(top);
    }
}

/*
 * Picker for a moment of day: a type wheel, plus either an offset wheel from -180 to +180 or a
 * manual-time view with hour and minute wheels, chosen by the type position. The label arrays are
 * built once, when the class loads, from app resources. Each instance injects a configuration
 * manager and uses it to append sun times to two type labels. Any wheel change reports the current
 * type to an optional listener, and getSelectedTime encodes the choice as a string.
 */
package de.meldalio.smarthomeb2c.situations.view;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.meldalio.networking.MomentOfDayConfigType;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.uikit.CustomPicker;

import java.util.Locale;

import app.device.model.ConfigurationValue;

public class MomentOfDayPicker extends LinearLayout {

    /**
     * Offsets run from -MAX_OFFSET to +MAX_OFFSET, giving 2 * 180 + 1 = 361 entries.
     */
    private static final int MAX_OFFSET = 180;

    private static final String[] hoursAsStrings;
    private static final String[] minutesAsStrings;

    private static final String[] offsetsAsStrings;
    /**
     * Indexed by enum ordinal, so the type picker's positions follow the enum order.
     */
    private static final SpannableString[] typeAsStrings = new SpannableString[MomentOfDayConfigType.values().length];

    static {
        for (MomentOfDayConfigType type : MomentOfDayConfigType.values()) {
            int resId = -1;
            switch (type) {
            case MANUALLY:
                resId = ResourceIds2.moment_of_day_manually;
                break;
            case SUNDOWN:
                resId = ResourceIds2.moment_of_day_sundown;
                break;
            case SUNRISE:
                resId = ResourceIds2.moment_of_day_sunrise;
                break;
            default:
                break;
            }
            typeAsStrings[type.ordinal()] = new SpannableString(BraderoApplication.getInstance().getString(resId));
        }
        final String PLUS_MINUS = BraderoApplication.getInstance().getString(ResourceIds2.moment_of_day_offset_unit);
        // Index MAX_OFFSET - i holds +i, index MAX_OFFSET + i holds -i
        offsetsAsStrings = new String[2 * MAX_OFFSET + 1];
        for (int i = 0; i <= MAX_OFFSET; i++) {
            // Example: i = 10 writes "+10 …" at index 170 and "-10 …" at index 190; with i = 0
            // both writes hit index 180.
            offsetsAsStrings[MAX_OFFSET - i] = String.format(Locale.US, "+%d %s", i, PLUS_MINUS);
            offsetsAsStrings[MAX_OFFSET + i] = String.format(Locale.US, "%d %s", -i, PLUS_MINUS);
        }
        // The centre entry ends up as an unsigned zero.
        offsetsAsStrings[MAX_OFFSET] = "0 " + PLUS_MINUS;

        minutesAsStrings = new String[60];
        for (int i = 0; i < minutesAsStrings.length; i++) {
            minutesAsStrings[i] = String.format(Locale.US, "%02d", i);
        }

        hoursAsStrings = new String[24];
        for (int i = 0; i < hoursAsStrings.length; i++) {
            hoursAsStrings[i] = String.format(Locale.US, "%02d", i);
        }
    }

    private OnSelectionChangedListener listener;

    private CustomPicker typePicker, offsetPicker, hoursPicker, minutesPicker;
    private View manuallyPicker;

    BoxConfigurationManager boxConfigurationManager;

    public MomentOfDayPicker(final Context context) {
        super(context);
        setup(context);
    }

    public MomentOfDayPicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public MomentOfDayPicker(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private int getCurrentHours() {
        // The labels are "00" to "23", so the parsed value equals the position.
        return Integer.parseInt(hoursAsStrings[hoursPicker.getSelectedPosition()]);
    }

    private int getCurrentMinutes() {
        return Integer.parseInt(minutesAsStrings[minutesPicker.getSelectedPosition()]);
    }

    private int getCurrentOffset() {
        // Inverts the label layout: position 170 gives +10, position 190 gives -10, position 180
        // gives 0.
        return MAX_OFFSET - offsetPicker.getSelectedPosition();
    }

    private void initPickersDisplayedValues() {
        final ConfigurationValue sunTimes = boxConfigurationManager.getSunTimes();

        // The clone keeps the static labels untouched: entries are replaced by new
        // SpannableStrings, and spans are set only on those.
        final SpannableString[] localizedTypeStrings = typeAsStrings.clone();
        // With no sun times, the plain type labels are shown.
        if (sunTimes != null) {
            final String firstType = localizedTypeStrings[0].toString();
            final int length = firstType.length();
            final String appendedSunriseString = firstType + " " + sunTimes.getValue();
            localizedTypeStrings[0] = new SpannableString(appendedSunriseString);
            // Only the appended time, from the original label's length to the end, is shown at 85%
            // size.
            localizedTypeStrings[0].setSpan(new RelativeSizeSpan(0.85f), length, appendedSunriseString.length(), 0);

            final String secondType = localizedTypeStrings[2].toString();
            final int left = secondType.length();
            final String appendedSundownString = secondType + " " + sunTimes.getSecondValue();
            localizedTypeStrings[2] = new SpannableString(appendedSundownString);
            localizedTypeStrings[2].setSpan(new RelativeSizeSpan(0.85f), left, appendedSundownString.length(), 0);
        }

        typePicker.setDisplayedValues(localizedTypeStrings);
        offsetPicker.setDisplayedValues(offsetsAsStrings);
        minutesPicker.setDisplayedValues(minutesAsStrings);
        hoursPicker.setDisplayedValues(hoursAsStrings);
    }

    private void initViews() {
        typePicker = (CustomPicker) findViewById(ResourceIds.type_picker);
        offsetPicker = (CustomPicker) findViewById(ResourceIds.offset_picker);
        manuallyPicker = findViewById(ResourceIds.manually_picker);
        hoursPicker = (CustomPicker) findViewById(ResourceIds.hours_picker);
        minutesPicker = (CustomPicker) findViewById(ResourceIds.minutes_picker);
    }

    private void setContentView(Context context) {
        inflate(context, LayoutIds.moment_of_day_picker, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
    }

    private void setListeners() {
        final CustomPicker.OnSelectionChangedListener pickersListener = (parent, index) -> {
            // Type position 1 shows the manual-time view and hides the offset wheel; every other
            // position does the reverse.
            if (parent == typePicker) {
                offsetPicker.setVisibility(index == 1 ? View.GONE : View.VISIBLE);
                manuallyPicker.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            }
            if (listener != null) {
                // The callback names only the type, plus hours and minutes for a manual time; the
                // offset is not passed, and callers read it through getSelectedTime.
                switch (getSelectedMomentOfDayType()) {
                case MANUALLY:
                    listener.onManualTimeSelected(MomentOfDayPicker.this, getCurrentHours(), getCurrentMinutes());
                    break;
                case SUNDOWN:
                    listener.onSundownSelected(MomentOfDayPicker.this);
                    break;
                case SUNRISE:
                    listener.onSunriseSelected(MomentOfDayPicker.this);
                    break;
                default:
                    break;
                }
            }
        };

        typePicker.setOnSelectionChangedListener(pickersListener);
        hoursPicker.setOnSelectionChangedListener(pickersListener);
        minutesPicker.setOnSelectionChangedListener(pickersListener);
        offsetPicker.setOnSelectionChangedListener(pickersListener);
    }

    /**
     * Order matters: injection supplies the manager used by initPickersDisplayedValues, the layout
     * must be inflated before views are found, and values are set before listeners are attached.
     */
    private void setup(Context context) {
        BraderoApplication.getInstance().getAppComponent().injectMomentOfDayPicker(this);
        setContentView(context);
        initViews();
        initPickersDisplayedValues();
        setListeners();
    }

    public CharSequence getCurrentMomentOfDayDisplayedValue() {
        return typePicker.getCurrentDisplayedValue();
    }

    public String getCurrentOffsetDisplayedValue() {
        return offsetPicker.getCurrentDisplayedValue().toString();
    }

    public int getRequiredHeight() {
        // Only the type and offset wheels are measured; the hour and minute wheels are not
        // considered.
        return Math.max(typePicker.getRequiredHeight(), offsetPicker.getRequiredHeight());
    }

    public MomentOfDayConfigType getSelectedMomentOfDayType() {
        // Relies on picker positions following ordinal order, the same order
        // setSelectedMomentOfDayType writes.
        return MomentOfDayConfigType.valueOf(typePicker.getSelectedPosition());
    }

    public String getSelectedTime() {
        int offset;
        switch (getSelectedMomentOfDayType()) {
        case MANUALLY:
            // Manual times are four digits, hours then minutes: 7:05 gives "0705".
            return String.format(Locale.US, "%02d%02d", getCurrentHours(), getCurrentMinutes());
        case SUNDOWN:
        case SUNRISE:
            offset = getCurrentOffset();
            // Sun-based types give a sign and four digits: +10 gives "+0010", -90 gives "-0090",
            // and 0 gives "+0000".
            return offset < 0 ? String.format(Locale.US, "-%04d", Math.abs(offset)) : String.format(Locale.US, "+%04d", Math.abs(offset));
        default:
            // Returned for any type not covered above.
            return null;
        }
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectedHours(int hours) {
        // Positions equal values, so valid hours are 0 to 23; setSelectedMinutes works the same
        // way for 0 to 59.
        hoursPicker.setSelectedPosition(hours, false);
    }

    public void setSelectedMinutes(int minutes) {
        minutesPicker.setSelectedPosition(minutes, false);
    }

    public void setSelectedMomentOfDayType(MomentOfDayConfigType type) {
        typePicker.setSelectedPosition(type.ordinal(), false);
    }

    public void setSelectedOffset(int offset) {
        // Inverse of getCurrentOffset: offset 30 maps to position 150, -30 to 210; valid offsets
        // are -180 to 180.
        offsetPicker.setSelectedPosition(MAX_OFFSET - offset, false);
    }

    public interface OnSelectionChangedListener {
        void onManualTimeSelected(MomentOfDayPicker parent, int selectedHours, int selectedMinutes);

        void onSundownSelected(MomentOfDayPicker parent);

        void onSunriseSelected(MomentOfDayPicker parent);
    }
}

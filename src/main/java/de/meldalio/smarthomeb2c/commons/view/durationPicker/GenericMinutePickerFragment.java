/*
 * Shows a bottom sheet with a number picker for a count of minutes and posts the chosen value on
 * an Otto bus. newInstance stores a parcelable Model (label, minimum, maximum, initial value) and
 * a correlation id in the fragment arguments. onCreate requests injection of the bus and the
 * layout configuration. onViewCreated reads the arguments back, seeds minutes and sets up the
 * picker. Each change on the picker overwrites minutes, and a click on the title view posts the
 * correlation id with minutes and then dismisses the sheet.
 */
package de.meldalio.smarthomeb2c.commons.view.durationPicker;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.PluralIds;

import app.ui.binding.OptionPickerBinding;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.automations.commons.BaseBottomSheetDialogFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import model.NameValue;

public class GenericMinutePickerFragment extends BaseBottomSheetDialogFragment {

    /**
     * Set through the app component in onCreate and used only when confirming.
     */
    Bus bus;

    LayoutConfiguration layoutConfiguration;

    private String correlationId;
    /**
     * Holds the last value shown on the picker. It is seeded in onViewCreated because setting the
     * picker's value programmatically does not fire the change listener, so confirming without
     * touching the picker posts the initial value.
     */
    private int minutes;
    private Model model;

    private void setupPicker(OptionPickerBinding optionPickerBinding) {
        // The maximum is set before the minimum. NumberPicker rejects negative bounds, so the
        // Model's min and max must be zero or more.
        optionPickerBinding.picker.setMaxValue(model.getMaxValue());
        optionPickerBinding.picker.setMinValue(model.getMinValue());
        // Each wheel entry is rendered as a plural minute string; for example, a value of 5 picks
        // the plural form and fills in 5.
        optionPickerBinding.picker.setFormatter(this::formatMinutes);
        // The value is set after the range so that it lands inside it. The change listener is
        // attached last, so this initial value never reaches onValueChanged.
        optionPickerBinding.picker.setValue(model.getInitialValue());
        optionPickerBinding.picker.setWrapSelectorWheel(true);
        optionPickerBinding.picker.setOnValueChangedListener(this::onValueChanged);
    }

    private String formatMinutes(int value) {
        // The value serves twice: once to pick the plural quantity and once as the format
        // argument.
        return getContext().getResources().getQuantityString(PluralIds.minutes, value, value);
    }

    private void onConfirmClicked(View v) {
        // The correlation id lets subscribers tell which request this answer belongs to.
        bus.post(new NameValue(correlationId, minutes));
        dismiss();
    }

    /**
     * The model and id travel in the arguments Bundle, so they survive recreation of the fragment
     * and are read back in onViewCreated.
     */
    public static GenericMinutePickerFragment newInstance(String correlationId, Model model) {
        Bundle args = new Bundle();
        GenericMinutePickerFragment fragment = new GenericMinutePickerFragment();
        args.putParcelable("MODEL", model);
        args.putString("CORRELATION_ID", correlationId);
        fragment.setArguments(args);
        return fragment;
    }

    private void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
        minutes = newVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated reads layoutConfiguration.
        BraderoApplication.getInstance().getAppComponent().injectGenericMinutePickerFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View view = inflater.inflate(LayoutIds.genericMinutePicker, parent, false);
        return view;
    }

    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);

        // getDimension returns pixels as a float, which is truncated to int here.
        final int w = (int) getResources().getDimension(DimenIds.sheetWidth);

        OptionPickerBinding optionPickerBinding = OptionPickerBinding.bind(rootView);

        Bundle arguments = getArguments();

        // Confirmation is wired to the title view; no separate confirm button is used.
        optionPickerBinding.titleView.setOnClickListener(this::onConfirmClicked);

        // The keys "MODEL" and "CORRELATION_ID" must match those written in newInstance.
        model = arguments.getParcelable("MODEL");
        minutes = model.getInitialValue();
        optionPickerBinding.subtitleView.setText(model.getLabel());
        correlationId = arguments.getString("CORRELATION_ID");
        setupPicker(optionPickerBinding);
        // The tablet flag comes from the injected layoutConfiguration, which is available because
        // injection ran in onCreate.
        setSheetWidth(layoutConfiguration.isTabletLayout(), w);
    }

    /**
     * An immutable value object for the picker. It does not check that min <= initial <= max.
     */
    public static class Model implements Parcelable {

        private final String label;
        private final int minValue;
        private final int maxValue;
        private final int initialValue;

        public int getInitialValue() {
            return initialValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public int getMinValue() {
            return minValue;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no special objects such as file descriptors.
            return 0;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (label, min, max, initial) must match the read order in the Parcel
            // constructor, or the values get shifted.
            dest.writeString(this.label);
            dest.writeInt(this.minValue);
            dest.writeInt(this.maxValue);
            dest.writeInt(this.initialValue);
        }

        public Model(String label, int minValue, int maxValue, int initialValue) {
            this.label = label;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
        }

        private Model(Parcel in) {
            this.label = in.readString();
            this.minValue = in.readInt();
            this.maxValue = in.readInt();
            this.initialValue = in.readInt();
        }

        /**
         * Used by Bundle.getParcelable to rebuild the Model from the fragment arguments.
         */
        public static final Creator<Model> CREATOR = new Creator<Model>() {
            @Override
            public Model createFromParcel(Parcel source) {
                return new Model(source);
            }

            @Override
            public Model[] newArray(int size) {
                return new Model[size];
            }
        };
    }
}

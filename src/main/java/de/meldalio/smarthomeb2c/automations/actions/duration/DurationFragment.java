/*
 * Shows a bottom sheet where the user picks a duration for an automation action and passes the
 * result back. The off-state flag and target id from the arguments go to the injected
 * DurationFragmentPresenter once the view exists, and the presenter answers through setTitle,
 * showDuration and onDurationResult. Each minute value the embedded DurationPicker reports is
 * forwarded to the presenter. Tapping the second label confirms, which ends in the result listener
 * being called and the sheet being dismissed.
 */
package de.meldalio.smarthomeb2c.automations.actions.duration;

import app.resources.DimenIds;
import app.resources.LayoutIds;

import app.ui.binding.DurationPickerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.automation2.SelectionListener;

import de.meldalio.smarthomeb2c.automations.actions.util.DurationChangeListener;
import de.meldalio.smarthomeb2c.automations.commons.BaseBottomSheetDialogFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

public class DurationFragment extends BaseBottomSheetDialogFragment implements DurationChangeListener, DurationFragmentView {

    public static final String TAG = DurationFragment.class.getSimpleName();
    private static final String OFF_STATE_KEY = "is_off_state";
    private static final String DURATION_ID_KEY = "duration_id";

    private DurationPicker durationPicker;
    private TextView titleView;
    /**
     * Set only by newInstance and not stored in the arguments bundle; onDurationResult calls it
     * without a null check, so the fragment must be created through newInstance.
     */
    private SelectionListener resultListener;
    @Inject
    DurationFragmentPresenter presenter;
    @Inject
    LayoutConfiguration layoutConfiguration;

    private void bindViews(DurationPickerBinding binding) {
        titleView = binding.firstLabel;
        durationPicker = binding.durationPicker;
    }

    private void initListeners(DurationPickerBinding binding) {
        // The click only asks the presenter to confirm; the sheet closes later, when the presenter
        // calls onDurationResult.
        binding.secondLabel.setOnClickListener(onClick -> presenter.onConfirm());
        // Registered before presenter.bindArguments runs in onViewCreated, so the minute value the
        // picker reports while it is being initialised already reaches the presenter.
        durationPicker.setDurationChangeListener(this);
    }

    public static DurationFragment newInstance(SelectionListener resultListener, boolean offState, String targetId) {
        DurationFragment dialog = new DurationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(OFF_STATE_KEY, offState);
        bundle.putString(DURATION_ID_KEY, targetId);
        dialog.setResultListener(resultListener);
        dialog.setArguments(bundle);
        return dialog;

    }

    private void setResultListener(SelectionListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void onDurationResult(boolean offState, String targetId) {
        resultListener.onSelectionChanged(offState, targetId);
        dismiss();
    }

    @Override
    public void showDuration(int duration) {
        // The width comes from a dimension resource and is handed, together with the tablet flag,
        // to the base class's setSheetWidth.
        int defaultWidth = (int) getResources().getDimension(DimenIds.x_400);
        durationPicker.setDefaultValue(duration);
        setSheetWidth(layoutConfiguration.isTabletLayout(), defaultWidth);
    }

    @Override
    public void onDurationChanged(int minutes) {
        presenter.updateDuration(minutes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView, because presenter and layoutConfiguration stay null
        // until then.
        BraderoApplication.getInstance().getHomeComponent().injectDuration(this);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_automation_duration_picker, container, false);
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DurationPickerBinding binding = DurationPickerBinding.bind(view);
        bindViews(binding);
        initListeners(binding);
        Bundle bundle = getArguments();
        // Without arguments the presenter is never given a target, and the sheet is dismissed
        // instead.
        if (bundle != null) {
            boolean offState = bundle.getBoolean(OFF_STATE_KEY);
            String targetId = bundle.getString(DURATION_ID_KEY);
            // Runs after bindViews, because the presenter answers with setTitle and showDuration,
            // which use titleView and durationPicker.
            presenter.bindArguments(offState, targetId);
        } else {
            dismiss();
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

}

/*
 * Shows the alarm wizard step for two delay values on two stepped seek bars and acts as the
 * DelaysView of an injected presenter, which makes the decisions. onCreate injects the
 * dependencies, restores the step callback and model from the arguments and binds the presenter.
 * onCreateView binds the views and asks the presenter for the current delays, which arrive through
 * showDelays and fill the seek bars and page indicator. Released seek bars push new values to the
 * presenter, and the next button and forward arrow ask it to save; the result comes back through
 * onDelaysSaved or showSaveError. While a save started from the forward arrow is loading, back
 * clicks are ignored.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.delay;

import app.resources.StringIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import javax.inject.Inject;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import de.meldalio.smarthomeb2c.alarm.view.TextPageIndicator;
import de.meldalio.smarthomeb2c.alarm.view.dialog.AlarmWizardErrorFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper;
import de.meldalio.uikit.SteppedSeekBar;

import delays.BasePresenter;
import delays.DelaysModel;
import delays.DelaysStepCallback;
import delays.DelaysView;

public class AlarmWizardDelaysFragment extends BaseFragment implements DelaysView {

    public static final String TAG = AlarmWizardDelaysFragment.class.getName();

    /**
     * The step callback and model are read back from the argument bundle in onCreate, so both must
     * be Serializable. The callback stays null when no arguments were set, and its one call site
     * checks for that.
     */
    private DelaysStepCallback listener;
    private DelaysModel model;
    @Inject
    NotificationPermissionHelper tracker;
    @Inject
    Utils utils;
    @Inject
    BasePresenter<DelaysView> presenter;
    private SteppedSeekBar firstSeekBar;
    private SteppedSeekBar secondSeekBar;
    private TextPageIndicator pageIndicator;
    private View nextButton;

    /**
     * Both values go into the arguments rather than into fields, so the framework can restore them
     * when it recreates the fragment. onCreate unpacks them under the same two keys.
     */
    public static AlarmWizardDelaysFragment newInstance(final DelaysStepCallback listener, final DelaysModel model) {
        final AlarmWizardDelaysFragment fragment = new AlarmWizardDelaysFragment();
        final Bundle args = new Bundle();

        args.putSerializable("listener", listener);
        args.putSerializable("model", model);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        // Releases the presenter's work and detaches this view, reversing bindView from onCreate.
        presenter.dispose();
        presenter.unbindView();
        super.onDetach();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutIds.alarm_wizard_delays, container, false);

        // Views must be bound before showCurrentDelays, because showDelays writes into the seek
        // bars and page indicator through bindModel.
        bindViews(root);

        setupNextButton();

        presenter.showCurrentDelays();

        return root;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because the presenter and tracker used below are injected fields
        // and stay null until it runs.
        BraderoApplication.getInstance().getSessionComponent().injectWizardDelays(this);

        final Bundle args = getArguments();
        if (args != null) {
            listener = (DelaysStepCallback) args.getSerializable("listener");
            model = (DelaysModel) args.getSerializable("model");
        }

        presenter.setModel(model);
        presenter.bindView(this);
        tracker.registerForFragment(this);
    }

    private void bindViews(final View root) {
        firstSeekBar = root.findViewById(ResourceIds.first_delay_seek_bar);
        secondSeekBar = root.findViewById(ResourceIds.second_delay_seek_bar);
        pageIndicator = root.findViewById(ResourceIds.page_indicator);
        nextButton = root.findViewById(ResourceIds.next_button);
    }

    private void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tracker's onResume gets the current context before the save; requireContext
                // throws if the fragment is no longer attached.
                tracker.onResume(requireContext());
                presenter.save();
            }
        });
    }

    /**
     * Uses the model passed in by showDelays, which is not necessarily the field restored in
     * onCreate. Both seek bars read their values from that model's delays.
     */
    private void bindModel(final DelaysModel model) {
        setupFirstSeekBar(model.getDelays().getFirstDelay());
        setupSecondSeekBar(model);
        setupPageIndicator(model.getTitle());
    }

    private void setupPageIndicator(final String title) {
        pageIndicator.setTitle(title);
        pageIndicator.setActionListener(new DelayPageActionListener());
        pageIndicator.setForwardArrowIconFont(getString(StringIds.icon_font_forward));
    }

    private void setupFirstSeekBar(final int value) {
        // The progress is set before the listener is attached, and the listener ignores
        // onProgressChanged anyway. Filling in the stored value therefore never reports back to
        // the presenter.
        firstSeekBar.setProgress(value);
        firstSeekBar.setOnSeekBarChangeListener(new FirstDelaySeekBarListener());
    }

    private void setupSecondSeekBar(final DelaysModel model) {
        secondSeekBar.setProgress(model.getDelays().getSecondDelay());
        secondSeekBar.setOnSeekBarChangeListener(new SecondDelaySeekBarListener());
    }

    /**
     * Builds the retry dialog. Its primary action calls save again and dismisses; its secondary
     * action only dismisses and leaves the user on this step.
     */
    private void showErrorDialog() {
        final AlarmWizardErrorFragment errorFragment = AlarmWizardErrorFragment.newInstance(new AlarmWizardErrorFragment.ErrorActionListener() {
            @Override
            public void onSecondaryAction() {
                utils.getDialogHelper().dismiss();
            }

            @Override
            public void onPrimaryAction() {
                presenter.save();
                utils.getDialogHelper().dismiss();
            }
        });
        utils.getDialogHelper().show(fragmentActivity.getSupportFragmentManager(), errorFragment, AlarmWizardErrorFragment.FRAGMENT_TAG, false);
    }

    @Override
    public void showDelays(final DelaysModel model) {
        bindModel(model);
    }

    @Override
    public void navigateBack() {
        fragmentActivity.onBackPressed();
    }

    @Override
    public void onDelaysSaved(final int arriving, final int leaving) {
        // The wizard's steps close first, so the step the listener shows next stays open.
        utils.getDialogHelper().dismiss();
        if (listener != null) {
            listener.onDelaysChanged(arriving, leaving);
            listener.onDelaysSaved();
        }
    }

    @Override
    public void showSaveError() {
        // Clears the loading state set by onForwardClicked, so goBack no longer blocks back clicks
        // while the error dialog is up.
        pageIndicator.setLoadingStateEnabled(false);
        showErrorDialog();
    }

    private class FirstDelaySeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        /**
         * Only releasing the thumb reports a value. A drag from step 0 to step 3 sends one
         * setFirstDelay(3), not one call for each step passed.
         */
        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            presenter.setFirstDelay(seekBar.getProgress());
        }

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        }
    }

    private class SecondDelaySeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            // Same rule as the first seek bar: the presenter gets only the final step of each
            // drag.
            presenter.setSecondDelay(seekBar.getProgress());
        }

        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        }
    }

    private class DelayPageActionListener implements TextPageIndicator.ActionListener {

        @Override
        public void onForwardClicked() {
            // Loading stays on until showSaveError turns it off; until then goBack ignores back
            // clicks.
            pageIndicator.setLoadingStateEnabled(true);
            presenter.save();
        }

        @Override
        public void onBackClicked() {
            goBack();
        }
    }

    private void goBack() {
        // While a forward save is loading, back does nothing. Otherwise the presenter decides
        // where back leads, for example by calling navigateBack.
        if (pageIndicator.isLoading() == true) {
            return;
        }
        presenter.back();
    }
}

/*
 * Screen for typing a message for an automation action; it serves as the view half of a
 * ColorSettingsPresenter. In onCreate the fragment is injected and bound to the presenter. Once
 * its view exists, it wires the header buttons and passes the id and flag from the arguments
 * bundle to the presenter. User input goes to the presenter, which calls back showName,
 * showSettings, showContinue or showNext to fill the field, forward to the navigator or close the
 * dialog. The presenter is unbound again in onDestroy.
 */
package de.meldalio.smarthomeb2c.automations.actions.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.FormInputBinding;

import app.presenter.colorsettings.ColorSettingsListener;
import app.presenter.colorsettings.ColorSettingsPresenter;
import app.presenter.colorsettings.ColorSettingsView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.ViewUtils;
import de.meldalio.smarthomeb2c.commons.view.TextStyle1EditTextView;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import javax.inject.Inject;

import app.resources.LayoutIds;

public class AutomationMessageFragment extends BaseFragment implements ColorSettingsView, BackKeyListener {

    /**
     * Read only by showSettings and showContinue, so those presenter callbacks need it to be
     * non-null.
     */
    private ColorSettingsListener navigator;

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is valid only while the fragment
     * has a view.
     */
    private FormInputBinding binding;
    @Inject ColorSettingsPresenter presenter;
    @Inject DialogHelper dialogHelper;

    private TextStyle1EditTextView messageField;
    private View contentView;

    /**
     * The navigator is kept only as a field, not in the arguments bundle; a fragment the system
     * recreates takes it back from its parent fragment when that one is the listener.
     */
    public static AutomationMessageFragment newInstance(ColorSettingsListener navigator,
                                                        String selection, boolean recommendation) {
        AutomationMessageFragment fragment = new AutomationMessageFragment();
        fragment.setNavigator(navigator);

        final Bundle bundle = new Bundle();
        // These keys must match the ones read back in onViewCreated.
        bundle.putString("automation_id", selection);
        bundle.putBoolean("off_state", recommendation);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setNavigator(ColorSettingsListener navigator) {
        this.navigator = navigator;
    }

    private void bindViews() {
        messageField = binding.inputField;
        contentView = binding.headerBinding.headerContent;
    }

    private void initListener() {
        // Confirm sends the field's current text to the presenter. Close and the back key both
        // call onContinue, so they behave the same.
        binding.headerBinding.confirmButton.setOnClickListener(view -> presenter.onNameEntered(messageField.getText().toString()));

        binding.headerBinding.closeButton.setOnClickListener(view -> presenter.onContinue());
    }

    @Override
    public void showName(String name) {
        // Uses the field, which exists only between onViewCreated and onDestroyView.
        messageField.setText(name);
    }

    @Override
    public void showSettings(String message, boolean recommendation) {
        // Passes the presenter's message and flag to the navigator unchanged.
        navigator.onSelected(message, recommendation);
    }

    @Override
    public void showContinue() {
        navigator.onDismiss2();
    }

    @Override
    public void showNext() {
        // Hides the keyboard through the field before the dialog is popped.
        ViewUtils.hideKeyboard(messageField, fragmentActivity);
        dialogHelper.popDialog();
    }

    @Override
    public void onBackKeyPressed() {
        presenter.onContinue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before bindView, because presenter is null until the component sets
        // it.
        BraderoApplication.getInstance().getHomeComponent().injectAutomationMessage(this);
        presenter.bindView(this);
        // Fills the navigator only when none was set, so a navigator passed to newInstance takes
        // precedence over the parent fragment.
        if (navigator == null && getParentFragment() instanceof ColorSettingsListener) {
            navigator = (ColorSettingsListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_automation_message, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with bindView in onCreate, so the presenter stays bound for the fragment's whole
        // lifetime, not just the view's.
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist before bindViews and initListener read its fields.
        binding = FormInputBinding.bind(view);

        bindViews();
        initListener();

        if (getArguments() != null) {
            Bundle args = getArguments();
            String selection = args.getString("automation_id");
            // A missing flag reads as false. With no arguments bundle at all, the presenter is
            // told nothing about a selection.
            boolean recommendation = args.getBoolean("off_state", false);

            presenter.onSettingSelected(selection, recommendation);
        }

        contentView.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows the alarm wizard's error layout with a primary and a secondary button, whose clicks go to
 * an ErrorActionListener. newInstance keeps the listener only in a field, not in the fragment
 * arguments. After the view exists, onViewCreated binds both buttons and attaches one shared click
 * listener that dispatches by view id. The listener is checked for null at click time, so a
 * listener set later through setListener still receives clicks.
 */
package de.meldalio.smarthomeb2c.alarm.view.dialog;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public class AlarmWizardErrorFragment extends BaseFragment {

    public interface ErrorActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    public static final String FRAGMENT_TAG = AlarmWizardErrorFragment.class.getName();

    private View primaryButton;
    private View secondaryButton;

    private ErrorActionListener listener;

    /**
     * Must run before setupClickListeners, which uses both button fields.
     */
    private void bindViews(View view) {
        primaryButton = view.findViewById(ResourceIds.error_primary_button);
        secondaryButton = view.findViewById(ResourceIds.error_secondary_button);
    }

    public static AlarmWizardErrorFragment newInstance(ErrorActionListener listener) {
        AlarmWizardErrorFragment fragment = new AlarmWizardErrorFragment();
        fragment.setListener(listener);

        return fragment;
    }

    private void setupClickListeners() {
        // One handler serves both buttons. A click from any other id does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = v.getId();

                if (id == ResourceIds.error_primary_button) {
                    if (AlarmWizardErrorFragment.this.listener != null) {
                        AlarmWizardErrorFragment.this.listener.onPrimaryAction();
                    }
                } else if (id == ResourceIds.error_secondary_button) {
                    if (AlarmWizardErrorFragment.this.listener != null) {
                        AlarmWizardErrorFragment.this.listener.onSecondaryAction();
                    }
                }
            }
        };

        primaryButton.setOnClickListener(listener);
        secondaryButton.setOnClickListener(listener);
    }

    public void setListener(ErrorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(LayoutIds.fragment_alarm_wizard_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, or setupClickListeners would find null buttons.
        bindViews(view);
        setupClickListeners();
    }
}

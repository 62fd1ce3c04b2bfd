/*
 * Bottom sheet offering two ways to activate a gateway: camera or manual entry. Each button click
 * forwards to the optional listener and then dismisses the sheet. The view binding exists only
 * between onViewCreated and onDestroyView.
 */
package de.meldalio.smarthomeb2c.activation.gateway.registration;

import resources.R;

import app.ui.binding.TwoButtonBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ActivationOptionsBottomDialog extends BottomSheetDialogFragment {

    public static final String TAG = ActivationOptionsBottomDialog.class.getSimpleName();

    private TwoButtonBinding binding;
    /**
     * Stays null unless set by newInstance, and both dispatch methods check for that.
     */
    private ActivationOptionsListener listener;

    public ActivationOptionsBottomDialog() {
        // mandatory empty ctor
    }

    private void setListener(ActivationOptionsListener listener) {
        this.listener = listener;
    }

    /**
     * Only this factory sets the listener; a dialog created any other way only dismisses itself
     * when a button is clicked.
     */
    public static ActivationOptionsBottomDialog newInstance(ActivationOptionsListener listener) {
        ActivationOptionsBottomDialog dialog = new ActivationOptionsBottomDialog();
        dialog.setListener(listener);
        return dialog;
    }

    private void onCameraClick(View v) {
        dispatchCamera();
    }

    /**
     * Notifies the listener before calling dismiss, and dismisses even when no listener is set.
     * Package-private, so same-package code can trigger it directly without a click.
     */
    void dispatchCamera() {
        if (listener != null) {
            listener.onCameraSelected();
        }
        dismiss();
    }

    private void onManualClick(View v) {
        dispatchManual();
    }

    /**
     * Same order as dispatchCamera: the listener is notified first, then the sheet is dismissed
     * whether or not a listener exists.
     */
    void dispatchManual() {
        if (listener != null) {
            listener.onManualSelected();
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_two_buttons, container, false);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = TwoButtonBinding.bind(view);

        // secondButton maps to the camera path and firstButton to manual entry.
        binding.secondButton.setOnClickListener(this::onCameraClick);
        binding.firstButton.setOnClickListener(this::onManualClick);
    }

    public interface ActivationOptionsListener {
        void onCameraSelected();
        void onManualSelected();
    }
}

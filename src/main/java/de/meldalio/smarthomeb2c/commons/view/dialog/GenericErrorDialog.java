/*
 * Shows a non-cancelable alert with a title, a message and one OK button. The title and message
 * are read from the fragment arguments in onCreate and used when onCreateDialog builds the
 * AlertDialog.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.resources.ResourceIds2;

public class GenericErrorDialog extends DialogFragment {

    private String message;
    private String title;

    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args.containsKey("key_title")) {
            title = args.getString("key_title");
        }
        if (args.containsKey("key_message")) {
            message = args.getString("key_message");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // A null click listener means OK only closes the dialog, with no callback.
        builder.setPositiveButton(ResourceIds2.ok, null);
        dialog = builder.create();
        // Cancel is turned off on the fragment and on the dialog, and outside touches are ignored,
        // so back presses and taps outside do not close it; only OK does.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStop() {
        // The built dialog is dismissed when the fragment stops, so it does not stay on screen
        // after onStop.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }
}

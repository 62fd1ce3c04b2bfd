/*
 * Shows a prebuilt Dialog inside a DialogFragment and forwards cancel events to an optional
 * listener. newInstance clears the dialog's own cancel and dismiss listeners before storing it.
 * onCreateDialog returns the stored dialog, or, when none is stored, an empty AlertDialog that it
 * keeps from being shown.
 */
package common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;

public class CancelableDialogFragment extends DialogFragment {
  private Dialog dialog = null;
  private Dialog alertDialog = null;
  private OnCancelListener cancelListener = null;

  public static CancelableDialogFragment newInstance(Dialog dialog, OnCancelListener cancelListener) {
    CancelableDialogFragment f = new CancelableDialogFragment();
    // A null dialog throws here with the given message.
    Dialog dialog1 = dagger.internal.Preconditions.checkNotNull(dialog, "Cannot display null dialog");
    dialog1.setOnCancelListener(null);
    dialog1.setOnDismissListener(null);
    f.dialog = dialog1;
    if (cancelListener != null) {
      f.cancelListener = cancelListener;
    }

    return f;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    if (this.cancelListener != null) {
      this.cancelListener.onCancel(dialogInterface);
    }

  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // A fragment rebuilt through its no-argument constructor has no dialog set, which is the case
    // this branch handles.
    if (this.dialog == null) {
      // Without a dialog to show, fall back to an empty one and do not display it.
      this.setShowsDialog(false);
      if (this.alertDialog == null) {
        // The fallback is created once and reused, and creating it needs an attached activity,
        // otherwise checkNotNull throws.
        this.alertDialog = (new AlertDialog.Builder(dagger.internal.Preconditions.checkNotNull(this.getActivity()))).create();
      }

      return this.alertDialog;
    } else {
      return this.dialog;
    }
  }

  @Override
  public void show(FragmentManager fragmentManager, String tag) {
    super.show(fragmentManager, tag);
  }
}

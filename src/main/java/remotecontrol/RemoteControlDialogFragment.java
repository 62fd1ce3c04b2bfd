package remotecontrol;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

/**
 * Dialog for a remote control. It has no injected members; the app component still injects it
 * when it is created, like the app's other dialogs.
 */
public class RemoteControlDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BraderoApplication.getInstance().getAppComponent().injectRemoteDialog(this);
        super.onCreate(savedInstanceState);
    }
}

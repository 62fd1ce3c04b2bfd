package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

/**
 * The name under which screens ask for DialogPresenter, which opens the app's dialogs and sheets.
 */
public class AppDialogController extends DialogPresenter {

    public AppDialogController(DialogHelper dialogHelper, SentryHelper sentryHelper, Context context, DeviceRegistry remoteControl) {
        super(dialogHelper, sentryHelper, context, remoteControl);
    }
}

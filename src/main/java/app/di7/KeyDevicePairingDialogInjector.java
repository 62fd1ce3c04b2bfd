/*
 * Dagger Android injector contract for KeyDevicePairingDialog. The nested Builder is the
 * AndroidInjector.Factory that creates the injector.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog;

/**
 * Injector for {@link KeyDevicePairingDialog}s
 */
public interface KeyDevicePairingDialogInjector extends AndroidInjector<KeyDevicePairingDialog> {


    interface Builder extends AndroidInjector.Factory<KeyDevicePairingDialog> {
    }

}

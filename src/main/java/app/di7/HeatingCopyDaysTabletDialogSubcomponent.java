/*
 * Dagger.android subcomponent contract for HeatingCopyDaysTabletDialog: Factory.create takes the
 * dialog, and inject assigns its fields.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyDaysTabletDialog;

public interface HeatingCopyDaysTabletDialogSubcomponent extends AndroidInjector<HeatingCopyDaysTabletDialog> {

    interface Factory extends AndroidInjector.Factory<HeatingCopyDaysTabletDialog> {}

}

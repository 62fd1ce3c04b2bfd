/*
 * AndroidInjector contract for HeatingCopyRoomsTabletDialog; the nested Builder is the factory
 * Dagger Android uses to create it.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.dialog.HeatingCopyRoomsTabletDialog;

/**
 * Subcomponent for {@link HeatingCopyRoomsTabletDialog}
 */
public interface HeatingCopyRoomsTabletSubcomponent
        extends AndroidInjector<HeatingCopyRoomsTabletDialog> {
    interface Builder extends AndroidInjector.Factory<HeatingCopyRoomsTabletDialog> {
    }
}

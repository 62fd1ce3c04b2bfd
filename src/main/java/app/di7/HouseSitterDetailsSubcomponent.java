/*
 * Injector contract for HouseSitterDetailsDialog; the nested Builder is the
 * AndroidInjector.Factory Dagger Android calls to create it.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog;

/**
 * Subcomponent for {@link HouseSitterDetailsDialog}
 */
public interface HouseSitterDetailsSubcomponent
        extends AndroidInjector<HouseSitterDetailsDialog> {
    interface Builder extends AndroidInjector.Factory<HouseSitterDetailsDialog> {
    }
}

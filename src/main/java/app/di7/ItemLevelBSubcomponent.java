/*
 * AndroidInjector for ItemLevelBFragment, created through the nested Builder factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.devices.things.remotecontrol.ItemLevelBFragment;

/**
 * Subcomponent for {@link ItemLevelBFragment}
 */
public interface ItemLevelBSubcomponent extends AndroidInjector<ItemLevelBFragment> {
    interface Builder extends AndroidInjector.Factory<ItemLevelBFragment> {
    }
}

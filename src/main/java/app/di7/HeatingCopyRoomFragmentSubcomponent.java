/*
 * Injects HeatingCopyRoomFragment through dagger.android; the nested Factory yields an injector
 * bound to a single fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.refactor.copy.room.HeatingCopyRoomFragment;

public interface HeatingCopyRoomFragmentSubcomponent extends AndroidInjector<HeatingCopyRoomFragment> {

    interface Factory extends AndroidInjector.Factory<HeatingCopyRoomFragment> {
    }

}

/*
 * Dagger Android injector for CameraOverviewFragment, with a nested Builder that acts as its
 * factory.
 */
package app.camera.di;

import de.meldalio.smarthomeb2c.cameras.view.CameraOverviewFragment;

public interface CameraOverviewSubcomponent extends dagger.android.AndroidInjector<CameraOverviewFragment> {
  interface Builder extends dagger.android.AndroidInjector.Factory<CameraOverviewFragment> {
  }
}

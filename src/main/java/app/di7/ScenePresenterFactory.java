/*
 * Exposes PresenterBindingModule.bindScenePresenter, mapping a ScenePresenterImpl to
 * ScenePresenter, through the static proxy. get() always throws IllegalStateException because no
 * module is stored.
 */
package app.di7;

import dagger.internal.Factory;

import app.automation.ui.ScenePresenter;
import app.automation.ui.ScenePresenterImpl;

public final class ScenePresenterFactory implements Factory<ScenePresenter> {
  @Override
  public ScenePresenter get() {
    throw new IllegalStateException("app.automation.ui.ScenePresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ScenePresenter proxyProvideScenePresenter(PresenterBindingModule instance,
      ScenePresenterImpl bridge) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindScenePresenter(bridge));
  }
}

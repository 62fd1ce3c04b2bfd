package app.di2;

import app.automation.Instruction;
import app.automation.Scene;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies a Scene as an Instruction via provideSceneInstruction.
 */
public final class SceneFactory implements Factory<Instruction> {
  private final ServiceModule module;

  private final Provider<Scene> provider;

  public SceneFactory(ServiceModule module, Provider<Scene> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Instruction get() {
    return Preconditions.checkNotNullFromProvides(module.provideSceneInstruction(provider.get()));
  }

  public static SceneFactory create(ServiceModule module, Provider<Scene> provider) {
    return new SceneFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSceneInstruction(Scene)}. */
  public static Instruction provideScene(ServiceModule instance, Scene sceneFacade) {
    return Preconditions.checkNotNullFromProvides(instance.provideSceneInstruction(sceneFacade));
  }
}

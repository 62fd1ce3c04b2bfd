package app.di2;

import app.automation.Instruction;
import app.automation.Scene;

import dagger.internal.Provider;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Supplies a Scene as an Instruction via provideSceneInstruction.
 */
public final class SceneFactory implements BindingFactory<Instruction> {
  private final ServiceModule module;

  private final Provider<Scene> provider;

  public SceneFactory(ServiceModule module, Provider<Scene> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Instruction get() {
    return BindingChecks.checkProvided(module.provideSceneInstruction(provider.get()));
  }

  public static SceneFactory create(ServiceModule module, Provider<Scene> provider) {
    return new SceneFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSceneInstruction(Scene)}. */
  public static Instruction provideScene(ServiceModule instance, Scene sceneFacade) {
    return BindingChecks.checkProvided(instance.provideSceneInstruction(sceneFacade));
  }
}

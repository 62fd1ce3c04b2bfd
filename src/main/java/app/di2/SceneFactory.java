/*
 * Wraps an InstructionFirst from its provider as an Instruction through
 * ServiceModule.provideSceneInstruction. Each get asks the provider, and a null result from the
 * module throws.
 */
package app.di2;

import instructions.Instruction;
import instructions.InstructionFirst;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the first setup-instructions page as an Instruction via provideSceneInstruction.
 */
public final class SceneFactory implements Factory<Instruction> {
  private final ServiceModule module;

  /**
   * Pulled per get and handed unchanged to the module.
   */
  private final Provider<InstructionFirst> provider;

  public SceneFactory(ServiceModule module, Provider<InstructionFirst> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Instruction get() {
    return Preconditions.checkNotNullFromProvides(module.provideSceneInstruction(provider.get()));
  }

  public static SceneFactory create(ServiceModule module, Provider<InstructionFirst> provider) {
    return new SceneFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideSceneInstruction(InstructionFirst)}. */
  public static Instruction provideScene(ServiceModule instance, InstructionFirst sceneFacade) {
    // Static route with a caller-supplied InstructionFirst, checked for null like get.
    return Preconditions.checkNotNullFromProvides(instance.provideSceneInstruction(sceneFacade));
  }
}

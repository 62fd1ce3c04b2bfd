/*
 * Builds an ActivationTracker from an EventTracker and a set of Instruction objects through
 * ServiceModule.provideInstructionSink. Both providers are asked on each get, the tracker first
 * because Java evaluates arguments left to right. The set may be empty; how the module handles
 * that is decided in the module.
 */
package app.di2;

import analytics.tracking.ActivationTracker;

import app.analytics.EventTracker;
import instructions.Instruction;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import java.util.Set;

public final class CompositeFactory implements Factory<ActivationTracker> {
  private final ServiceModule module;

  private final Provider<EventTracker> provider;

  /**
   * Yields the whole Instruction set at once; RuleFactory and SceneFactory produce that element
   * type.
   */
  private final Provider<Set<Instruction>> providers;

  public CompositeFactory(
      ServiceModule module,
      Provider<EventTracker> provider,
      Provider<Set<Instruction>> providers) {
    this.module = module;
    this.provider = provider;
    this.providers = providers;
  }

  @Override
  public ActivationTracker get() {
    return Preconditions.checkNotNullFromProvides(module.provideInstructionSink(provider.get(), providers.get()));
  }

  public static CompositeFactory create(
      ServiceModule module,
      Provider<EventTracker> provider,
      Provider<Set<Instruction>> providers) {
    return new CompositeFactory(module, provider, providers);
  }

  /**
   * Proxies {@link ServiceModule#provideInstructionSink(EventTracker, Set)}.
   */
  public static ActivationTracker provideComposite(
      ServiceModule instance, EventTracker analyticsSession,
      Set<Instruction> recipes) {
    // Static route for callers that hold both dependencies; it applies the same null check as get.
    return Preconditions.checkNotNullFromProvides(instance.provideInstructionSink(analyticsSession, recipes));
  }
}

/*
 * Wraps an InstructionSecond from its provider as an Instruction through
 * ServiceModule.provideRuleInstruction. Each get asks the provider, and a null module result is
 * rejected.
 */
package app.di2;

import instructions.Instruction;
import instructions.InstructionSecond;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the second setup-instructions page as an Instruction via provideRuleInstruction.
 */
public final class RuleFactory implements Factory<Instruction> {
  private final ServiceModule module;

  /**
   * Asked on every get; reuse of one object depends on the provider.
   */
  private final Provider<InstructionSecond> provider;

  public RuleFactory(ServiceModule module, Provider<InstructionSecond> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Instruction get() {
    return Preconditions.checkNotNullFromProvides(module.provideRuleInstruction(provider.get()));
  }

  public static RuleFactory create(ServiceModule module, Provider<InstructionSecond> provider) {
    return new RuleFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideRuleInstruction(InstructionSecond)}. */
  public static Instruction provideRule(ServiceModule instance, InstructionSecond rule) {
    // Direct path when the caller already has the InstructionSecond; same null check as get.
    return Preconditions.checkNotNullFromProvides(instance.provideRuleInstruction(rule));
  }
}

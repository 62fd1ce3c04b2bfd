package app.di2;

import app.automation.Instruction;
import app.automation.Rule;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies a Rule as an Instruction via provideRuleInstruction.
 */
public final class RuleFactory implements Factory<Instruction> {
  private final ServiceModule module;

  private final Provider<Rule> provider;

  public RuleFactory(ServiceModule module, Provider<Rule> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Instruction get() {
    return Preconditions.checkNotNullFromProvides(module.provideRuleInstruction(provider.get()));
  }

  public static RuleFactory create(ServiceModule module, Provider<Rule> provider) {
    return new RuleFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideRuleInstruction(Rule)}. */
  public static Instruction provideRule(ServiceModule instance, Rule rule) {
    return Preconditions.checkNotNullFromProvides(instance.provideRuleInstruction(rule));
  }
}

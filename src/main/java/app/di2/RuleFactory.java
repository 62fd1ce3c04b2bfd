package app.di2;

import app.automation.Instruction;
import app.automation.Rule;

import dagger.internal.Provider;

import injection.BindingChecks;
import injection.BindingFactory;

/**
 * Supplies a Rule as an Instruction via provideRuleInstruction.
 */
public final class RuleFactory implements BindingFactory<Instruction> {
  private final ServiceModule module;

  private final Provider<Rule> provider;

  public RuleFactory(ServiceModule module, Provider<Rule> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Instruction get() {
    return BindingChecks.checkProvided(module.provideRuleInstruction(provider.get()));
  }

  public static RuleFactory create(ServiceModule module, Provider<Rule> provider) {
    return new RuleFactory(module, provider);
  }

  /** Proxies {@link ServiceModule#provideRuleInstruction(Rule)}. */
  public static Instruction provideRule(ServiceModule instance, Rule rule) {
    return BindingChecks.checkProvided(instance.provideRuleInstruction(rule));
  }
}

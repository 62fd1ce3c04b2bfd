/*
 * Holds 25 providers, one for each presenter constructor argument, and resolves none of them until
 * get() is called. get() and direct callers both go through newInstance, which holds the one
 * constructor call, so the argument order there must match the presenter's constructor. The
 * fields, the constructor, both create overloads and get() must keep that same order among
 * themselves. The two create overloads differ only in the provider type they accept: javax.inject
 * providers are wrapped through Providers.asDaggerProvider, and Dagger providers are passed on as
 * they are.
 */
package app.automation.edit;

import analytics.HomeStateManager;
import analytics.RuleEditor;
import app.automation.items.AutomationCopier;
import app.automation.items.AutomationListLoader;
import app.automation.items.AutomationProfileItemMapper;
import app.automation.items.DeviceItemMapper;
import app.automation.items.HeatingItemMapper;
import app.automation.items.SceneItemMapper;
import app.automation.items.TimingItemsBuilder;
import app.automation.rules.AutomationCleanupUseCase;
import app.automation.rules.AutomationExistenceChecker;
import app.automation.rules.AutomationStateUseCase;
import app.automation.trigger.TriggerScreenResolver;
import app.devices.values.DeviceResolver;
import automation.AutomationValidator;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.tracking.Tracker;
import app.automation9.AutomationMapper2;
import trigger.mapping.StateTriggerMapper;
import trigger.mapping.TimeTriggerMapper;
import trigger.mapping.TriggerComparator;
import trigger.mapping.TriggerItemMapper;
import trigger.mapping.TriggerMapper;
import trigger.mapping.HomeStateMapper2;

/**
 * Dagger factory that creates a new AutomationEditPresenter on each get() call; it sits in the
 * presenter's package because the constructor is package-private.
 */
public final class AutomationEditPresenter_Factory implements Factory<AutomationEditPresenter> {
  /**
   * Kept as providers rather than instances, so building the factory fetches nothing, and each
   * get() can receive a new value from any provider that yields one.
   */
  private final Provider<HomeStateManager> automationManagerProvider;
  /**
   * Field and parameter names here do not follow their types: this one holds the AutomationMapper2
   * provider, and operandRepositoryProvider holds the StateTriggerMapper provider. When wiring, go
   * by the type and the position, not the name.
   */
  private final Provider<AutomationMapper2> ruleSaverProvider;
  private final Provider<TriggerMapper> triggerMapperProvider;
  private final Provider<StateTriggerMapper> operandRepositoryProvider;
  private final Provider<HomeStateMapper2> homeStateRepositoryProvider;
  private final Provider<TimeTriggerMapper> timeStateRepositoryProvider;
  private final Provider<TriggerComparator> operandSerializerProvider;
  private final Provider<RuleEditor> ruleEditorProvider;
  private final Provider<Utils> prefsProvider;
  private final Provider<TriggerItemMapper> triggerMapper2Provider;
  private final Provider<AutomationValidator> validatorProvider;
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;
  private final Provider<TimingItemsBuilder> actorsProviderProvider;
  private final Provider<DeviceResolver> settingsRepositoryProvider;
  private final Provider<SceneItemMapper> offActorsProviderProvider;
  private final Provider<AutomationProfileItemMapper> triggerProviderProvider;
  private final Provider<HeatingItemMapper> messageDeviceProviderProvider;
  private final Provider<AutomationListLoader> actorsRepositoryProvider;
  private final Provider<DeviceItemMapper> stateRepositoryProvider;
  private final Provider<TriggerScreenResolver> postSchedulerProvider;
  private final Provider<AutomationExistenceChecker> deleteRepositoryProvider;
  private final Provider<AutomationStateUseCase> saveRepositoryProvider;
  private final Provider<AutomationCleanupUseCase> afterwardsRepositoryProvider;
  private final Provider<AutomationCopier> automationCopierProvider;
  /**
   * Last in every argument list here. A new dependency has to be added at the same position in the
   * fields, the constructor, get(), both create overloads and newInstance.
   */
  private final Provider<Tracker> trackerProvider;

  /**
   * Only stores the providers and makes no null checks. A null provider therefore shows up as a
   * NullPointerException on the first get(), not here.
   */
  public AutomationEditPresenter_Factory(Provider<HomeStateManager> automationManagerProvider,
      Provider<AutomationMapper2> ruleSaverProvider,
      Provider<TriggerMapper> triggerMapperProvider,
      Provider<StateTriggerMapper> operandRepositoryProvider,
      Provider<HomeStateMapper2> homeStateRepositoryProvider,
      Provider<TimeTriggerMapper> timeStateRepositoryProvider,
      Provider<TriggerComparator> operandSerializerProvider,
      Provider<RuleEditor> ruleEditorProvider,
      Provider<Utils> prefsProvider,
      Provider<TriggerItemMapper> triggerMapper2Provider,
      Provider<AutomationValidator> validatorProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider,
      Provider<TimingItemsBuilder> actorsProviderProvider,
      Provider<DeviceResolver> settingsRepositoryProvider,
      Provider<SceneItemMapper> offActorsProviderProvider,
      Provider<AutomationProfileItemMapper> triggerProviderProvider,
      Provider<HeatingItemMapper> messageDeviceProviderProvider,
      Provider<AutomationListLoader> actorsRepositoryProvider,
      Provider<DeviceItemMapper> stateRepositoryProvider,
      Provider<TriggerScreenResolver> postSchedulerProvider,
      Provider<AutomationExistenceChecker> deleteRepositoryProvider,
      Provider<AutomationStateUseCase> saveRepositoryProvider,
      Provider<AutomationCleanupUseCase> afterwardsRepositoryProvider,
      Provider<AutomationCopier> automationCopierProvider,
      Provider<Tracker> trackerProvider) {
    // Each field is assigned from the parameter of the same name; no provider is called at this
    // point.
    this.automationManagerProvider = automationManagerProvider;
    this.ruleSaverProvider = ruleSaverProvider;
    this.triggerMapperProvider = triggerMapperProvider;
    this.operandRepositoryProvider = operandRepositoryProvider;
    this.homeStateRepositoryProvider = homeStateRepositoryProvider;
    this.timeStateRepositoryProvider = timeStateRepositoryProvider;
    this.operandSerializerProvider = operandSerializerProvider;
    this.ruleEditorProvider = ruleEditorProvider;
    this.prefsProvider = prefsProvider;
    this.triggerMapper2Provider = triggerMapper2Provider;
    this.validatorProvider = validatorProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    this.actorsProviderProvider = actorsProviderProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.offActorsProviderProvider = offActorsProviderProvider;
    this.triggerProviderProvider = triggerProviderProvider;
    this.messageDeviceProviderProvider = messageDeviceProviderProvider;
    this.actorsRepositoryProvider = actorsRepositoryProvider;
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.postSchedulerProvider = postSchedulerProvider;
    this.deleteRepositoryProvider = deleteRepositoryProvider;
    this.saveRepositoryProvider = saveRepositoryProvider;
    this.afterwardsRepositoryProvider = afterwardsRepositoryProvider;
    this.automationCopierProvider = automationCopierProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call yields a new presenter. The factory keeps no instance, so any reuse across calls has
   * to come from whoever calls get().
   */
  @Override
  public AutomationEditPresenter get() {
    // All 25 providers are asked in constructor order on every call, so each call costs as much as
    // resolving every dependency. Java evaluates every argument before newInstance runs, so an
    // exception from any provider ends the call with no presenter built. Whether two presenters
    // share a dependency depends only on what its provider returns.
    return newInstance(automationManagerProvider.get(), ruleSaverProvider.get(),
        triggerMapperProvider.get(), operandRepositoryProvider.get(),
        homeStateRepositoryProvider.get(), timeStateRepositoryProvider.get(),
        operandSerializerProvider.get(), ruleEditorProvider.get(), prefsProvider.get(),
        triggerMapper2Provider.get(), validatorProvider.get(), layoutConfigurationProvider.get(),
        actorsProviderProvider.get(), settingsRepositoryProvider.get(),
        offActorsProviderProvider.get(), triggerProviderProvider.get(),
        messageDeviceProviderProvider.get(), actorsRepositoryProvider.get(),
        stateRepositoryProvider.get(), postSchedulerProvider.get(), deleteRepositoryProvider.get(),
        saveRepositoryProvider.get(), afterwardsRepositoryProvider.get(),
        automationCopierProvider.get(), trackerProvider.get());
  }

  /**
   * Overload for callers that hold javax.inject providers. It converts each one so that the fields
   * can hold the Dagger Provider type.
   */
  public static AutomationEditPresenter_Factory create(javax.inject.Provider<HomeStateManager> automationManagerProvider,
      javax.inject.Provider<AutomationMapper2> ruleSaverProvider,
      javax.inject.Provider<TriggerMapper> triggerMapperProvider,
      javax.inject.Provider<StateTriggerMapper> operandRepositoryProvider,
      javax.inject.Provider<HomeStateMapper2> homeStateRepositoryProvider,
      javax.inject.Provider<TimeTriggerMapper> timeStateRepositoryProvider,
      javax.inject.Provider<TriggerComparator> operandSerializerProvider,
      javax.inject.Provider<RuleEditor> ruleEditorProvider,
      javax.inject.Provider<Utils> prefsProvider,
      javax.inject.Provider<TriggerItemMapper> triggerMapper2Provider,
      javax.inject.Provider<AutomationValidator> validatorProvider,
      javax.inject.Provider<LayoutConfiguration> layoutConfigurationProvider,
      javax.inject.Provider<TimingItemsBuilder> actorsProviderProvider,
      javax.inject.Provider<DeviceResolver> settingsRepositoryProvider,
      javax.inject.Provider<SceneItemMapper> offActorsProviderProvider,
      javax.inject.Provider<AutomationProfileItemMapper> triggerProviderProvider,
      javax.inject.Provider<HeatingItemMapper> messageDeviceProviderProvider,
      javax.inject.Provider<AutomationListLoader> actorsRepositoryProvider,
      javax.inject.Provider<DeviceItemMapper> stateRepositoryProvider,
      javax.inject.Provider<TriggerScreenResolver> postSchedulerProvider,
      javax.inject.Provider<AutomationExistenceChecker> deleteRepositoryProvider,
      javax.inject.Provider<AutomationStateUseCase> saveRepositoryProvider,
      javax.inject.Provider<AutomationCleanupUseCase> afterwardsRepositoryProvider,
      javax.inject.Provider<AutomationCopier> automationCopierProvider,
      javax.inject.Provider<Tracker> trackerProvider) {
    // Providers.asDaggerProvider is applied to every argument in the order the constructor takes
    // them, so the Nth javax provider becomes the Nth field.
    return new AutomationEditPresenter_Factory(Providers.asDaggerProvider(automationManagerProvider),
        Providers.asDaggerProvider(ruleSaverProvider),
        Providers.asDaggerProvider(triggerMapperProvider),
        Providers.asDaggerProvider(operandRepositoryProvider),
        Providers.asDaggerProvider(homeStateRepositoryProvider),
        Providers.asDaggerProvider(timeStateRepositoryProvider),
        Providers.asDaggerProvider(operandSerializerProvider),
        Providers.asDaggerProvider(ruleEditorProvider),
        Providers.asDaggerProvider(prefsProvider),
        Providers.asDaggerProvider(triggerMapper2Provider),
        Providers.asDaggerProvider(validatorProvider),
        Providers.asDaggerProvider(layoutConfigurationProvider),
        Providers.asDaggerProvider(actorsProviderProvider),
        Providers.asDaggerProvider(settingsRepositoryProvider),
        Providers.asDaggerProvider(offActorsProviderProvider),
        Providers.asDaggerProvider(triggerProviderProvider),
        Providers.asDaggerProvider(messageDeviceProviderProvider),
        Providers.asDaggerProvider(actorsRepositoryProvider),
        Providers.asDaggerProvider(stateRepositoryProvider),
        Providers.asDaggerProvider(postSchedulerProvider),
        Providers.asDaggerProvider(deleteRepositoryProvider),
        Providers.asDaggerProvider(saveRepositoryProvider),
        Providers.asDaggerProvider(afterwardsRepositoryProvider),
        Providers.asDaggerProvider(automationCopierProvider),
        Providers.asDaggerProvider(trackerProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers; these reach the constructor
   * unchanged, with no wrapping.
   */
  public static AutomationEditPresenter_Factory create(Provider<HomeStateManager> automationManagerProvider,
      Provider<AutomationMapper2> ruleSaverProvider,
      Provider<TriggerMapper> triggerMapperProvider,
      Provider<StateTriggerMapper> operandRepositoryProvider,
      Provider<HomeStateMapper2> homeStateRepositoryProvider,
      Provider<TimeTriggerMapper> timeStateRepositoryProvider,
      Provider<TriggerComparator> operandSerializerProvider,
      Provider<RuleEditor> ruleEditorProvider,
      Provider<Utils> prefsProvider,
      Provider<TriggerItemMapper> triggerMapper2Provider,
      Provider<AutomationValidator> validatorProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider,
      Provider<TimingItemsBuilder> actorsProviderProvider,
      Provider<DeviceResolver> settingsRepositoryProvider,
      Provider<SceneItemMapper> offActorsProviderProvider,
      Provider<AutomationProfileItemMapper> triggerProviderProvider,
      Provider<HeatingItemMapper> messageDeviceProviderProvider,
      Provider<AutomationListLoader> actorsRepositoryProvider,
      Provider<DeviceItemMapper> stateRepositoryProvider,
      Provider<TriggerScreenResolver> postSchedulerProvider,
      Provider<AutomationExistenceChecker> deleteRepositoryProvider,
      Provider<AutomationStateUseCase> saveRepositoryProvider,
      Provider<AutomationCleanupUseCase> afterwardsRepositoryProvider,
      Provider<AutomationCopier> automationCopierProvider,
      Provider<Tracker> trackerProvider) {
    // Pure delegation: the same 25 arguments are passed in the same order as the parameters.
    return new AutomationEditPresenter_Factory(automationManagerProvider, ruleSaverProvider,
        triggerMapperProvider, operandRepositoryProvider, homeStateRepositoryProvider,
        timeStateRepositoryProvider, operandSerializerProvider, ruleEditorProvider, prefsProvider,
        triggerMapper2Provider, validatorProvider, layoutConfigurationProvider,
        actorsProviderProvider, settingsRepositoryProvider, offActorsProviderProvider,
        triggerProviderProvider, messageDeviceProviderProvider, actorsRepositoryProvider,
        stateRepositoryProvider, postSchedulerProvider, deleteRepositoryProvider,
        saveRepositoryProvider, afterwardsRepositoryProvider, automationCopierProvider,
        trackerProvider);
  }

  /**
   * Builds a presenter from ready instances without any provider. It is public and static, so
   * callers need no factory instance and can pass dependencies of their own choosing.
   */
  public static AutomationEditPresenter newInstance(HomeStateManager automationManager,
      AutomationMapper2 ruleSaver,
      TriggerMapper triggerMapper,
      StateTriggerMapper operandRepository,
      HomeStateMapper2 homeStateRepository,
      TimeTriggerMapper timeStateRepository,
      TriggerComparator operandSerializer,
      RuleEditor ruleEditor,
      Utils prefs,
      TriggerItemMapper triggerMapper2,
      AutomationValidator validator,
      LayoutConfiguration layoutConfiguration,
      TimingItemsBuilder actorsProvider,
      DeviceResolver settingsRepository,
      SceneItemMapper offActorsProvider,
      AutomationProfileItemMapper triggerProvider,
      HeatingItemMapper messageDeviceProvider,
      AutomationListLoader actorsRepository,
      DeviceItemMapper stateRepository,
      TriggerScreenResolver postScheduler,
      AutomationExistenceChecker deleteRepository,
      AutomationStateUseCase saveRepository,
      AutomationCleanupUseCase afterwardsRepository,
      AutomationCopier automationCopier,
      Tracker tracker) {
    // The only constructor call in the class. A change to the presenter's parameters lands here
    // first and must then be mirrored in the provider lists above.
    return new AutomationEditPresenter(automationManager, ruleSaver, triggerMapper,
        operandRepository, homeStateRepository, timeStateRepository, operandSerializer, ruleEditor,
        prefs, triggerMapper2, validator, layoutConfiguration, actorsProvider, settingsRepository,
        offActorsProvider, triggerProvider, messageDeviceProvider, actorsRepository,
        stateRepository, postScheduler, deleteRepository, saveRepository, afterwardsRepository,
        automationCopier, tracker);
  }
}

/*
 * Dagger factory that builds AutomationMapper2 from twelve injected providers. The constructor and
 * create only store providers; nothing is resolved until get, which pulls one value from each
 * provider and passes them to newInstance, which calls the mapper's constructor. Every get call
 * therefore builds a new mapper, though the collaborators it receives depend on how each provider
 * scopes its value.
 */
package app.automation5;

import dagger.internal.Factory;

import analytics.RuleEditor;
import app.automation7.BooleanTriggerConverter;
import app.automation9.BooleanOperatorMapper;
import app.devicecontrol.handlers.ActionDispatcher;
import app.devicecontrol.handlers.HeatingActionMapper2;
import app.devicecontrol.handlers.PushActionMapper2;
import app.devicecontrol.handlers.SceneActionMapper2;
import app.remote.scene.DeviceModelConverter;
import app.remotecontrol.mapping.PlayerGroupActionMapper2;

import automation.AutomationValidator;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.Set;

/**
 * Holds one provider per mapper constructor parameter, in the same order. A new mapper parameter
 * needs a new field here, a constructor argument, and a slot in get, create and newInstance.
 */
public final class AutomationMapperFactory implements Factory<AutomationMapper2> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<ActionDispatcher> deviceActionMapperProvider;

  private final Provider<PushActionMapper2> pushMapperProvider;

  private final Provider<SceneActionMapper2> sceneMapperProvider;

  private final Provider<HeatingActionMapper2> heatingMapperProvider;

  private final Provider<PlayerGroupActionMapper2> playerGroupMapperProvider;

  private final Provider<BooleanTriggerConverter> expressionMapperProvider;

  private final Provider<BooleanOperatorMapper> operatorMapperProvider;

  private final Provider<RuleEditor> conditionValidatorProvider;

  /**
   * Supplies the validator the mapper uses both to keep or drop scenes and to decide the final
   * enabled state.
   */
  private final Provider<AutomationValidator> ruleEvaluatorProvider;

  private final Provider<ScenesManager> scenesManagerProvider;

  /**
   * The mapper accepts a null converter set and then skips filtering, so a null value from this
   * provider is tolerated.
   */
  private final Provider<Set<DeviceModelConverter>> filtersProvider;

  /**
   * Only stores the providers; it neither calls them nor checks them for null.
   */
  public AutomationMapperFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<ActionDispatcher> deviceActionMapperProvider,
      Provider<PushActionMapper2> pushMapperProvider,
      Provider<SceneActionMapper2> sceneMapperProvider,
      Provider<HeatingActionMapper2> heatingMapperProvider,
      Provider<PlayerGroupActionMapper2> playerGroupMapperProvider,
      Provider<BooleanTriggerConverter> expressionMapperProvider,
      Provider<BooleanOperatorMapper> operatorMapperProvider,
      Provider<RuleEditor> conditionValidatorProvider,
      Provider<AutomationValidator> ruleEvaluatorProvider,
      Provider<ScenesManager> scenesManagerProvider,
      Provider<Set<DeviceModelConverter>> filtersProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.deviceActionMapperProvider = deviceActionMapperProvider;
    this.pushMapperProvider = pushMapperProvider;
    this.sceneMapperProvider = sceneMapperProvider;
    this.heatingMapperProvider = heatingMapperProvider;
    this.playerGroupMapperProvider = playerGroupMapperProvider;
    this.expressionMapperProvider = expressionMapperProvider;
    this.operatorMapperProvider = operatorMapperProvider;
    this.conditionValidatorProvider = conditionValidatorProvider;
    this.ruleEvaluatorProvider = ruleEvaluatorProvider;
    this.scenesManagerProvider = scenesManagerProvider;
    this.filtersProvider = filtersProvider;
  }

  @Override
  public AutomationMapper2 get() {
    // Resolves each provider once per call, in constructor order, so all twelve lookups happen
    // before the mapper exists, and a provider that throws aborts the whole build.
    return newInstance(remoteControlProvider.get(), deviceActionMapperProvider.get(), pushMapperProvider.get(), sceneMapperProvider.get(), heatingMapperProvider.get(), playerGroupMapperProvider.get(), expressionMapperProvider.get(), operatorMapperProvider.get(), conditionValidatorProvider.get(), ruleEvaluatorProvider.get(), scenesManagerProvider.get(), filtersProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving any of them.
   */
  public static AutomationMapperFactory create(Provider<DeviceRegistry> remoteControlProvider,
      Provider<ActionDispatcher> deviceActionMapperProvider,
      Provider<PushActionMapper2> pushMapperProvider,
      Provider<SceneActionMapper2> sceneMapperProvider,
      Provider<HeatingActionMapper2> heatingMapperProvider,
      Provider<PlayerGroupActionMapper2> playerGroupMapperProvider,
      Provider<BooleanTriggerConverter> expressionMapperProvider,
      Provider<BooleanOperatorMapper> operatorMapperProvider,
      Provider<RuleEditor> conditionValidatorProvider,
      Provider<AutomationValidator> ruleEvaluatorProvider,
      Provider<ScenesManager> scenesManagerProvider,
      Provider<Set<DeviceModelConverter>> filtersProvider) {
    return new AutomationMapperFactory(remoteControlProvider, deviceActionMapperProvider, pushMapperProvider, sceneMapperProvider, heatingMapperProvider, playerGroupMapperProvider, expressionMapperProvider, operatorMapperProvider, conditionValidatorProvider, ruleEvaluatorProvider, scenesManagerProvider, filtersProvider);
  }

  /**
   * Builds a mapper directly from already-resolved dependencies, bypassing the providers; the
   * argument order must match AutomationMapper2's constructor exactly.
   */
  public static AutomationMapper2 newInstance(DeviceRegistry remoteControl,
      ActionDispatcher deviceActionMapper, PushActionMapper2 pushMapper,
      SceneActionMapper2 sceneMapper, HeatingActionMapper2 heatingMapper,
      PlayerGroupActionMapper2 playerGroupMapper, BooleanTriggerConverter expressionMapper,
      BooleanOperatorMapper operatorMapper, RuleEditor conditionValidator,
      AutomationValidator ruleEvaluator, ScenesManager scenesManager,
      Set<DeviceModelConverter> filters) {
    return new AutomationMapper2(remoteControl, deviceActionMapper, pushMapper, sceneMapper, heatingMapper, playerGroupMapper, expressionMapper, operatorMapper, conditionValidator, ruleEvaluator, scenesManager, filters);
  }
}

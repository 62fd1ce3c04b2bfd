/*
 * Fills the item-selection screen for one device and resolves the user's pick. loadDevice fetches
 * the device from the DeviceRegistry and builds one State and one ScaleConfig row per entry: per
 * available feature label for item devices, or per option of the resolved ActionDefinition for
 * other types. The States are kept in order, so selectItem, which needs loadDevice to have run,
 * can find the picked one again; sensors first try a catalog option with a range and fall back to
 * the State.
 */
package app.ui.itemselect;

import app.automation.items.DeviceTypeFilters;
import app.automation.items.ItemResolver;
import app.chart.scale.ScaleConfig;
import app.command.FeatureQueries;
import app.command.FeatureQuery;
import app.command.Item;
import app.device.item.ItemDevice;
import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.ActionOption;
import app.devices.values.DeviceResolver;
import analytics.HomeStateManager;
import analytics.RuleEditor;
import trigger.mapping.StateTriggerMapper;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItemSelectPresenterImpl extends BasePresenter<ItemSelectView>
    implements ItemSelectPresenter {

  private final DeviceResolver stateFactory;
  private final StateTriggerMapper itemFactory;
  private final HomeStateManager catalog;
  private final RuleEditor deviceRepository;
  private final DeviceRegistry remoteService;
  private DeviceModel currentDevice;
  /**
   * States behind the rows currently shown; cleared at the start of each loadDevice and searched
   * by value in showStateFor.
   */
  private List<State> states = new ArrayList<>();

  public ItemSelectPresenterImpl(HomeStateManager catalog, DeviceResolver stateFactory,
      StateTriggerMapper itemFactory, RuleEditor deviceRepository, DeviceRegistry remoteService) {
    this.catalog = catalog;
    this.stateFactory = stateFactory;
    this.itemFactory = itemFactory;
    this.deviceRepository = deviceRepository;
    this.remoteService = remoteService;
  }

  @Override
  public void loadDevice(String deviceId, String actionId) {

    currentDevice = remoteService.getDevice(deviceId);
    states.clear();

    if (DeviceType.ITEM_DEVICE == currentDevice.getType()) {
      Item item = ((ItemDevice) currentDevice).getDevice();
      List<FeatureQuery> capabilities = item
          .filterAvailable(FeatureQueries.getQueries());
      List<String> labels = new ArrayList<>();

      for (FeatureQuery query : capabilities) {
        labels.add(query.getLabel());
      }

      // The actionId becomes each row's item key, as it does in loadStates.
      view().showItems(buildItems(labels, actionId, deviceId, item.getType()));
    } else {
      loadStates(actionId);
    }
  }

  private ScaleConfig createItem(String itemKey, String label, ActionDefinition action,
      ActionOption state) {
    // Each option becomes a State that is recorded before its row is built, so the states list
    // matches the rows one to one.
    State s = stateFactory.createState(state, action);
    states.add(s);
    return itemFactory.createSelectedItem(s, currentDevice.getUuid(), label, itemKey);
  }

  private void loadStates(String actionId) {

    // The state text from deviceRepository serves both as the catalog key and as each row's label.
    final String key = deviceRepository.getStateText(currentDevice);
    List<ScaleConfig> items = new ArrayList<>();
    ActionDefinition action = new ItemResolver(catalog).resolve(key);

    for (ActionOption option : action.getOptions()) {
      ScaleConfig state = createItem(actionId, key, action, option);
      items.add(state);
    }

    view().showItems(items);
  }

  @Override
  public void selectItem(String itemId) {

    // selectItem requires a prior loadDevice, since currentDevice is only set there.
    if (DeviceTypeFilters.instance.isSensor(currentDevice.getType())) {
      showOption(itemId);
    } else {
      showStateFor(itemId);
    }
  }

  private void showOption(String position) {
    // The catalog group is found by the device type's text, and the pick is accepted only as a
    // ranged option; otherwise the matching State is shown.
    ActionDefinition catalogGroup = catalog.findGroup(currentDevice.getType().getText());
    ActionOption option = findOption(position, catalogGroup.getOptions());

    if (option != null) {
      view().showOption(currentDevice.getUuid(), option);
    } else {
      showStateFor(position);
    }
  }

  private void showStateFor(String position) {
    for (State state : states) {
      // The first State whose value equals the pick wins; if none matches, the view is not called.
      if (state.getValue().equals(position)) {
        view().showState(currentDevice.getUuid(), state);
        break;
      }
    }
  }

  private List<ScaleConfig> buildItems(List<String> labels, String actionId, String deviceId,
      String type) {
    List<ScaleConfig> itemStates = new ArrayList<>();

    for (String label : labels) {
      State s = stateFactory.createState(label, type);
      states.add(s);
      // Rows here are labelled with the item device type's text, while the feature label goes into
      // the State.
      itemStates.add(itemFactory.createSelectedItem(s, deviceId, DeviceType.ITEM_DEVICE.getText(),
          actionId));
    }

    return itemStates;
  }

  // Only options that carry a range option are returned.
  private ActionOption findOption(String position, List<ActionOption> options) {

    for (ActionOption option : options) {
      if (position.equals(option.getOption())) {
        // An option whose id matches but has no range option is skipped and the search goes on.
        if (option.getRangeOption() != null) {
          return option;
        }
      }
    }
    return null;
  }

  @NotNull
  @Override
  protected ItemSelectView nullView() {
    // Each method is empty, so calls on this view have no effect.
    return new ItemSelectView() {
      @Override
      public void showState(String action, State state) {
      }

      @Override
      public void showItems(List<ScaleConfig> items) {
      }

      @Override
      public void showOption(String actionId, ActionOption option) {
      }
    };
  }
}

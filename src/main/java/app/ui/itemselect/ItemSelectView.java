/*
 * Callbacks the item-selection presenter drives: a list of rows, or the picked State or ranged
 * ActionOption, each given with the device uuid first.
 */
package app.ui.itemselect;

import app.chart.scale.ScaleConfig;
import app.devicemodel.action.ActionOption;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface ItemSelectView extends MvpView {

  void showState(String action, State state);

  void showItems(List<ScaleConfig> filteredItems);

  void showOption(String actionId, ActionOption option);
}

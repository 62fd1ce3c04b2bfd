/*
 * Shows one item device as a list of detail rows and a list of command buttons, both fed by an
 * ItemViewModel through LiveData. newInstance stores the device uuid in the arguments. onCreate
 * reads it, obtains the view model, picks the row layout from the uuid prefix and starts loading;
 * onViewCreated then wires both lists to the view model's streams. Button taps come back through
 * onModelUpdated, which either sends the command at once or first asks for confirmation.
 */
package de.meldalio.smarthomeb2c.devices.things.remotecontrol;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import app.ui.binding.RemoteControlBindingBase;

import app.device.item.ItemDevice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradero.client.utils.StringUtils;

import dagger.android.support.DaggerFragment;

import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ItemLevelBFragment extends DaggerFragment implements ModelCallback {

  /**
   * DaggerFragment injects in onAttach, so this is set before onCreate uses it to build the view
   * model.
   */
  ViewModelFactory<ItemViewModel> viewModelFactory;

  Utils utils;

  private ItemViewModel viewModel;

  private RemoteControlBindingBase binding;

  /**
   * Must be settled before onViewCreated, since the ItemAdapter takes its layout once at
   * construction and never changes it.
   */
  private ItemAdapter.ViewType viewType = ItemAdapter.ViewType.VIEW_TYPE_SINGLE_LINE;

  private final List<String> trackerPrefixes = Collections.unmodifiableList(Arrays.asList("tcl_tracker"));

  private void setupLists() {
    ItemAdapter itemAdapter = new ItemAdapter(viewType);
    Context context = requireContext();
    RecyclerView statusList = binding.actionList;
    RecyclerView commandList = binding.deviceList;

    statusList.setAdapter(itemAdapter);
    statusList.setLayoutManager(new LinearLayoutManager(context));
    // 1 is the vertical orientation constant, matching the vertical LinearLayoutManager.
    statusList.addItemDecoration(new DividerItemDecoration(context, 1));
    // Observers are bound to the view's lifecycle, so they stop when the view is destroyed while
    // the view model keeps its data for a new view.
    this.viewModel.getEntries().observe(this.getViewLifecycleOwner(), itemAdapter::setItems);

    ButtonAdapter buttonAdapter = new ButtonAdapter(this);
    commandList.setAdapter(buttonAdapter);
    commandList.setLayoutManager(new LinearLayoutManager(context));
    this.viewModel.getItems().observe(this.getViewLifecycleOwner(), buttonAdapter::setItems);
  }

  /**
   * Only the positive button sends the command; the request code is ignored.
   */
  private static void confirmRemove(ItemViewModel.ItemEntry entry, int requestCode, GenericDialogListener.ButtonType buttonType) {
    if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
      entry.remove();
    }
  }

  public static ItemLevelBFragment newInstance(ItemDevice item){
    ItemLevelBFragment instance = new ItemLevelBFragment();

    Bundle bundle = new Bundle();
    bundle.putString("extra_key_id", item.getUuid());
    instance.setArguments(bundle);

    return instance;
  }

  @Override
  public void onModelUpdated(@NotNull ItemViewModel.ItemEntry entry) {
    String name = entry.getName();

    // Entries with a confirmation message are only executed after the user confirms
    if (StringUtils.isNotEmpty(name)) {
      // The confirm text becomes the dialog message, and the lambda runs confirmRemove with
      // whichever button was pressed.
      this.utils.getDialogHelper().showConfirmationDialog(this.getParentFragmentManager(), this.getString(ResourceIds2.confirmDialogTitle), name, (requestCode, buttonType) -> confirmRemove(entry, requestCode, buttonType), 63, ResourceIds2.confirmDialogPositive, ResourceIds2.confirmDialogNegative);
    } else {
      entry.remove();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = this.getArguments();
    if (args == null) {
      return;
    }

    // Scoped to the fragment's own store, so the same view model comes back across configuration
    // changes, and init then runs again on it.
    ViewModelProvider provider = new ViewModelProvider(this.getViewModelStore(), viewModelFactory);
    this.viewModel = provider.get(ItemViewModel.class);
    String id = args.getString("extra_key_id");
    if (id != null) {
      // Trackers show their details in the two-line layout
      for (String prefix : trackerPrefixes) {
        if (id.startsWith(prefix)) {
          viewType = ItemAdapter.ViewType.VIEW_TYPE_TWO_LINES_EXTENDED;
          break;
        }
      }

      this.viewModel.init(id);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.binding = DataBindingUtil.inflate(inflater, LayoutIds.item_level_fragment, container, false);
    this.binding.setViewModel(this.viewModel);
    this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
    return this.binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    this.setupLists();
  }
}

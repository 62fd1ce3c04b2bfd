/*
 * Shows the multi-selection header bound to a SelectionViewModel. onCreate builds the view model
 * through the injected factory and hands it the fragment's resources; onCreateView inflates the
 * header layout with data binding, binds the view model with the view lifecycle as owner and
 * returns the root view.
 */
package de.meldalio.smarthomeb2c.commons.ui.selection;

import app.resources.LayoutIds;

import app.ui.binding.HeatingProfileBaseBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.DaggerFragment;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import selection.SelectionViewModel;

public class MultiSelectionHeaderFragment extends DaggerFragment {

  ViewModelFactory<SelectionViewModel> viewModelFactory;

  private SelectionViewModel viewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to this fragment's own store, so the view model lives and dies with this fragment.
    viewModel =
        new ViewModelProvider(getViewModelStore(), viewModelFactory).get(SelectionViewModel.class);
    viewModel.setResources(getResources());
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    HeatingProfileBaseBinding binding =
        (HeatingProfileBaseBinding)
            DataBindingUtil.inflate(
                inflater, LayoutIds.multi_selection_header, container, false);
    binding.setViewModel(viewModel);
    binding.setLifecycleOwner(getViewLifecycleOwner());

    return binding.getRoot();
  }
}

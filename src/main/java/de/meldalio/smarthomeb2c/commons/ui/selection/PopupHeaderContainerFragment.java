/*
 * Shows a multi-selection header only while a selection is active. Once its view exists, it
 * observes hasActiveSelection of a SelectionActiveViewModel, scoped to its own store, for the
 * view's lifetime. A true value shows the container and, if no header is held yet, commits a new
 * MultiSelectionHeaderFragment into it through the parent fragment manager with a back-stack
 * entry; false pops the back stack when that header is attached, then drops the reference and
 * hides the container. The multiSelectionFragment field keeps repeated true values from adding a
 * second header.
 */
package de.meldalio.smarthomeb2c.commons.ui.selection;

import app.resources.ResourceIds;
import app.resources.LayoutIds;

import selection.SelectionActiveViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.DaggerFragment;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public class PopupHeaderContainerFragment extends DaggerFragment {

  ViewModelFactory<SelectionActiveViewModel> viewModelFactory;

  private MultiSelectionHeaderFragment multiSelectionFragment;

  private View headerContainer;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    return inflater.inflate(LayoutIds.fragment_popup_header_container, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.headerContainer = view.findViewById(ResourceIds.header_container);

    observeHeaderVisibility();
  }

  private void onVisibilityChanged(boolean showHeader) {

    if (showHeader) {
      showHeader();
    } else {
      hideHeader();
    }
  }

  private void hideHeader() {
    if (isAdded() && multiSelectionFragment != null && multiSelectionFragment.isAdded()) {
      getParentFragmentManager().popBackStack();
    }
    // Cleared even when nothing was popped, so the next true value creates a fresh header.
    multiSelectionFragment = null;
    headerContainer.setVisibility(View.GONE);
  }

  private void observeHeaderVisibility() {

    new ViewModelProvider(getViewModelStore(), viewModelFactory)
        .get(SelectionActiveViewModel.class)
        .getHasActiveSelection()
        .observe(getViewLifecycleOwner(), showHeader -> onVisibilityChanged((boolean) showHeader));
  }

  private void showHeader() {
    headerContainer.setVisibility(View.VISIBLE);

    if (multiSelectionFragment == null && isAdded()) {

      multiSelectionFragment = new MultiSelectionHeaderFragment();

      getParentFragmentManager()
          .beginTransaction()
          .replace(
              headerContainer.getId(),
              multiSelectionFragment,
              "tag_multi_selection_header_fragment")
          .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          .addToBackStack(null)
          .commit();
    }
  }
}

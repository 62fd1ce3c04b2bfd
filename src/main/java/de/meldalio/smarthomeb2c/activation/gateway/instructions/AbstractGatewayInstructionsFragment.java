/*
 * Base class for the setup instruction pages. Each page has one button that records a search-again
 * event on the ActivationTracker and then opens the searching-gateway screen. A subclass only
 * picks a layout id through getLayoutId, and onCreateView maps that id to its view binding and
 * button handler.
 */
package de.meldalio.smarthomeb2c.activation.gateway.instructions;

import app.resources.LayoutIds;

import binding.HomeBaseInstructionsBinding;
import binding.SpeedPortInstructionsBinding;

import dagger.android.support.AndroidSupportInjection;

import analytics.tracking.ActivationTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

abstract class AbstractGatewayInstructionsFragment extends BaseFragment {

  /**
   * Holds an ActivationTracker, which only proceed uses, to call trackSearchAgain.
   */
  ActivationTracker presenter;
  AppScreenNavigator dialogs;

  private ViewBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AndroidSupportInjection.inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int layout = getLayoutId();
    // getLayoutId must return S5 or u2, the only ids that set binding before getRoot is called.
    if (layout == LayoutIds.S5) {
      SpeedPortInstructionsBinding buttonBinding = SpeedPortInstructionsBinding.inflate(inflater, container,
          false);
      binding = buttonBinding;
      // Both buttons lead to proceed; the two handlers differ only in name.
      buttonBinding.button.setOnClickListener(this::onNextClicked);
    } else if (layout == LayoutIds.u2) {
      HomeBaseInstructionsBinding buttonBinding = HomeBaseInstructionsBinding.inflate(inflater, container,
          false);
      binding = buttonBinding;
      buttonBinding.button.setOnClickListener(this::onDoneClicked);
    }
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  private void onNextClicked(final View v) {
    proceed();
  }

  private void onDoneClicked(final View v) {
    proceed();
  }

  void proceed() {
    // Records the event first, then shows the searching screen through the activity's support
    // fragment manager.
    presenter.trackSearchAgain();
    dialogs.showSearchingGateway(fragmentActivity.getSupportFragmentManager());
  }

  abstract int getLayoutId();
}

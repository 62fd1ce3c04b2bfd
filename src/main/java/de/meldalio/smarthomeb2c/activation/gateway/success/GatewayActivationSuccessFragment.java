/*
 * Final screen of gateway activation. onCreate injects dependencies and gets the view model from
 * this fragment's ViewModelProvider; onViewCreated notifies the view model, tracks the screen, and
 * fills in the image, title and description. The first button finishes the activation by
 * confirming with the view model and opening the pairing wizard, while the second button and the
 * back key both close the activity with a result code.
 */
package de.meldalio.smarthomeb2c.activation.gateway.success;

import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import app.ui.binding.ScrollGridBinding;

import dagger.android.support.AndroidSupportInjection;

import viewmodel.GatewayActivationSuccessViewModel;

import app.di.storage.PairingMode;

import analytics.tracking.ActivationTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import navigation.FragmentBackHandler;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import javax.inject.Inject;

public final class GatewayActivationSuccessFragment extends BaseFragment implements FragmentBackHandler {

  public static final String TAG = "GatewayActivationSuccessFragment";

  @Inject
  AppScreenNavigator dialogHelper;
  /**
   * Only tracking calls are made on it.
   */
  @Inject
  ActivationTracker navigator;
  @Inject
  ViewModelFactory<GatewayActivationSuccessViewModel> viewModelFactory;
  private GatewayActivationSuccessViewModel viewModel;
  private ScrollGridBinding binding;

  public GatewayActivationSuccessFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AndroidSupportInjection.inject(this);

    // The factory builds the view model, and the provider keeps it for this fragment, so it
    // outlives configuration changes.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(GatewayActivationSuccessViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
      View view = inflater.inflate(LayoutIds.fragment_gateway_activation_success, container, false);
      return view;
  }

  @Override
  public void onDestroyView() {
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

      viewModel.onViewShown();

    navigator.trackSuccess();

    binding = ScrollGridBinding.bind(view);
    binding.firstButton.setOnClickListener(this::onConfirmClick);
    binding.secondButton.setOnClickListener(this::onSkipClick);

    int imageSize
            = (int) getResources().getDimension(DimenIds.success_image_size);
    binding.gridLayout.setImageSize(imageSize, imageSize);
    binding.gridLayout.setImage(DrawableIds.img_gateway_activation_success);
    binding.gridLayout.setTitle(getString(ResourceIds2.gateway_activation_success_title));
    binding.gridLayout.setDescription(getString(ResourceIds2.gateway_activation_success_description));
  }

  void skipActivation() {

    navigator.trackSuccessNotNow();
    // Skipping ends the same way as the back key, after tracking the skip.
    onBackPressed();
  }

  private void onConfirmClick(View view) {

    completeActivation();
  }

  void completeActivation() {

      viewModel.onConfirm();

    navigator.trackSuccessPairingWizard();
      // Opens the pairing wizard in gateway-activation mode, with null as the second argument.
      dialogHelper.showPairingWizard(
              fragmentActivity.getSupportFragmentManager(), null, PairingMode.GATEWAY_ACTIVATION);
  }

  private void onSkipClick(View view) {

    skipActivation();
  }

  @Override
  public boolean onBackPressed() {

    // Sets the result code and closes the whole activity; returning true marks the back press as
    // handled.
    fragmentActivity.setResult(2105);
    fragmentActivity.finish();
    return true;
  }

}

/*
 * Shows the instructions for one gateway found during activation and passes the user's continue
 * taps to a GatewaySelectionPresenter. onCreate injects the fields and binds this fragment to the
 * presenter. onViewCreated then hands the gateway id from the arguments to selectGateway. The
 * GatewaySelectionView methods either fill the grid layout or navigate to the registration or
 * searching screen. The view binding exists only between onViewCreated and onDestroyView.
 */
package de.meldalio.smarthomeb2c.activation.gateway.found;

import app.presentation2.GatewaySelectionPresenter;
import app.presentation2.GatewaySelectionView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.ui.binding.GridNotifierBinding;

import dagger.android.support.AndroidSupportInjection;

import navigation.FragmentBackHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public class FoundGatewayFragment extends BaseFragment implements GatewaySelectionView, FragmentBackHandler {

  public static final String TAG = "FoundGatewayFragment";

  GatewaySelectionPresenter presenter;
  Utils utils;

  private GridNotifierBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before bindView, because presenter stays null until the Dagger members
    // injector sets it.
    AndroidSupportInjection.inject(this);
    presenter.bindView(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(LayoutIds.fragment_found_gateway, container, false);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The binding is set before selectGateway, so a showInstructions call made during
    // selectGateway can already reach the grid layout.
    binding = GridNotifierBinding.bind(view);
    Bundle arguments = getArguments();
    // With no arguments, for example when the fragment is built with the plain constructor instead
    // of newInstance, no gateway is selected.
    if (arguments != null) {
      String gatewayId = arguments.getString("gateway_id");
      presenter.selectGateway(gatewayId);
    }
    // Dismissing the notifier and tapping the action button both end in onContinueClicked; only
    // the notifier path hides the notifier first.
    binding.notifier.setNotifierListener(this::hideNotifierAndRetry);
    binding.actionButton.setOnClickListener(this::onRetryClicked);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // If the fragment is detached or the activity has no view with id ResourceIds.sn, the text is
    // left as it was.
    if (getActivity() != null) {
      TextView tv = (TextView) getActivity().findViewById(ResourceIds.sn);
      if (tv != null)
        tv.setText(StringIds.Yh);
    }
  }

  private void hideNotifierAndRetry() {
    binding.notifier.hide();
    presenter.onContinueClicked();
  }

  private void onRetryClicked(final View v) {
    presenter.onContinueClicked();
  }

  @Override
  public void onDestroy() {
    // Pairs with the bindView call in onCreate, so the presenter is given this view for the
    // fragment's whole life and released at its end.
    presenter.unbindView();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Cleared with the view; showInstructions uses binding and therefore needs the view to exist.
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void showGatewayNotFound() {
    // Navigates through the activity's support fragment manager, while showSerialNumber uses this
    // fragment's parent fragment manager.
    utils.getNavigator().showSearchingGateway(fragmentActivity.getSupportFragmentManager());
  }

  /**
   * The "gateway_id" key must match the key that onViewCreated reads.
   */
  public static FoundGatewayFragment newInstance(final String gatewayId) {
    final Bundle args = new Bundle();
    args.putString("gateway_id", gatewayId);
    final FoundGatewayFragment fragment = new FoundGatewayFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean onBackPressed() {
    // Pops the activity's back stack and returns true in every case.
    fragmentActivity.getSupportFragmentManager().popBackStack();
    return true;
  }

  @Override
  public void showSerialNumber(final String serialNumber) {
    utils.getNavigator().showGatewayRegistration(getParentFragmentManager(), serialNumber);
  }

  @Override
  public void showInstructions(final int image, final int title, final String gatewayId) {
    binding.gridLayout.setImage(image);
    binding.gridLayout.setTitle(getString(title));
    // StringIds.Xh is used as a format pattern, and gatewayId fills its placeholder; showGatewayId
    // in the activation fragment uses the same pattern.
    binding.gridLayout.setDescription(String.format(getString(StringIds.Xh), gatewayId));
  }
}

package de.meldalio.smarthomeb2c.activation.gateway.activate.webview;

import dagger.android.support.AndroidSupportInjection;
import resources.ResourceIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import presentation.WebViewContract;
import presentation.WebViewPresenter;

import de.meldalio.smarthomeb2c.commons.fragment.AuroraWebviewFragment;

/**
 * Web view step of gateway activation; finishes the host activity with 2105 on success, 2106 on
 * error and 411 on activation failure.
 */
public abstract class GatewayActivationWebViewAbstractFragment extends
    AuroraWebviewFragment implements WebViewContract {

  WebViewPresenter presenter;

  @Override
  protected void onGatewayRegistered(String gatewayPassword) {
    super.onGatewayRegistered(gatewayPassword);

    // After registration the page is replaced with about:blank, and the presenter is told first so
    // it can tell this load apart from a real page.
    reloadBlankPage();
  }

  @Override
  public void onActivationFailed() {
    // Same result code as the error screens' button, so both failure paths look alike to the
    // caller.
    fragmentActivity.setResult(411);
    fragmentActivity.finish();
  }

  @Override
  protected void onLoadAborted() {
    super.onLoadAborted();

    presenter.onLoadAborted();
  }

  private void reloadBlankPage() {
    showProgress();
    presenter.onBlankPageLoading();

    loadUrl("about:blank");
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Activity activity = getActivity();

    if (activity != null) {
      View titleContainer = activity.findViewById(ResourceIds.titleContainer);
      if (titleContainer != null) {
        // The title bar is hidden on this screen; the checks skip this when there is no activity
        // or the layout has no title container.
        titleContainer.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The presenter must be injected before anything touches it, including bindView below.
    AndroidSupportInjection.inject(this);

    super.onCreate(savedInstanceState);

    presenter.bindView(this);
  }

  @Override
  public void onDestroy() {
    // Unbound before super.onDestroy, mirroring onCreate, so the presenter never calls back into a
    // destroyed fragment.
    presenter.unbindView();

    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();

    presenter.start();
  }

  @Override
  public void onStop() {
    // The presenter is stopped before the fragment stops, the reverse of onStart.
    presenter.onStop();

    super.onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Bundle arguments = getArguments();
    if (arguments != null) {
      // Missing key defaults to false; without arguments the presenter keeps its own default.
      boolean logoutOnExit = arguments.getBoolean("logout_on_exit", false);
      presenter.setLogoutOnExit(logoutOnExit);
    }
  }

  @Override
  public void onSuccessResult() {
    fragmentActivity.setResult(2105);
    fragmentActivity.finish();
  }

  @Override
  public void onErrorResult() {
    fragmentActivity.setResult(2106);
    fragmentActivity.finish();
  }
}

/*
 * Screen where the user types the gateway activation code. It receives the gateway id and password
 * as arguments and passes them to ActivationCodeViewModel. The submit button is enabled only while
 * the view model reports a complete code, and submitting sends the code. Three LiveData streams
 * are observed. state drives the progress view, the error notifier and a return to the gateway
 * search. activatedGateway triggers navigation to the gateway activation step. Injection and view
 * model creation happen in onCreate, so both exist before onViewCreated wires the views.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activationCode;

import app.listeners2.SimpleTextWatcher;
import dagger.android.support.AndroidSupportInjection;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.binding.NotifierFormBinding;

import gateway.GatewayInformation;

import navigation.FragmentBackHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.view.InputField3;
import de.meldalio.uikit.Notifier;

public final class EnterGatewayActivationCodeFragment extends BaseFragment implements
    FragmentBackHandler {

  public static final String TAG = EnterGatewayActivationCodeFragment.class.getSimpleName();

  /**
   * Assigned by the members injector during onCreate and null before that point.
   */
  SentryHelper sentryHelper;
  ActivationCodeViewModel.ActivationCodeViewModelFactory viewModelFactory;
  AppScreenNavigator navigator;
  private Button submitButton;
  private View progressView;
  private Notifier notifier;
  private InputField3 inputField;
  /**
   * Retained by ViewModelProvider for this fragment, so it outlives view recreation while the
   * views below are rebound each time.
   */
  private ActivationCodeViewModel viewModel;

  private void onSubmitClicked(View view) {
    viewModel.submitCode(inputField.getInputText());
  }

  private void onGatewayActivated(GatewayInformation gatewayInformation) {
    navigateToNextStep(gatewayInformation.getId(), gatewayInformation.getPassword());
  }

  /**
   * LOADING only shows progress, and the error states hide it through showError.
   * RETRY_GATEWAY_DISCOVERY leaves the progress view as it is and opens the gateway search.
   */
  private void renderState(ActivationCodeViewModel.ViewState state) {
    switch (state) {
      case LOADING: {
        progressView.setVisibility(View.VISIBLE);
      }
      // The break sits after the case block's closing brace, which still ends the case.
      break;
      case GENERIC_ERROR: {
        showError(getString(ResourceIds2.gatewayActivationErrorGeneric));
      }
      break;
      case ACTIVATION_CODE_INVALID: {
        showError(getString(ResourceIds2.gatewayActivationErrorInvalidCode));
      }
      break;
      case ACTIVATION_CODE_ALREADY_USED: {
        showError(getString(ResourceIds2.gatewayActivationErrorUsedCode));
      }
      break;
      // As the last case it needs no break; any state not listed would render nothing.
      case RETRY_GATEWAY_DISCOVERY: {
        navigator.showSearchingGateway(getParentFragmentManager());
      }
    }
  }

  public static EnterGatewayActivationCodeFragment newInstance(String gatewayId,
      String gatewayPassword) {
    // These keys must match the ones read back in onViewCreated.
    Bundle args = new Bundle();
    args.putString("arg_gateway_id", gatewayId);
    args.putString("arg_gateway_password", gatewayPassword);

    EnterGatewayActivationCodeFragment fragment = new EnterGatewayActivationCodeFragment();

    fragment.setArguments(args);

    return fragment;
  }

  private void observeViewModel() {
    // Observers are tied to the view lifecycle, so they detach when the view is destroyed. When
    // re-attached, LiveData redelivers the latest value, so a stored state or activated gateway is
    // acted on again.
    viewModel.getActivatedGateway().observe(
        getViewLifecycleOwner(),
        this::onGatewayActivated
    );
    viewModel.getSubmitEnabled().observe(
        getViewLifecycleOwner(),
        submitButton::setEnabled
    );
    viewModel.getState().observe(
        getViewLifecycleOwner(),
        this::renderState
    );
  }

  private void showError(String errorText) {
    progressView.setVisibility(View.GONE);

    // Every error shown to the user is also reported to Sentry with its text.
    sentryHelper.captureMessage(errorText);

    inputField.showInErrorState();

    notifier.showForDuration(3000);

    notifier.setTitleText(errorText);
  }

  @Override
  public boolean onBackPressed() {
    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
    fragmentManager.popBackStack();
    // Returning true reports the back press as handled after popping the back stack.
    return true;
  }

  private void bindViews(NotifierFormBinding binding) {
    inputField = binding.inputField;
    progressView = binding.progressBar;
    notifier = binding.notifier;
    submitButton = binding.submitButton;
  }

  private void navigateToNextStep(String gatewayId, String gatewayPassword) {
    navigator.showGatewayActivation(getParentFragmentManager(), gatewayId, gatewayPassword);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    TextView textView = fragmentActivity.findViewById(ResourceIds.toolbarTitle);
    // setText with a resource id loads the string for that id.
    textView.setText(ResourceIds2.gatewayActivationTitle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before the ViewModelProvider call below, which needs viewModelFactory.
    AndroidSupportInjection.inject(this);

    // The factory is only used when no view model exists yet for this fragment; otherwise the
    // retained instance is returned.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(ActivationCodeViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_enter_gateway_activation_code, container, false);
  }

  @Override
  public void onDestroyView() {
    // The keyboard is hidden while the view still exists.
    hideKeyboard();

    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    NotifierFormBinding viewBinding = NotifierFormBinding.bind(view);

    bindViews(viewBinding);

    Window window = fragmentActivity.getWindow();

    // The mode is set on the activity's window and is not reset when this fragment goes away.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    inputField.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field's own text is read rather than s, and validity is rechecked on every
        // keystroke.
        viewModel.updateSubmitEnabled(inputField.getInputText());
      }
    });

    submitButton.setOnClickListener(this::onSubmitClicked);

    observeViewModel();

    Bundle arguments = getArguments();

    // Without arguments setGateway is never called, so the view model's device stays null.
    if (arguments != null) {
      String gatewayId = arguments.getString("arg_gateway_id");
      String gatewayPassword = arguments.getString("arg_gateway_password");

      // Runs on each view creation, so the device lookup and code tracking repeat whenever the
      // view is recreated.
      viewModel.setGateway(gatewayId, gatewayPassword);
    }
  }
}

/*
 * Runs the login form: the entered username and password go to LoginViewModel. The activity then
 * renders what the view model publishes through LiveData, namely login state, errors, per-field
 * validation, navigation targets, form validity, connectivity and a tarpit countdown. onCreate
 * wires everything in a fixed order: injection, view binding, the view model and its observers,
 * listeners, then the initial prefill and validation. Outcomes leave through setResult, either
 * RESULT_OK with trimmed credentials after a successful login or RESULT_GATEWAY_ID with a gateway
 * id chosen in local discovery. Telekom login and booking run as child activities whose result
 * codes return through onActivityResult.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import app.listeners2.SimpleTextWatcher;
import app.ui.OrientationAwareActivity;
import app.ui.binding.FormBinding;
import app.injection.ComponentInjection;

import resources.ResourceIds;

import app.data.FeatureCatalog;
import domain.TimeFormatter;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.bradero.client.exceptions.AuthException;

import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CredentialsScreenActivity extends OrientationAwareActivity {

  private static final Logger LOGGER =
      LoggerFactory.getLogger(CredentialsScreenActivity.class);

  /**
   * The same key names the username in the result of this activity, in incoming intents and in the
   * booking result, so prefillUsernameFromIntent reads all three alike.
   */
  private static final String USERNAME_EXTRA = "username_extra";
  private static final String PASSWORD_EXTRA = "password_extra";
  private static final String GATEWAY_ID_EXTRA = "gateway_id_extra";
  private static final String OPEN_TELEKOM_LOGIN_EXTRA = "open_telekom_login";
  private static final String FEATURE_FLAG_PROFILE_SWITCHER = "QA.profile_switcher";
  private static final String FEATURE_FLAG_TELEKOM_LOGIN = "TelekomLogin.enabled";
  private static final String FEATURE_FLAG_LOGIN_USERNAME = "Login.username";
  private static final String FEATURE_FLAG_LOGIN_PASSWORD = "Login.password";
  /**
   * Request codes tell onActivityResult which child activity answered: BOOKING_CODE for
   * StartBasicBookingActivity and LOGIN_CODE for TelekomLoginActivity.
   */
  private static final int BOOKING_CODE = 1000;
  private static final int LOGIN_CODE = 4233;
  /**
   * RESULT_GATEWAY_ID is the result this activity sets after local gateway discovery.
   * RESULT_LOGGED_IN and GATEWAY_ERROR are compared against results coming back from child
   * activities.
   */
  private static final int RESULT_GATEWAY_ID = 5;
  private static final int RESULT_LOGGED_IN = 3;
  private static final int GATEWAY_ERROR = 2;

  private LoginViewModel viewModel;

  private FormBinding binding;

  /**
   * These fields are not private and are not assigned in this class. They must hold values before
   * observeViewModel runs, because that method already reads networkManager.
   */
  ViewModelProvider.Factory viewModelFactory;
  NetworkManager networkManager;
  TimeFormatter timeFormatter;
  FeatureFlags featureFlags2;
  FeatureCatalog sessionStore;
  ConfigStrings urlProvider;

  private void onSubmitClicked(View v) {
    submitCredentials();
  }

  private void onTelekomLoginClicked(View v) {
    viewModel.startTelekomLogin();
  }

  private void onHelpClicked(View v) {
    openHelpWebview();
  }

  private void onLocalDiscoveryClicked(View v) {
    startLocalGatewayDiscovery();
  }

  private static void showDropDownOnClick(View v) {
    ((AutoCompleteTextView) v).showDropDown();
  }

  /**
   * The dropdown only ever lists the single username from the feature flags. Picking it puts the
   * matching password captured in setupSavedUsernames into the password field and logs in at once.
   */
  private void onSavedUsernameSelected(String password, AdapterView<?> parent, View view,
      int position, long id) {
    binding.inputText.setText(password);
    submitCredentials();
  }

  /**
   * Consumes every editor action, not only "done", by returning true. Login receives the raw,
   * untrimmed text of both fields.
   */
  private boolean onEditorSubmit(AutoCompleteTextView usernameField, TextInputEditText passwordField,
      TextView v, int actionId, KeyEvent event) {
    viewModel.login(usernameField.getText().toString(), passwordField.getText().toString());
    return true;
  }

  private void onUsernameFocusChanged(View v, boolean focus) {
    scrollToFocusedField(v);
  }

  private void onPasswordFocusChanged(View v, boolean focus) {
    scrollToFocusedField(v);
  }

  /**
   * Both long-click handlers return true even when the profile switcher flag is off, so the long
   * press is consumed either way.
   */
  private boolean onProfileSwitcherLongClick(View view) {
    return openProfileSwitcher();
  }

  private boolean onTelekomLoginLongClick(View view) {
    return openProfileSwitcher();
  }

  /**
   * Only the positive button opens local discovery. Cancel closes the dialog with no further
   * action.
   */
  private void onGatewayDialogButton(int which, GenericDialogListener.ButtonType buttonType) {
    if (GenericDialogListener.ButtonType.POSITIVE_BUTTON == buttonType) {
      showLocalGatewayDiscovery();
    }
  }

  /**
   * Every button, including dismissal through a button, clears the stored dialog and asks the view
   * model to check again. That result comes back through onInternetConnection.
   */
  private void onNoInternetDialogButton(int which, GenericDialogListener.ButtonType buttonType) {
    clearSession();
    viewModel.checkConnectivity();
  }

  /**
   * LiveData can emit null, so a null state is ignored rather than treated as a failure.
   */
  private void onState(LoginViewModel.LoginState state) {
    if (state == null) {
      return;
    }

    switch (state) {
      case LOGIN_SUCCESS:
        finishWithCredentials();
        break;

      case LOGGING_IN:
        showLoadingState();
        break;

      case LOGIN_FAILURE:
        showIdleState();
        break;

      default:
        LOGGER.error("Unhandled authentication state "
            + state.name());
        break;
    }
  }

  private void onFlowState(LoginViewModel.Destination destination) {
    if (destination == null) {
      return;
    }

    switch (destination) {
      case TELEKOM_LOGIN:
        startTelekomLogin();
        break;

      case USER_REGISTRATION:
        startBasicBooking();
        break;

      default:
        LOGGER.error("Unhandled flow state "
            + destination.name());
        break;
    }
  }

  /**
   * A missing remote connection leads to a dialog offering a local connection. Backend errors,
   * tarpitting and unhandled errors all share the general error toast.
   */
  private void onError(AuthException.Type errorType) {
    if (errorType == null) {
      return;
    }

    switch (errorType) {
      case NO_REMOTE_CONNECTION:
        showRemoteConnectionErrorOnUiThread();
        break;

      case INVALID_AUTHENTICATION:
        Toast.makeText(this, getString(ResourceIds.login_error_invalid_credentials),
            Toast.LENGTH_SHORT).show();
        break;

      case INTERNAL_BACKEND_ERROR:
      case ACCOUNT_TARPITTED:
      case UNHANDLED_ERROR:
        Toast.makeText(this, getString(ResourceIds.login_error_general),
            Toast.LENGTH_SHORT).show();
        break;

      default:
        LOGGER.error("Unhandled error state "
            + errorType.name());
        break;
    }
  }

  private void onValidationError(LoginViewModel.ValidationError validationState) {
    if (validationState == null) {
      return;
    }

    switch (validationState) {
      // Nothing to do here, because validateCredentials already cleared both field errors before
      // asking the view model.
      case VALID_CREDENTIALS:
        break;

      case EMPTY_USERNAME:
        binding.dropdownLayout.setError(getString(ResourceIds.login_error_empty_field));
        break;

      case EMPTY_PASSWORD:
        binding.inputLayout.setError(getString(ResourceIds.login_error_empty_field));
        break;

      case INVALID_USERNAME:
        binding.dropdownLayout.setError(getString(ResourceIds.login_error_invalid_username));
        break;

      default:
        LOGGER.error("Unhandled credential state "
            + validationState.name());
        break;
    }
  }

  /**
   * Once the connection is back, any dialog left from the offline state is cleared. Being offline
   * schedules the no-internet dialog.
   */
  private void onInternetConnection(boolean connected) {
    if (connected) {
      clearSession();
    } else {
      showNoInternetDialogOnUiThread();
    }
  }

  /**
   * Sends the text untrimmed. finishWithCredentials trims it only for the result, so typing " anna
   * " logs in with the spaces but returns "anna".
   */
  private void submitCredentials() {
    viewModel.login(binding.dropdownText.getText().toString(), binding.inputText.getText().toString());
  }

  /**
   * Errors are cleared first so each text change starts clean. The view model's answer then sets
   * at most the error it reports.
   */
  private void validateCredentials() {
    binding.dropdownLayout.setError(null);
    binding.inputLayout.setError(null);
    viewModel.updateFormValidity(binding.dropdownText.getText().toString(), binding.inputText.getText().toString());
  }

  private void finishWithCredentials() {
    // Re-enables the form before leaving, in case the activity is kept and shown again.
    showIdleState();

    Intent data = new Intent();
    data.putExtra(USERNAME_EXTRA, binding.dropdownText.getText().toString().trim());
    data.putExtra(PASSWORD_EXTRA, binding.inputText.getText().toString().trim());
    setResult(RESULT_OK, data);
    finish();
  }

  private void showRemainingTime(Long remainingTimeInMillis) {
    // A null countdown value would fail on unboxing. Any value of 0 or below hides the title and
    // gives the button its Login back.
    binding.titleText.setVisibility(remainingTimeInMillis > 0L ? View.VISIBLE : View.GONE);
    // With a positive countdown the button shows the formatted remaining time. Once it reaches 0
    // the normal login label returns.
    binding.submitButton.setText(remainingTimeInMillis > 0L ? timeFormatter.format(remainingTimeInMillis) : getString(de.meldalio.smarthomeb2c.R.string.login));
  }

  /**
   * If runOnUiThread throws IllegalStateException, the exception is swallowed and no dialog
   * appears.
   */
  private void showRemoteConnectionErrorOnUiThread() {
    try {
      runOnUiThread(this::showGatewayDialogDelayed);
    } catch (IllegalStateException e) {
    }
  }

  private void showGatewayDialogDelayed() {
    // new Handler() binds to the looper of the calling thread. Because this runs on the UI thread,
    // the dialog is shown there 200 ms later.
    new Handler().postDelayed(this::showGatewayDialog, 200);
  }

  private void showNoInternetDialogOnUiThread() {
    try {
      runOnUiThread(this::showNoInternetDialogDelayed);
    } catch (IllegalStateException e) {
    }
  }

  private void showNoInternetDialogDelayed() {
    new Handler().postDelayed(this::showNoInternetDialog, 200);
  }

  private void startBasicBooking() {
    final Intent bookingIntent = new Intent(this, StartBasicBookingActivity.class);
    startActivityForResult(bookingIntent, BOOKING_CODE);
  }

  private void startTelekomLogin() {
    Intent intent = new Intent(this, TelekomLoginActivity.class);
    startActivityForResult(intent, LOGIN_CODE);
  }

  /**
   * Result codes other than RESULT_LOGGED_IN and GATEWAY_ERROR, such as a cancel, are ignored and
   * the form stays open.
   */
  private void handleLoginResult(int resultCode) {
    if (RESULT_LOGGED_IN == resultCode) {
      finishWithCredentials();
    } else if (GATEWAY_ERROR == resultCode) {
      showToast();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case LOGIN_CODE:
        handleLoginResult(resultCode);
        break;

      case BOOKING_CODE:
        // A successful booking only prefills the username. Any other booking result goes through
        // the Telekom result handling, so a booking that returns 3 finishes this screen as logged
        // in.
        if (RESULT_OK == resultCode) {
          prefillUsernameFromIntent(data);
        } else {
          handleLoginResult(resultCode);
        }
        break;

      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * Does nothing for a null intent, a missing extra or an empty username. Setting the text fires
   * the validation watcher, and focus then moves to the password field.
   */
  private void prefillUsernameFromIntent(Intent intent) {
    if ((intent != null) && intent.hasExtra(USERNAME_EXTRA)) {
      String username = intent.getStringExtra(USERNAME_EXTRA);
      if ((username != null) && !username.isEmpty()) {
        binding.dropdownText.setText(username);

        // Focus on password field
        binding.inputText.requestFocus();
      }
    }
  }

  /**
   * The local discovery link does not open the discovery dialog. It calls openRegistration on the
   * view model with this activity and the package manager.
   */
  private void startLocalGatewayDiscovery() {
    viewModel.openRegistration(this, getPackageManager());
  }

  private void openHelpWebview() {
    // Records that help was opened, then fills the placeholders of the help URL with the webview
    // URL and the pid before loading it.
    sessionStore.onHelpOpened();
    String url = utils.getWebUtils().replaceUrlPlaceholders(getString(ResourceIds.help_url),
        urlProvider.getWebviewUrl(),
        urlProvider.getPid());
    WebviewActivity.startWithLoadToken(this, getString(ResourceIds.help_title), url, true);
  }

  private void showNoInternetDialog() {
    // Connectivity is checked again here because the 200 ms delay may have let the connection
    // return. In that case no dialog is shown.
    if (networkManager.hasInternet()) {
      return;
    }

    utils.getAppDialogController().showNoInternetConnectionDialog(
        getSupportFragmentManager(),
        this::onNoInternetDialogButton);
  }

  private void showGatewayDialog() {
    utils.getDialogHelper().showConfirmationDialog(
        getSupportFragmentManager(),
        getString(ResourceIds.remote_connection_error_title),
        getString(ResourceIds.remote_connection_error_message),
        this::onGatewayDialogButton,
        61,
        ResourceIds.local_connection_button,
        ResourceIds.dialog_cancel_button);
  }

  private void showLocalGatewayDiscovery() {
    // The dialog calls back with the chosen gateway id, which ends this activity through
    // returnGatewayId.
    LocalGatewayDiscoveryDialog dialog = new LocalGatewayDiscoveryDialog(this::returnGatewayId);
    dialog.show(getSupportFragmentManager(), LocalGatewayDiscoveryDialog.TAG);
  }

  private void returnGatewayId(String gatewayId) {
    // The caller gets RESULT_GATEWAY_ID with the id in GATEWAY_ID_EXTRA, and no credentials.
    Intent intent = new Intent().putExtra(GATEWAY_ID_EXTRA, gatewayId);
    setResult(RESULT_GATEWAY_ID, intent);
    finish();
  }

  private void clearSession() {
    // The stale dialog is dismissed before the reference is cleared, so setActiveDialog(null) does
    // not drop a dialog that is still showing.
    BraderoApplication.getInstance().dismissStaleDialog();
    BraderoApplication.getInstance().setActiveDialog(null);
  }

  private boolean openProfileSwitcher() {
    // With the QA flag off, the long press does nothing visible but is still consumed by the
    // caller.
    if (featureFlags2.is(FEATURE_FLAG_PROFILE_SWITCHER)) {
      Intent intent = new Intent(this, SwitchProfileActivity.class);
      startActivity(intent);
    }
    return true;
  }

  private void scrollToFocusedField(View v) {
    // Focus listeners also fire when focus is lost, so scrolling happens only for the view gaining
    // focus.
    if (v.hasFocus()) {
      binding.scrollView
          .smoothScrollTo(v.getScrollX(), v.getScrollY() + binding.submitButton.getHeight());
    }
  }

  private void showIdleState() {
    binding.progressBar.setVisibility(View.GONE);
    binding.dropdownText.setEnabled(true);
    binding.inputText.setEnabled(true);
    binding.submitButton.setEnabled(true);
    // errorText, the local discovery link, is enabled and disabled together with the inputs, so it
    // cannot be tapped while a login runs.
    binding.errorText.setEnabled(true);
  }

  private void showLoadingState() {
    binding.progressBar.setVisibility(View.VISIBLE);
    binding.dropdownText.setEnabled(false);
    binding.inputText.setEnabled(false);
    binding.submitButton.setEnabled(false);
    binding.errorText.setEnabled(false);
  }

  private void showToast() {
    Toast.makeText(this, getString(ResourceIds.login_error_general),
        Toast.LENGTH_SHORT).show();
  }

  private void setupSavedUsernames() {
    // Without the username flag, no adapter is set and the dropdown stays empty. The username and
    // password are read once here, so later flag changes are not picked up.
    if (!featureFlags2.has(FEATURE_FLAG_LOGIN_USERNAME)) {
      return;
    }

    String username = featureFlags2.getString(FEATURE_FLAG_LOGIN_USERNAME);
    String password = featureFlags2.getString(FEATURE_FLAG_LOGIN_PASSWORD);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(
        this,
        android.R.layout.simple_dropdown_item_1line,
        Collections.singletonList(username));

    binding.dropdownText.setAdapter(adapter);
    binding.dropdownText.setOnItemClickListener(
        (parent, view, position, id) -> onSavedUsernameSelected(password, parent, view, position,
            id));
  }

  private void setupListeners() {
    AutoCompleteTextView dropdownText = binding.dropdownText;
    TextInputEditText inputText = binding.inputText;

    // Force showing dropdown on click
    dropdownText.setOnClickListener(CredentialsScreenActivity::showDropDownOnClick);
    binding.submitButton.setOnClickListener(this::onSubmitClicked);
    binding.labelText.setOnClickListener(this::onHelpClicked);
    binding.secondaryButton.setOnClickListener(this::onTelekomLoginClicked);
    binding.errorText.setOnClickListener(this::onLocalDiscoveryClicked);
    // The field references are captured so the editor action reads the current text of both fields
    // at the moment the action fires.
    inputText.setOnEditorActionListener(
        (v, actionId, event) -> onEditorSubmit(dropdownText, inputText, v, actionId, event));

    // Scroll to the focused field
    dropdownText.setOnFocusChangeListener(this::onUsernameFocusChanged);
    inputText.setOnFocusChangeListener(this::onPasswordFocusChanged);

    // Validation on changed field
    SimpleTextWatcher validationWatcher = new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        validateCredentials();
      }
    };
    dropdownText.addTextChangedListener(validationWatcher);
    inputText.addTextChangedListener(validationWatcher);

    binding.iconImage.setOnLongClickListener(this::onProfileSwitcherLongClick);
    binding.secondaryButton.setOnLongClickListener(this::onTelekomLoginLongClick);
  }

  private void observeViewModel() {
    // Adding the view model as lifecycle observer lets it react to this activity's lifecycle
    // events. All observers use this activity as owner and stop when it is destroyed.
    getLifecycle().addObserver(viewModel);
    viewModel.getLoginState().observe(this, this::onState);
    viewModel.getLoginError().observe(this, this::onError);
    viewModel.getValidationErrors().observe(this, this::onValidationError);
    viewModel.getNavigationTarget().observe(this, this::onFlowState);
    // Form validity from the view model directly enables or disables the submit button.
    viewModel.getFormValid().observe(this, binding.submitButton::setEnabled);
    viewModel.getInternetAvailable().observe(this, this::onInternetConnection);
    viewModel.getTarpitCountdown().observe(this, this::showRemainingTime);
    // Network state changes tell the view model whether to log in remotely.
    networkManager.getNetworkState().observe(this, viewModel::setUseRemoteLogin);
  }

  private void setupLayoutTransitions() {
    // Keep focus on the active text field when a layout transition starts
    LayoutTransition layoutTransition = binding.contentLayout.getLayoutTransition();
    layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
    layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
      // Kept across transitions. If neither field has focus, the view focused in the previous
      // transition gets focus again.
      View focusedView;

      @Override
      public void startTransition(LayoutTransition transition, ViewGroup container, View view,
          int transitionType) {
        if (getBinding(CredentialsScreenActivity.this).dropdownText.hasFocus()) {
          focusedView = getBinding(CredentialsScreenActivity.this).dropdownText;
        } else if (getBinding(CredentialsScreenActivity.this).inputText.hasFocus()) {
          focusedView = getBinding(CredentialsScreenActivity.this).inputText;
        }
        if (focusedView != null) {
          focusedView.requestFocus();
        }
      }

      @Override
      public void endTransition(LayoutTransition transition, ViewGroup container, View view,
          int transitionType) {
      }
    });
  }

  private void updateTelekomLoginVisibility() {
    // One flag controls both the Telekom button and fieldLayout together.
    final boolean isVisible = featureFlags2.is(FEATURE_FLAG_TELEKOM_LOGIN);
    final int visibility = isVisible ? View.VISIBLE : View.GONE;
    binding.secondaryButton.setVisibility(visibility);
    binding.fieldLayout.setVisibility(visibility);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection runs before anything reads the injected fields. The binding must exist before
    // setupLayoutTransitions and all later steps.
    ComponentInjection.injectActivity(this);
    binding = FormBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupLayoutTransitions();

    // Initialize ViewModel
    viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory)
        .get(LoginViewModel.class);
    // Observers are registered before prefill and validateCredentials run, so the validation
    // result from the initial text reaches onValidationError and the submit button.
    observeViewModel();
    setupListeners();
    setupSavedUsernames();
    prefillUsernameFromIntent(getIntent());
    validateCredentials();
    updateTelekomLoginVisibility();

    // A caller can skip the form by asking for Telekom login straight away. The view model then
    // emits TELEKOM_LOGIN, which onFlowState turns into the child activity.
    if (getIntent().getBooleanExtra(OPEN_TELEKOM_LOGIN_EXTRA, false)) {
      viewModel.startTelekomLogin();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only the username of the new intent is used. The Telekom login extra is not read here, and
    // getIntent() still returns the original intent.
    prefillUsernameFromIntent(intent);
  }

  /** Accessor for the binding, used by the anonymous transition listener. */
  static FormBinding getBinding(CredentialsScreenActivity context) {
    return context.binding;
  }
}

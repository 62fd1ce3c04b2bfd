/*
 * Shows the email and password form that creates an account for an external user profile, and
 * turns the view model's states into screen changes. onCreate builds the
 * AccountRegistrationViewModel from the injected use cases. On a fresh start only, it then loads
 * the profile with the id and code from the arguments. onViewCreated sends each text change to
 * validation and each button click to registration. It then observes two LiveData: email validity
 * enables the button, and the account state drives renderState. The fields must be injected in
 * onAttach, before onCreate passes them to the factory.
 */
package de.meldalio.smarthomeb2c.activation.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import app.listeners2.SimpleTextWatcher;

import connectivity.ConnectivityChecker;

import dagger.android.support.AndroidSupportInjection;
import resources.R;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.CreateExternalUserProfileAccount;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetExternalUserProfile;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.authentication.Authenticator;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import javax.inject.Inject;

import tracking.RegistrationNavigator;

/**
 * Account registration step of the gateway activation. It is opened with the external user
 * profile id and the activation code the activation deep link carries; the registration form
 * reads them from its arguments. Once the new account is signed in, the activation goes on to
 * the gateway search (or to the no-Wi-Fi screen without Wi-Fi).
 */
public final class AccountRegistrationFragment extends BaseFragment {

    public static final String TAG = AccountRegistrationFragment.class.getSimpleName();

    /**
     * Argument keys that newInstance writes and getUserId and getToken read back.
     */
    private static final String ARG_USER_ID = "external_user_profile_id";
    private static final String ARG_TOKEN = "activation_code";

    /**
     * Public so field injection can set them in onAttach; onCreate hands all of them to the view
     * model.
     */
    @Inject
    public GetExternalUserProfile getExternalUserProfile;
    @Inject
    public CreateExternalUserProfileAccount createAccount;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public RegistrationNavigator tracker;
    @Inject
    public ConnectivityChecker connectivity;
    @Inject
    public Authenticator authenticator;
    @Inject
    public PreferencesProvider preferences;
    @Inject
    public UserLoggedIn userLoggedIn;
    @Inject
    public AppScreenNavigator navigator;

    /**
     * Obtained through a ViewModelProvider scoped to this fragment, so the instance and its state
     * outlive configuration changes.
     */
    private AccountRegistrationViewModel viewModel;
    private EditText emailField;
    private EditText passwordField;
    private TextView errorText;
    private View progressView;

    /**
     * Both values go into the arguments bundle, so they survive recreation of the fragment; a null
     * value makes the matching getter return null.
     */
    public static AccountRegistrationFragment newInstance(final String userId, final String token) {
        final AccountRegistrationFragment fragment = new AccountRegistrationFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_TOKEN, token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so every injected field is set before onCreate
        // reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory lambda runs only when this owner has no view model yet; after a rotation the
        // existing instance comes back and the newly injected fields are not passed in.
        viewModel = new ViewModelProvider(this, new ViewModelFactory<>(() -> new AccountRegistrationViewModel(getExternalUserProfile,
                createAccount, analytics, tracker, connectivity, authenticator, preferences, userLoggedIn)))
                .get(AccountRegistrationViewModel.class);
        // A restored fragment skips the fetch; only a creation without saved state starts loading
        // the profile.
        if (savedInstanceState == null) {
            viewModel.fetchProfile(getUserId(), getToken());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_registration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailField = view.findViewById(R.id.account_registration_email);
        passwordField = view.findViewById(R.id.account_registration_password);
        errorText = view.findViewById(R.id.account_registration_error);
        progressView = view.findViewById(R.id.account_registration_progress);
        final Button registerButton = view.findViewById(R.id.account_registration_register);

        // One watcher serves both fields, so an edit in either field revalidates the pair with
        // both current texts.
        final SimpleTextWatcher validation = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.validateInput(emailField.getText().toString(), passwordField.getText().toString());
            }
        };
        emailField.addTextChangedListener(validation);
        passwordField.addTextChangedListener(validation);
        // The texts are read at click time, not taken from the last validation.
        registerButton.setOnClickListener(v -> viewModel.register(emailField.getText().toString(), passwordField.getText().toString()));

        // Observing with the view lifecycle owner removes the observers with the view, so a view
        // rebuilt from the back stack does not get doubled observers. Only email validity gates
        // the button.
        viewModel.getEmailValid().observe(getViewLifecycleOwner(), registerButton::setEnabled);
        viewModel.getAccountState().observe(getViewLifecycleOwner(), this::renderState);
    }

    /**
     * The progress view is visible only in LOADING. States without an error case (LOADING,
     * SUCCESS, NO_WIFI_CONNECTED) leave the error text as it is, and only CLEAR_ERRORS hides it.
     * For example, REGISTRATION_ERROR followed by LOADING keeps the old message visible under the
     * spinner.
     */
    private void renderState(AccountRegistrationViewModel.AccountState state) {
        progressView.setVisibility(state == AccountRegistrationViewModel.AccountState.LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case CLEAR_ERRORS:
                errorText.setVisibility(View.GONE);
                break;
            case GET_PROFILE_ERROR:
                showError(R.string.account_registration_error_profile);
                break;
            case REGISTRATION_ERROR:
                showError(R.string.account_registration_error_registration);
                break;
            case AUTHENTICATION_ERROR:
                showError(R.string.account_registration_error_authentication);
                break;
            case INVALID_EMAIL:
                showError(R.string.account_registration_error_email);
                break;
            case INVALID_PASSWORD:
                showError(R.string.account_registration_error_password);
                break;
            case ACCOUNT_ALREADY_REGISTERED:
                showError(R.string.account_registration_error_already_registered);
                break;
            case SUCCESS:
                navigator.showSearchingGateway(getParentFragmentManager());
                break;
            case NO_WIFI_CONNECTED:
                // The lambda passed along lets the no-Wi-Fi screen continue to the gateway search.
                navigator.showNoWifiConnection(getParentFragmentManager(), () -> navigator.showSearchingGateway(getParentFragmentManager()));
                break;
        }
    }

    /**
     * text is a string resource id, not the message itself.
     */
    private void showError(int text) {
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when the fragment has no arguments or the key is missing; getToken behaves the
     * same way.
     */
    String getUserId() {
        return getArguments() != null ? getArguments().getString(ARG_USER_ID) : null;
    }

    String getToken() {
        return getArguments() != null ? getArguments().getString(ARG_TOKEN) : null;
    }
}

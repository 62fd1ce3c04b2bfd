/*
 * Runs the password step of activating a found gateway. It forwards input to a
 * GatewayActivationPresenter and renders what comes back. onCreate injects the fields and binds
 * the fragment. onViewCreated looks up the views and starts activation with the gateway id
 * argument and the string StringIds.d7 as serial number. The button, the keyboard's done action
 * and dismissing the notifier each send the current field text to submitPassword. The
 * GatewayActivationView methods switch the model artwork and show progress, field errors,
 * AppScreenNavigator dialogs or the success screen.
 */
package de.meldalio.smarthomeb2c.activation.gateway.found.sps;

import app.gateway.GatewayActivationPresenter;
import app.gateway.GatewayActivationView;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import dagger.android.support.AndroidSupportInjection;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.uikit.GridElementLayout;
import de.meldalio.uikit.Notifier;

public final class FoundSpeedPortSmartFragment extends BaseFragment implements GatewayActivationView {

  public static final String TAG = "FoundSpeedPortSmartFragment";

  GatewayActivationPresenter presenter;
  AppScreenNavigator dialogs;

  /**
   * These are filled by bindViews and stay null until onViewCreated, so every view callback needs
   * the view to exist.
   */
  private GridElementLayout gridLayout;
  private TextInputEditText inputField;
  private TextInputLayout inputLayout;
  private View progressView;
  private Button submitButton;
  private Notifier notifier;
  private TextView statusText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Has to run before bindView, because presenter is null until it is injected.
    AndroidSupportInjection.inject(this);
    presenter.bindView(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.fragment_found_speedport_smart, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run first, since the notifier listener below and every view callback depend on the
    // fields it sets.
    bindViews(view);
    notifier.setNotifierListener(this::onNotifierDismissed);
    Bundle args = getArguments();
    if (args != null) {
      String gatewayId = args.getString("gateway_id");
      // The serial number passed on is a fixed string resource, not a value taken from the
      // arguments.
      String serialNumber = getString(StringIds.d7);
      // Only reached when arguments are present, so activation starts only for instances built
      // with newInstance.
      presenter.startActivation(gatewayId, serialNumber);
    }
  }

  @Override
  public void onDestroy() {
    presenter.unbindView();
    super.onDestroy();
  }

  private void onSubmitClicked(final View v) {
    presenter.submitPassword(String.valueOf(inputField.getText()));
  }

  private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    // Only the done action submits and is consumed by returning true; any other action returns
    // false and gets the default handling.
    if (EditorInfo.IME_ACTION_DONE == actionId) {
      presenter.submitPassword(String.valueOf(inputField.getText()));
      return true;
    }
    return false;
  }

  private void onNotifierDismissed() {
    // Dismissing the notifier that showConsoleError shows hides it and resubmits the current text.
    notifier.hide();
    presenter.submitPassword(String.valueOf(inputField.getText()));
  }

  public static FoundSpeedPortSmartFragment newInstance(final String gatewayId) {
    final Bundle args = new Bundle();
    args.putString("gateway_id", gatewayId);
    final FoundSpeedPortSmartFragment fragment = new FoundSpeedPortSmartFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void setTitle(final String title) {
    // Finds ResourceIds.sn in the activity, not in this fragment's view, and sets its text.
    TextView tv = fragmentActivity.findViewById(ResourceIds.sn);
    tv.setText(title);
  }

  @Override
  public void showProModel() {
    // The only model method that uses one string for both the activity text and the grid title,
    // and the only one that sets statusText, here to He.
    setTitle(getString(StringIds.Ie));
    gridLayout.setImage(DrawableIds.h7);
    gridLayout.setTitle(getString(StringIds.Ie));
    statusText.setText(StringIds.He);
  }

  @Override
  public void showSmart4PlusModel() {
    // The activity text (Le) and the grid title (Ke) differ here, and statusText keeps whatever it
    // showed before.
    setTitle(getString(StringIds.Le));
    gridLayout.setImage(DrawableIds.X1);
    gridLayout.setTitle(getString(StringIds.Ke));
  }

  @Override
  public void showSmart4Model() {
    setTitle(getString(StringIds.Ne));
    gridLayout.setImage(DrawableIds.X1);
    gridLayout.setTitle(getString(StringIds.Je));
  }

  @Override
  public void showUnknownModel() {
    // Uses the same texts as showSmart4Model; only the image differs, e4 instead of X1.
    setTitle(getString(StringIds.Ne));
    gridLayout.setImage(DrawableIds.e4);
    gridLayout.setTitle(getString(StringIds.Je));
  }

  @Override
  public void showGatewayId(final String gatewayId) {
    // StringIds.Xh is used as a format pattern, and gatewayId fills its placeholder.
    gridLayout.setDescription(String.format(getString(StringIds.Xh), gatewayId));
  }

  @Override
  public void resetInputError() {
    // Turning error display off removes the message that showInvalidPassword set.
    inputLayout.setErrorEnabled(false);
  }

  @Override
  public void showInvalidPassword() {
    // Setting non-null error text turns the layout's error display back on.
    inputLayout.setError(getString(StringIds.ye));
  }

  @Override
  public void showUsedActivationCode() {
    // This and the error dialogs below all go through the activity's support fragment manager;
    // showCodeNotFound also passes on the code and the serial number.
    dialogs.showActivationErrorUsedCode(fragmentActivity.getSupportFragmentManager());
  }

  @Override
  public void showInvalidActivationCode() {
    dialogs.showActivationErrorInvalidCode(fragmentActivity.getSupportFragmentManager());
  }

  @Override
  public void showCodeNotFound(final String activationCode, final String serialNumber) {
    dialogs.showActivationErrorCodeNotFound(fragmentActivity.getSupportFragmentManager(), activationCode, serialNumber);
  }

  @Override
  public void showGenericError() {
    dialogs.showActivationErrorGeneric(fragmentActivity.getSupportFragmentManager());
  }

  @Override
  public void showProgress() {
    // While the progress view shows, the button cannot submit; the keyboard's done action is not
    // blocked here.
    submitButton.setEnabled(false);
    progressView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    // Enables the button in every case, so an earlier setButtonEnabled(false) is overridden when
    // progress ends.
    submitButton.setEnabled(true);
    progressView.setVisibility(View.GONE);
  }

  @Override
  public void setButtonEnabled(final boolean enabled) {
    submitButton.setEnabled(enabled);
  }

  @Override
  public void showActivationSuccess(final String name, final String id) {
    dialogs.showGatewayActivation(fragmentActivity.getSupportFragmentManager(), name, id);
  }

  @Override
  public void showConsoleError() {
    // Passes 3000 as the duration; Notifier decides the unit.
    notifier.showForDuration(3000);
  }

  /**
   * Each lookup expects fragment_found_speedport_smart to hold a view of the matching type under
   * that id.
   */
  public void bindViews(final View root) {
    gridLayout = root.findViewById(ResourceIds.Y7);
    inputField = root.findViewById(ResourceIds.d8);
    inputLayout = root.findViewById(ResourceIds.e8);
    progressView = root.findViewById(ResourceIds.b8);
    submitButton = root.findViewById(ResourceIds.c8);
    notifier = root.findViewById(ResourceIds.Z7);
    statusText = root.findViewById(ResourceIds.a8);

    inputField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

      }

      @Override
      public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Each edit passes the whole current text; typing a third character, for example, sends
        // the three-character string.
        presenter.onPasswordTextChanged(s);
      }

      @Override
      public void afterTextChanged(final Editable s) {

      }
    });
    submitButton.setOnClickListener(this::onSubmitClicked);
    inputField.setOnEditorActionListener(this::onEditorAction);
  }
}

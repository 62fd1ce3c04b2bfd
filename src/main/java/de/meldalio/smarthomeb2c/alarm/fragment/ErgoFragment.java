/*
 * Screen that shows whether a partner product is active and lets the user activate it, read about
 * it or delete it, serving as the SecurityView of a SecurityPresenter. onCreate injects
 * dependencies and binds the presenter; onViewCreated binds views, wires the buttons and asks the
 * presenter to load state, and showState switches the screen between activate mode and delete
 * mode. A delete tap first shows a confirmation dialog, and only a positive answer reaches
 * presenter.onDeleteConfirmed; closeScreen pops the back stack.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import app.alarm2.SecurityPresenter;
import app.alarm2.SecurityView;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.InfoView;

public class ErgoFragment extends BaseFragment implements SecurityView {

  /**
   * Package-private so the injector setters can assign it; it is null until the injection call in
   * onCreate.
   */
  SecurityPresenter presenter;

  Utils utils;

  PreferencesProvider preferencesProvider;

  private Toolbar toolbar;

  private InfoView infoView;

  private View contentView;

  private Button activateButton;

  private Button websiteButton;

  private Button deleteButton;

  /**
   * Must run before setupListeners and showState, which dereference these views.
   */
  private void bindViews(View view) {
    toolbar = view.findViewById(ResourceIds.toolbar);

    TextView titleText = view.findViewById(ResourceIds.toolbarTitle);
    titleText.setText(StringIds.ergoTitle);

    infoView = view.findViewById(ResourceIds.ergoInfo);

    contentView = view.findViewById(ResourceIds.ergoContent);

    activateButton = view.findViewById(ResourceIds.ergoActivateButton);
    websiteButton = view.findViewById(ResourceIds.ergoWebsiteButton);
    deleteButton = view.findViewById(ResourceIds.ergoDeleteButton);
  }

  private void setupListeners() {
    // The back arrow dismisses through the dialog helper instead of popping the back stack the way
    // closeScreen does.
    toolbar.setNavigationOnClickListener(v -> utils.getDialogHelper().dismiss());

    // One listener for all three buttons that dispatches on the clicked view's id; an id matching
    // none of them does nothing.
    View.OnClickListener buttonsListener = view -> {
      int viewId = view.getId();
      if (viewId == ResourceIds.ergoActivateButton) {

        utils.getNavigator().showErgoWebView(fragmentActivity.getSupportFragmentManager());

      } else if (viewId == ResourceIds.ergoWebsiteButton) {

        // Opens the product web page in WebviewActivity, titled with the same string as the
        // toolbar.
        WebviewActivity.start(
            fragmentActivity,
            getString(StringIds.ergoTitle),
            "https://www.ergo.de/de/Produkte/Hausrat-und-Gebaeudeversicherung/SafeHome");

      } else if (viewId == ResourceIds.ergoDeleteButton) {
        showConfirmDialog();
      }
    };

    activateButton.setOnClickListener(buttonsListener);
    websiteButton.setOnClickListener(buttonsListener);
    deleteButton.setOnClickListener(buttonsListener);
  }

  private void showConfirmDialog() {

    // Asks for confirmation with the partner name in the message and with positive and negative
    // labels from resources; the answer comes back through onDialogButton.
    utils.getDialogHelper()
        .showConfirmationDialog(
            fragmentActivity.getSupportFragmentManager(),
            "",
            getString(StringIds.deleteConfirmMessage, getString(StringIds.partnerName)),
            this::onDialogButton,
            542,
            StringIds.dialogPositive,
            StringIds.dialogNegative);
  }

  private void onDialogButton(int id, GenericDialogListener.ButtonType type) {
    // Any button type other than positive leaves everything unchanged.
    if (type == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
      presenter.onDeleteConfirmed();
    }
  }

  /**
   * Takes no arguments; the fragment gets its state from the presenter.
   */
  public static ErgoFragment newInstance() {
    return new ErgoFragment();
  }

  @Override
  public void closeScreen() {
    fragmentActivity.getSupportFragmentManager().popBackStack();
  }

  @Override
  public void showState(boolean isDeleteMode) {

    // Delete mode hides the content and the activate button and shows only delete, while the other
    // mode reverses this; websiteButton's visibility is not touched in either case. The info text
    // is rebuilt on each call, with the partner product name when active and with product and
    // partner names when inactive.
    if (isDeleteMode) {

      contentView.setVisibility(View.GONE);
      activateButton.setVisibility(View.GONE);
      deleteButton.setVisibility(View.VISIBLE);

      infoView.setText(getString(StringIds.activeInfoText, getString(StringIds.partnerProductName)));

    } else {

      contentView.setVisibility(View.VISIBLE);
      activateButton.setVisibility(View.VISIBLE);
      deleteButton.setVisibility(View.GONE);

      infoView.setText(getString(StringIds.inactiveInfoText, getString(StringIds.productName), getString(StringIds.partnerName)));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection comes first because presenter is null until then; only afterwards does the
    // fragment bind itself as the presenter's view.
    BraderoApplication.getInstance()
        .getSessionComponent()
        .injectErgo(this);

    presenter.bindView(this);

  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.fragment_ergo, container, false);
    return view;
  }

  @Override
  public void onDestroy() {
    // Unlike AlarmSystemSettingsFragment, the base teardown runs first, and the presenter is then
    // unregistered and unbound, in that order.
    super.onDestroy();

    presenter.unregister();
    presenter.unbindView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    bindViews(view);
    setupListeners();

    // loadState runs last so that views and listeners exist before showState is called.
    presenter.loadState();
  }
}

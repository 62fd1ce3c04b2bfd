/*
 * Shows a closing screen built from a ServerConfig: its description, url and title fill the title,
 * the subtitle and the action button. The connect button reports onConnected, while the close
 * button and the back key both report onDisconnected. Each report happens only when a listener was
 * passed in the arguments.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.welldone;

import app.model3.ConnectionListener;
import app.model3.ServerConfig;
import app.resources.LayoutIds;
import resources.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;

public class AlarmWizardWellDoneFragment
    extends BaseFragment
    implements BackKeyListener, View.OnClickListener {
  public static final String TAG = de.meldalio.smarthomeb2c.alarm.wizard.welldone.AlarmWizardWellDoneFragment.class.getName();

  private Button actionButton;
  private View dismissView;
  private TextView titleView;
  private TextView subtitleView;

  private ConnectionListener listener;
  private ServerConfig model;

  /**
   * Both values go into the fragment arguments under the keys that onCreate reads back.
   */
  public static AlarmWizardWellDoneFragment newInstance(ConnectionListener listener,
                                                        ServerConfig model) {
    AlarmWizardWellDoneFragment instance = new AlarmWizardWellDoneFragment();
    Bundle args = new Bundle();
    args.putSerializable("listener", listener);
    args.putSerializable("model", model);

    instance.setArguments(args);
    return instance;
  }

  @Override
  public void onBackKeyPressed() {
    notifyListener();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ViewIds.connectButton) {
      if (listener != null) {
        listener.onConnected();
      }
    } else if (id == ViewIds.closeButton) {
      notifyListener();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BraderoApplication.getInstance().getAppComponent().injectAlarmWizardWellDoneFragment(this);

    Bundle args = getArguments();
    // Without arguments both fields stay null, and every listener call below checks for null
    // first.
    if (args != null) {
      listener = (ConnectionListener) args.getSerializable("listener");
      model = (ServerConfig) args.getSerializable("model");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.fragment_alarm_wizard_well_done, container, false);
    // bindViews must run first, because bindContent writes to the widgets it looks up.
    bindViews(view);
    bindContent();
    return view;
  }

  private void bindContent() {
    actionButton.setOnClickListener(this);
    dismissView.setOnClickListener(this);

    titleView.setText(model.getDescription());
    subtitleView.setText(model.getUrl());
    actionButton.setText(model.getTitle());
    // The action button is shown only when the config is not enabled, so isEnabled() returning
    // true hides it.
    actionButton.setVisibility(model.isEnabled() ? View.GONE : View.VISIBLE);
  }

  private void notifyListener() {
    if (listener != null) {
      listener.onDisconnected();
    }
  }

  private void bindViews(View view) {
    actionButton = view.findViewById(ViewIds.connectButton);
    dismissView = view.findViewById(ViewIds.closeButton);
    titleView = view.findViewById(ViewIds.titleLabel);
    subtitleView = view.findViewById(ViewIds.subtitleLabel);
  }
}

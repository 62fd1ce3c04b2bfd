/*
 * Runs the sensor-selection step of the alarm wizard as the view of an injected presenter.
 * onCreate reads the listener and alarm state from the arguments, binds this fragment to the
 * presenter and passes it the state. onCreateView binds the widgets and then asks the presenter to
 * refresh; results come back through showState and showControls. Outer zones fill deviceGrid and
 * inner zones fill sensorGrid, each with its own header. Sensor toggles, the next button and the
 * page indicator all send user actions to the presenter, and its zone callbacks are passed on to
 * the listener.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.sensor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.alarm5.AlarmPresenter;
import app.alarm5.AlarmState;
import app.alarm5.AlarmStateListener;
import app.alarm5.AlarmView2;
import app.home.model.Device2;
import app.home.model.Scene;
import app.resources.LayoutIds;
import app.resources.StringIds;
import resources.ViewIds;

import de.meldalio.smarthomeb2c.alarm.view.TextPageIndicator;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ExpandableGridView;
import de.meldalio.uikit.CustomToast;

import java.util.List;

import javax.inject.Inject;

public class AlarmWizardSensorFragment
    extends BaseFragment
    implements AlarmView2 {
  public static final String TAG = de.meldalio.smarthomeb2c.alarm.wizard.sensor.AlarmWizardSensorFragment.class.getName();

  private ExpandableGridView sensorGrid;
  private ExpandableGridView deviceGrid;
  private View emptyView;
  private View sensorHeaderView;
  private View deviceHeaderView;
  private TextPageIndicator pageIndicator;
  private View nextButton;
  private AlarmStateListener listener;
  private AlarmState model;

  @Inject
  AlarmPresenter<AlarmView2> presenter;
  @Inject
  Utils utils;

  /**
   * Stores both values in the arguments bundle under the keys that onCreate reads back.
   */
  public static AlarmWizardSensorFragment newInstance(AlarmStateListener listener,
                                                      AlarmState model) {
    AlarmWizardSensorFragment instance = new AlarmWizardSensorFragment();
    Bundle args = new Bundle();
    args.putSerializable("alarm_listener", listener);
    args.putSerializable("alarm_model", model);

    instance.setArguments(args);
    return instance;
  }

  @Override
  public void showZoneSummary(List<Scene> innerZones, List<Scene> outerZones) {
    if (listener != null) {
      listener.onInnerZonesChanged(innerZones, outerZones);
    }
    utils.getDialogHelper().dismissDialog();
  }

  @Override
  public void showControls(boolean showNext, boolean enableNext, boolean noSensors, boolean noDevices) {
    // The toast appears only when noSensors and noDevices are both true; the next state is applied
    // either way.
    showResultToast(noSensors, noDevices);
    setNextEnabled(enableNext);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run before bindView and setState below, because presenter is an injected
    // field and is null until then.
    BraderoApplication.getInstance().getSessionComponent().injectWizardSensor(this);

    Bundle args = getArguments();
    if (args != null) {
      listener = (AlarmStateListener) args.getSerializable("alarm_listener");
      model = (AlarmState) args.getSerializable("alarm_model");
    }

    // The presenter is bound here and unbound in onDetach, so it refers to this fragment only
    // between those two lifecycle calls.
    presenter.bindView(this);
    presenter.setState(model);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.fragment_alarm_wizard_sensor, container, false);

    // bindViews must run first: setHeaderTexts reads the header views it inflates, and showState
    // and showControls write to the fields it sets.
    bindViews(view);
    setHeaderTexts();

    presenter.refreshState();
    return view;
  }

  @Override
  public void onDetach() {
    presenter.unbindView();
    super.onDetach();
  }

  @Override
  public void showZoneDetails(List<Scene> innerZones, List<Scene> outerZones) {
    if (listener != null) {
      listener.onOuterZonesChanged(innerZones, outerZones);
    }
  }

  @Override
  public void showState(AlarmState model, boolean enableNext) {
    bindModel(model, enableNext);
  }

  /**
   * Adds up the unconstrained measured height of every adapter row and fixes the list to that
   * total, so all rows show at once instead of scrolling. For rows of 48, 48 and 60 px, the list
   * becomes 156 px tall.
   */
  private void measureListHeight(ListView view) {
    Adapter adapter = view.getAdapter();
    int totalHeight = 0;

    for (int i = 0; i < adapter.getCount(); i++) {
      View item = adapter.getView(i, null, view);
      item.measure(0, 0);
      totalHeight += item.getMeasuredHeight();
    }
    ViewGroup.LayoutParams params = view.getLayoutParams();
    params.height = totalHeight;
    view.setLayoutParams(params);
  }

  private void bindModel(AlarmState model, boolean enableNext) {
    // Bind the model to the view.
    if (model.getOuterZones().size() > 0) {
      deviceGrid.setAdapter(new SensorListAdapter(model.getOuterZones(), new SensorClickListener()));
      deviceGrid.addHeaderView(deviceHeaderView);
      deviceGrid.setVisibility(View.VISIBLE);

      // Measure adjust the ListView height to encapsulate all ListView items
      measureListHeight(deviceGrid);
    }

    if (model.getInnerZones().size() > 0) {
      sensorGrid.setAdapter(new SensorListAdapter(model.getInnerZones(), new SensorClickListener()));
      sensorGrid.addHeaderView(sensorHeaderView);
      sensorGrid.setVisibility(View.VISIBLE);

      // Measure adjust the ListView height to encapsulate all ListView items
      measureListHeight(sensorGrid);
    }

    // The empty view shows only when both lists are empty; a single zone in either list hides it.
    emptyView.setVisibility(model.getOuterZones().size() > 0 || model.getInnerZones().size() > 0 ? View.GONE : View.VISIBLE);

    setIndicatorTitle(model.getLabel(), enableNext);

    // The next button does the same thing as the indicator's forward action: it loads zone
    // details.
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.loadZoneDetails();
      }
    });
  }

  /**
   * Both headers use the same layout and ids, so the texts are set separately on each inflated
   * instance.
   */
  private void setHeaderTexts() {
    TextView sensorTitle = sensorHeaderView.findViewById(ViewIds.llZoneTitle);
    sensorTitle.setText(StringIds.tk_alarm_wizard_zones_inner_nodevice_title);
    TextView sensorDesc = sensorHeaderView.findViewById(ViewIds.llZoneDesc);
    sensorDesc.setText(StringIds.tk_alarm_wizard_zones_inner_nodevice_desc);

    TextView deviceTitle = deviceHeaderView.findViewById(ViewIds.llZoneTitle);
    deviceTitle.setText(StringIds.tk_alarm_wizard_zones_outer_withdevice_title);
    TextView deviceDesc = deviceHeaderView.findViewById(ViewIds.llZoneDesc);
    deviceDesc.setText(StringIds.tk_alarm_wizard_zones_outer_withdevice_desc);
  }

  private void setIndicatorTitle(String title, boolean enableForward) {
    pageIndicator.setTitle(title);
    pageIndicator.setActionListener(new IndicatorActionHandler());
    setNextEnabled(enableForward);
  }

  private void showResultToast(boolean noSensors, boolean noDevices) {
    if (noSensors && noDevices) {
      CustomToast.makeText(getContext(), StringIds.tk_alarm_wizard_sensor_noselect_toast, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Keeps the indicator's forward action and the next button in step. When disabled, the
   * background alpha is (int) (255 * 0.2) = 51, about 20 % opacity; when enabled it is 255.
   */
  private void setNextEnabled(boolean enabled) {
    pageIndicator.setForwardEnabled(enabled);
    nextButton.setEnabled(enabled);
    nextButton.getBackground().setAlpha(enabled ? 255 : (int) (255 * 0.2));
  }

  /**
   * The header views are inflated without a parent so that bindModel can later pass them to
   * addHeaderView.
   */
  private void bindViews(View view) {
    sensorGrid = view.findViewById(ViewIds.devicesGridView);
    deviceGrid = view.findViewById(ViewIds.identifierGridView);
    emptyView = view.findViewById(ViewIds.empty);
    sensorHeaderView = View.inflate(sensorGrid.getContext(), LayoutIds.item_zone_header, null);
    deviceHeaderView = View.inflate(deviceGrid.getContext(), LayoutIds.item_zone_header, null);
    pageIndicator = view.findViewById(ViewIds.textPageIndicator);
    nextButton = view.findViewById(ViewIds.nextButton);
  }

  /**
   * Back loads the zone summary and forward loads zone details.
   */
  private class IndicatorActionHandler implements TextPageIndicator.ActionListener {
    @Override
    public void onBackClicked() {
      presenter.loadZoneSummary();
    }

    @Override
    public void onForwardClicked() {
      presenter.loadZoneDetails();
    }
  }

  /**
   * By the time the device reaches this listener, the adapter has already flipped its online flag.
   */
  private class SensorClickListener implements SensorListAdapter.SensorToggleListener {
    @Override
    public void onSensorToggled(Device2 device) {
      presenter.onSensorSelected(device);
    }
  }
}

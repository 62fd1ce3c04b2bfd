/*
 * Lets the user choose what a home screen small widget shows: a presence item placed at the top of
 * the container, or one of the favorite scenes listed below it. The choice is stored as
 * PersistentSmallWidgetData keyed by the widget id from the launching intent. RESULT_OK is then
 * returned with that id, the small widgets are refreshed, and the activity finishes. Positions
 * passed to saveWidgetSelection act as codes: -2 for a user who is not logged in, -1 for presence,
 * and 0 or more as an index into the scene list. Network changes and the no-internet dialog's
 * positive button either start pending tasks or schedule a delayed connectivity check.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.di.storage.DataCacheHolder;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.domain.db.model.PersistentSmallWidgetData;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetListAdapter;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.List;

import javax.inject.Inject;

/**
 * This class represents the configuration of a small widget.
 */
public class SmallWidgetConfigurationActivity extends AppCompatActivity implements GenericDialogListener {

	@Inject
	UserLoggedIn userLoggedIn;
	@Inject
	Utils utils;
	@Inject
	IconRepository iconRepository;
	@Inject
	NetworkManager networkManager;
	@Inject
	WidgetManager widgetManager;
	@Inject
	WidgetMapper widgetMapper;
	@Inject
	PreferencesProvider preferencesProvider;

	private ListView listView;
	private ViewGroup container;
	private View emptyView;

	private List<WidgetViewModel> widgetViewModels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BraderoApplication.getInstance().getAppComponent().injectSmallWidgetConfigurationActivity(this);

		// A user who is not logged in gets a placeholder record at once, and the activity finishes
		// before any view is bound; the -2 path never touches widgetViewModels, which is still
		// null here.
		if (!userLoggedIn.isLoggedIn()) {
			saveWidgetSelection(-2, null);
			finish();
			return;
		}
		setContentView(LayoutIds.activity_small_widget_configuration);
		// The result defaults to cancelled, so leaving through back or the abort button makes the
		// host drop the widget; only saveWidgetSelection switches it to OK.
		setResult(Activity.RESULT_CANCELED);
		bindViews();
		// add presence item
		View item1 = createPresenceItem();
		// Index 0 puts the presence item before every other child of the container.
		container.addView(item1, 0);
		populateSceneList();

        // Observing with the activity as lifecycle owner ties the network callbacks to this
        // screen's lifetime.
        networkManager.getNetworkState().observe(this, this::onNetworkStateChanged);
	}

	private View createPresenceItem() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View item = inflater.inflate(LayoutIds.dashboard_item, null);
		((ImageView) item.findViewById(ViewIds.dashboardItemIcon)).setImageResource(DrawableIds.ic_presence);
		((TextView) item.findViewById(ViewIds.dashboardItemLabel)).setText(getString(StringIds._smarthome_presence));
		item.setOnClickListener(view -> onPresenceClicked(view));
		return item;
	}

	private void bindViews() {
		listView = (ListView) findViewById(ViewIds.list_view);
		container = (ViewGroup) findViewById(ViewIds.data_container);
		emptyView = findViewById(ViewIds.emptyView);
		findViewById(ViewIds.abort_widget_creation).setOnClickListener(view -> finish());
	}

	private void onPresenceClicked(View view) {
		saveWidgetSelection(-1, null);
	}

	/**
	 * The list position indexes widgetViewModels directly, because the adapter was built from that
	 * same list.
	 */
	private void onSceneItemClicked(AdapterView<?> adapterView, View view, int position, long l) {
		saveWidgetSelection(position, WidgetItemType.SCENE);
	}

	private void showNoInternetDialog() {
		// Connectivity is checked again when the delayed post runs, so the dialog is skipped if
		// the connection came back within the delay.
		if (!networkManager.hasInternet()) {
			utils.getAppDialogController().showNoInternetConnectionDialog(getSupportFragmentManager(), this);
		}
	}

	private void checkInternetOnUiThread() {
		try {
			// An IllegalStateException while scheduling is swallowed, so the check is simply
			// skipped.
			runOnUiThread(this::scheduleInternetCheck);
		} catch (IllegalStateException ignored) {
		}
	}

	private void scheduleInternetCheck() {
		// Runs on the UI thread, so the new Handler posts to the main looper; the dialog check
		// fires 200 ms later.
		new Handler().postDelayed(this::showNoInternetDialog, 200);
	}

	private void populateSceneList() {
		List<String> sceneIds = widgetManager.getFavoriteScenes();
		widgetViewModels = widgetMapper.fromSceneIds(sceneIds);
		// With no favorite scenes the empty view is shown and no click listener is set, so
		// presence is the only choice.
		if (widgetViewModels != null && !widgetViewModels.isEmpty()) {
			WidgetListAdapter adapter = new WidgetListAdapter(this, widgetViewModels, iconRepository);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener((adapterView, view, position, l) -> onSceneItemClicked(adapterView, view, position, l));
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The model is read only when itemPosition is 0 or more and itemType is SCENE; -2 and -1 store
	 * fixed labels. Example: position 2 with SCENE stores the third model's id as label and
	 * "SCENE" as icon name.
	 */
	private void saveWidgetSelection(int itemPosition, WidgetItemType itemType) {
		int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
		Bundle extras = getIntent().getExtras();
		// Without extras nothing is saved and no widget id is known, so the check below finishes
		// the activity.
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			// save widget
			PersistentSmallWidgetData widgetData = new PersistentSmallWidgetData();
			widgetData.setSlot(appWidgetId);
			if(itemPosition == -2) {
				widgetData.setLabel("small_widget_not_logged_in");
			} else if(itemPosition == -1) {
				widgetData.setLabel("PRESENCE");
			} else if (itemType == WidgetItemType.SCENE) {
				WidgetViewModel selectedWidget = widgetViewModels.get(itemPosition);
				widgetData.setLabel(selectedWidget.getId());
				widgetData.setIconName(itemType.name());
			}
			// The record is inserted before the widgets are refreshed below, so the refresh can
			// read the new choice.
			DataCacheHolder.getInstance(getApplicationContext(), utils.getSentryHelper()).getSmallWidgetCache().insert(widgetData);
			// set widget manager result
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			setResult(Activity.RESULT_OK, resultValue);

			// start update service
			utils.getWidgetUtils().updateSmallWidgets();

			finish();
		}
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

	}

	@Override
	public void onDialogButton(int buttonId, GenericDialogListener.ButtonType buttonType) {
		if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
			onLoginDialogConfirmed(buttonId);
		}
	}

	private void onLoginDialogConfirmed(int buttonId) {
		// Only the dialog button with id 1 is handled; other ids are ignored.
		if (buttonId == 1) {
			BraderoApplication.getInstance().setActiveDialog(null);

			if (!networkManager.hasInternet()) {
				checkInternetOnUiThread();
			} else {
				BraderoApplication.getInstance().startAllPendingTasks();
			}
		}
	}

	private void onNetworkStateChanged(boolean hasNetwork) {
		// The branch follows networkManager.isNetworkAvailable() at the time of the call: pending
		// tasks start when a network is present, otherwise the no-internet check is scheduled.
		if (networkManager.isNetworkAvailable()) {
			BraderoApplication.getInstance().startAllPendingTasks();
		} else {
			checkInternetOnUiThread();
		}
		// After either branch the update service is stopped and the small widgets are asked to
		// refresh.
		utils.getWidgetUtils().stopUpdateService();
		utils.getWidgetUtils().updateSmallWidgets();
	}
}

/*
 * Builds the alarm-area presenters, adapters and data source by hand: each method calls one
 * constructor with the arguments it receives and returns the result as an interface type. The
 * methods are package-private and read no state from the module. Factories in this package, such
 * as AlarmSettingsPresenterFactory and AlarmSystemPresenterFactory, pass in every dependency and
 * get a fresh object on each call.
 */
package app.di7;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import alarm.AlarmProfileManager;
import app.alarm2.AnnouncementPresenter;
import app.alarm2.AlarmSettingsPresenter;
import app.alarm2.AlarmSystemPresenter;
import app.alarm2.SecurityPresenter;
import app.alarm2.SemanticsPresenter;
import app.alarm3.MagentaLoginPresenter;
import app.alarm3.AlarmSystemConfigPresenter;
import app.alarm3.RoomSelectionPresenter;
import app.alarm3.PinSettingsPresenter;
import app.alarm3.AlarmStatePresenter;
import app.remoteconfig.RemoteConfigManager;
import app.alarm5.AlarmPresenter;
import app.alarm5.AlarmView2;
import app.alarm5.AlarmPresenterImpl;
import selection.ui.SelectionPresenter;
import selection.ui.SelectionView;
import selection.ui.SelectionPresenterImpl;
import datasource.DataSource;
import datasource.DataItem;
import datasource.AlarmDataSource;

public class AlarmPresenterModule {

    /**
     * The AnnouncementPresenter contract is met here by a MagentaLoginPresenter; callers see only
     * the interface.
     */
    AnnouncementPresenter provideAlarmSettingsPresenter(Bus bus, AlarmSystemManager alarmSystemManager) {
        return new MagentaLoginPresenter(bus, alarmSystemManager);
    }

    AlarmSettingsPresenter provideAlarmConfigPresenter(Bus bus, AlarmSystemManager alarmSystemManager,
                                                       Utils deviceStateAccessInfo, LayoutConfiguration layoutConfiguration,
                                                       SentryHelper sentry, AlarmProfileManager alarmProfileManager) {
        // Only the tablet flag is read from layoutConfiguration, once, at this point. The
        // presenter receives that boolean rather than the configuration, so a later change in
        // layout does not reach a presenter that already exists.
        return new AlarmSystemConfigPresenter(bus, alarmSystemManager, deviceStateAccessInfo,
                layoutConfiguration.isTabletLayout(), sentry, alarmProfileManager);
    }

    SemanticsPresenter provideAlarmSensorPresenter(Bus bus, AlarmSystemManager alarmSystemManager) {
        return new RoomSelectionPresenter(bus, alarmSystemManager);
    }

    AlarmSystemPresenter provideAlarmRulesPresenter(Bus bus, AlarmSystemManager alarmSystemManager,
                                                    Utils deviceStateAccessInfo, RemoteConfigManager remoteConfigManager) {
        return new PinSettingsPresenter(bus, alarmSystemManager, deviceStateAccessInfo, remoteConfigManager);
    }

    DataSource<DataItem> provideAlarmDataSource(Bus bus, AlarmSystemManager alarmSystemManager,
                                                Utils deviceStateAccessInfo) {
        return new AlarmDataSource(bus, alarmSystemManager, deviceStateAccessInfo);
    }

    /**
     * Needs no dependencies; every call returns a new SelectionPresenterImpl built with the
     * no-argument constructor.
     */
    SelectionPresenter<SelectionView> provideAlarmListAdapter() {
        return new SelectionPresenterImpl();
    }

    /**
     * Unlike the other presenters here, this one gets only the alarm system manager and no event
     * bus.
     */
    AlarmPresenter<AlarmView2> provideAlarmItemAdapter(AlarmSystemManager alarmSystemManager) {
        return new AlarmPresenterImpl(alarmSystemManager);
    }

    SecurityPresenter provideAlarmStatusPresenter(Bus bus, AlarmSystemManager alarmSystemManager,
                                                  Utils deviceStateAccessInfo) {
        return new AlarmStatePresenter(bus, alarmSystemManager, deviceStateAccessInfo);
    }
}

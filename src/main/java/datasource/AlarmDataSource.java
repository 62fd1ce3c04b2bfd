package datasource;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 * Alarm items read through the alarm system manager and the bus, with the same Utils instance the
 * alarm presenters use.
 */
public class AlarmDataSource implements DataSource<DataItem> {
    private final Bus bus;
    private final AlarmSystemManager alarmSystemManager;
    private final Utils deviceStateAccessInfo;

    public AlarmDataSource(Bus bus, AlarmSystemManager alarmSystemManager, Utils deviceStateAccessInfo) {
        this.bus = bus;
        this.alarmSystemManager = alarmSystemManager;
        this.deviceStateAccessInfo = deviceStateAccessInfo;
    }
}

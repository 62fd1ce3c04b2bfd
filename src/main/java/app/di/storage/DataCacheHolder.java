/*
 * Process-wide holder of one EntityDao per stored entity kind (devices, configuration values,
 * DeviceDetails records and small widget data), each built with its own mapper and the same
 * SentryHelper, plus a QueryManager. Callers reach the single instance through getInstance and
 * then take the cache they need from a getter.
 */
package app.di.storage;

import android.content.Context;

import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.domain.db.model.PersistentSmallWidgetData;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import app.database.device.ConfigurationValueMapper;
import app.database.device.DevicePersistenceMapper;
import app.database.device.EntityDao;
import app.database.device.SmallWidgetDataMapper;

import app.device.model.ConfigurationValue;
import app.device.model.SmartDevice;

import records.CameraRecordMapper;
import device.model.DeviceDetails;

public class DataCacheHolder {

  private static DataCacheHolder instance;

  private final EntityDao<ConfigurationValue> configCache;
  private final EntityDao<SmartDevice> deviceCache;
  /**
   * Holds DeviceDetails, mapped by CameraRecordMapper.
   */
  private final EntityDao<DeviceDetails> actionCache;
  private final EntityDao<PersistentSmallWidgetData> smallWidgetCache;
  private final QueryManager queryManager;

  private DataCacheHolder(SentryHelper sentryHelper) {
    this.deviceCache = new EntityDao<>(new DevicePersistenceMapper(), sentryHelper);
    this.configCache = new EntityDao<>(new ConfigurationValueMapper(), sentryHelper);
    this.actionCache = new EntityDao<>(new CameraRecordMapper(), sentryHelper);
    this.queryManager = new QueryManager();
    this.smallWidgetCache = new EntityDao<>(new SmallWidgetDataMapper(), sentryHelper);
  }

  // Lazily created single instance; the context is not used.
  public static DataCacheHolder getInstance(Context context, SentryHelper sentryHelper) {
    // Only the first call builds the holder, so the SentryHelper passed on later calls is ignored
    // and every caller shares the same caches.
    if (instance == null) {
      instance = new DataCacheHolder(sentryHelper);
    }

    return instance;
  }

  public EntityDao<SmartDevice> getDeviceCache() {
    return deviceCache;
  }

  public EntityDao<DeviceDetails> getActionCache() {
    return actionCache;
  }

  public EntityDao<PersistentSmallWidgetData> getSmallWidgetCache() {
    return smallWidgetCache;
  }
}

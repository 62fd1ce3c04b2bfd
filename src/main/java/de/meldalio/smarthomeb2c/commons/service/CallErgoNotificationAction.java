package de.meldalio.smarthomeb2c.commons.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class CallErgoNotificationAction extends IntentService {

  protected AlarmSystemManager alarmSystemManager;

  LayoutConfiguration layoutConfiguration;

  /**
   * The IntentService worker name comes from the class name. Injection happens at construction, so
   * the app component must already exist.
   */
  public CallErgoNotificationAction() {
    super(CallErgoNotificationAction.class.toString());
    BraderoApplication.getInstance().getAppComponent().injectCallErgoNotificationAction(this);
  }

  private void cancelSms() {
    alarmSystemManager.cancelErgoNotification();
  }

  private void startCallIntent() {
    final Intent intent = new Intent(Intent.ACTION_DIAL);
    // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place the
    // call.
    intent.setData(Uri.parse("tel:" + "+4900000000000"));
    // NEW_TASK is required because the activity is started from a service context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // The notification is cancelled on every device, before the tablet check.
    this.cancelSms();
    /* do not start the call intent on tablets */
    if (!layoutConfiguration.isTabletLayout()) {
      this.startCallIntent();
    }
  }
}

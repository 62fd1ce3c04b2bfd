/*
 * Handles taps on the scenes widget. A widget-click broadcast carries a scene id with an ON or OFF
 * marker, and the receiver starts the matching scene call, marks it in progress in preferences and
 * tracks the event. When the call ends, updateWidgetState records the outcome and redraws the
 * widgets.
 */
package de.meldalio.smarthomeb2c.commons.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import io.reactivex.Completable;

public class SituationsWidgetBroadcastReceiver extends BroadcastReceiver {

  ScenesManager scenesManager;
  Utils utils;
  PreferencesProvider preferencesProvider;

  public SituationsWidgetBroadcastReceiver() {
    BraderoApplication.getInstance().getAppComponent().injectSituationsWidgetBroadcastReceiver(this);
  }

  private void onCallSucceeded(String scene_id) throws Exception {
    this.updateWidgetState(true, scene_id);
  }

  private void onCallFailed(String scene_id, Throwable throwable) throws Exception {
    this.updateWidgetState(false, scene_id);
  }

  /**
   * Ends a call: clears the in-progress key set in onReceive and stores the result and the id,
   * then redraws both widget sizes.
   */
  private void updateWidgetState(boolean is_success, String scene_id) {
    preferencesProvider.putBoolean("widget_intent_extra_call_success", is_success);
    preferencesProvider.remove("EXTRA_KEY_WIDGET_CALL_IN_PROGRESS_ID");
    preferencesProvider.putString("widget_intent_extra_favorite_call_id", scene_id);
    utils.getWidgetUtils().updateBigWidgets();
    utils.getWidgetUtils().updateSmallWidgets();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action == null) {
      return;
    }
    if (!action.startsWith("de.meldalio.smarthome.WIDGET_CLICK")) {
      return;
    }
    if (intent.hasExtra("widget_scene_id")) {
      String scene_call_id = intent.getStringExtra("widget_scene_id");
      SituationsWidgetBroadcastReceiver self = this;
      Completable completable = null;

      // The marker is stripped everywhere in the id, so "12OFF" becomes "12". If both markers
      // appear, the ON branch runs second and its completable is the one subscribed.
      if (scene_call_id.contains("OFF")) {
        final String scene_id = scene_call_id.replace("OFF", "");
        completable = scenesManager.turnSceneOff(scene_id);
        utils.getTracker().trackEvent("scene:turn_off_widget");
      }
      if (scene_call_id.contains("ON")) {
        final String scene_id = scene_call_id.replace("ON", "");
        completable = scenesManager.triggerScene(scene_id);
        utils.getTracker().trackEvent("scene:turn_on_widget");
      }

      // With no marker, no call starts. The id that is stored and reported back to the callbacks
      // keeps its marker.
      if (completable != null) {
        preferencesProvider.putString("EXTRA_KEY_WIDGET_CALL_IN_PROGRESS_ID", scene_call_id);
        completable
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(() -> self.onCallSucceeded(scene_call_id), throwable -> self.onCallFailed(scene_call_id, throwable));
      }
    }
    // Runs right away for every widget click, before the call finishes. The callbacks redraw again
    // when it ends.
    utils.getWidgetUtils().updateBigWidgets();
    utils.getWidgetUtils().updateSmallWidgets();
  }
}

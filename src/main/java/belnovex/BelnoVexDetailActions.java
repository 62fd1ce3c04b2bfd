/*
 * Presenter contract for the colour light detail screen, bound to a BelnoVexDetailView: loading a
 * device, reacting to colour and brightness input, applying values given as strings, and
 * finishing.
 */
package belnovex;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface BelnoVexDetailActions extends ViewAttachable<BelnoVexDetailView> {
  void onHueSaturationChanged(float hue, float saturation);

  void loadDevice(String deviceUuid, boolean inGroup, String virtualButton);

  void onBrightnessChanged(int brightness);

  void onDoneClicked();

  void refreshView();

  void applyChanges(String hue, String saturation, String brightness);
}

/*
 * View contract the presenter drives: recent colour options, brightness, and hue/saturation with a
 * flag telling whether the colour came from the user.
 */
package belnovex;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import org.json.JSONArray;

public interface BelnoVexDetailView extends MvpView {

    void setColorOptions(JSONArray colors);

    void setBrightness(int brightness);


    void setHueSaturation(float hue, float saturation, boolean userSelectedColor);
}

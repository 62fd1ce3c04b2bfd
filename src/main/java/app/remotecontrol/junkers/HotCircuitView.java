/*
 * View contract showing a circuit temperature level and recent values as JSON.
 */
package app.remotecontrol.junkers;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import org.json.JSONArray;

public interface HotCircuitView extends MvpView {

	void showCircuitLevel(float temperature);

	void showOptions(JSONArray recentValues);

}

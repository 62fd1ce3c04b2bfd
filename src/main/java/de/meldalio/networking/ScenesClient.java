/*
 * Manages scenes on the gateway: create, list, edit, reorder, remove, switch on and off, and bind
 * commands to a key. Each method puts a command name and its arguments in a map and passes it to
 * makeCall. The remove, trigger, edit and key-binding methods ignore the reply. addNewScene,
 * listAllScenes and setScenesOrderCriteria read the payload nested under result.result.
 * listAllScenes also sorts its output by the scenesOrder id array when the reply contains one.
 */
package de.meldalio.networking;

import de.meldalio.networking.beans.SceneBean;
import de.meldalio.networking.exceptions.BackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ScenesClient extends BaseClient {
	private static final Logger LOGGER = LoggerFactory.getLogger(ScenesClient.class);

	ScenesClient(MobileClient r) {
		super(r);
	}

	/**
	 * Returns the new scene's id from result.result, or null when there is no inner result. A
	 * reply without a top-level result throws JSONException, which is reported as
	 * BackendException. When hasError reports a problem, the exception message is the reply's
	 * state string.
	 */
	String addNewScene(String showName, String iconName) throws BackendException {
		try {
			HashMap<String, Object> params = new HashMap<>();
			params.put("command", "addNewScene");
			params.put("sceneName", showName);
			params.put("sceneIcon", iconName);

			JSONObject jo = makeCall(params, false);
			JSONObject jo1 = jo.getJSONObject("result");
			if (hasError(jo)) {
				LOGGER.debug(
						"Add scene failed {}", jo);
				throw new BackendException(jo.getString("state"));
			}
			if (jo1.has("result")) {
				JSONObject meaningfulInfo = jo1.getJSONObject("result");
				return meaningfulInfo.getString("id");
			}

			return null;
		} catch (JSONException e) {
			throw new BackendException("cannot add scene", e);
		}
	}

	/**
	 * The commands map is sent nested under commandToBeAssigned, and the reply is not inspected.
	 */
	void assignCommandToKey(
			String buttonId, HashMap<String, Object> commands)
			throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "assignCommandToKey");
		params.put("buttonUid", buttonId);
		params.put("commandToBeAssigned", commands);
		makeCall(params, false);
	}

	/**
	 * Scenes are first collected in the key order of the scenes object. If a non-empty scenesOrder
	 * array exists, they are then sorted by each id's position in it. Ids missing from that array
	 * get index -1 and so come first, keeping their relative order because Collections.sort is
	 * stable. For example, with order [b, a] and scenes a, b, c, the result is c, b, a. Returns an
	 * empty list when result.result is missing.
	 */
	List<SceneBean> listAllScenes() throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "listScenes");
		JSONObject o = makeCall(params, false);

		List<SceneBean> scenesList = new ArrayList<>();
		try {
			JSONObject jo1 = o.getJSONObject("result");

			if (jo1.has("result")) {
				JSONObject meaningfulInfo = jo1.getJSONObject("result")
						.getJSONObject("scenes");
				for (Iterator<String> idProperty = meaningfulInfo.keys(); idProperty
						.hasNext(); ) {
					String key = idProperty.next();
					scenesList.add(SceneBean.fromJson(meaningfulInfo
							.getJSONObject(key)));
				}

				if (jo1.getJSONObject("result").has("scenesOrder")) {
					JSONArray scenesOrder = jo1.getJSONObject("result").getJSONArray("scenesOrder");
					if (scenesOrder != null && scenesOrder.length() > 0) {
						final List<String> listOrderedIds = new ArrayList<String>();
						for (int i = 0; i < scenesOrder.length(); i++) {
							listOrderedIds.add(scenesOrder.getString(i));
						}

						Collections.sort(scenesList,
								(ob1, ob2) -> {
							// Subtracting the two indices cannot overflow, because both lie
							// between -1 and the list size.
							return listOrderedIds.indexOf(ob1.getId()) - listOrderedIds.indexOf(ob2.getId());
						});

					}
				}
			}
		} catch (JSONException e) {
			throw new BackendException("cannot list scenes", e);
		}
		return scenesList;
	}

	void removeScene(String sceneId) throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "removeScenes");
		params.put("sceneId", sceneId);
		makeCall(params, false);
	}

	/**
	 * A null showName leaves sceneName out of the request. The icon and both command lists are put
	 * in the map whatever their value.
	 */
	void setSceneProperties(String sceneId, String showName, String iconName,
							List<Map<String, Object>> onList, List<Map<String, Object>> offList)
			throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "setSceneProperties");
		params.put("sceneId", sceneId);
		params.put("sceneIcon", iconName);
		if (showName != null) {
			params.put("sceneName", showName);
		}
		params.put("commandsTriggeredByOn", onList);
		params.put("commandsTriggeredByOff", offList);
		makeCall(params, false);
	}

	/**
	 * Returns the boolean at result.result, or null when that inner value is absent. As in
	 * addNewScene, a reply without a top-level result throws, and an error reply throws with its
	 * state text.
	 */
	Boolean setScenesOrderCriteria(List<String> sceneIdsOrder)  throws BackendException {
		try {
			HashMap<String, Object> params = new HashMap<>();
			params.put("command", "setScenesOrderCriteria");
			params.put("sceneIds", sceneIdsOrder);
			JSONObject jo = makeCall(params, false);
			JSONObject jo1 = jo.getJSONObject("result");
			if (hasError(jo)) {
				LOGGER.debug(
						"SetScenesOrder failed {}", jo);
				throw new BackendException(jo.getString("state"));
			}
			if (jo1.has("result")) {
				return jo1.getBoolean("result");
			}
			return null;
		} catch (JSONException e) {
			throw new BackendException("cannot set scenes order criteria", e);
		}
	}

	/**
	 * triggerSceneOff and triggerSceneOn differ only in the command name, and neither checks the
	 * reply.
	 */
	void triggerSceneOff(String sceneId) throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "triggerOffScene");
		params.put("sceneId", sceneId);
		makeCall(params, false);
	}

	void triggerSceneOn(String sceneId) throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "triggerOnScene");
		params.put("sceneId", sceneId);
		makeCall(params, false);
	}
}

/*
 * Handles the virtual resident feature, key bindings, available sound files and key-service
 * interruption on the gateway. The reading methods send a command map through makeCall and walk
 * the nested result.result payload. They build beans either by hand or by letting Gson parse a
 * JSON fragment into a json class whose fields are then copied over. The writing methods only send
 * their command and ignore the reply. JSON errors while reading are rethrown as BackendException.
 */
package de.meldalio.networking;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.meldalio.networking.beans.KeyBinding;
import de.meldalio.networking.beans.ScheduledAction;
import de.meldalio.networking.beans.SituationAction;
import de.meldalio.networking.beans.SoundFile;
import de.meldalio.networking.beans.VirtualResident;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.json.ScheduledActionsJson;
import de.meldalio.networking.json.SituationActionsJson;
import de.meldalio.networking.json.SoundFileJson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SituationClient extends BaseClient {
	/**
	 * Key that appears at two levels of each reply, because the payload sits at result.result.
	 */
	private static final String RESULT = "result";

	SituationClient(MobileClient r) {
		super(r);
	}

	/**
	 * Copies each element, in order, into a string array of the same length; an empty JSON array
	 * yields an empty string array.
	 */
	private String[] parseJsonArray(JSONArray jsonArray) throws JSONException {
		String[] ids = new String[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			ids[i] = jsonArray.getString(i);
		}
		return ids;
	}

	/**
	 * Returns null when the reply lacks result or result.result. Otherwise it returns a
	 * VirtualResident whose active and configured flags are stored as the strings "true" or
	 * "false", and only when present. The four id arrays are required: a missing one throws
	 * JSONException, which is reported as BackendException.
	 */
	VirtualResident getVirtualResidentProperties()
			throws BackendException {
		try {

			HashMap<String, Object> params = new HashMap<>();
			params.put("command", "getVRProperties");
			JSONObject o = makeCall(params, false);
			VirtualResident virtualResident = null;

			if (o.has(RESULT)) {
				JSONObject jo1 = o.getJSONObject(RESULT);
				if (jo1.has(RESULT)) {
					JSONObject meaningfulInfo = jo1.getJSONObject(RESULT);
					virtualResident = new VirtualResident();
					if (meaningfulInfo.has("active")) {
						virtualResident.setState(String.valueOf(meaningfulInfo
								.getBoolean("active")));
					}
					if(meaningfulInfo.has("configured")){
						virtualResident.setConfigured(String.valueOf(meaningfulInfo
								.getBoolean("configured")));
					}
					virtualResident.setLightIds(parseJsonArray(meaningfulInfo
							.getJSONArray("lightIds")));
					virtualResident.setShutterIds(parseJsonArray(meaningfulInfo
							.getJSONArray("shutterIds")));
					virtualResident
							.setPlayerIds(parseJsonArray(meaningfulInfo
									.getJSONArray("playerIds")));
					virtualResident.setPlugIds(parseJsonArray(meaningfulInfo
							.getJSONArray("plugIds")));
					// scheduledActions is optional. Gson parses the array into
					// ScheduledActionsJson objects, whose fields, including every nested situation
					// action, are then copied into ScheduledAction and SituationAction beans.
					if(meaningfulInfo.has("scheduledActions")){
						org.json.JSONArray array = meaningfulInfo
								.getJSONArray("scheduledActions");
						ScheduledActionsJson[] scheduledActionsJson = new Gson().fromJson(
								array.toString(), ScheduledActionsJson[].class);
						List<ScheduledAction> scheduledActions = new ArrayList<ScheduledAction>();
						for (ScheduledActionsJson scheduledActionJson : scheduledActionsJson) {
							ScheduledAction scheduledAction = new ScheduledAction();
							scheduledAction.setBaseTime(scheduledActionJson.getBaseTime());
							scheduledAction.setPartOfDay(scheduledActionJson.getPartOfDay());
							scheduledAction.setScheduledTime(scheduledActionJson.getScheduledTime());

							List<SituationAction> situationActions = new ArrayList<SituationAction>();
							for (SituationActionsJson situationActionsjson : scheduledActionJson
									.getSituationActions()) {
								SituationAction situationAction = new SituationAction();
								situationAction.setUid(situationActionsjson
										.getUid());
								situationAction.setType(situationActionsjson
										.getType());
								situationAction.setValue(situationActionsjson
										.getValue());
								situationActions.add(situationAction);
							}
							scheduledAction
									.setSituationActions(situationActions);
							scheduledActions.add(scheduledAction);
						}
						virtualResident.setScheduledActions(scheduledActions);
					}

				}
			}

			return virtualResident;
		} catch (JSONException ex) {
			throw new BackendException(
					"cannot get virtual resident properties", ex);
		}
	}

	/**
	 * howLong is sent unchanged as duration, and the reply is ignored.
	 */
	void interruptKeyService(long howLong) throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "interruptKeyService");
		params.put("duration", howLong);
		makeCall(params, false);
	}

	/**
	 * Each key of result.result is a binding uuid that maps to an array of activities. Only the
	 * first activity is read, and uuids with an empty array produce no KeyBinding.
	 */
	List<KeyBinding> listKeyBindings() throws BackendException {
		List<KeyBinding> keyBindingList = new ArrayList<KeyBinding>();
		try {
			HashMap<String, Object> params = new HashMap<>();
			params.put("command", "listKeyBindings");
			JSONObject o = makeCall(params, false);

			if (o.has(RESULT)) {
				JSONObject jo1 = o.getJSONObject(RESULT);
				if (jo1.has(RESULT)) {
					JSONObject jo2 = jo1.getJSONObject(RESULT);
					Iterator<String> it = jo2.keys();
					String uuid = null;
					String situationId = null;
					String command = null;
					String sceneId = null;
					String homeState = null;
					boolean active = false;
					JSONArray activities = null;
					while (it.hasNext()) {
						KeyBinding keyBinding = new KeyBinding();
						uuid = it.next();
						activities = jo2.getJSONArray(uuid);
						if (activities != null && activities.length() != 0) {
							JSONObject activity = activities.getJSONObject(0);
							command = activity.getString("command");
							// situationId is reset to null when absent, so a value from an earlier
							// uuid is not carried into this binding. sceneId is set on the current
							// binding only when present.
							if (activity.has("situationId")) {
								situationId = activity
										.getString("situationId");
							} else {
								situationId = null;
							}
							if (activity.has("sceneId")) {
								sceneId = activity.getString("sceneId");
								keyBinding.setSceneId(sceneId);
							}
							// homeState takes precedence: active is true only for PRESENT. Without
							// it, the active string is parsed, so only "true" in any letter case
							// gives true. If neither key exists, active is false.
							if (activity.has("homeState")) {
								homeState = activity.getString("homeState");
								active = "PRESENT".equals(homeState);
							} else if (activity.has("active")) {
								active = Boolean.parseBoolean(activity
										.getString("active"));
							} else {
								active = false;
							}

							keyBinding.setUuid(uuid);
							keyBinding.setSituationId(situationId);
							keyBinding.setCommand(command);
							keyBinding.setActive(active);
							keyBindingList.add(keyBinding);
						}
					}
				}
			}
			return keyBindingList;
		} catch (JSONException ex) {
			throw new BackendException("cannot list key bindings", ex);
		}
	}

	/**
	 * A top-level result is required, but a missing inner result or sounds array gives an empty
	 * list. The Gson type token is built once and reused to parse each sound object, whose id,
	 * label and format are then copied into a SoundFile.
	 */
	List<SoundFile> listSyladexSoundFiles() throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "listAvailableSoundFiles");
		JSONObject o = makeCall(params, false);
		List<SoundFile> syladexSoundFileselectionList = new ArrayList<SoundFile>();
		try {
			JSONObject jo1 = o.getJSONObject(RESULT);
			if (jo1.has(RESULT)) {
				JSONObject jo2 = jo1.getJSONObject(RESULT);
				if (jo2.has("sounds")) {
					JSONArray sounds = jo2.getJSONArray("sounds");
					Type typeOfSyladexJson = new TypeToken<SoundFileJson>() {
					}.getType();
					for (int i = 0; i < sounds.length(); i++) {
						JSONObject meaningfulInfo = sounds.getJSONObject(i);
						SoundFileJson soundFileJson = new Gson().fromJson(
								meaningfulInfo.toString(), typeOfSyladexJson);
						SoundFile syladexSoundFile = new SoundFile();
						syladexSoundFile.setId(soundFileJson.getId());
						syladexSoundFile.setLabel(soundFileJson.getLabel());
						syladexSoundFile.setSoundFormat(soundFileJson
								.getSoundFormat());
						syladexSoundFileselectionList.add(syladexSoundFile);
					}
				}

			}
			return syladexSoundFileselectionList;
		} catch (JSONException ex) {
			throw new BackendException("cannot list syladex sound files", ex);
		}
	}

	/**
	 * The set is sent as an Object array in its iteration order. A null set throws
	 * NullPointerException before any request is made.
	 */
	void setVirtualResidentDevices(Set<String> devices)
			throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "setVRDevices");
		params.put("deviceList", devices.toArray());
		makeCall(params, false);
	}

	/**
	 * The flag chooses between two separate commands, activateVirtualResident and
	 * deactivateVirtualResident, and neither carries other parameters.
	 */
	void setVirtualResidentState(boolean state)
			throws BackendException {

		HashMap<String, Object> params = new HashMap<>();
		if (state) {
			params.put("command", "activateVirtualResident");
		} else {
			params.put("command", "deactivateVirtualResident");
		}
		makeCall(params, false);
	}

	/**
	 * Sends SetKeyBindingsCommand with buttonUid as activateUid and uuid as deactivateUid, and
	 * ignores the reply.
	 */
	void unbindSwitchById(String buttonUid, String uuid)
			throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "SetKeyBindingsCommand");
		params.put("activateUid", buttonUid);
		params.put("deactivateUid", uuid);
		makeCall(params, false);
	}
}

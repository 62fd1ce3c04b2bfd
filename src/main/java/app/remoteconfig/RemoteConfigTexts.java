/*
 * Builds the user-facing titles and descriptions for remote button configurations from string
 * resources and the scenes manager. Command strings are first mapped to a RemoteConfigType, and
 * the type then decides which resource text or scene value is shown. Scene types use the id of a
 * PresenceState from the scenes manager as their title text.
 */
package app.remoteconfig;

import android.content.Context;

import app.presence.state.PresenceState;
import app.resources.ResourceIds;

import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public class RemoteConfigTexts {

	private final Context context;
	private final ScenesManager scenesManager;

	public RemoteConfigTexts(Context context, ScenesManager scenesManager) {
		this.context = context;
		this.scenesManager = scenesManager;
	}

	/**
	 * Null or unrecognised command strings fall back to ALARM, the initial value, because no
	 * branch replaces it; both alarm commands also give ALARM.
	 */
	private RemoteConfigType typeFromCommand(String requestType) {
		RemoteConfigType configType = RemoteConfigType.ALARM;
		if ("activateAlarmSystem".equals(requestType) || "deactivateAlarmSystem".equals(requestType)) {
			configType = RemoteConfigType.ALARM;
		} else if ("setSituationState".equals(requestType)) {
			configType = RemoteConfigType.SITUATION;
		} else if ("setHomeState".equals(requestType)) {
			configType = RemoteConfigType.PROFILE;
		} else if ("triggerOnScene".equals(requestType)) {
			configType = RemoteConfigType.SCENE_ON;
		} else if ("triggerOffScene".equals(requestType)) {
			configType = RemoteConfigType.SCENE_OFF;
		}
		return configType;
	}

	/**
	 * SITUATION and any other unlisted type keep the empty string. For scene types the title is
	 * the current scene's id, or empty when there is no current scene. The situation and scene
	 * name parameters are not read.
	 */
	public String getTitle(RemoteConfigType configType, String situationName, String sceneName) {
		String title = "";
		switch (configType) {
			case PROFILE:
				title = context.getString(ResourceIds.profile_title);
				break;
			case ALARM:
				title = context.getString(ResourceIds.alarm_title);
				break;
			case SCENE_ON:
			case SCENE_OFF:
				PresenceState presenceState = scenesManager.getCurrentScene();
				if (presenceState != null) {
					title = presenceState.getId();
				}
				break;
		}
		return title;
	}

	/**
	 * For SITUATION and ALARM, activate chooses the alternate resource text, placed after the
	 * title on a new line. PROFILE ignores the title and uses one of two profile texts. Scene
	 * types return the bare title when activating, or the title plus a hint line otherwise; for
	 * example SCENE_OFF with activate false gives the scene id, a newline, then the scene-off
	 * text.
	 */
	public String getDescription(RemoteConfigType configType, String situationName, String sceneName, boolean activate) {
		String title = getTitle(configType, sceneName, situationName);
		String description;
		switch (configType) {
			case SITUATION:
			case ALARM:
				String defaultDescription = title + "\n" + context.getString(ResourceIds.alarm_situation_description);
				description = activate ? title + "\n" + context.getString(ResourceIds.alarm_situation_description_alt) : defaultDescription;
				break;
			case PROFILE:
				title = context.getString(ResourceIds.profile_description);
				description = activate ? context.getString(ResourceIds.profile_description_alt) : title;
				break;
			case SCENE_ON:
				description = activate ? title : title + "\n" + context.getString(ResourceIds.scene_on_description);
				break;
			case SCENE_OFF:
				description = activate ? title :  title + "\n" + context.getString(ResourceIds.scene_off_description);
				break;
			default:
				description = title;
				break;
		}
		return description;
	}

	/**
	 * SITUATION and unmatched cases return an empty string. For scene commands the id
	 * "new_scene_id" is resolved through getCurrentScene rather than a lookup by id. A null scene
	 * id or a scene that cannot be found also gives an empty string.
	 */
	public String getTitleForConfig(VirtualButton configuration) {
		RemoteConfigType configType = typeFromCommand(configuration.getCommandType());
		switch (configType) {
			case SITUATION:
				break;
			case ALARM:
				return context.getString(ResourceIds.alarm_title);
			case PROFILE:
				return context.getString(ResourceIds.profile_title);
			case SCENE_ON:
			case SCENE_OFF:
				if (configuration.getSceneId() != null) {
					PresenceState presenceState;
					if ("new_scene_id".equals(configuration.getSceneId())) {
						presenceState = scenesManager.getCurrentScene();
					} else {
						presenceState = scenesManager.getSceneById(configuration.getSceneId());
					}
					if (presenceState != null) {
						return presenceState.getId();
					}
				}
				break;
		}
		return "";
	}

}

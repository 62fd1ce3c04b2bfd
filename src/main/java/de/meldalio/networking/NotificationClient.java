/*
 * Wraps the gateway's notification commands: deleting one or all notifications, listing inbox
 * notifications, reading the push id and setting the push application key. The two delete methods
 * use the positional makeCall, turn its JsonElement into a JSONObject and check it with hasError.
 * The other methods pass a parameter map whose command entry names the operation, then read the
 * answer nested under result.result. Errors from these calls and from JSON parsing are rethrown as
 * BackendException.
 */
package de.meldalio.networking;

import com.google.gson.JsonElement;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;

import de.meldalio.networking.beans.Notification;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.networking.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NotificationClient extends BaseClient {
	/**
	 * Key under which each listed notification names its kind; its value decides which
	 * NotificationUtils parser builds the entry.
	 */
	private static final String TYPE = "type";

	NotificationClient(MobileClient r) {
		super(r);
	}

	/**
	 * Sends removeAllNotifications with no arguments. An error flagged in the reply is thrown as
	 * BackendException, and auth, connector, JSON and gateway exceptions are wrapped in the same
	 * type, so callers handle only one exception.
	 */
	void deleteAllNotifications() throws BackendException {
		try {
			JsonElement element = makeCall("removeAllNotifications");
			JSONObject o = new JSONObject(element.toString());
			if (hasError(o)) {
				throw new BackendException("JSON has error: " + o);
			}
		} catch (AuthException | ConnectorException | JSONException ex) {
			throw new BackendException("cannot delete all notifications",
					ex);
		} catch (GatewayException e) {
			throw new BackendException(e);
		}
	}

	/**
	 * The id is sent as a Long, so it must be a decimal number within long range. Otherwise
	 * Long.valueOf throws NumberFormatException, which none of the catch clauses handle.
	 */
	void deleteNotification(String id) throws BackendException {
		try {
			JsonElement element = makeCall("removeNotification", Long.valueOf(id));
			JSONObject o = new JSONObject(element.toString());
			if (hasError(o)) {
				throw new BackendException("JSON has error: " + o);
			}
		} catch (AuthException | ConnectorException | JSONException ex) {
			throw new BackendException("cannot delete notification", ex);
		} catch (GatewayException e) {
			throw new BackendException(e);
		}
	}

	/**
	 * A time of -1 leaves out the since filter; any other value is sent as its decimal string, for
	 * example 1500 becomes "1500". The result is an empty list when result or result.result is
	 * absent. A JSONException from any single entry, such as one without a type, discards the
	 * whole list and surfaces as BackendException.
	 */
	List<Notification> getBoxNotifications(String language, long time) throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		if (time != -1) {
			params.put("since", String.valueOf(time));
		}
		params.put("language", language);
		params.put("command", "listNotifications");
		JSONObject o = makeCall(params, true);
		List<Notification> notifications = new ArrayList<>();
		try {
			JSONArray array;
			if (o.has("result")) {
				// the notifications are nested under result.result
				o = o.getJSONObject("result");
				if (o != null) {
					if (o.has("result")) {
						array = o.getJSONArray("result");
						for (int i = 0; i < array.length(); i++) {
							if (array.getJSONObject(i) != null) {
								String notification = array.getJSONObject(i).get(TYPE).toString();
								// Ignored types add no entry at all. The remaining types go to a
								// type-specific parser, and any type not named in these branches
								// falls through to saveDeviceNotification, so unlisted types are
								// still returned.
								if (!NotificationUtils.isIgnoredMessageType(notification)) {
									if ("weather_warning".equals(notification)) {
										notifications.add(NotificationUtils.saveWeatherNotification(array.getJSONObject(i)));
									} else if ("weather_warning_with_link".equals(notification)) {
										notifications.add(NotificationUtils.saveWeatherNotificationWithLink(array.getJSONObject(i)));
									} else if ("allianz_information".equals(notification)) {
										notifications.add(NotificationUtils.saveAllianzNotification(array.getJSONObject(i)));
									} else if ("alarm_burglar".equals(notification)
											|| "alarm_burglar_window".equals(notification)
											|| "alarm_burglar_motion".equals(notification)
											|| "warning_alarm_zone".equals(notification)
											|| "warning_alarm_zone_motion".equals(notification)
											|| "warning_alarm_zone_window".equals(notification)) {
										notifications.add(NotificationUtils.saveAlarmSystemNotification(array.getJSONObject(i)));
									} else if ("sms_phone_number_invalid".equals(notification)
											|| "sms_limit_reached".equals(notification)) {
										notifications.add(NotificationUtils.saveSmsNotification(array.getJSONObject(i)));
									} else if ("alarm_system_waiting_for_alarm".equals(notification)
											|| "alarm_system_deactivated".equals(notification)
											|| "push_quota_storage_full".equals(notification)) {
										notifications.add(NotificationUtils.saveDefaultNotification(array.getJSONObject(i)));
									} else if ("ergo_contract_ends".equals(notification)) {
										notifications.add(NotificationUtils.saveErgoContractNotification(array.getJSONObject(i)));
									} else {
										notifications.add(NotificationUtils.saveDeviceNotification(array.getJSONObject(i)));
									}
								}
							}
						}
					}
				}
			}
		} catch (JSONException ex) {
			throw new BackendException("JSON error", ex);
		}
		return notifications;
	}

	/**
	 * Returns the pushId found at result.result. If the reply has no top-level result, a fixed
	 * error text is returned instead of an exception, so callers must compare against that string.
	 * A top-level result that lacks the nested pushId throws BackendException.
	 */
	String getGatewayPushId() throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("command", "getPushId");

		JSONObject o = makeCall(params, false);
		if (o.has("result")) {
			try {
				return o.getJSONObject("result").getJSONObject("result").getString("pushId");
			} catch (JSONException e) {
				throw new BackendException("cannot register push notifications", e);
			}
		} else {
			return "ERROR: NO PUSH ID";
		}
	}

	/**
	 * Returns the boolean read from result.result. A missing or unreadable value is reported as
	 * BackendException, never as false.
	 */
	boolean setPushApplicationKey(String key) throws BackendException {
		HashMap<String, Object> params = new HashMap<>();
		params.put("applicationKey", key);
		params.put("command", "setPushApplicationKey");
		JSONObject o = makeCall(params, false);
		try {
			return o.getJSONObject("result").getBoolean("result");
		} catch (JSONException e) {
			throw new BackendException("cannot set push application key", e);
		}
	}
}

/*
 * Reads and writes the home-state settings of the box: the present and away heating modes, an
 * activated flag and a list of activation timespans. getHomeStateProperties sends the
 * getHomeStateProperties command and unpacks the nested reply into a HomeStateProperties, turning
 * each JSON time entry into a Timespan. setHomeStateProperties goes the other way, turning
 * Timespans back into maps for the setHomeStateProperties command. A start or end time is either
 * sun-relative, with a day, time and offset, or a plain clock time, and both directions choose the
 * form for start and end separately.
 */
package de.meldalio.networking;

import de.meldalio.networking.beans.HomeStateProperties;
import de.meldalio.networking.beans.Timespan;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.utils.TimespanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeBoxPropertiesClient extends BaseClient {

	HomeBoxPropertiesClient(MobileClient mobileClient) {
		super(mobileClient);
	}

	/**
	 * Requires the activationTimes array and, in each entry, the from and to strings, even when
	 * the extended forms are present; a missing key throws JSONException. The day comes from
	 * fromExt, else toExt, else is derived from the from string.
	 */
	private List<Timespan> getActivationTimes(JSONObject resultJson) throws JSONException {
		List<Timespan> activationTimes = new ArrayList<Timespan>();
		JSONArray jsonArray = resultJson.getJSONArray("activationTimes");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			String startTime = jsonObj.getString("from");
			String endTime = jsonObj.getString("to");
			JSONObject startTimeObj = null;
			if (jsonObj.has("fromExt"))
				startTimeObj = jsonObj.getJSONObject("fromExt");

			JSONObject endTimeObj = null;
			if (jsonObj.has("toExt"))
				endTimeObj = jsonObj.getJSONObject("toExt");
			Timespan timespan = new Timespan();
			if (startTimeObj != null)
				timespan.setDay(Integer.parseInt(startTimeObj.getString("day")));
			else if (endTimeObj != null)
				timespan.setDay(Integer.parseInt(endTimeObj.getString("day")));
			else
				timespan.setDay(TimespanUtils.getTimespanDay(startTime));
			// Extended times are stored as time and offset joined, so sunrise with offset +0030
			// gives sunrise+0030; plain times become minutes after midnight, so hours 7 and
			// minutes 30 give 450.
			if (startTimeObj != null) {
				timespan.setStartTime(startTimeObj.getString("time") + startTimeObj.getString("offset"));
			} else {
				timespan.setStartTime(String.valueOf((TimespanUtils.getTimespanHours(startTime) * 60
						+ TimespanUtils.getTimespanMinutes(startTime))));
			}
			if (endTimeObj != null) {
				timespan.setEndTime(endTimeObj.getString("time") + endTimeObj.getString("offset"));
			} else {
				timespan.setEndTime(String.valueOf(
						TimespanUtils.getTimespanHours(endTime) * 60 + TimespanUtils.getTimespanMinutes(endTime)));
			}
			// Every parsed timespan is tagged with the homeState situation id.
			timespan.setSituationId("homeState");
			activationTimes.add(timespan);
		}
		return activationTimes;
	}

	/**
	 * Each Timespan becomes one map holding either from or fromExt and either to or toExt, chosen
	 * by whether the stored start or end text contains sunrise or sunset. The two offset arguments
	 * are passed only to the plain end time string.
	 */
	private List<HashMap<String, Object>> getActivationTimesHash(List<Timespan> activationTimes, int offsetMin,
			int offsetHours) {
		List<HashMap<String, Object>> activationTimesHash = new ArrayList<HashMap<String, Object>>();
		for (Timespan timespan : activationTimes) {
			HashMap<String, Object> activationTimeHash = new HashMap<String, Object>();
			if (timespan.getStartTime().contains("sunrise") || timespan.getStartTime().contains("sunset")) {
				HashMap<String, Object> from = new HashMap<String, Object>();
				// The day gets a leading zero, so day 3 is sent as 03.
				from.put("day", "0" + timespan.getDay());
				from.put("time", timespan.getStartTime().contains("sunset") ? "sunset" : "sunrise");
				// offset is the sign character followed by the last four characters of the time
				StringBuilder timeOffset = new StringBuilder();
				// Together these take the last five characters: for sunrise+0030, of length 12,
				// they yield + from index 7 and 0030 from index 8, giving +0030; text shorter than
				// five characters would throw.
				timeOffset.append(timespan.getStartTime().substring(timespan.getStartTime().length() - 5,
						timespan.getStartTime().length() - 4));
				timeOffset.append(timespan.getStartTime().substring(timespan.getStartTime().length() - 4));
				from.put("offset", timeOffset.toString());

				activationTimeHash.put("fromExt", from);
			} else {
				activationTimeHash.put("from", TimespanUtils.getManuallyStartTimeString(timespan));
			}
			if (timespan.getEndTime().contains("sunrise") || timespan.getEndTime().contains("sunset")) {
				HashMap<String, Object> to = new HashMap<String, Object>();
				to.put("day", "0" + timespan.getDay());
				to.put("time", timespan.getEndTime().contains("sunset") ? "sunset" : "sunrise");
				StringBuilder timeOffset = new StringBuilder();
				timeOffset.append(timespan.getEndTime().substring(timespan.getEndTime().length() - 5,
						timespan.getEndTime().length() - 4));
				timeOffset.append(timespan.getEndTime().substring(timespan.getEndTime().length() - 4));
				to.put("offset", timeOffset.toString());
				activationTimeHash.put("toExt", to);
			} else {
				activationTimeHash.put("to", TimespanUtils.getManuallyEndTimeString(timespan, offsetMin, offsetHours));
			}
			activationTimesHash.add(activationTimeHash);
		}
		return activationTimesHash;
	}

	/**
	 * Expects the reply to nest its data as result.result; if either level is missing, the
	 * properties come back with nothing set from the reply. Only when the inner level exists does
	 * a missing activationTimes key yield an empty list instead of leaving the times unset.
	 */
	private HomeStateProperties saveHomeStateProperties(JSONObject json) throws JSONException {

		HomeStateProperties homeStateProperties = new HomeStateProperties();

		/* if success, result is existing */
		if (json.has("result")) {
			json = json.getJSONObject("result");

			/* if success, result is another time existing */
			if (json.has("result")) {
				JSONObject jsonObj = json.getJSONObject("result");

				/* get heatingMode present */
				if (jsonObj.has("heatingModePresent")) {
					homeStateProperties.setHeatingModePresent(jsonObj.getString("heatingModePresent"));
				}

				/* get heatingMode away */
				if (jsonObj.has("heatingModeAway")) {
					homeStateProperties.setHeatingModeAway(jsonObj.getString("heatingModeAway"));
				}

				/* get active */
				if (jsonObj.has("activated")) {
					homeStateProperties.setActivated(jsonObj.getBoolean("activated"));
				}

				/* get times */
				if (jsonObj.has("activationTimes")) {
					homeStateProperties.setActivationTimes(getActivationTimes(jsonObj));
				} else {
					homeStateProperties.setActivationTimes(new ArrayList<Timespan>());
				}
			}
		}
		return homeStateProperties;
	}

	/* ############################ homestate stuff ######################## */

	HomeStateProperties getHomeStateProperties() throws BackendException {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("command", "getHomeStateProperties");

		JSONObject result = makeCall(params, false);
		// A malformed reply surfaces as a BackendException wrapping the JSONException.
		try {
			return saveHomeStateProperties(result);
		} catch (JSONException e) {
			throw new BackendException("cannot get homestate properties", e);
		}
	}

	/**
	 * Only non-null heating modes are sent, and the reply of the call is not read.
	 */
	void setHomeStateProperties(HomeStateProperties homeStateProperty, int offsetMin, int offsetHours)
			throws BackendException {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("command", "setHomeStateProperties");

		if (homeStateProperty.getHeatingModePresent() != null)
			params.put("heatingModePresent", homeStateProperty.getHeatingModePresent());

		if (homeStateProperty.getHeatingModeAway() != null)
			params.put("heatingModeAway", homeStateProperty.getHeatingModeAway());

		// activated is only sent together with the activation times
		if (homeStateProperty.getActivationTimes() != null) {
			// An empty list is still sent along with the activated flag; only null omits both.
			params.put("activationTimes",
					getActivationTimesHash(homeStateProperty.getActivationTimes(), offsetMin, offsetHours));
			params.put("activated", homeStateProperty.isActivated());
		}
		makeCall(params, false);
	}

}

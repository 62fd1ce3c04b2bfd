/*
 * Sends automation commands to the backend. Each method builds an argument map, either empty or
 * produced from an Automation by AutomationMapper, stamps the command name on it, calls makeCall
 * and checks the reply with hasError. The list call also unwraps a nested result and maps it back
 * into Automations. Both error replies and JSON problems reach callers as BackendException.
 */
package de.meldalio.networking;

import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.mappers.AutomationMapper;
import de.meldalio.smarthomeb2c.networking.client.beans.Automation;
import de.meldalio.smarthomeb2c.networking.client.beans.Automations;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AutomationClient extends BaseClient {

	private static final String LIST_AUTOMATIONS_COMMAND = "listAutomations";
	private static final String CREATE_AUTOMATION_COMMAND = "createAutomation";
	private static final String DELETE_AUTOMATION_COMMAND = "deleteAutomation";
	private static final String UPDATE_AUTOMATION_COMMAND = "updateAutomation";
	private static final String COMMAND = "command";
	private static final String AUTOMATION_ID = "automationId";
	private static final String RESULT = "result";
	/**
	 * A single mapper instance serves every call, in both directions.
	 */
	private final AutomationMapper automationMapper = new AutomationMapper();

	AutomationClient(MobileClient mobileClient) {
		super(mobileClient);
	}

	boolean createAutomation(Automation automation) throws BackendException {
		try {
			HashMap<String, Object> arguments = automationMapper.fromAutomation(automation);
			// The command is put after mapping, so it replaces any command key the mapper
			// produced.
			arguments.put(COMMAND, CREATE_AUTOMATION_COMMAND);
			JSONObject jsonObject = makeCall(arguments, true);
			if (hasError(jsonObject)) {
				throw new BackendException("JSON has error: " + jsonObject);
			}
			// The result is always true, because failure is reported only by exception.
			return true;
		} catch (JSONException jsonException) {
			throw new BackendException("JSON Error", jsonException);
		}
	}

	/**
	 * Follows the same contract as createAutomation: it returns true or throws, never false.
	 */
	boolean deleteAutomation(String automationId) throws BackendException {
		try {
			HashMap<String, Object> arguments = new HashMap<>();
			arguments.put(COMMAND, DELETE_AUTOMATION_COMMAND);
			arguments.put(AUTOMATION_ID, automationId);
			JSONObject jsonObject = makeCall(arguments, true);
			if (hasError(jsonObject)) {
				throw new BackendException("JSON has error: " + jsonObject);
			}
			return true;
		} catch (JSONException jsonException) {
			throw new BackendException("JSON Error", jsonException);
		}
	}

	Automations getAutomationList() throws BackendException {
		try {
			HashMap<String, Object> arguments = new HashMap<>();
			arguments.put(COMMAND, LIST_AUTOMATIONS_COMMAND);
			arguments.put("automationVersion", 2);
			JSONObject jsonObject = makeCall(arguments, true);
			// The outer result is read before hasError runs, so a reply without it ends as the
			// JSON Error exception rather than the has-error message.
			JSONObject jsonObjectResult = jsonObject.getJSONObject(RESULT);
			if (hasError(jsonObject)) {
				throw new BackendException("JSON has error: " + jsonObject);
			}
			if (jsonObjectResult.has(RESULT)) {
				jsonObjectResult = jsonObjectResult.getJSONObject(RESULT);
				return automationMapper.toAutomations(jsonObjectResult);
			}
			// A result without an inner result gives an empty Automations instead of an error.
			return new Automations();
		} catch (JSONException jsonException) {
			throw new BackendException("JSON Error", jsonException);
		}
	}

	void setAutomationOrder(List<String> automationIds) throws BackendException {
		try {
			HashMap<String, Object> arguments = new HashMap<>();
			arguments.put(COMMAND, "setAutomationOrder");
			arguments.put("automationIds", automationIds);

			JSONObject jsonObject = makeCall(arguments, true);
			if (hasError(jsonObject)) {
				throw new BackendException("JSON has error: " + jsonObject);
			}
		} catch (Exception e) {
			// Catching Exception also catches the has-error BackendException above, so that case
			// reaches callers wrapped inside this one.
			throw new BackendException("Error setting automations order", e);
		}
	}

	boolean updateAutomation(Automation automation) throws BackendException {
		try {
			HashMap<String, Object> arguments = automationMapper.fromAutomation(automation);
			arguments.put(COMMAND, UPDATE_AUTOMATION_COMMAND);
			JSONObject jsonObject = makeCall(arguments, true);
			if (hasError(jsonObject)) {
				throw new BackendException("JSON has error: " + jsonObject);
			}
			return true;
		} catch (JSONException jsonException) {
			throw new BackendException("JSON Error", jsonException);
		}
	}
}

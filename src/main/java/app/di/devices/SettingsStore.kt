/*
 * Persists monitor descriptions in preferences as a JSON array of Gson-serialized strings, one per
 * monitor, under a key suffixed with the app id. Loading parses each string back and sorts the
 * result by index.
 */
package app.di.devices

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject

import org.json.JSONArray

class SettingsStore constructor(
    private val preferencesProvider: PreferencesProvider
) {
    private val gson: Gson = GsonBuilder()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .create()

    /**
     * Evaluated on each access, so a changed app id selects a different stored list; a null app id
     * leaves the bare prefix.
     */
    private val storageKey: String
        get() = PREF_MONITORS_JSON + (preferencesProvider.appId ?: "")

    fun loadMonitors(): List<MonitorObject> {
        val key = storageKey
        val json = preferencesProvider.getString(key, "[]")
        val jsonArray = JSONArray(json)
        val monitors: MutableList<MonitorObject> = ArrayList()
        for (i in 0 until jsonArray.length()) {
            // Each element is itself a JSON string, so every object is encoded twice; a non-string
            // element throws ClassCastException.
            val jsonString = jsonArray[i] as String
            val member = gson.fromJson(jsonString, MonitorObject::class.java)!!
            monitors.add(member)
        }
        if (monitors.size > 1) {
            monitors.sortBy { it.index }
        }
        return monitors
    }

    fun saveMonitors(monitorObjects: List<MonitorObject>) {
        val jsonArray = JSONArray("[]")
        for (member in monitorObjects) {
            jsonArray.put(gson.toJson(member))
        }
        preferencesProvider.putString(storageKey, jsonArray.toString())
    }

    companion object {
        const val PREF_MONITORS_JSON: String = "pref_monitors_json_array"
    }
}

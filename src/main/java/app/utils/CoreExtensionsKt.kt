/*
 * Extension helpers that prune nulls and empty containers from JSON recursively, pretty-print
 * objects, fetch package info through the API that matches the Android version, test the
 * instance's integration partner, and rename module info. Renaming uses either a supplied mapping
 * or a dash-to-camel-case rule.
 */
package app.utils

import core.model.ModuleInfo
import integration.IntegrationPartner
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Builds a new array without null entries, cleaning nested arrays and objects and dropping any
 * that end up empty, so [null, [], [1, null], {}] becomes [[1]].
 */
internal fun JSONArray.cleanJsonArray(): JSONArray {
    val result = JSONArray()

    for (index in 0 until this.length()) {
        // isNull is true both for JSONObject.NULL and for an index with no value.
        if (this.isNull(index)) {
            continue
        }

        val entry = this[index]
        when (entry) {
            is JSONArray -> {
                val nestedArray = (this[index] as JSONArray).cleanJsonArray()
                if (nestedArray.length() > 0) {
                    result.put(nestedArray)
                }
            }

            is JSONObject -> {
                val nestedJson = (this[index] as JSONObject).cleanJsonObject()
                if (nestedJson.length() > 0) {
                    result.put(nestedJson)
                }
            }

            else -> result.put(this[index])
        }
    }

    return result
}

/**
 * Keys whose value is null, JSONObject.NULL or a container that is empty after cleaning are left
 * out, so {"a":null,"b":{"c":null},"d":1} becomes {"d":1}.
 */
internal fun JSONObject.cleanJsonObject(): JSONObject {
    val result = JSONObject()

    keys().forEach {
        when (val entry = this.opt(it)) {
            null, JSONObject.NULL -> {
                // Ignore this key value pair.
            }

            is JSONObject -> {
                val nestedObject = entry.cleanJsonObject()

                if (nestedObject.length() == 0) {
                    //ignore this key value pair.
                    return@forEach
                }
                result.put(it, nestedObject)
            }

            is JSONArray -> {
                val nestedArray = entry.cleanJsonArray()
                if (nestedArray.length() > 0) {
                    result.put(it, nestedArray)
                }
            }

            else -> result.put(it, entry)
        }
    }
    return result
}

/**
 * Indents four spaces per nesting level.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun JSONObject.toPrettyString() = this.toString(4)

@Suppress("DEPRECATION")
internal fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
    // From Tiramisu on, the flags are wrapped in PackageInfoFlags; older releases only have the
    // int overload, which is deprecated in newer ones.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        getPackageInfo(packageName, flags)
    }
}

/**
 * True only when a().g() equals SEGMENT or M_PARTICLE; a null result gives false.
 */
internal fun SdkInstance.isSegmentOrMParticle(): Boolean {
    return a().g() != null &&
            (a().g() == IntegrationPartner.SEGMENT ||
                    a().g() == IntegrationPartner.M_PARTICLE)
}

internal fun ModuleInfo.mapIntegratedModule(customIntegratedModuleMapper: Map<String, String>): ModuleInfo {
    // An explicit mapping for the module name wins; otherwise the name is rebuilt in camel case,
    // and in both cases version and nesting flag are carried over.
    return when (val moduleName = customIntegratedModuleMapper[name]) {
        null -> {
            // No mapping found: turn the dash-separated name into camel case.
            val sanitizedName = this.name.split("-").mapIndexed { index, string ->
                if (index == 0 || string.isEmpty())
                    // The first segment and empty segments left by doubled or trailing dashes are
                    // kept as they are.
                    return@mapIndexed string
                val capitalized = string[0].let { first ->
                    if (first.isLowerCase())
                        // Only a lowercase first letter is changed, and titlecasing follows the
                        // device's default locale.
                        first.titlecase(Locale.getDefault())
                    else
                        first.toString()
                }
                capitalized + string.substring(1)
            }.joinToString(separator = "")
            ModuleInfo(
                name = sanitizedName,
                version = version,
                isNestedModule = this.isNestedModule
            )
        }

        else -> {
            ModuleInfo(
                name = moduleName,
                version = version,
                isNestedModule = this.isNestedModule,
            )
        }
    }
}

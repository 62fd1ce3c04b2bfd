package core.data

import app.model.Attribute2
import app.model.AttributeDataType
import app.model.AttributeValueType
import app.model.DevicePreferences
import app.model.EnrichedEvent
import app.model.PushTokens
import app.data.DataPoint
import app.integration.GeoPoint
import app.integration.IntegrationPartner
import app.logging.Logger2
import app.moengage.sdk.SdkRegistry
import app.utils.CoreUtils
import app.utils.DeviceUtils
import app.utils.JsonBuilder
import app.utils.NetworkUtils
import sdk.meta.SdkIdentifiers
import app.core.ApiManager
import app.core.DebuggerUtils
import app.adid.AdvertisingIdProvider

import android.content.Context
import android.location.Location
import android.media.MediaDrm
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import com.moengage.core.internal.model.SdkInstance

import java.security.MessageDigest
import java.util.Date
import java.util.TimeZone
import java.util.UUID

import kotlin.math.max

import org.json.JSONArray
import org.json.JSONObject

// Utils related to building the network data request.

/**
 * This function converts the [attribute] to json and return the json object
 *
 * @param attribute, the attribute to be converted
 * @return the JSONObject object from the attribute
 */
fun attributeToJson(attribute: Attribute2): JSONObject {
    return JSONObject().put(attribute.name, attribute.value)
}

fun getAttributeDataType(attribute: Any): AttributeDataType {
    return when (attribute) {
        is Date -> AttributeDataType.TIMESTAMP
        is Location, is GeoPoint -> AttributeDataType.LOCATION
        else -> AttributeDataType.GENERAL
    }
}

fun getUtf8ByteLength(data: String): Int {
    return data.encodeToByteArray().size
}

/**
 * This function will create the user preferences json.
 *
 * @param preferences The current [DevicePreferences] object.
 * @return The preferences json.
 */
fun getPreferencesJson(preferences: DevicePreferences): JSONObject {
    val preferencesJson = JSONObject()

    // The key is written only when opted out; otherwise the object stays empty.
    if (preferences.isOptedOut) {
        preferencesJson.put("e_t_p", false)
    }
    return preferencesJson
}

/**
 * Get Max Data sync interval from all SDK Instances or default sync interval
 *
 * @param sdkInstances a map of SDK Instances
 * @return the highest data sync interval of the SDK instances, at least 3
 */
fun getMaxDataSyncInterval(sdkInstances: Map<String, SdkInstance>): Long {
    // Starts at 3, so an empty map or smaller configured values still give 3.
    var interval = 3L

    sdkInstances.values.forEach {
        interval = max(interval, it.c().d().f())
    }
    return interval
}

/**
 * Retrieves the maximum background sync interval from the provided sdkInstances based on the syncType.
 *
 * @param sdkInstances The map of SDK instances containing sync info
 * @param syncType The type of sync (periodic background mode sync or other)
 * @return the highest periodic or background sync interval, 0 if there are no SDK instances.
 */
fun getBackgroundSyncInterval2(sdkInstances: Map<String, SdkInstance>, syncType: String): Long {
    // Starts at 0, so an empty map gives 0.
    var interval = 0L
    sdkInstances.values.forEach {
        // Any sync type other than the periodic background mode constant takes the second
        // interval.
        val syncInterval = if (syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") {
            it.c().d().a()
        } else {
            it.c().d().e()
        }
        interval = max(interval, syncInterval)
    }
    Logger2.logWithData(message = { "Core_DataUtils getBackgroundSyncInterval() : Sync Interval: $interval" })
    return interval
}

fun getValueType(value: Any): AttributeValueType {
    // Checked in order; Int, Double, Long, Boolean and Float values are matched here before the
    // array checks.
    return when (value) {
        is Int -> AttributeValueType.INTEGER
        is Double -> AttributeValueType.DOUBLE
        is Long -> AttributeValueType.LONG
        is Boolean -> AttributeValueType.BOOLEAN
        is Float -> AttributeValueType.FLOAT
        is JSONArray -> AttributeValueType.JSON_ARRAY
        is JSONObject -> AttributeValueType.JSON_OBJECT
        else -> if (isArrayValue(value)) {
            AttributeValueType.ARRAY
        } else {
            AttributeValueType.STRING
        }
    }
}

/**
 * This function returns the cached DRM based device identifier, or computes it as the
 * SHA-256 hex digest of the Widevine device unique id and caches it.
 *
 * @return A String representing the device ID, null if it could not be computed.
 */
@Suppress("detekt.SwallowedException")
fun getDeviceId2(): String? {
    // A non-blank cached id is returned as is; a blank one is treated as absent and recomputed.
    return SdkRegistry.appId
        ?.takeIf(String::isNotBlank)
        ?: run {
            // Fixed scheme UUID used to open the DRM session; MediaDrm throws if the device does
            // not support it.
            val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            var mediaDrm: MediaDrm? = null
            val googleDrmId: String?
            try {
                mediaDrm = MediaDrm(/* uuid = */ WIDEVINE_UUID)
                val widevineId = mediaDrm.getPropertyByteArray("deviceUniqueId")
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(widevineId)
                // Each digest byte becomes two lowercase hex characters, so the 32-byte SHA-256
                // gives a 64-character id.
                googleDrmId = digest.digest().joinToString("") { "%02x".format(it) }
                // Cached only after a successful digest, so a failure leaves the cache unset and
                // the next call retries.
                SdkRegistry.appId = googleDrmId
                Logger2.logWithData(message = { "Core_DataUtils getDeviceId() : $googleDrmId" })
            } catch (t: Throwable) {
                Logger2.logWithData(1, t, message = DeviceIdErrorMessage)
                // Any failure, including an unsupported scheme, yields null; the finally block
                // still releases the session.
                return null
            } finally {
                // Runs on success and failure alike; a null session, when the constructor threw,
                // is skipped in releaseDrm.
                releaseDrm(mediaDrm)
            }
            googleDrmId
        }
}

/**
 * This function gets the device information such as OS version, device manufacturer,
 * screen resolution, advertising ID, and Android ID.
 * The information is formatted as a JSON object.
 *
 * @return A JSONObject containing all the device information.
 */
fun getDeviceInfo(context: Context, sdkInstance: SdkInstance): JSONObject {
    val deviceInfoBuilder = JsonBuilder()

    val appStorage = ApiManager.getStorage(context, sdkInstance)

    // When the first config flag is off or a user delete is in progress, an empty object is
    // returned and no device data is collected.
    if (!sdkInstance.a().l().e() || appStorage.userState.isDeleteInProgress) {
        return deviceInfoBuilder.jsonObject
    }

    deviceInfoBuilder
        .putString("OS_VERSION", Build.VERSION.RELEASE)
        .putInt("OS_API_LEVEL", Build.VERSION.SDK_INT)
        .putString("DEVICE", Build.DEVICE)
        .putString("MODEL", Build.MODEL)
        .putString("PRODUCT", Build.PRODUCT)
        .putString("MANUFACTURER", Build.MANUFACTURER)

    if (sdkInstance.a().l().d()) {
        val carrier = CoreUtils.getCarrierName(context)
        // A null or blank carrier is left out rather than sent as an empty value.
        if (!carrier.isNullOrBlank()) {
            deviceInfoBuilder.putString("CARRIER", carrier)
        }
    }

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    deviceInfoBuilder
        .putInt("DENSITYDPI", displayMetrics.densityDpi)
        .putInt("WIDTH", displayMetrics.widthPixels)
        .putInt("HEIGHT", displayMetrics.heightPixels)

    val deviceInfoConfig = appStorage.deviceInfo

    if (deviceInfoConfig.isAdvertisingIdEnabled) {
        // A null result from the provider leaves out both MOE_GAID and MOE_ISLAT together.
        AdvertisingIdProvider.getAdvertisingInfo(context)?.let { advertisingIdInfo ->
            deviceInfoBuilder.putString(
                "MOE_GAID",
                advertisingIdInfo.advertisingId,
            )
            deviceInfoBuilder.putInt(
                "MOE_ISLAT",
                advertisingIdInfo.limitAdTracking,
            )
        }
    }

    if (deviceInfoConfig.isAndroidIdEnabled) {
        val androidId = DeviceUtils.getAndroidId(context)
        if (!androidId.isNullOrBlank()) {
            deviceInfoBuilder.putString("DEVICE_ID", androidId)
        }
    }

    return deviceInfoBuilder.jsonObject
}

/**
 * Get the sync interval basis [sdkInstances]
 *
 * @param sdkInstances a map of SDK Instances
 * @return the highest of the configured and the default periodic sync intervals of all SDK instances,
 * 0 if there are no SDK instances
 */
fun getPeriodicSyncInterval2(sdkInstances: Map<String, SdkInstance>): Long {
    var interval = 0L

    sdkInstances.values.forEach {
        // Each instance contributes the larger of its two intervals; for example 900 and 3600 give
        // 3600.
        val calculatedValue = max(
            it.a().e().a(),
            it.c().d().j(),
        )
        interval = max(interval, calculatedValue)
    }

    Logger2.logWithData(message = { "Core_DataUtils getPeriodicSyncInterval() : Sync Interval: $interval" })

    return interval
}

/**
 * Get JsonObject of all device attributes
 *
 * @return JsonObject of all device attributes
 */
fun getDeviceAttributes(
    context: Context,
    sdkInstance: SdkInstance,
    devicePreferences: DevicePreferences,
    pushTokens: PushTokens,
): JSONObject {
    val jsonBuilder = NetworkUtils.getBaseJsonBuilder(context, sdkInstance)

    val appStorage = ApiManager.getStorage(context, sdkInstance)

    jsonBuilder.putString(
        "device_tz",
        TimeZone.getDefault().id,
    )

    if (pushTokens.getFcmToken().isNotBlank()) {
        jsonBuilder.putString("push_id", pushTokens.getFcmToken())
    }

    if (pushTokens.getOemToken().isNotBlank()) {
        jsonBuilder.putString("mi_push_id", pushTokens.getOemToken())
    }

    val deviceInfoConfig = appStorage.deviceInfo

    // When opted out, android_id and moe_gaid are never sent, whatever the device info config
    // says.
    if (!devicePreferences.isOptedOut) {
        if (deviceInfoConfig.isAndroidIdEnabled) {
            val androidId = DeviceUtils.getAndroidId(context)
            if (!androidId.isNullOrBlank()) {
                jsonBuilder.putString("android_id", androidId)
            }
        }

        if (deviceInfoConfig.isAdvertisingIdEnabled) {
            var googleAdId = appStorage.advertisingIdStored
            // The stored advertising id is preferred; the provider is asked only when it is blank,
            // and a null result falls back to an empty string.
            if (googleAdId.isBlank()) {
                googleAdId =
                    AdvertisingIdProvider.getAdvertisingInfo(context)?.advertisingId ?: ""
            }
            // A blank id from both sources leaves the key out.
            if (googleAdId.isNotBlank()) {
                jsonBuilder.putString("moe_gaid", googleAdId)
            }
        }
    }

    jsonBuilder
        .putString(
            "os_ver",
            Build.VERSION.SDK_INT.toString(),
        ).putString("model", Build.MODEL)
        .putString(
            "app_version_name",
            SdkRegistry.getOrCreateSdkInstance(context).versionName,
        )

    CoreUtils
        .getNetworkType(context)
        ?.takeIf(String::isNotBlank)
        ?.let { jsonBuilder.putString("networkType", it) }

    appStorage.pushRegion?.let { pushRegion ->
        jsonBuilder.putString(
            "mi_push_region",
            pushRegion,
        )
    }

    if (deviceInfoConfig.isDrmIdEnabled) {
        // May do a DRM lookup on the first call; null leaves moe_drm_id out.
        getDeviceId2()?.let { deviceId ->
            jsonBuilder.putString(
                "moe_drm_id",
                deviceId,
            )
        }
    }

    jsonBuilder.putString(
        "manufacturer",
        CoreUtils.getManufacturer(),
    )

    return jsonBuilder.jsonObject
}

fun getUserIdentifiersJson(
    identifiers: SdkIdentifiers,
    integrationPartner: IntegrationPartner?,
): JSONObject {
    val userIdentifiersJson = JSONObject()

    identifiers.userAttributeUniqueId?.takeIf(String::isNotBlank)?.let {
        userIdentifiersJson.put("moe_user_id", identifiers.userAttributeUniqueId)
    }
    // The partner id is written only when non-blank and a partner is given; other partners add
    // nothing.
    identifiers.partnerIntegrationUniqueId?.takeIf(String::isNotBlank)?.takeIf { integrationPartner != null }?.let {
        integrationPartner?.let { partnerId ->
            when (partnerId) {
                IntegrationPartner.SEGMENT -> {
                    userIdentifiersJson.put(
                        "segment_id",
                        identifiers.partnerIntegrationUniqueId,
                    )
                }

                IntegrationPartner.M_PARTICLE -> {
                    userIdentifiersJson.put(
                        "m_particle_id",
                        identifiers.partnerIntegrationUniqueId,
                    )
                }

                else -> Unit
            }
        }
    }

    return userIdentifiersJson
}

/**
 * Helper method to identify if the given value is Array.
 */
fun isArrayValue(attributeValue: Any): Boolean {
    return (isPrimitiveArray(attributeValue) || isObjectArray(attributeValue))
}

/**
 * Method to check the passed object is a Object array or not.
 */
fun isObjectArray(attributeValue: Any): Boolean {
    if (attributeValue !is Array<*>) {
        return false
    }

    // Only String, boxed Int, Float, Short, Long, Double and JSONObject element types count;
    // Boolean or Any arrays return false.
    return isComponentType(attributeValue, String::class.java) ||
        isComponentType(
            attributeValue,
            Int::class.javaObjectType,
        ) ||
        isComponentType(
            attributeValue,
            Float::class.javaObjectType,
        ) ||
        isComponentType(
            attributeValue,
            Short::class.javaObjectType,
        ) ||
        isComponentType(
            attributeValue,
            Long::class.javaObjectType,
        ) ||
        isComponentType(
            attributeValue,
            Double::class.javaObjectType,
        ) ||
        isComponentType(attributeValue, JSONObject::class.java)
}

/**
 * util method to check the component type of the Object array by passing the corresponding Primitive wrapper classes.
 */
@Suppress("detekt.SwallowedException")
private fun <T> isComponentType(input: Array<T>, type: Class<*>): Boolean {
    return try {
        // Assignable check, so an array whose element type is a subclass of the given type also
        // matches.
        type.isAssignableFrom(input.javaClass.componentType)
    } catch (t: Throwable) {
        Logger2.logWithData(1, t, message = IsArrayOfMessage)
        false
    }
}

/**
 * Method to check the passed object is a primitive array or not.
 */
fun isPrimitiveArray(attributeValue: Any): Boolean {
    // Boolean, Byte and Char primitive arrays are not treated as arrays.
    return (attributeValue is IntArray) ||
        (attributeValue is ShortArray) ||
        (attributeValue is DoubleArray) ||
        (attributeValue is FloatArray) ||
        (attributeValue is LongArray)
}

/**
 * check if sync is enabled in the feature config of all SDK Instances, if yes return true
 *
 * @param sdkInstances a map of used SDK Instances
 * @return true if all SDK instances are enabled, otherwise false
 */
fun areAllInstancesEnabled(sdkInstances: Map<String, SdkInstance>): Boolean =
    sdkInstances.values.all { it.a().e().b() }

/**
 * Check whether the data sync is enabled or not
 * It will return true if data sync is enabled for given sdk instance
 *
 * @param context android context
 * @param sdkInstance sdk instance
 * @return true if data sync is enabled, false otherwise
 */
fun isDataSyncEnabled(
    context: Context,
    sdkInstance: SdkInstance,
): Boolean {
    val appStorage = ApiManager.getStorage(context, sdkInstance)

    // All four conditions must hold; any one being false disables sync.
    return sdkInstance.c().j() &&
        appStorage.isTrackingEnabled &&
        !appStorage.userState.isDeleteInProgress &&
        DebuggerUtils.DebuggerHelper.isDebuggerEnabled(context, sdkInstance)
}

/**
 * returns true is any one of the SDK instance is enabled with background sync
 * otherwise false
 */
fun isBackgroundSyncEnabledForAny(sdkInstances: Map<String, SdkInstance>): Boolean {
    // False for an empty map.
    return sdkInstances.values.any { it.c().d().m() }
}

/**
 * Checks if all SDK instances are enabled for app background sync based on their configurations.
 *
 * @param sdkInstances A map containing SDK instances with unique names as keys and [SdkInstance] objects as values.
 * @return true if all SDK instances are enabled for app background sync, false otherwise.
 */
fun isAllBackgroundSyncEnabled(sdkInstances: Map<String, SdkInstance>): Boolean {
    // Both flags must be on for every instance; true for an empty map.
    return sdkInstances.values.all {
        it.a().e().c() &&
            it.c().d().n()
    }
}

/**
 * Returns true if sync type is the app background sync
 */
fun isAppBackgroundSync(syncType: String) = (syncType == "SYNC_TYPE_APP_BACKGROUND_SYNC")

/**
 * Writes a data point to storage along with its associated attributes.
 *
 * This function checks if storage and API calls are enabled and no user deletion is in progress.
 * If so, it creates a `DataPoint` object from the provided `event` and its attributes,
 * then writes it to storage.
 *
 * @param context The android context
 * @param event The enriched event representing the data point.
 * @param sdkInstance The SDK instance containing remote configuration and storage details.
 */
fun writeDataPoint(
    context: Context,
    event: EnrichedEvent,
    sdkInstance: SdkInstance,
) {
    // Storage writes are skipped and logged rather than raising an error.
    if (!DebuggerUtils.DebuggerHelper.isDebuggerEnabled(context, sdkInstance)) {
        sdkInstance.d.logWithData(message = WriteDataPointDisabledMessage)
        return
    }
    if (ApiManager.getUserDeletionState(sdkInstance).isInProgress) {
        sdkInstance.d.logWithData(message = WriteDataPointDeletionMessage)
        return
    }
    // -1 marks a point not yet stored; no real id is assigned here.
    val point = DataPoint(
        dataPointId = -1L,
        name = event.name,
        attributes = event.attributes,
    )
    ApiManager.getStorage(context, sdkInstance).writeDataPoint(point)
}

private fun releaseDrm(mediaDrm: MediaDrm?) {
    try {
        mediaDrm?.release()
    } catch (t: Throwable) {
        Logger2.logWithData(1, t, message = DeviceIdReleaseErrorMessage)
    }
}

/**
 * Message suppliers as singletons, built only when the log is actually emitted.
 */
private object WriteDataPointDisabledMessage : () -> String {
    override fun invoke(): String = "Core_DataUtils writeDataPointToStorage(): isStorageAndAPICallEnabled: false"
}

private object WriteDataPointDeletionMessage : () -> String {
    override fun invoke(): String =
        "Core_DataUtils writeDataPointToStorage(): " +
        "User Deletion is in progress, Cannot Write Data Point To Storage"
}

private object DeviceIdErrorMessage : () -> String {
    override fun invoke(): String = "Core_DataUtils getDeviceId() : "
}

private object DeviceIdReleaseErrorMessage : () -> String {
    override fun invoke(): String = "Core_DataUtils getDeviceId() : "
}

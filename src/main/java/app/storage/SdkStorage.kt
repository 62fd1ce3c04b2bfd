package app.storage

import app.model.DeviceAttribute
import app.model.DeviceInfo
import app.model.DevicePreferences
import app.model.PushTokens
import app.model.SdkStatus
import app.session.Session
import app.entity.AttributeEntity
import app.entity.BatchEntity
import app.entity.DataPoint
import app.entity.InboxEntity
import app.logging.model.DebuggerConfig
import app.security.AppIdentity
import app.security.Authority
import app.environment.Environment
import sdk.meta.SdkIdentifiers
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject

/**
 * It is the interface that contains all the functions available in the storage module.
 * Use this interface to make all interactions with the local storage.
 */
interface SdkStorage {

    /**
     * This function inserts [BatchEntity] into database
     */
    fun insertBatch(batch: BatchEntity): Long

    /**
     * This function deletes the batch from the database
     */
    fun deleteBatch(batch: BatchEntity): Int


    /**
     * This function updates values of [AttributeEntity] to the database
     */
    fun updateAttribute(
        attribute: AttributeEntity
    )


    /**
     * This function makes a query to the database and returns the stored batches
     */
    fun getBatches(batchSize: Int): List<BatchEntity>


    /**
     * This function deletes the old entity from the local database that have expired
     */
    fun deleteOldBatches()


    /**
     * This function deletes expired datapoints from the local database
     */
    fun deleteExpiredData()


    /**
     * This function saves the list of authorities
     */
    fun saveAuthorities(
        authorities: List<Authority>
    )

    /**
     * This function fetches the list of authorities
     */
    fun getAuthorities(): List<Authority>


    /**
     * Whether the device has completed registration.
     */
    fun isDeviceRegistered(): Boolean

    fun isGdprEnabled(): Boolean


    /**
     * This function stores the given session
     */
    fun saveSession(session: Session)

    /**
     * Clears stored SDK state; the exact scope depends on the implementation.
     */
    fun resetSdkState()

    /**
     * This function fetches the session related details
     */
    fun getSession(): Session?

    fun getPushStatus(): SdkStatus


    /**
     * Stores whether data tracking is enabled, the flag isDataTrackingEnabled() reads back.
     */
    fun setDataTrackingEnabled(state: Boolean)

    fun clearAll()


    /**
     * This function fetches the instance id associated with the SDK.
     */
    fun getInstanceId(): String


    /**
     * This function stores the encryption key for the SDK.
     */
    fun setEncryptionKey(encryptionEncodedKey: String)


    /**
     * This function fetches the encryption keys associated with the SDK.
     */
    @Throws(InvalidEncryptionKeyException::class)
    fun getEncryptionKeys(): AppIdentity


    /**
     * Time of the last inbox sync, as stored by setLastInboxSyncTime().
     */
    fun getLastInboxSyncTime(): Long

    fun setLastInboxSyncTime(time: Long)


    fun getAppUpdateTime(): Long

    /**
     * This function inserts [InboxEntity] into the local database.
     */
    fun insertInboxEntity(inboxEntity: InboxEntity): Long

    /**
     * This functions help to modify the configuration of whether notification is enabled or not
     */
    fun setNotificationPreference(preference: Boolean)


    /**
     * This function clears out the data from Inbox table
     */
    fun clearInbox()


    /**
     * Stores a push token under the given key, so more than one token can be kept side by side.
     */
    fun storePushToken(key: String, token: String)


    /**
     * Returns null when no token has been stored.
     */
    fun getPushToken(): String?


    /**
     * Returns the [SdkIdentifiers] for the current instance.
     */
    fun getDeviceRegistrationInfo(): SdkIdentifiers


    /**
     * Takes the instance explicitly, so the JSON is built for the caller's instance and
     * configuration.
     */
    fun getPushDataJson(sdkInstance: SdkInstance): JSONObject


    /**
     * this function store attribute data on the local database
     */
    fun addAttribute(
        attribute: AttributeEntity
    )


    /**
     * This function fetches [AttributeEntity] with the given name
     */
    fun getAttribute(attributeName: String): AttributeEntity?


    /**
     * this function clears the push token
     */
    fun clearPushToken()

    /**
     * Stores the push permission status that getPushStatus() reports.
     */
    fun setPushPermissionStatus(status: SdkStatus)


    fun getDevicePreferences(): DevicePreferences

    fun getPushTokens(): PushTokens


    /**
     * Stores the raw configuration string without parsing it.
     */
    fun setSdkConfiguration(configurationString: String)


    /**
     * This function returns Device Attributes
     */
    fun getDeviceAttribute(attributeName: String): DeviceAttribute?


    /**
     * This function is used to store a DeviceAttribute
     */
    fun setDeviceAttribute(
        deviceAttribute: DeviceAttribute
    )


    /**
     * This function is used to create a device object
     */
    fun getDeviceDetails(): DeviceInfo

    /**
     * Combines preferences and tokens with device details into one JSON payload; the caller
     * supplies the inputs instead of having them read here.
     */
    fun buildDeviceJson(
        devicePreferences: DevicePreferences,
        pushTokens: PushTokens,
        sdkInstance: SdkInstance
    ): JSONObject


    /**
     * This function updates the value inside the batchEntity to a specified value.
     */
    fun updateBatch(batchEntity: BatchEntity): Int


    /**
     * Time of the last message, as a Long.
     */
    fun getLastMessageTime(): Long


    /**
     * This function fetches data points from the local database
     */
    fun getDataPoints(batchSize: Int): List<DataPoint>

    /**
     * Resets stored preferences, a narrower scope than clearAll().
     */
    fun resetPreferences()


    fun saveAppInstalledFlag()

    /**
     * This function clears all the datapoint from the local database
     */
    fun clearDataPoints()

    /**
     * This function clears all the batch from the local database
     */
    fun clearBatches()


    /**
     * Stores the advertising id; getGaid() returns null until one has been set.
     */
    fun setGaid(gaid: String)


    fun getGaid(): String?


    fun getAppVersion(): Int


    fun setAppVersionCode(versionCode: Int)



    /**
     * The stored database version, kept apart from the app version code and the SDK version.
     */
    fun setDbVersion(version: Int)


    fun getDbVersion(): Int


    fun getSdkVersion(): String?


    fun setScreenNames(screenNames: MutableSet<String>)

    /**
     * Stores the running batch number used when building batches.
     */
    fun setBatchNumber(batchNumber: Long)


    fun getScreenNames(): MutableSet<String>?

    /**
     * This function insert data point into local database
     */
    fun insertDataPoint(dataPoint: DataPoint): Long

    /**
     * This function inserts the given data points into the local database
     */
    fun insertDataPoints(dataPoints: MutableList<DataPoint>): Long

    /**
     * The registration state is an Int code, read back by getUserRegistrationState().
     */
    fun saveUserRegistrationState(state: Int)


    fun getCampaignId(): String?

    fun setSdkConfig(data: String)

    /**
     * Non-null, unlike getGaid() and getSdkVersion(), so an implementation must supply a default
     * when nothing is stored.
     */
    fun getSdkConfig(): String

    /**
     * Pairs with getLastTimeAttributeSent(); the caller picks the time unit.
     */
    fun setLastTimeAttributeSent(time: Long)

    fun getLastTimeAttributeSent(): Long

    /**
     * This function fetches the debugger configuration details
     */
    fun getDebuggerConfig(): DebuggerConfig


    /**
     * Records only whether permission was requested, not whether it was granted.
     */
    fun setPushPermissionRequested(status: Boolean)


    fun isPushPermissionRequested(): Boolean



    /**
     * This function check if data tracking enabled or is disabled
     */
    fun isDataTrackingEnabled(): Boolean

    /**
     * Separate flags cover in-app, location and data tracking, each read on its own.
     */
    fun isInAppEnabled(): Boolean


    fun isLocationTracked(): Boolean


    /**
     * This function set the environment for current registered instance.
     */
    fun setEnvironment(environment: Environment)


    fun getEnvironment(): Environment?

    fun resetVerificationRegistered()


    /**
     * Pairs with resetVerificationRegistered(), which clears this flag.
     */
    fun setVerificationRegistered(hasVerificationRegistered: Boolean)


    fun hasVerificationRegistered(): Boolean


    /**
     * Pairs with getLastBatchSentTime() for timing the next batch send.
     */
    fun setLastBatchSentTime(time: Long)

    fun getLastBatchSentTime(): Long


    fun getUserRegistrationState(): Int


    /**
     * This function fetches the current session ID.
     */
    fun getSessionId(): String?


    fun setSessionId(sessionId: String)


    /**
     * This function clears previous session related data
     */
    fun clearSessionData()


    fun saveDebuggerConfig(debuggerConfig: DebuggerConfig)


    /**
     * Master switch for the SDK, stored apart from the feature flags.
     */
    fun setSdkEnabled(isEnabled: Boolean)

    fun setInAppEnabled(state: Boolean)


    /**
     * This function set the latest configuration time
     */
    fun setLastConfigurationTime(time: Long)

    fun getLastConfigurationTime(): Long

    /**
     * Name of the preference store this storage writes to.
     */
    fun getPreferenceName(): String

}

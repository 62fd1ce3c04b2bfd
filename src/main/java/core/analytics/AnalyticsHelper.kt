package core.analytics

import android.content.Context
import app.api.ApiManager
import com.moengage.core.internal.SdkInstanceStore
import app.core2.AttributeBuilder
import app.logging.Logger2
import app.utils.isIsoDate
import app.utils.toIsoDate
import com.moengage.core.internal.model.SdkInstance
import core.data.getAttributeDataType
import core.model.Attribute2
import core.model.DataStatus
import core.model.GeoPoint
import core.model.Gender
import com.moengage.core.internal.executor.SdkTask

/**
 * Handles any public api request to the SDK.
 *
 * @see [setEmail], [setFirstName] , [setUniqueId] , [setAlias], [setName] , [setStatus] to track
 * user details
 *
 * @see [setLocation] to track user location
 *
 * @see [trackEvent] to track any event
 *
 * @suppress*/
internal object AnalyticsHelper {

    fun setEmail(context: Context, value: String, appId: String) {
        setAttribute(context, "USER_ATTRIBUTE_USER_EMAIL", value, appId)
    }

    fun setFirstName(context: Context, value: String, appId: String) {
        setAttribute(context, "USER_ATTRIBUTE_USER_FIRST_NAME", value, appId)
    }

    fun setGender(context: Context, gender: Gender, appId: String) {
        // Sends the enum's toString() in lower case, so renaming a Gender constant changes the
        // value stored for the user.
        setAttribute(context, "USER_ATTRIBUTE_USER_GENDER", gender.toString().lowercase(), appId)
    }

    fun setLastName(context: Context, value: String, appId: String) {
        setAttribute(context, "USER_ATTRIBUTE_USER_LAST_NAME", value, appId)
    }

    fun setLocation(context: Context, lat: Double, lng: Double, appId: String) {
        // The location goes out as one GeoPoint attribute, so its data type comes from
        // getAttributeDataType and not from the two doubles.
        setAttribute(context, "last_known_location", GeoPoint(lat, lng), appId)
    }

    fun setMobile(context: Context, value: String, appId: String) {
        // Blank or whitespace-only numbers are dropped without a log, so a blank value never
        // clears a mobile number that was set earlier.
        if (value.isNotBlank()) {
            setAttribute(context, "USER_ATTRIBUTE_USER_MOBILE", value, appId)
        }
    }

    fun setName(context: Context, value: String, appId: String) {
        setAttribute(context, "USER_ATTRIBUTE_USER_NAME", value, appId)
    }

    /**
     * Uses the primary instance. If none exists the call returns with nothing logged or queued.
     */
    fun setUniqueId(context: Context, uniqueId: Any) {
        val sdkInstance = SdkInstanceStore.getDefaultInstance() ?: return
        setUniqueIdAttribute(context, uniqueId, sdkInstance)
    }

    fun setUniqueId(context: Context, uniqueId: Any, appId: String) {
        val sdkInstance = SdkInstanceStore.getInstance(appId) ?: return
        setUniqueIdAttribute(context, uniqueId, sdkInstance)
    }

    fun setAlias(context: Context, alias: Any, appId: String) {
        val sdkInstance = SdkInstanceStore.getInstance(appId) ?: return
        setAliasAttribute(context, alias, sdkInstance)
    }

    /**
     * To set user attribute apart from generic attributes such as email, name etc.
     */
    fun setAttribute(context: Context, attributeName: String, attributeValue: Any) {
        // Returns silently when there is no primary instance. The catch only logs through that
        // instance, so it has to be resolved before the try.
        val sdkInstance = SdkInstanceStore.getDefaultInstance() ?: return
        try {
            val attribute =
                Attribute2(attributeName, attributeValue, getAttributeDataType(attributeValue))
            setAttributeInternal(context, attribute, sdkInstance)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "Core_MoEAnalyticsHelper setUserAttribute() : "
            }
        }
    }

    /**
     * To set user attribute apart from generic attributes such as email, name etc.
     */
    fun setAttribute(context: Context, name: String, value: Any, appId: String) {
        // Unlike the primary-instance overload, this one has no try/catch, so an exception from
        // attribute building or the controller reaches the caller.
        val sdk = SdkInstanceStore.getInstance(appId) ?: return
        val attribute = Attribute2(name, value, getAttributeDataType(value))
        setAttributeInternal(context, attribute, sdk)
    }

    /**
     * To set the user attribute having date field in ISO format
     *
     * @param context A reference to current context
     * @param attributeName Name of attribute
     * @param attributeValue The date in ISO format
     */
    fun setAttributeISODate(
        context: Context,
        attributeName: String,
        attributeValue: String,
        appId: String,
    ) {
        try {
            // A blank or non-ISO string is ignored with no log. Only a failure in the conversion
            // itself is logged.
            if (attributeValue.isBlank() || !attributeValue.isIsoDate()) {
                return
            }
            // Passes the converted date rather than the raw string, so the data type is taken from
            // the converted value.
            val date = attributeValue.toIsoDate()
            setAttribute(context, attributeName, date, appId)
        } catch (t: Throwable) {
            // Logs through Logger2 and not through an instance logger, because the app id has not
            // been resolved to an instance here.
            Logger2.print(1, t) {
                "Core_MoEAnalyticsHelper setUserAttributeISODate() : "
            }
        }
    }

    /**
     * To track an event
     *
     * @param context A reference to current context
     * @param eventName Name of the event
     * @param properties Properties to be associated with the event
     */
    fun trackEvent(context: Context, eventName: String, properties: AttributeBuilder) {
        val instance = SdkInstanceStore.getDefaultInstance() ?: return
        trackEventInternal(context, eventName, properties, instance)
    }

    fun trackEvent(
        context: Context,
        eventName: String,
        properties: AttributeBuilder,
        appId: String,
    ) {
        val sdkInstance = SdkInstanceStore.getInstance(appId) ?: return
        trackEventInternal(context, eventName, properties, sdkInstance)
    }

    /**
     * To track the given status in the SDK
     *
     * @param status Status to be tracked by SDK
     */
    fun setStatus(context: Context, status: DataStatus) {
        val instance = SdkInstanceStore.getDefaultInstance() ?: return
        dispatchStatus(context, status, instance)
    }

    private fun setAttributeInternal(
        context: Context,
        attribute: Attribute2,
        instance: SdkInstance,
    ) {
        ApiManager.getControllerForInstance(instance).setUserAttribute(context, attribute)
    }

    /**
     * Sent through setUniqueId on the controller, not setUserAttribute, so it does not take the
     * generic attribute path.
     */
    private fun setUniqueIdAttribute(context: Context, uniqueId: Any, instance: SdkInstance) {
        ApiManager.getControllerForInstance(instance).setUniqueId(
            context, Attribute2(
                "USER_ATTRIBUTE_UNIQUE_ID",
                uniqueId,
                getAttributeDataType(uniqueId)
            )
        )
    }

    /**
     * An alias is wrapped under the same unique-id attribute name and sent through setAlias. Only
     * the controller method tells the two apart.
     */
    private fun setAliasAttribute(context: Context, alias: Any, instance: SdkInstance) {
        ApiManager.getControllerForInstance(instance).setAlias(
            context, Attribute2(
                "USER_ATTRIBUTE_UNIQUE_ID",
                alias,
                getAttributeDataType(alias)
            )
        )
    }

    private fun trackEventInternal(
        context: Context,
        eventName: String,
        properties: AttributeBuilder,
        instance: SdkInstance,
    ) {
        // Event tracking is queued as an SdkTask on the instance rather than called inline like
        // the attribute setters, so the controller sees events in the order they were queued.
        instance.taskHandler.execute(
            SdkTask(
                "TRACK_EVENT",
                false,
            ) {
                ApiManager.getControllerForInstance(instance).trackEvent(context, eventName, properties)
            })
    }

    private fun dispatchStatus(context: Context, status: DataStatus, instance: SdkInstance) {
        ApiManager.getControllerForInstance(instance).trackStatus(context, status)
    }
}

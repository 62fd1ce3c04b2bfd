/*
 * Collects SDK settings into one process-wide object, validates them and publishes them to
 * SdkConfig. Callers inject dependencies and flags with the setters. They must also assign the
 * public lateinit logger and uuid before calling initialise. initialise runs validateState and
 * builds the grouped objects (Design, UserInput, ProtocolBundle, HintFlags, OfflineFlags,
 * PendingQueues) only when isComponent is true. It then resolves a device name and nickname and
 * copies everything into SdkConfig. The action and contextual menu lists are fields whose getters
 * return the lists themselves, so callers fill them in place.
 */
package com.welvotra.sdks.smartvoicekitcommons

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.data.model.ContextualMenuItem
import com.welvotra.sdks.smartvoicekitcommons.enums.DarkMode
import com.welvotra.sdks.smartvoicekitcommons.enums.Skin
import com.welvotra.sdks.smartvoicekitcommons.protocols.defaults.DefaultDeviceDefinition
import com.welvotra.sdks.smartvoicekitcommons.protocols.defaults.NoOpAnalytics
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.Design
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.HintFlags
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.OfflineFlags
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.PendingQueues
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.ProtocolBundle
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.UserInput
import com.welvotra.sdks.smartvoicekitcommons.utils.ConversationIds
import com.welvotra.sdks.smartvoicekitcommons.utils.PreferenceStore
import ff.Action
import gf.UrlResolver
import jf.Analytics
import config.ApiConfig
import jf.Device
import jf.DeviceDefinition
import jf.DeviceModel
import jf.DeviceNameResolver
import jf.Logger
import jf.NetworkHandler
import jf.NicknameProvider
import jf.RequestExecutor
import kf.Storage

/**
 * SDK configuration object.
 *
 * This class is used to store all the variables the SDK needs.
 */
@SuppressLint("StaticFieldLeak")
object SvkConfigurationGenerator {
    /************************************************************
     * variables
     ***********************************************************/

    // injected dependencies
    private var tenant: ApiConfig? = null // can be injected
    private var authenticationService: Storage? = null
    private var analytics: Analytics? = null
    private var networkMapper: NetworkHandler? = null
    private var designStorage: DeviceModel? = null
    private var self: Device? = null
    private var nicknameProvidable: NicknameProvider? = null
    private var entryPoint: Application? = null

    // built configuration
    private var design: Design? = null
    private var userInput: UserInput? = null
    /**
     * Must be assigned before initialise, which copies it into SdkConfig; reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var logger: Logger
    /**
     * Assigned only by buildConfiguration and read by initialise as SdkConfig.network, so it has
     * to be built before that read.
     */
    lateinit var networkInterceptors: ProtocolBundle
    lateinit var recommendations: HintFlags
    lateinit var globalCommands: OfflineFlags
    lateinit var userConsent: PendingQueues
    /**
     * Must be assigned before initialise; a blank value makes initialise take the conversation id
     * from ConversationIds.getOrCreate instead.
     */
    lateinit var uuid: String
    /**
     * Copied unchanged into SdkConfig.RETRY_COUNT; no range check is applied here.
     */
    private var retryCount = 0
    /**
     * Starts as a NoOpAnalytics instance, so SdkConfig.requestExecutor gets a value even if
     * setRequestExecutor is never called.
     */
    private var requestExecutor: RequestExecutor = NoOpAnalytics()
    /**
     * When this is null, initialise substitutes a DefaultDeviceDefinition built from the
     * Application.
     */
    private var pushHandler: DeviceDefinition? = null
    private var sslPinningEnabled = false
    private var skin: Skin? = null
    private var loggingEnabled = false
    private var crashReportingEnabled = false
    private var debugEnabled = false
    private var autoSignIn = true
    private var darkMode: DarkMode = DarkMode.OFF
    private var voiceSearchEnabled = true
    /**
     * The same instance is returned by getPrimaryActions and passed to PendingQueues, so actions
     * added through the getter before the build are included.
     */
    private val primaryActions = ArrayList<Action>()
    private val secondaryActions = ArrayList<Action>()
    private var recordingEnabled = false
    private var speechEnabled = false
    private var textInputEnabled = false
    private var offlineEnabled = false
    private val contextualMenuItems = ArrayList<ContextualMenuItem>()
    /**
     * Public callback taking a Context; the default does nothing. It is read when Design is built,
     * so a later reassignment only takes effect on the next build.
     */
    var trustBadgeAction: (Context) -> Unit = {}
    /************************************************************
     * getters/setters
     ***********************************************************/

    fun setStorage(data: DeviceModel?) {
        designStorage = data
    }

    fun setNetworkHandler(data: NetworkHandler?) {
        networkMapper = data
    }

    fun setSessionProvider(data: Device?) {
        self = data
    }

    /**
     * Writes recordingEnabled, which buildConfiguration passes as the first HintFlags argument.
     */
    fun setTextInputEnabled(data: Boolean) {
        recordingEnabled = data
    }

    /**
     * Writes textInputEnabled, which buildConfiguration passes as the first OfflineFlags argument.
     */
    fun setVoiceEnabled(data: Boolean) {
        textInputEnabled = data
    }

    fun setSpeechEnabled(data: Boolean) {
        speechEnabled = data
    }

    fun setLoggingEnabled(data: Boolean) {
        loggingEnabled = data
    }

    fun setCrashReportingEnabled(data: Boolean) {
        crashReportingEnabled = data
    }

    /**
     * A non-null skin is also persisted through saveSkinPreference, which needs setApplication to
     * have run first. A null skin only clears the field, and checkSkin then rejects component
     * initialisation.
     */
    fun setSkin(skin: Skin?) {
        this.skin = skin
        skin?.let { saveSkinPreference(it) } // cache theme locally
    }

    fun setTenant(data: ApiConfig?) {
        tenant = data
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun setDebugEnabled(data: Boolean) {
        debugEnabled = data
    }

    fun setVoiceSearchEnabled(data: Boolean) {
        voiceSearchEnabled = data
    }

    fun setOfflineEnabled(data: Boolean) {
        offlineEnabled = data
    }

    /**
     * Returns the live list rather than a copy, so callers add actions directly to it.
     */
    fun getPrimaryActions() = primaryActions

    fun getSecondaryActions() = secondaryActions

    /**
     * Returns the contextual menu items configured for the SDK.
     */
    fun getContextualMenuItems(): ArrayList<ContextualMenuItem> {
        return contextualMenuItems
    }

    fun setRequestExecutor(data: RequestExecutor) {
        requestExecutor = data
    }

    fun setSslPinningEnabled(data: Boolean) {
        sslPinningEnabled = data
    }

    fun setApplication(data: Application?) {
        entryPoint = data
    }

    fun setNicknameProvider(data: NicknameProvider?) {
        nicknameProvidable = data
    }

    fun setAuthenticationService(data: Storage?) {
        authenticationService = data
    }


    fun setAnalytics(data: Analytics?) {
        analytics = data
    }

    fun setDarkMode(data: DarkMode) {
        darkMode = data
    }

    /**
     * Sets the auto sign-in flag.
     *
     * @param data the auto sign-in flag.
     */
    fun setAutoSignIn(data: Boolean) {
        autoSignIn = data
    }

    fun setPushHandler(data: DeviceDefinition?) {
        pushHandler = data
    }


    /************************************************************
     * SETTINGS
     ***********************************************************/

    /**
     * Saves the skin preference
     */
    private fun saveSkinPreference(skin: Skin) {
        // entryPoint!! throws a NullPointerException when no Application has been set. The skin is
        // stored by its enum name under the pref_skin key.
        val prefs = PreferenceStore.preferences(entryPoint!!)
        PreferenceStore.putString(prefs, "pref_skin", skin.name)
    }

    /************************************************************
     * VALIDATION & INITIALISATION
     ***********************************************************/

    /**
     * Checks the authentication service is set.
     */
    private fun checkAuthenticationService() {
        // Raises PropertyNotInitialisedException, naming the field and its expected type.
        if (authenticationService == null) {
            throw PropertyNotInitialisedException(
                "authenticationService", Storage::class.java.simpleName)
        }
    }

    /**
     * Checks the context exists.
     */
    private fun checkContext() {
        if (entryPoint == null) {
            throw Exception(
                    """Did you forget to inject the `context` ? Please inject it during the SDK initialisation phase"""
            )
        }
    }

    /**
     * Checks the design is set.
     */
    private fun checkDesign() {
        if (design == null) {
            throw PropertyNotInitialisedException("design", Design::class.java.simpleName)
        }
    }

    /**
     * Validates the state of the SDK configuration.
     *
     * @param isComponent indicates if the configuration is for a component.
     */
    private fun validateState(isComponent: Boolean) {
        // The call order decides which error surfaces first: a missing Application is reported
        // before the authentication service and the tenant.
        checkContext()
        checkAuthenticationService()
        checkTenant()
        // Component setup requires only a skin, because buildConfiguration creates the rest.
        // Otherwise userInput and design must already exist before initialise.
        if (isComponent) {
            checkSkin()
        } else {
            checkUserInput()
            checkDesign()
        }
    }

    private fun checkSkin() {
        if (skin == null) {
            throw PropertyNotInitialisedException("skin", Skin::class.java.simpleName)
        }
    }

    private fun checkTenant() {
        if (tenant == null) {
            throw PropertyNotInitialisedException(
                    "tenant", ApiConfig::class.java.simpleName
            )
        }
    }

    /**
     * Checks the user input is set.
     */
    private fun checkUserInput() {
        if (userInput == null) {
            throw PropertyNotInitialisedException("userInput", UserInput::class.java.simpleName)
        }
    }

    /**
     * Builds the configuration objects from the values set so far.
     */
    private fun buildConfiguration() {
        // design
        design =
                Design(skin!!, darkMode, trustBadgeAction, autoSignIn, contextualMenuItems)
        // userInput
        userInput = UserInput(voiceSearchEnabled, self, nicknameProvidable)
        // network
        networkInterceptors = ProtocolBundle(designStorage, networkMapper, analytics)
        // The two flags become HintFlags, which initialise publishes as SdkConfig.ux.
        recommendations = HintFlags(recordingEnabled, speechEnabled)
        globalCommands = OfflineFlags(textInputEnabled, offlineEnabled)
        // Receives the same list instances that getPrimaryActions and getSecondaryActions hand
        // out.
        userConsent = PendingQueues(primaryActions, secondaryActions)
    }

    /**
     * Initializes the SDK with an optional component.
     *
     * @param isComponent indicates if the initialization is for a component.
     */
    fun initialise(isComponent: Boolean) {
        // Validation comes before building. With isComponent true it checks skin, not design, and
        // buildConfiguration then builds Design from skin!!.
        validateState(isComponent)
        if (isComponent) buildConfiguration()

        // device name
        val deviceDefinition = if (userInput!!.device() != null) {
            // With a device present, the name is resolved from its model. Without one,
            // resolveDefault is called with a null second argument.
            DeviceNameResolver.resolve(
                entryPoint!!,
                userInput!!.device()!!.model()
            )
        } else {
            DeviceNameResolver.resolveDefault(
                entryPoint!!,
                null
            )
        }
        // nickname
        val nickname = if (userInput!!.nicknameProvider() != null) {
            // The nickname stays null when no provider was injected, and that null is still passed
            // to UrlResolver.resolve below.
            userInput!!.nicknameProvider()!!.injectApplicationNiceName()
        } else {
            null
        }

        // An injected pushHandler takes precedence. Otherwise a default definition is built from
        // the Application, which checkContext has already required.
        val device = pushHandler ?: DefaultDeviceDefinition(entryPoint!!)
        SdkConfig.also {
            it.application = entryPoint!!
            it.authenticationService = authenticationService!!
            it.tenant = tenant!!
            it.design = design!!
            it.userInput = userInput!!
            it.network = networkInterceptors
            it.ux = recommendations
            it.commands = globalCommands
            it.session = userConsent
            it.isLoggingEnabled = loggingEnabled
            it.isCrashReportingEnabled = crashReportingEnabled
            it.isDebugModeEnabled = debugEnabled
            it.isSSLPinningEnabled = sslPinningEnabled
            it.pushHandler = device
            it.requestExecutor = requestExecutor
            it.logger = logger
            it.RETRY_COUNT = retryCount
            it.deviceName = UrlResolver.resolve(deviceDefinition)
            it.nicknameName = UrlResolver.resolve(nickname)
            // For example, when uuid is blank the id comes from ConversationIds.getOrCreate with
            // the Application just stored; any other uuid is used as given.
            it.conversationUuid = if (uuid.isBlank()) ConversationIds.getOrCreate(it.application!!) else uuid
        }
    }
}

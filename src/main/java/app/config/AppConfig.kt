package app.config

import android.app.Application
import android.content.Context
import app.mock.MockSettings
import app.resources.ids.AppContainer
import app.state2.UiState
import app.state2.VoiceEvent
import de.meldalio.mvk.core.source.local.model.ConsentItem
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.DarkMode
import de.meldalio.mvk.ui.MagentaVoiceKitUi
import de.meldalio.mvk.ui.model.context.OptionsMenuItem
import events.EventBus
import setup.TenantRepository

/**
 * The voice kit's settings as the host sets them at start. What the voice kit already holds
 * (tenant, design, consent items, context, event bus, analytics listener) is read from there;
 * the rest are plain values the host sets.
 */
object AppConfig {

    /** Java and older callers reach the settings through the instance. */
    @JvmStatic
    val instance: AppConfig
        get() = this

    @JvmStatic
    val context: Context?
        get() = AppContainer.context

    fun application(): Application? = MagentaVoiceKitUi.application

    /** The tenant: base URL and app key of the voice back-end. */
    fun getEnvironment(): TenantRepository = MagentaVoiceKitUi.getTenant()

    val consentItems: List<ConsentItem>
        get() = MagentaVoiceKitUi.getConsentItems()

    fun consentItems(): List<ConsentItem> = consentItems

    val eventBus: EventBus
        get() = AppContainer.eventBus()

    fun eventBus(): EventBus = eventBus

    fun getStateBus(): EventBus = eventBus

    fun getMenuConfig(): MenuConfig = MenuConfig(MagentaVoiceKitUi.designConfig.getMenuItems())

    fun analytics(): Analytics = Analytics

    fun tracker(): Analytics = Analytics

    fun eventTracker(): Analytics = Analytics

    fun dispatcher(): Analytics = Analytics

    /** Channel of the audio player's notification; set by the host. */
    var notificationChannelName: String? = null

    fun notificationChannelName(): String? = notificationChannelName

    /** Sent as X-Touchpoint-Id with image requests: the id the voice kit keeps for its other calls. */
    @get:JvmName("touchpointIdValue")
    val touchpointId: String?
        get() = AppContainer.touchpointId

    fun getTouchpointId(): String? = touchpointId

    /** Handles the actions of action cards; by default nothing is done with them. */
    var actionHandler: ActionHandler = ActionHandler { _, _ -> }

    fun actionHandler(): ActionHandler = actionHandler

    var accountType: AccountType = AccountType.NONE

    fun accountType(): AccountType = accountType

    /** The only speaker of a single-device account. */
    var primaryDeviceSerial: String? = null

    fun primaryDeviceSerial(): String? = primaryDeviceSerial

    /** The speaker the host has selected, if any. */
    var selectedDeviceSerialNumber: String? = null

    var selectedDeviceName: String? = null

    fun selectedDeviceSerialNumber(): String? = selectedDeviceSerialNumber

    fun selectedDeviceName(): String? = selectedDeviceName

    fun getSerialNumber(): String? = selectedDeviceSerialNumber

    @get:JvmName("settingsObject")
    val settings: Settings
        get() = Settings

    fun settings(): Settings = Settings

    fun getSettings(): Settings = Settings

    fun features(): Features = Features

    fun featureSettings(): Features = Features

    fun config(): Config = Config

    fun voiceSettings(): VoiceSettings = VoiceSettings

    fun localeSettings(): LocaleSettings = LocaleSettings

    fun theme(): Theme = Theme

    enum class AccountType {
        NONE, SINGLE_DEVICE, MULTI_DEVICE;

        fun isSingleDevice(): Boolean = this == SINGLE_DEVICE

        fun isMultiDevice(): Boolean = this == MULTI_DEVICE
    }

    fun interface ActionHandler {
        fun handle(action: String, entry: ConversationEntry?)
    }

    class MenuConfig(val items: ArrayList<OptionsMenuItem>)

    /** Hands UI states and events to the listener the voice kit reports to. */
    object Analytics {
        fun trackState(state: UiState) = AppContainer.voiceEventListener().onView(state)

        fun logEvent(state: UiState) = trackState(state)

        fun track(state: UiState) = trackState(state)

        fun trackEvent(event: VoiceEvent) = AppContainer.voiceEventListener().onEvent(event)

        fun track(event: VoiceEvent) = trackEvent(event)

        fun dispatch(event: VoiceEvent) = trackEvent(event)
    }

    object Settings {
        var mockDataPath: String = MockSettings.defaultMockDataPath
        var soundEnabled = true
        var vibrationEnabled = true
        var cardResultsEnabled = true
        var textResultsEnabled = true
        var speedEnabled = false
        var speakerConnected = false
        var speakerPaired = false
        var hideDefaultSource = false

        /** Whether the text bubble is shown next to a card. */
        val isEnabled: Boolean
            get() = textResultsEnabled

        fun getDarkMode(): DarkMode = MagentaVoiceKitUi.designConfig.getDarkMode()

        fun hasSelectedDevice(): Boolean = selectedDeviceSerialNumber != null

        fun hideDefaultSource(): Boolean = hideDefaultSource

        fun isSoundEnabled(): Boolean = soundEnabled

        fun isVibrationEnabled(): Boolean = vibrationEnabled

        fun isCardResultsEnabled(): Boolean = cardResultsEnabled

        fun isTextResultsEnabled(): Boolean = textResultsEnabled

        fun isSpeedEnabled(): Boolean = speedEnabled

        fun isSpeakerConnected(): Boolean = speakerConnected

        fun isSpeakerPaired(): Boolean = speakerPaired
    }

    object Features {
        var historyFiltersEnabled = true
        var historyPagingEnabled = true
        /** Off: the app's account has no speakers, so Delete all on the delete screen deletes the whole history, not each speaker's. */
        var deleteAllEnabled = false
        var clearAllEnabled = false
        var sourceFilterHidden = false
        var globalCommandsEnabled = false

        fun historyFiltersEnabled(): Boolean = historyFiltersEnabled

        fun isHistoryPagingEnabled(): Boolean = historyPagingEnabled

        fun isDeleteAllEnabled(): Boolean = deleteAllEnabled

        fun isClearAllEnabled(): Boolean = clearAllEnabled

        fun sourceFilterHidden(): Boolean = sourceFilterHidden

        fun isGlobalCommandsEnabled(): Boolean = globalCommandsEnabled
    }

    object Config {
        var mockEnabled = false

        fun isMockEnabled(): Boolean = mockEnabled

        /** Tablet layouts from a smallest width of 600dp, as in sw600dp resources. */
        fun isTabletMode(): Boolean =
            (context?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600
    }

    object VoiceSettings {
        var speechOutputEnabled = true
        var speechOutputAllowed = true

        fun isSpeechOutputEnabled(): Boolean = speechOutputEnabled

        fun isSpeechOutputAllowed(): Boolean = speechOutputAllowed
    }

    object LocaleSettings {
        /** The language part of the environment's default language, e.g. "de" of "de-DE". */
        fun languageCode(): String = AppContainer.environment().defaultLanguage().substringBefore('-')
    }

    object Theme {
        /** Tints the conversation panel's background when set. */
        var accentColor: Int? = null

        fun accentColor(): Int? = accentColor
    }
}

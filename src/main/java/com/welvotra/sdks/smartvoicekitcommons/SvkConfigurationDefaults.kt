/*
 * Holds the SDK's default configuration: null protocols, mostly disabled flags, dark mode off, an
 * enabled trust badge with a no-op action, and empty menu and pending lists. As a Kotlin object,
 * it builds its values once per process, on first access. The init block wraps some defaults in v2
 * holder types and discards the results, so those constructors run but nothing keeps their
 * instances.
 */
package com.welvotra.sdks.smartvoicekitcommons

import android.content.Context

import com.welvotra.sdks.smartvoicekitcommons.data.model.ContextualMenuItem
import com.welvotra.sdks.smartvoicekitcommons.enums.DarkMode
import com.welvotra.sdks.smartvoicekitcommons.protocols.defaults.NoOpAnalytics
import com.welvotra.sdks.smartvoicekitcommons.protocols.defaults.SvkLoggerImpl
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.HintFlags
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.OfflineFlags
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.PendingQueues
import com.welvotra.sdks.smartvoicekitcommons.protocols.v2.ProtocolBundle

import entries.PendingEntry

import protocols.Analytics
import protocols.ContextProtocol
import protocols.Device
import protocols.DeviceModel
import protocols.RecordProtocol
import protocols.SoundProtocol
import protocols.SvkLogger

object SvkConfigurationDefaults {

    internal val vocalProtocol: DeviceModel? = null
    internal val soundProtocol: SoundProtocol? = null
    internal val recordProtocol: RecordProtocol? = null
    internal val showMicHints: Boolean = false
    internal val showVocalHints: Boolean = false
    internal val allowOffline: Boolean = false
    internal val allowForcedOffline: Boolean = false
    internal val voiceProtocol: Device? = null
    internal val contextProtocol: ContextProtocol? = null
    /**
     * These four flags are var, so any code in the module can change the default for the whole
     * process.
     */
    internal var autoStart: Boolean = false
    internal var keepAlive: Boolean = false
    internal var debugMode: Boolean = false
    internal var showHints: Boolean = false
    internal val darkMode: DarkMode = DarkMode.OFF
    internal val trustBadgeEnabled: Boolean = true
    /**
     * An empty lambda, so callers can run the action without a null check.
     */
    internal val trustBadgeAction: (Context) -> Unit = {}

    // Contextual menu
    internal val contextualMenuEnabled: Boolean = true
    /**
     * These lists are single shared mutable instances, so anything added to them is seen by every
     * later reader of the defaults.
     */
    internal val contextualMenuItems: ArrayList<ContextualMenuItem> = arrayListOf()

    internal val pendingItems: ArrayList<PendingEntry> = arrayListOf()
    internal val pendingErrors: ArrayList<PendingEntry> = arrayListOf()

    // v2 protocol holders are built from the defaults above but not kept
    init {
        // Kotlin initialises object members in declaration order, so this block runs after the
        // values above are set but before analytics and logger below.
        ProtocolBundle(vocalProtocol, soundProtocol, recordProtocol)
        HintFlags(showMicHints, showVocalHints)
        OfflineFlags(allowOffline, allowForcedOffline)
        PendingQueues(pendingItems, pendingErrors)
    }

    // Default protocol implementations
    internal val analytics: Analytics = NoOpAnalytics()
    /**
     * Unlike the protocol fields above, these defaults are not null, so analytics and logging
     * calls need no null check.
     */
    internal val logger: SvkLogger = SvkLoggerImpl()
}

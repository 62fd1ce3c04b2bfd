/*
 * Records navigation analytics. Each method sends one event through the base tracker's
 * trackEventWithMeta, naming either the bottom bar or the menu. It attaches an item meta entry
 * with a fixed value that says which entry was chosen. getEventPrefix overrides the base tracker's
 * prefix with navigate.
 */
package home

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

class NavigationTracker(tracker: EventTracker) : BaseMetricsTracker(tracker) {

    /**
     * Returned to the base class for every event this tracker sends.
     */
    override fun getEventPrefix(): String {
        return "navigate"
    }

    /**
     * Bottom-bar events share the name bottom_bar and differ only in the item value.
     */
    fun trackBottomBarDevices() {
        trackEventWithMeta("bottom_bar", EventTracker.EventMeta("item", "devices"))
    }

    fun trackBottomBarHome() {
        trackEventWithMeta("bottom_bar", EventTracker.EventMeta("item", "home"))
    }

    fun trackBottomBarMenu() {
        trackEventWithMeta("bottom_bar", EventTracker.EventMeta("item", "menu"))
    }

    fun trackBottomBarMessages() {
        trackEventWithMeta("bottom_bar", EventTracker.EventMeta("item", "messages"))
    }

    fun trackBottomBarVoice() {
        trackEventWithMeta("bottom_bar", EventTracker.EventMeta("item", "voice"))
    }

    /**
     * Menu events share the name menu; most item values are snake_case but one is camelCase, so
     * any reporting must match these strings exactly.
     */
    fun trackMenuAlarm() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "alarm"))
    }

    fun trackMenuCameras() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "cameras"))
    }

    fun trackMenuConnectionIndicator() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "connection_indicator"))
    }

    fun trackMenuSwitchToTelekom() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "switchToTelekom"))
    }

    fun trackMenuFeedback() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "feedback"))
    }

    fun trackMenuHeating() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "heating"))
    }

    fun trackMenuHelp() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "help"))
    }

    fun trackMenuHouseSitter() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "house_sitter"))
    }

    fun trackMenuImprint() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "imprint"))
    }

    fun trackMenuLogout() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "logout"))
    }

    fun trackMenuPrivacy() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "privacy"))
    }

    fun trackMenuRules() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "rules"))
    }

    fun trackMenuScenes() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "scenes"))
    }

    fun trackMenuSettings() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "settings"))
    }

    fun trackMenuSmappee() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "smappee"))
    }

    fun trackMenuWebShop() {
        trackEventWithMeta("menu", EventTracker.EventMeta("item", "web_shop"))
    }
}

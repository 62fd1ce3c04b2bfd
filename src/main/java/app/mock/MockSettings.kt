/*
 * Process-wide mock and test switches in a singleton. Every property is readable anywhere but
 * writable only inside the object. Only the empty-request recommendation, misunderstood-request
 * recommendation and device-history-only flags have builders, so all other values keep their
 * initial settings. Each with method evaluates its lambda with MockSettings as receiver, stores
 * the result and returns the object, so calls chain.
 */
package app.mock

object MockSettings {
    var mockResponseEnabled = false
        private set

    var mockDelayEnabled = false
        private set

    var mockErrorEnabled = false
        private set

    var mockTimeoutEnabled = false
        private set

    var mockOfflineEnabled = false
        private set

    var showOnlyDeviceHistory = false
        private set

    var mockLoggingEnabled = false
        private set

    var mockSkipSetup = false
        private set

    var mockNetworkEnabled = true
        private set

    var mockRetryCount = 0
        private set

    var mockDelayMillis = 0
        private set

    var mockLoginEnabled = true
        private set

    var mockDataEnabled = true
        private set

    var mockDeviceEnabled = true
        private set

    var mockAuthEnabled = true
        private set

    var defaultMockDataPath = "DEFAULT_MOCK_DATA_PATH"
        private set

    var emptyRequestRecommendation = true
        private set

    var misunderstoodRequestRecommendation = true
        private set

    /**
     * Example: withEmptyRequestRecommendation { false }.withShowOnlyDeviceHistory {
     * !mockDataEnabled } leaves showOnlyDeviceHistory false, because mockDataEnabled stays true.
     */
    fun withEmptyRequestRecommendation(emptyRequestRecommendation: MockSettings.() -> Boolean) = apply {
        this.emptyRequestRecommendation = emptyRequestRecommendation()
    }

    fun withMisunderstoodRequestRecommendation(misunderstoodRequestRecommendation: MockSettings.() -> Boolean) = apply {
        this.misunderstoodRequestRecommendation = misunderstoodRequestRecommendation()
    }

    fun withShowOnlyDeviceHistory(showOnlyDeviceHistory: MockSettings.() -> Boolean) = apply {
        this.showOnlyDeviceHistory = showOnlyDeviceHistory()
    }
}

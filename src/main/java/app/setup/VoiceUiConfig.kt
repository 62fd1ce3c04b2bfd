package app.setup

import app.resources.ids.AppContainer
import setup.TenantRepository

/**
 * The voice back-end tenant of this app: fixed app key and region; the base URL is the setting
 * mvk.baseUrl where one is given.
 */
class VoiceUiConfig : TenantRepository {
    override fun getAppKey(): String {
        return "YOUR_APP_KEY"
    }

    /**
     * Ends with "/": the skill clients append their relative paths (cvi/..., user/api/v1/) to it.
     */
    override fun getBaseUrl(): String {
        return System.getProperty("mvk.baseUrl", "https://assistant-backend.example").trimEnd('/') + "/"
    }

    override fun getRegion(): String {
        return "de"
    }

    override fun vocalisationLanguage(): String {
        return AppContainer.environment().defaultLanguage()
    }
}

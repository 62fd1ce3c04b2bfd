package app.setup

import app.resources.ids.AppContainer
import setup.TenantRepository

/**
 * Constant tenant settings: each getter returns the same value on every call.
 */
class VoiceUiConfig : TenantRepository {
    override fun getAppKey(): String {
        return "YOUR_APP_KEY"
    }

    override fun getBaseUrl(): String {
        return "https://assistant-backend.example"
    }

    override fun getRegion(): String {
        return "de"
    }

    override fun vocalisationLanguage(): String {
        return AppContainer.environment().defaultLanguage()
    }
}

package setup

/**
 * The voice back-end tenant: its base URL, app key and region.
 */
interface TenantRepository {
    fun getAppKey(): String

    fun getBaseUrl(): String

    fun getRegion(): String

    /** The language answers are spoken in, sent as Accept-Language where the caller names none. */
    fun vocalisationLanguage(): String
}

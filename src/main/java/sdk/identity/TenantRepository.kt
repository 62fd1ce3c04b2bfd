/*
 * Read-only source of the app id, region and app key strings.
 */
package sdk.identity

interface TenantRepository {
    fun getAppId(): String
    fun getRegion(): String
    fun getAppKey(): String
}

/*
 * Holds three identifiers, of which only sdkUniqueId must be non-null.
 */
package sdk.meta

class SdkIdentifiers(
    val userAttributeUniqueId: String?,
    val partnerIntegrationUniqueId: String?, val sdkUniqueId: String
)

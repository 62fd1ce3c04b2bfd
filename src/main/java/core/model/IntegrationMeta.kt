package core.model

/**
 * One integration the app reports alongside its batches: the integration's type and its version.
 */
data class IntegrationMeta(
    val type: String,
    val version: String
)

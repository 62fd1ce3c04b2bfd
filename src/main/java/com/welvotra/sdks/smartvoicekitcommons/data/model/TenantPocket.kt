/*
 * Holds one tenant's connection settings as a Gson-serialisable record and serves them through the
 * ApiConfig interface. fromTenant fills it from a Tenant, and the overrides return the stored
 * values, turning the environment string into an Environment enum.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welvotra.sdks.smartvoicekitcommons.enums.Environment

import config.ApiConfig

@Keep
data class TenantPocket(
    var id: Int,
    @SerializedName("mApiKey")
    var apiKey: String,
    @SerializedName("mInUse")
    var inUse: Boolean,
    @SerializedName("mName")
    var name: String? = null,
    @SerializedName("mSummary")
    var summary: String? = null,
    @SerializedName("mTtsNuanceLanguage")
    var ttsNuanceLanguage: String,
    @SerializedName("mTtsOsLanguage")
    var ttsOsLanguage: String,
    @SerializedName("mUrl")
    var url: String,
    @SerializedName("mUserId")
    var userId: String,
    @SerializedName("environment")
    var environment: String?
): ApiConfig {

    /**
     * Falls back to "Unnamed" only when name is null; an empty name is returned as is.
     */
    fun niceName(): String = name ?: "Unnamed"

    companion object {
        fun fromTenant(tenant: Tenant) =
            TenantPocket(
                id = tenant.id,
                apiKey = tenant.apiKey,
                inUse = tenant.isInUse,
                name = tenant.name,
                summary = tenant.summary,
                ttsNuanceLanguage = tenant.ttsNuanceLanguage,
                ttsOsLanguage = tenant.ttsOsLanguage,
                url = tenant.url,
                userId = tenant.userId,
                environment = tenant.environment
            )
    }

    override fun apiKey(): String = apiKey
    /**
     * A null string gives null; otherwise it must match an Environment constant name exactly, or
     * valueOf throws IllegalArgumentException.
     */
    override fun environment(): Environment? = environment?.let { Environment.valueOf(it) }
    override fun url(): String = url
    /**
     * The language comes from ttsOsLanguage, so ttsNuanceLanguage is not reached through
     * ApiConfig.
     */
    override fun vocalisationLanguage(): String = ttsOsLanguage
}

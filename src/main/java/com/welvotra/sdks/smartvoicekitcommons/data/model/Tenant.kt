package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.google.gson.annotations.SerializedName

/**
 * Simple model class that represents a custom tenant.
 */
data class Tenant(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("mName")
    var name: String?,
    @SerializedName("mSummary")
    var summary: String?,
    @SerializedName("mUrl")
    var url: String,
    @SerializedName("mApiKey")
    var apiKey: String,
    @SerializedName("mUserId")
    var userId: String,
    @SerializedName("mXConsumerUsername")
    var xConsumerUsername: String,
    @SerializedName("mTtsOsLanguage")
    var ttsOsLanguage: String,
    @SerializedName("mTtsNuanceLanguage")
    var ttsNuanceLanguage: String,
    @SerializedName("mInUse")
    var isInUse: Boolean,
    @SerializedName("environment")
    var environment: String?,
)

/*
 * Holds the strings read from "availableAutoLogins"; the list is null when the response lacks that
 * key.
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class SkillsGetAutoLogin(
    @SerializedName("availableAutoLogins")
    val availableAutoLogins: ArrayList<String>? = null,
)

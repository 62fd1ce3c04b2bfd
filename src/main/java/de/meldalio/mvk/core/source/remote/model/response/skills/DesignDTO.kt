/*
 * Background settings of a skill's design: a plain color, a second color for a gradient and an
 * image URL, each of which may be missing.
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DesignDTO(

        @SerializedName("backgroundColor")
        val backgroundColor: String? = null,

        @SerializedName("gradientBackgroundColor")
        val gradientBackgroundColor: String? = null,

        @SerializedName("backgroundImageUrl")
        val backgroundImageUrl: String? = null

)

/*
 * Marks a visit as new or returning, serialized as "New" or "Returning".
 */
package core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.VisitType")
enum class VisitType {
    @SerialName("New")
    NEW,
    @SerialName("Returning")
    RETURNING
}

/*
 * Lists the four kinds of attribute a stored value can have.
 */
package core.model

import kotlinx.serialization.SerialName

@SerialName("com.moengage.core.internal.model.AttributeType")
enum class AttributeType {
    GENERAL,
    TIMESTAMP,
    LOCATION,
    DEVICE
}

package core.model

import app.serialization.AnyValueSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.Attribute")
data class Attribute2 (
    val name: String,
    @Serializable(with = AnyValueSerializer::class)
    val value: Any,
    val attributeType: AttributeType
) {

    /**
     * Primitive and object arrays are written out element by element,
     * any other value through its own toString().
     *
     * @return the Attribute value as a String.
     */
    private fun valueToString(): String {
        // Arrays need Arrays.toString, since their own toString shows type and hash, not contents.
        // Nested arrays inside an Array print only shallowly.
        return when (val b1 = value) {
            is FloatArray -> java.util.Arrays.toString(b1)
            is IntArray -> java.util.Arrays.toString(b1)
            is ShortArray -> java.util.Arrays.toString(b1)
            is DoubleArray -> java.util.Arrays.toString(b1)
            is LongArray -> java.util.Arrays.toString(b1)
            is Array<*> -> java.util.Arrays.toString(b1)
            else -> b1.toString()
        }
    }

    /**
     * Example: name "x", IntArray of 1 and 2, and GENERAL give Attribute(name='x', value=[1, 2],
     * attributeType=GENERAL).
     */
    override fun toString(): String {
        return "Attribute(" +
            "name='$name', " +
            "value=${valueToString()}, " +
            "attributeType=$attributeType" +
            ")"
    }
}

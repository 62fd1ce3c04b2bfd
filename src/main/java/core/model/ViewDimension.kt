package core.model

import kotlin.jvm.JvmField

/**
 * stores dimension like width and height for views.
 */
internal data class ViewDimension(
    @JvmField var width: Int,
    @JvmField var height: Int
)

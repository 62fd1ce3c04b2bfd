package tnc

import android.content.Context
import java.io.Serializable

/**
 * A Serializable action that performs its work when given a Context.
 */
interface ContextAction : Serializable {
    fun launch(context: Context)
}

package de.meldalio.mvk.ui.presentation.userconsent

import android.content.Context
import java.io.Serializable

/**
 * Serializable so an implementation can be passed inside an Intent or Bundle; any state it
 * captures must be serializable too.
 */
interface UserConsentCompletionListener : Serializable {

    /**
     * Invoked to continue once the user consent step is completed
     *
     * @param context Context
     */
    fun onNext(context: Context)
}

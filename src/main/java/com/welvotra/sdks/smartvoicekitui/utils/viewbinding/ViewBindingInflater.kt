/*
 * Wraps an activity and a binding factory as a no-argument function that creates the binding on
 * demand.
 */
package com.welvotra.sdks.smartvoicekitui.utils.viewbinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

internal class ViewBindingInflater<out VB: ViewBinding>(private val activity: AppCompatActivity,
                                                        private val bindingInflater: (LayoutInflater) -> VB): () -> VB {
    /**
     * Uses the activity's current layout inflater each time it is invoked.
     */
    override fun invoke(): VB = bindingInflater(activity.layoutInflater)
}

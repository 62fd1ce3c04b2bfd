/*
 * Lets a fragment read its view binding as a delegated property. The binding is made from
 * requireView on first read, cached, and cleared when the fragment's view lifecycle is destroyed,
 * so each new view gets a fresh binding. The extension and both functions of the object build the
 * same delegate.
 */
package com.welvotra.sdks.smartvoicekitui.utils.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, bound to the fragment's view on first read and dropped when the view is destroyed, so
 * no binding outlives its views.
 */
class FragmentViewBindingDelegate<T : Any>(
    fragment: Fragment,
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observing from onCreate sees every view the fragment creates, and a destroy
                // observer is added to each view lifecycle; null emissions are skipped.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * Reading before the view exists or after it is destroyed throws from requireView, since there
     * is no view to bind.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef.requireView()).also { binding = it }
}

fun <T : Any> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, bind)

object ViewBindingDelegates {
    @JvmStatic
    fun <T : Any> viewBinding(fragment: Fragment, bind: (View) -> T): FragmentViewBindingDelegate<T> =
        FragmentViewBindingDelegate(fragment, bind)

    @JvmStatic
    fun <T : Any> bindFragment(fragment: Fragment, bind: (View) -> T): FragmentViewBindingDelegate<T> = viewBinding(fragment, bind)
}

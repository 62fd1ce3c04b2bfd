/*
 * Declares a single hook that returns an application nice name, which may be null.
 */
package de.meldalio.mvk.core.source.local.model

interface MVKApplicationNiceNameInjector {
    fun injectApplicationNiceName(): String?
}

/*
 * Collects tracking parameters; addParameter returns a Flow, so calls can chain.
 */
package de.meldalio.tracking

import events.EventBuilder

interface Flow {

    fun addParameter(key: String, value: String): Flow

    fun startEvent(name: String): EventBuilder

    fun send()
}

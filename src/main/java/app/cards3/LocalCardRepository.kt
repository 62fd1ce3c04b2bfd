/*
 * Implements StateSource by forwarding each of its members to the given localRepository.
 */
package app.cards3

import app.state.StateSource
import com.moengage.core.internal.model.SdkInstance

class LocalCardRepository(
    private val localRepository: StateSource,
    private val sdkInstance: SdkInstance
) : StateSource by localRepository

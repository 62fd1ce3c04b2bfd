/*
 * Lazily creates and caches one LocalRepositoryDelegate, wrapping a DebuggerControllerImpl, per
 * key from sdkInstance.b().a(). Later calls with the same key get the cached delegate back.
 */
package debugger.utils

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import debugger.DebuggerControllerImpl
import debugger.repository.LocalRepositoryDelegate

/**
 * Holds one repository delegate per SDK instance id.
 */
internal object DebuggerInstanceCache {
    private val instances = LinkedHashMap<String, LocalRepositoryDelegate>()

    fun getInstance(context: Context, sdkInstance: SdkInstance): LocalRepositoryDelegate {
        var delegate = instances[sdkInstance.b().a()]
        if (delegate == null) {
            // The key is re-read under the lock, so callers that both missed before locking still
            // create only one delegate.
            synchronized(instances) {
                delegate = instances[sdkInstance.b().a()]
                if (delegate == null) {
                    delegate = LocalRepositoryDelegate(DebuggerControllerImpl(context, sdkInstance))
                }
                instances[sdkInstance.b().a()] = delegate!!
            }
        }
        return delegate!!
    }
}

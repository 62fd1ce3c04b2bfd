/*
 * Loads the card UI handler once by reflection and reports its module info. It falls back to an
 * empty list when that handler cannot be created.
 */
package app.cardui

import core.model.ModuleInfo
import app.logging.Logger2
import com.moengage.cards.ui.internal.CardUIHandlerImpl

object CardUiModuleProvider {
    private val handlerLazy by lazy {
        try {
            // as? yields null instead of throwing when the instance is not a CardUiModuleHandler,
            // and lazy caches a null result too, so loading is never retried.
            CardUIHandlerImpl::class.java.newInstance() as? CardUiModuleHandler
        } catch (throwable: Throwable) {
            Logger2.log(3) {
                "Core_CardUIManager loadHandler() : CardsUI module not found"
            }
            null
        }
    }

    private fun getHandler(): CardUiModuleHandler? {
        return handlerLazy
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return getHandler()?.getModuleInfo() ?: emptyList()
    }
}

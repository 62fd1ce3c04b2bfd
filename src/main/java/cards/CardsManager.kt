/*
 * Registers a card click listener on the repository of the default SDK instance, and does nothing
 * when no default instance exists.
 */
package cards

import com.moengage.core.internal.model.SdkInstance
import cardslisteners.CardClickListener
import cardscore.CardsRepository
import com.moengage.core.internal.SdkInstanceStore

object CardsManager {
    fun setCardClickListener(cardClickListener: CardClickListener?) {
        val instance: SdkInstance = SdkInstanceStore.getDefaultInstance() ?: return
        CardsRepository.getInstance(instance).setCardClickListener(cardClickListener)
    }
}

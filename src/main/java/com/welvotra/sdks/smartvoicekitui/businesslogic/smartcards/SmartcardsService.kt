package com.welvotra.sdks.smartvoicekitui.businesslogic.smartcards

import com.welvotra.sdks.smartvoicekitcommons.data.model.Smartcard
import io.reactivex.Single

/** Loads a smartcard by its id. */
interface SmartcardsService {
    fun getSmartcardById(id: String): Single<Smartcard>
}

/*
 * Loads one smartcard by id and converts the response DTO into a Smartcard model. Any error from
 * the request or from the conversion is logged and replaced by a fallback Smartcard, so callers of
 * getSmartcardById get a success value instead of an error.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.smartcards

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SmartcardResponseDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.Smartcard
import io.reactivex.Single
import io.reactivex.functions.Function
import logging.Logger
import smartcardsapi.SmartcardsClient

internal class SmartcardsServiceImpl(baseUrl: String, context: Context) : SmartcardsService {
    /**
     * Created on the first getClient() call and reused for every later request.
     */
    private val client = lazy { SmartcardsClient.create(baseUrl) }

    override fun getSmartcardById(id: String): Single<Smartcard> =
        getClient()
            .getSmartcard(id)
            .map(SmartcardMapper.instance)
            .onErrorReturn(FallbackSmartcardMapper.instance)

    private fun getClient() = client.value

    private class SmartcardMapper : Function<SmartcardResponseDTO, Smartcard> {
        companion object {
            val instance = SmartcardMapper()
        }

        override fun apply(dto: SmartcardResponseDTO): Smartcard =
            Smartcard(dto)
    }

    // Logs the failure and falls back to an empty smartcard.
    private class FallbackSmartcardMapper : Function<Throwable, Smartcard> {
        companion object {
            val instance = FallbackSmartcardMapper()
        }

        override fun apply(it: Throwable): Smartcard {
            Logger.d(it)

            return Smartcard()
        }
    }
}

/*
 * Wraps a terms-and-conditions client that saves one acceptance decision, reads the user's
 * agreements and deletes the user profile, all through one lazily created client. Reading runs two
 * steps in order: the list is pulled out of the response wrapper, then each item DTO is converted
 * to a UserAgreementListItem.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.tnc

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.GetAgreementsListItemDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.GetAgreementsResponseDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.SaveAgreementDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.SaveAgreementsListDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.tnc.UserAgreementListItem
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import tncapi.TncClient

internal class TncServiceImpl(baseUrl: String, context: Context) : TncService {
    private val client = lazy { TncClient.create(baseUrl) }

    override fun saveAgreement(tncId: String, acceptance: Boolean): Completable =
        listOf(SaveAgreementDTO(tncId, acceptance))
            .let { SaveAgreementsListDTO(it) }
            .let { getClient().saveAgreements(it) }

    override fun fetchAgreements(): Single<List<UserAgreementListItem>> =
        getClient()
            .getAgreementsList()
            .map(AgreementsExtractor.instance)
            .map(AgreementListMapper.instance)

    override fun deleteUserProfile(): Completable =
        getClient().deleteUserProfile()

    private fun getClient() = client.value

    private class AgreementsExtractor : Function<GetAgreementsResponseDTO, List<GetAgreementsListItemDTO>> {
        companion object {
            val instance = AgreementsExtractor()
        }

        /**
         * RxJava 2 rejects null from map, so a response whose agreements is null fails the Single
         * with an error instead of producing an empty list.
         */
        override fun apply(t: GetAgreementsResponseDTO): List<GetAgreementsListItemDTO>? =
            t.agreements
    }

    private class AgreementListMapper : Function<List<GetAgreementsListItemDTO>, List<UserAgreementListItem>> {
        companion object {
            val instance = AgreementListMapper()
        }

        /**
         * Keeps order and size, so an empty list maps to an empty list.
         */
        override fun apply(t: List<GetAgreementsListItemDTO>): List<UserAgreementListItem> =
            t.map { UserAgreementListItem(it) }
    }
}

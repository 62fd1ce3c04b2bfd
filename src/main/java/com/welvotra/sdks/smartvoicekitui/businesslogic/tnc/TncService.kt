package com.welvotra.sdks.smartvoicekitui.businesslogic.tnc

import com.welvotra.sdks.smartvoicekitcommons.data.model.tnc.UserAgreementListItem
import io.reactivex.Completable
import io.reactivex.Single

/** The user's agreements to the terms and conditions, and deleting the user profile. */
interface TncService {
    fun saveAgreement(tncId: String, acceptance: Boolean): Completable

    fun fetchAgreements(): Single<List<UserAgreementListItem>>

    fun deleteUserProfile(): Completable
}

/*
 * Thin wrapper that passes each call straight to the TncApi proxy, with no mapping, retry or
 * scheduler of its own, so callers pick threads and handle errors.
 */
package tncapi

import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.GetAgreementsResponseDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.SaveAgreementsListDTO
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory
import io.reactivex.Completable
import io.reactivex.Single

/** Reads and saves the user's agreements and deletes the user profile. */
internal class TncClient private constructor(private val api: TncApi) {

    fun getAgreementsList(): Single<GetAgreementsResponseDTO> = api.getAgreementsList()

    fun saveAgreements(agreements: SaveAgreementsListDTO): Completable = api.saveAgreements(agreements)

    fun deleteUserProfile(): Completable = api.deleteUserProfile()

    companion object {
        // The private constructor makes this the only way to get a client: it asks
        // RestClientFactory for a Retrofit at baseUrl and builds the TncApi proxy from it.
        fun create(baseUrl: String): TncClient =
            TncClient(RestClientFactory.createRetrofit(baseUrl).create(TncApi::class.java))
    }
}

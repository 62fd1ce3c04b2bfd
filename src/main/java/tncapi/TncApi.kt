/*
 * Retrofit endpoints under user/api/v1, each returning an Rx type that makes the request when
 * subscribed; reads and saves share the path tnc/agreement.
 */
package tncapi

import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.GetAgreementsResponseDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc.SaveAgreementsListDTO
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's terms-and-conditions agreements, and deleting the whole user profile. */
internal interface TncApi {
    @GET("user/api/v1/tnc/agreement")
    fun getAgreementsList(): Single<GetAgreementsResponseDTO>

    /**
     * Same path as the GET above, so only the HTTP method tells a save from a read.
     */
    @POST("user/api/v1/tnc/agreement")
    fun saveAgreements(@Body saveAgreements: SaveAgreementsListDTO): Completable

    @DELETE("user/api/v1")
    fun deleteUserProfile(): Completable
}

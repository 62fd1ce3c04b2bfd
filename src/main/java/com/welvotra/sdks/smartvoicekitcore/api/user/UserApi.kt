/*
 * Retrofit interface that reads the user profiles and updates one profile by id.
 */
package com.welvotra.sdks.smartvoicekitcore.api.user

import com.welvotra.sdks.smartvoicekitcommons.data.dto.user.UserProfileDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.user.UserProfileUpdateDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface UserApi {
    /**
     * The body is decoded as a map from string keys to lists of profiles, so callers need to know
     * which key holds the profiles they want.
     */
    @GET("user/api/v1/profile")
    fun getUserProfiles(): Single<Map<String, List<UserProfileDTO>>>

    /**
     * userId fills the path segment and the update DTO is sent as the body, and the response is
     * decoded into a full profile DTO.
     */
    @PUT("user/api/v1/profile/{id}")
    fun updateUserProfile(
        @Path("id") userId: String,
        @Body profile: UserProfileUpdateDTO
    ): Single<UserProfileDTO>
}

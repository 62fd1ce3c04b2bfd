package crypto.keys

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the response model for the encryption keys. It encapsulates the
 * [Data] containing the actual encryption keys received from the server.
 *
 * @property data The data containing the encryption keys.
 */
data class EncryptionKeysResponse(

    @SerializedName("data")
    var data: Data
) {

    /**
     * Data class representing the keys and salt received in the response.
     *
     * @property key The key received from the server.
     * @property iv The initialization vector received from the server.
     * @property salt The salt received from the server.
     */
    data class Data(

        @SerializedName("key")
        var key: String,

        @SerializedName("iv")
        var iv: String,

        @SerializedName("s")
        var salt: String

    )
}

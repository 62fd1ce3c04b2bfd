package crypto.keys

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the request model for the encryption keys. It encapsulates the
 * [EncryptionData] with details required to generate encryption keys.
 *
 * @property data The encryption data sent in the request body.
 */
data class EncryptionKeysRequest(

    @SerializedName("data")
    val data: EncryptionData
) {

    /**
     * Data class representing the encryption data required for generating encryption keys.
     *
     * @property target The target identifier for the encryption process.
     * @property pinCode The PIN code used in the encryption process.
     * @property challenge The challenge string.
     */
    data class EncryptionData(

        @SerializedName("target")
        val target: String,

        @SerializedName("pin_code")
        val pinCode: String,

        @SerializedName("challenge")
        val challenge: String

    )

}

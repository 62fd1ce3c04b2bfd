/*
 * Hashes a string's bytes in the platform default charset with MD5 and returns hex text; null
 * input, or no MD5 provider, yields null.
 */
package digest

import codec.HexEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class Md5Hasher {

    fun md5Hex(input: String?): String? {
        if (input == null) return null
        return try {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(input.toByteArray())
            String(HexEncoder.encodeHex(bytes))
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }

}

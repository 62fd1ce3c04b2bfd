package digest

import streams.StreamUtils
import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.DigestOutputStream
import java.security.MessageDigest

class FileHasher {

    /** Copies [source] to [destination] and returns the Base64 SHA-256 of the copied bytes. */
    fun computeSha256(source: File, destination: File): String {

        val digest = MessageDigest.getInstance("SHA-256")

        StreamUtils.copy(
            FileInputStream(source),
            DigestOutputStream(FileOutputStream(destination), digest)
        )

        // The digest only sees bytes written through the DigestOutputStream, so it is read after
        // the copy finishes.
        val hash = digest.digest()

        return Base64.encodeToString(hash, Base64.NO_WRAP)
    }

}

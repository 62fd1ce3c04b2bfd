/*
 * Writes WAV data in one fixed format: every header declares mono 16-bit PCM at 16000 Hz, and
 * little-endian helpers lay out the 44-byte header field by field. createWavStream returns an
 * in-memory stream holding only a header sized for zero data, while saveAsWav copies an input
 * stream into a file behind a header sized from that input.
 */
package app.device4

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

object WavFileWriter {
    @Throws(IOException::class)
    private fun writeWavHeader(dataSize: Int, output: DataOutputStream) {
        writeAscii(output, "RIFF") // chunk id
        // The RIFF size leaves out its own 8-byte id and size fields, so it is the 44-byte header
        // minus 8, plus the data.
        writeInt32LE(output, 36 + dataSize) // chunk size

        writeAscii(output, "WAVE") // format
        writeAscii(output, "fmt ") // subchunk1 id
        writeInt32LE(output, 16) // subchunk1 size
        writeInt16LE(output, 1) // audio format (1 = PCM)
        writeInt16LE(output, 1) // number of channels
        writeInt32LE(output, 16000) // sample rate
        // Byte rate is 16000 samples × 1 channel × 2 bytes = 32000, and block align is 1 × 16 / 8
        // = 2.
        writeInt32LE(output, 32000) // byte rate
        writeInt16LE(output, 2) // block align
        writeInt16LE(output, 16) // bits per sample

        writeAscii(output, "data") // subchunk2 id
        writeInt32LE(output, dataSize) // subchunk2 size
    }

    @Throws(IOException::class)
    private fun writeInt32LE(output: DataOutputStream, value: Int) {
        // DataOutputStream.write(int) keeps only the low 8 bits, so the shifts emit the least
        // significant byte first; 16000 (0x3E80) becomes 0x80, 0x3E, 0x00, 0x00.
        output.write(value)
        output.write(value shr 8)
        output.write(value shr 16)
        output.write(value shr 24)
    }

    @Throws(IOException::class)
    private fun writeInt16LE(output: DataOutputStream, value: Short) {
        output.write(value.toInt())
        output.write((value.toInt()) shr 8)
    }

    @Throws(IOException::class)
    private fun writeAscii(output: DataOutputStream, value: String) {
        for (i in 0 until value.length) {
            output.write(value[i].code)
        }
    }

    @Throws(IOException::class)
    fun createWavStream(): ByteArrayOutputStream {
        val wavOutputStream = ByteArrayOutputStream()
        writeWavHeader(0, DataOutputStream(wavOutputStream))
        return wavOutputStream
    }

    @Throws(IOException::class)
    fun saveAsWav(input: DataInputStream, outputFilePath: String) {
        input.use {
            DataOutputStream(FileOutputStream(File(outputFilePath))).use { wavOutputStream ->
                val byteArraySize = input.available()

                writeWavHeader(byteArraySize, wavOutputStream)

                val bytes = ByteBuffer.allocate(byteArraySize)

                while (input.available() > 0) {
                    bytes.put(input.read().toByte())
                }
                wavOutputStream.write(bytes.array())
            }
        }
    }
}

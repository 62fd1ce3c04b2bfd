/*
 * Keeps the configurator's log files under a size cap. It adds up their lengths in megabytes and
 * deletes files oldest-modified first until the running total is 50 MB or less. deleteAll removes
 * every listed file, whatever its size.
 */
package app.logging2

import java.io.File
import kotlin.math.pow

class LogFileManager(private val logbackSdCardLoggerConfigurator: LogConfigurator)
{
    private fun getTotalSizeMb(): Double
    {
        var totalInMb = 0.0

        logbackSdCardLoggerConfigurator.getLogfiles().forEach { file ->
            totalInMb += convertBytesToMb(file.length().toDouble())
        }

        return totalInMb
    }

    private fun convertBytesToMb(sizeInBytes: Double): Double
    {
        // 1024 squared is 1,048,576 bytes per MB, so 52,428,800 bytes give exactly 50.0.
        val mb = 1024.0.pow(2)
        return sizeInBytes / mb
    }

    private class LastModifiedComparator: Comparator<File>
    {
        override fun compare(f1: File, f2: File): Int
        {
            return compareValues(f1.lastModified(), f2.lastModified())
        }
    }

    /** Deletes the oldest log files until the total size is at most 50 MB */
    fun trimToLimit()
    {
        var totalInMb = getTotalSizeMb()

        // Sorting by ascending lastModified puts the oldest file first, so the oldest files are
        // deleted first.
        val sortedFiles = logbackSdCardLoggerConfigurator.getLogfiles().sortedWith(LastModifiedComparator())

        for (file in sortedFiles)
        {
            // Once the total reaches 50 or less, the loop still runs to the end but deletes
            // nothing more, so the newer files are kept.
            if(totalInMb > 50.0)
            {
                // The length is read before deleting because File.length reports 0 for a file that
                // no longer exists.
                val sizeOfFile = file.length().toDouble()
                file.delete()
                totalInMb -= convertBytesToMb(sizeOfFile)
            }
        }
    }

    fun deleteAll()
    {
        logbackSdCardLoggerConfigurator.getLogfiles().forEach { file ->
            file.delete()
        }
    }
}

package app.entity

/**
 * One stored data point: its row id (-1 before it is stored), the time it was generated and its
 * details as JSON text.
 */
data class DataPoint(
    val id: Long,
    val generationTime: Long,
    val details: String
)

/*
 * Pairs a batch JSON, which may be null, with the dropped and batched events.
 */
package sdk.meta

import app.entity.DataPoint
import org.json.JSONObject

data class BatchCreationMeta(
    val batch: JSONObject?, val droppedEvents: MutableList<DataPoint>,
    val batchedEvents: MutableList<DataPoint>
)

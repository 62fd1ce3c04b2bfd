/*
 * Bundles one batch's data points with its batch metadata and SDK identifiers.
 */
package sdk.meta

import app.entity.DataPoint

class EventBatch(
    val dataPoints: List<DataPoint>,
    val batchMeta: BatchMeta,
    val sdkIdentifiers: SdkIdentifiers
)

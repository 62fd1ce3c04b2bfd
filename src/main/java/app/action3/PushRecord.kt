/*
 * Read-only holder pairing a numeric id and a campaign id with a Long expiry and a String payload.
 */
package app.action3

internal class PushRecord(
    val id: Long,
    val campaignId: String,
    val expiry: Long,
    val payload: String,
)

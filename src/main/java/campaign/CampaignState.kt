package campaign

/**
 * What the user has done with one card on this device: how often it was shown here, whether it was
 * clicked, when it was first seen and first delivered (-1 for not yet), and how often it was shown
 * in all.
 */
data class CampaignState(
    val showCount: Long,
    val isClicked: Boolean,
    val firstSeen: Long,
    val firstDelivered: Long,
    val totalShowCount: Long
)

/*
 * Closed set of outcomes that a booking redemption reports to observers.
 */
package activation.redeem

sealed class RedeemResult {
    object Redeemed : RedeemResult()
    object InvalidInput : RedeemResult()
    object Failed : RedeemResult()
}

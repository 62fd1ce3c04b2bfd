/*
 * Maps smart lock and tracker rule option keys to the names of their display strings.
 */
package app.command

object RuleOptions {
    val smartLockOptions = mapOf(
        "LOCKED" to "smart_lock_rule_option_locked",
        "UNLOCKED" to "smart_lock_rule_option_unlocked"
    )
    val trackerOptions = mapOf(
        "ENTER" to "tracker_rule_option_enter",
        "LEAVE" to "tracker_rule_option_leave"
    )
}

/*
 * Single-method listener receiving an AccountMeta; a Kotlin lambda can implement it.
 */
package app.listeners4

import listenerdata.AccountMeta

fun interface AccountMetaCallback {
    fun onAccountMeta(accountMeta: AccountMeta)
}

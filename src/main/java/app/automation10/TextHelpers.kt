/*
 * Provides null-tolerant, case-insensitive comparisons and normalising helpers for matching
 * loosely written text.
 */
package app.automation10

import java.util.Locale

/**
 * A null receiver never equals any value, so this gives false for it.
 */
fun String?.equalsAnyIgnoreCase(vararg values: String): Boolean = values.any { it.equals(this, ignoreCase = true) }
fun String?.equalsNullableIgnoreCase(value: String): Boolean = this?.equals(value, ignoreCase = true) ?: false
/**
 * Gives true for a null receiver.
 */
fun String?.notEqualsNullableIgnoreCase(value: String): Boolean = !equalsNullableIgnoreCase(value)

/**
 * Lowercases first so that capital umlauts fold as well, e.g. "Ölbaß" becomes "olbass".
 */
fun String.foldGermanUmlauts(): String = this.lowercase(Locale.getDefault()).replace("ä", "a").replace("ö", "o").replace("ü", "u").replace("ß", "ss")

// The placeholder values "UNDEF" and "NULL" are treated as missing
fun String?.nullIfUndefined(): String? = if (this == "UNDEF" || this.equals("NULL", ignoreCase = true)) null else this

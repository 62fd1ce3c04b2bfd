/*
 * Names the two consent kinds: GDPR or any other.
 */
package core.model

internal enum class ConsentType {
    GDPR,
    OTHER
}

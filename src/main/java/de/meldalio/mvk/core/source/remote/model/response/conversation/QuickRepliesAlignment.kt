/*
 * Defines the two item alignments a quick-replies block can take.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

enum class QuickRepliesAlignment {
    vertical,
    horizontal
}

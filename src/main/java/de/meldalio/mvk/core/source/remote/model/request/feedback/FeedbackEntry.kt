/*
 * Pairs a Feedback value with a free-text description; equality compares both.
 */
package de.meldalio.mvk.core.source.remote.model.request.feedback

import de.meldalio.mvk.core.source.local.model.enums.Feedback

data class FeedbackEntry(
    val type: Feedback,
    val description: String
)

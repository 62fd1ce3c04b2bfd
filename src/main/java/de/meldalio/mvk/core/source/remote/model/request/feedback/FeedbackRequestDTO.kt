/*
 * Keeps only the Feedback's type string as vote, read once at construction.
 */
package de.meldalio.mvk.core.source.remote.model.request.feedback

import de.meldalio.mvk.core.source.local.model.enums.Feedback

class FeedbackRequestDTO(feedbackType: Feedback) {
    val vote: String =
        feedbackType.type
}

/*
 * Pairs a Feedback vote with a name; both properties are read-only.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.feedback

import com.welvotra.sdks.smartvoicekitcommons.enums.Feedback

class FeedbackItem(
    val vote: Feedback,
    val name: String
    )

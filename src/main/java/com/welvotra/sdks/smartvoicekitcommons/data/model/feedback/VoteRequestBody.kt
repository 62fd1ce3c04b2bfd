/*
 * Wraps a Feedback value as the body of a vote request.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.feedback

import com.welvotra.sdks.smartvoicekitcommons.enums.Feedback

class VoteRequestBody(
    var voteType: Feedback
) {
    /**
     * Set once from niceName at construction, so reassigning voteType later leaves vote unchanged.
     */
    val vote = voteType.niceName
}

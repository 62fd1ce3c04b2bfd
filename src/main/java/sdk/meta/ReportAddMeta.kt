/*
 * Two flags: whether to close the connection after the request, and whether to authenticate it.
 */
package sdk.meta

data class ReportAddMeta(
    val shouldCloseConnectionAfterRequest: Boolean, val shouldAuthenticateRequest: Boolean
)

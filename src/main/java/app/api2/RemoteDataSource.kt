/*
 * Declares the remote operations the API layer offers, each taking a request model and returning a
 * parsed outcome: a status, a success flag, a sync result or authority strings. sendLogs returns
 * nothing.
 */
package app.api2

import core.model.SyncResult
import network.AuthorityRequest
import network.ConfigRequest
import network.DeviceAddRequest
import network.LogRequest
import network.ReportAddRequest
import network.Result
import network.ResultStatus

internal interface RemoteDataSource {

    fun addReport(reportAddRequest: ReportAddRequest): ResultStatus;

    fun verifyToken(token: String): Boolean

    fun fetchConfig(configApiRequest: ConfigRequest): SyncResult

    fun fetchServerStatus(): Result;

    fun addDevice(deviceAddRequest: DeviceAddRequest): Boolean

    fun fetchAuthorities(authorityRequest: AuthorityRequest): List<String>

    fun sendLogs(logRequest: LogRequest);
}

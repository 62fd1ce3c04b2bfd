/*
 * Implements RemoteDataSource by forwarding each call to one ApiManager method and passing the raw
 * response to a single shared ResponseParser. sendLogs alone skips parsing. Beyond apiManager and
 * mapper the class keeps no state.
 */
package app.api2

import app.response.ResponseParser
import core.model.SyncResult
import network.AuthorityRequest
import network.ConfigRequest
import network.DeviceAddRequest
import network.LogRequest
import network.ReportAddRequest
import network.Result
import network.ResultStatus

internal class RemoteDataSourceImpl constructor(private val apiManager: ApiManager) :
    RemoteDataSource {

    private val mapper = ResponseParser()

    override fun addReport(reportAddRequest: ReportAddRequest): ResultStatus {
        val response = apiManager.reportAdd2(reportAddRequest)
        return mapper.parseStatus(response)
    }

    override fun verifyToken(token: String): Boolean {
        val response = apiManager.verifyToken(token)
        // Token checks go through isOkResponse, while addDevice goes through isSuccessResponse.
        // The two checks are separate parser methods.
        return mapper.isOkResponse(response)
    }

    override fun fetchConfig(configApiRequest: ConfigRequest): SyncResult {
        val response = apiManager.configApi2(configApiRequest)
        return mapper.parseConfig(response)
    }

    override fun fetchServerStatus(): Result {
        val response = apiManager.authorizeDevice2()
        return mapper.parseData(response)
    }

    override fun addDevice(deviceAddRequest: DeviceAddRequest): Boolean {
        val response = apiManager.deviceAdd2(deviceAddRequest)
        return mapper.isSuccessResponse(response)
    }

    override fun fetchAuthorities(authorityRequest: AuthorityRequest): List<String> {
        // The parser picks the values for the request's own dataCenter out of the authorities
        // response.
        return mapper.getDataCenterValues(authorityRequest.dataCenter, apiManager.fetchAuthorities2(authorityRequest))
    }

    override fun sendLogs(logRequest: LogRequest) {
        // The response is discarded, so callers get no signal of whether the logs were accepted.
        apiManager.sendLog2(logRequest);
    }
}

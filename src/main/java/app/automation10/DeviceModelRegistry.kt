/*
 * Returns the first BaseApi.deviceModels() handler whose type matches exactly, or null.
 */
package app.automation10

import app.api.BaseApi

object DeviceModelRegistry {
    fun findModelByType(type: String): DeviceTypeHandler? {
        BaseApi.deviceModels().forEach {
            if (type == it.type) {
                return it
            }
        }

        return null
    }
}

package com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.audio

import java.util.HashMap

/**
 * Client metadata.
 *
 * @property serialNumber Serial number of the connecting IoT device
 * @property deviceName Name of the IoT device
 * @property data Metadata key value pairs
 */
data class ClientMetadata(var serialNumber: String, var deviceName: String?, val data: HashMap<String, String>)

/*
 * Groups mutable kit-use parameters, including a nested location and a notify string map.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

import java.util.HashMap

/**
 * Every field defaults to null except urls, which starts as an empty list.
 */
data class UseKitParametersDTO(
    var urls: List<String>? = listOf(),
    var url: String? = null,

    var number: String? = null,
    var contact: String? = null,
    var provider: String? = null,
    var location: UseKitParametersLocationDTO? = null,

    var favorite: String? = null,
    var content: String? = null,

    var notify: HashMap<String, String>? = null,
)

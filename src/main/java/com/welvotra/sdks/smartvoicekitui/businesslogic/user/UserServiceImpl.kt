/*
 * Holds a UserClient for the given base URL, built only when first accessed.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.user

import android.content.Context
import client.UserClient

class UserServiceImpl(baseUrl: String, context: Context) {
  private val userClient: UserClient by lazy {
    UserClient.create(baseUrl)
  }
}

/*
 * Logs an Rx error's message under the tag EntriesAdapter; a throwable without a message is logged
 * as the text null.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.util.Log
import io.reactivex.functions.Consumer

internal class ErrorLogger<T> : Consumer<Throwable> {

  companion object {
    val LOGGER = ErrorLogger<Any>()
  }

  override fun accept(error: Throwable) {
    Log.e("EntriesAdapter", error.message.toString())
  }
}

/*
 * When it receives a Disposable, it ignores the argument, which may be null, and hands the header
 * entry to the adapter's collapsible header click listener if one is set, reaching the adapter
 * through the handler's holder.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.CollapsibleHeaderEntry
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ExpandCallback<T>(val handler: ExpandClickHandler,val entry: CollapsibleHeaderEntry) : Consumer<Disposable> {
  override fun accept(t: Disposable?) {
    handler.holder.adapter.collapsibleHeaderClickListener?.invoke(entry)
  }
}

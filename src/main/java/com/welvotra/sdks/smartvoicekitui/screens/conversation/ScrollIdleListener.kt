/*
 * A one-shot scroll listener that completes the subject the first time the list's scroll state
 * changes to idle, removing itself first so it never fires again. If the scroll state never
 * changes after it is added, the subject stays pending.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.CompletableSubject

class ScrollIdleListener internal constructor(private val subject: CompletableSubject) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this)
            subject.onComplete()
        }
    }
}

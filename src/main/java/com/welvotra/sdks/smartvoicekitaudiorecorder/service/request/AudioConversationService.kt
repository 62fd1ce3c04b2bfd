/*
 * Contract for a recording session: callers start and stop capture, attach callbacks, read
 * connection states from getResultSubject, and release it when finished.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.service.request

import connection.ConnectionState
import conversation.ConversationCallback
import io.reactivex.subjects.a_2

interface AudioConversationService {
    fun release()
    fun setCallback(callback: ConversationCallback?)
    fun stop()
    fun start()
    fun setListener(listener: ActionItem?)
    fun isRecording(): Boolean
    fun getResultSubject(): a_2<ConnectionState>
}

/*
 * Shared logger for conversation code, named after ConversationViewModel's class rather than this
 * object.
 */
package voices.conversation.inject

import de.meldalio.smarthomeb2c.voices.converstation.ConversationViewModel

import org.slf4j.LoggerFactory

object ConversationLogs {
    val logger = LoggerFactory.getLogger(ConversationViewModel::class.java)
}

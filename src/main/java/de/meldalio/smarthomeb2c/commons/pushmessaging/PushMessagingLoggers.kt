/*
 * Shares an info logger and a debug logger, both tied to MoEngageManager.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging

import logging.LogHelper

import org.slf4j.LoggerFactory

object PushMessagingLoggers {
    val logger = LoggerFactory.getLogger(MoEngageManager::class.java)
    val debugLogger = LogHelper.getLogger(MoEngageManager::class.java)
}

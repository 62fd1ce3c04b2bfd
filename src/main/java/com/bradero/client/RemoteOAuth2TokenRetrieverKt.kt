/*
 * Shared SLF4J logger, named after the retriever class, for token-retrieval failures.
 */
@file:JvmName("RemoteOAuth2TokenRetrieverKt")

package com.bradero.client

import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal val LOGGER: Logger = LoggerFactory.getLogger(RemoteOAuth2TokenRetriever::class.java)

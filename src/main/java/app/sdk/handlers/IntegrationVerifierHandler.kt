/*
 * Handler type that a reflectively loaded integration-verifier implementation must satisfy.
 */
package app.sdk.handlers

import core.model.ModuleInfoProvider

interface IntegrationVerifierHandler : ModuleInfoProvider

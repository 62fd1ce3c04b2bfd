/*
 * Handler type that a reflectively loaded SDK debugger implementation must satisfy.
 */
package app.sdk.handlers

import core.model.ModuleInfoProvider

interface SdkDebuggerHandler : ModuleInfoProvider

package app.sdk.handlers

import core.module.ModuleInfoProvider

interface SdkDebuggerHandler : ModuleInfoProvider

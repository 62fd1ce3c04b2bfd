package de.meldalio.smarthomeb2c.voices.api

import okhttp3.OkHttpClient

/**
 * Hands the voice skill APIs the HTTP client they are built on.
 */
class SkillApiServiceProvider(val okHttpClient: OkHttpClient)

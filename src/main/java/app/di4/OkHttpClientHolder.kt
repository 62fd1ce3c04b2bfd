/*
 * Wraps one OkHttpClient in a distinct type, exposed as the read-only client.
 */
package app.di4

import okhttp3.OkHttpClient

class OkHttpClientHolder(val client: OkHttpClient)

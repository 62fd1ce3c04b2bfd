/*
 * Wraps one Retrofit instance in a distinct type, exposed as the read-only retrofit.
 */
package app.di4

import retrofit2.Retrofit

class RetrofitHolder(val retrofit: Retrofit)

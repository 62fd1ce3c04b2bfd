/*
 * Sealed base for main-thread dispatchers that also implement Delay.
 */
package coroutines.android

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
internal sealed class DelayedDispatcher : MainCoroutineDispatcher(), Delay

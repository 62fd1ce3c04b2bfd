package coroutines.android

import mj.F0_2
import mj.Q_2

/**
 * Sealed, so every subclass, such as HandlerDispatcher, sits in this package and module.
 */
internal sealed class DelayedDispatcher : F0_2(), Q_2

package app.dispatch

import uc.J0_2
import uc.X_2

/**
 * Sealed, so every subclass must share this package and module.
 */
sealed class HandlerDispatcher : J0_2(), X_2 {
	
	abstract fun p1(): HandlerDispatcher
}

/*
 * Hands out the two dispatchers it was built with, so callers use whichever dispatchers were
 * injected rather than fixed ones.
 */
package utils

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the agent's event work runs on: main for tracking, io for compressing and
 * saving screenshots.
 */
class DispatchersWrapper(
    private val io: CoroutineDispatcher,
    private val main: CoroutineDispatcher
) {
    fun io(): CoroutineDispatcher = io

    fun main(): CoroutineDispatcher = main
}

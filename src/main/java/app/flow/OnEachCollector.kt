/*
 * Adapts a suspending lambda into a FlowCollector by forwarding every emitted value.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal class OnEachCollector<T>(
    private val onEach: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) = onEach(value)
}

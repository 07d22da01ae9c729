/*
 * Launches collection of the flow in the given scope, calling onEach for every emitted value.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectWithOnEach(
    scope: CoroutineScope,
    onEach: suspend (T) -> Unit
) {
    scope.launch { collect(OnEachCollector(onEach)) }
}

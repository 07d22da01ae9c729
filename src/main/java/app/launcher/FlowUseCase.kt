/*
 * Base type for stream use cases; invoke forwards to execute, so callers write useCase(params).
 */
package app.launcher

import kotlinx.coroutines.flow.Flow

/**
 * A use case whose answer is a stream: each call gives a new Flow for the parameter.
 */
abstract class FlowUseCase<in P, out R> {
    abstract fun execute(params: P): Flow<R>

    operator fun invoke(params: P): Flow<R> = execute(params)
}

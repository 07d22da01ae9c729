/*
 * Base type; invoke forwards to execute, so callers write useCase(request).
 */
package app.launcher

/**
 * A use case that answers at once, on the caller's thread.
 */
abstract class SyncUseCase<in P, out R> {
    abstract fun execute(request: P): R

    operator fun invoke(request: P): R = execute(request)
}

/*
 * Base type whose suspending invoke operator only forwards to execute, adding nothing.
 */
package app.launcher

/**
 * A use case without parameters that runs in a coroutine. Callers invoke it as a function.
 */
abstract class SuspendUseCase<out R> {
    abstract suspend fun execute(): R

    suspend operator fun invoke(): R = execute()
}

/*
 * Suspending base type; invoke only forwards to execute, so subclasses put all of their work in
 * execute.
 */
package app.launcher

/**
 * A use case that takes one parameter and runs in a coroutine. Callers invoke it as a function.
 */
abstract class UseCase<in P, out R> {
    abstract suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): R = execute(params)
}

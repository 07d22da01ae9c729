/*
 * A fun interface, so event code builds tasks as lambdas that take the environment.
 */
package tasks

/**
 * One piece of the agent's background work (store an event, queue a beacon, upload). Tasks run
 * one at a time on the task manager's thread, with the agent's store and server access.
 */
fun interface Task {
    fun run(environment: TaskEnvironment)
}

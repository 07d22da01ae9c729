/*
 * The object only namespaces Status and holds no state.
 */
package sampling

/**
 * Whether a session fell inside a sample.
 */
object SamplingResult {
    enum class Status {
        PASSED,
        FAILED
    }
}

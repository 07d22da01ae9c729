/*
 * A provider that returns the same wrapped value for any scope.
 */
package util.flow

data class StaticValueHolder(val value: Any?) : Provider {

    override fun provide(scope: ProviderScope) = value
}

/*
 * Provider whose ProviderBase lambda only raises an error, so values come from create, which marks
 * a null value for initialization; holder returns a single StateHolder built from onUpdate.
 */
package util.flow

class ValueProvider(
    onUpdate: (Any?) -> Any?
) : ProviderBase({ runtimeError("Unexpected call to default provider") }) {
    override fun create(value: Any?): ProvidedValue =
        ProvidedValue(
            master = this,
            value = value,
            initialize = value == null,
            null,
            null,
            null,
            true,
        )

    private val stateHolder: StateHolder = StateHolder(onUpdate)

    override fun holder(): StateHolder = stateHolder
}

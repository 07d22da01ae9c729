/*
 * A one-method contract turning a value of P into an R; neither type is bounded.
 */
package beacon

/**
 * Turns one recorded item (a session, a log entry, an event) into the form a beacon carries.
 */
interface BeaconProcessor<P, R> {

    fun serialize(params: P): R

    /**
     * Base of the serializers' parameter classes.
     */
    abstract class BeaconParams
}

/*
 * A processor gets its parameters as one Serializable and returns an untyped result, so each
 * caller must know which Params that processor expects.
 */
package processor

import java.io.Serializable

/**
 * Turns one batch of recorded data into beacons. Each processor casts params to its own Params
 * class and returns its result (an analytics.Result).
 */
interface BeaconProcessor {

    fun process(params: Serializable): Any

    /**
     * Base of every processor's Params, so params can travel as one Serializable type.
     */
    abstract class BeaconParams : Serializable
}

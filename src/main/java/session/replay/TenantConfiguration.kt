/*
 * Offers one server-set limit both as a method and as a property.
 */
package session.replay

/**
 * The limits the tenant's server sets for this agent.
 */
interface TenantConfiguration {

    /**
     * The largest beacon the server accepts, in bytes; bigger payloads are split into chunks.
     */
    fun getMaxBeaconSize(): Int

    /**
     * An alias: the getter calls getMaxBeaconSize() on every read, so implementers override only
     * the method.
     */
    val maxSize: Int
        get() = getMaxBeaconSize()
}

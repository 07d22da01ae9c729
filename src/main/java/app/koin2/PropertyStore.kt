/*
 * Keeps a property map, created through KoinContextHolder, for one dependency graph.
 */
package app.koin2

import app.format.KoinContextHolder
import app.injection.DependencyGraph

@PublishedApi
internal class PropertyStore(private val _koin: DependencyGraph) {
    private val properties = KoinContextHolder.createMap<Any, Any>()
}

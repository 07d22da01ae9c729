/*
 * Tracks module definitions and scopes for a dependency graph, seeding both collections with a
 * root scope under the "_root_" qualifier at construction; loadModules then merges each given
 * module's definitions into the set.
 */
package app.koin2

import app.format.KoinContextHolder
import app.identity.IdFactory
import app.identity.StringValue
import app.injection.DependencyGraph

@PublishedApi
internal class ScopeRegistry(private val _koin: DependencyGraph) {
    private val modules = KoinContextHolder.createSet<ModuleDefinition>()
    private val scopes = KoinContextHolder.createMap<Any, Any>()

    private val rootScope = KoinScope(rootQualifier, "_root_", true, _koin)

    init {
        modules += rootScope.module
        scopes[rootScope.id] = rootScope
    }

    private fun registerModule(module: ModuleDefinition) {
        // Adds the module's definitions, not the module itself.
        modules += module.getDefinitions()
    }

    fun getRootScope() = rootScope

    /**
     * The parameter shadows the field, but registerModule writes to the field.
     */
    fun loadModules(modules: Set<ModuleDefinition>) {
        modules.forEach(::registerModule)
    }

    companion object {
        val rootQualifier: StringValue = IdFactory.ofName("_root_")
    }
}

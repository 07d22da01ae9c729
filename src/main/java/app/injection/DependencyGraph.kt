/*
 * Holds the dependency-injection container state: an instance registry of definitions and a scope
 * registry whose root scope answers type lookups. loadModules flattens the given modules,
 * registers the result in the instance registry (honouring allowOverride), hands the same result
 * to the scope registry, and optionally builds eager instances. resolve delegates straight to the
 * root scope. createEagerInstances times the instance registry's eager creation and logs the
 * elapsed time at debug level.
 */
package app.injection

import app.koin2.InstanceRegistry
import app.koin2.PropertyStore
import app.koin2.ScopeRegistry
import functions.Action
import kotlin.time.TimeSource
import logging2.ConsoleLogger
import logging2.Logger
import module.Module
import module.flatten
import app.identity.QualifierProvider
import reflection.ClassId
import timing.toSeconds

class DependencyGraph {
    val resolver = ScopeRegistry(this)

    val instanceRegistry = InstanceRegistry(this)

    private val scopeRegistry = PropertyStore(this)
    private val propertyStore = app.di.registry.ScopeRegistry(this)

    /**
     * Defaults to a ConsoleLogger and can only be replaced from inside this class.
     */
    var logger: Logger = ConsoleLogger()
        private set

    fun createEagerInstances() {
        logger.debug("Create eager instances ...")
        val start = TimeSource.Monotonic.markNow()
        instanceRegistry.createEagerInstances()
        val measuredTime = start.elapsedNow()

        logger.debug("Created eager instances in ${measuredTime.toSeconds()} ms")
    }

    /**
     * Resolve a given type by class.
     *
     * @param clazz
     * @param qualifier
     * @param parameters
     */
    fun <T : Any> resolve(
        clazz: ClassId,
        qualifier: QualifierProvider?,
        parameters: Action?
    ): T? = resolver.rootScope.get(clazz, qualifier, parameters)

    fun loadModules(modules: List<Module>, allowOverride: Boolean = true, eagerInstances: Boolean = false) {
        // Flattening happens once, so both registries receive the same combined module.
        val module = flatten(modules)
        instanceRegistry.loadModules(module, allowOverride)
        resolver.loadModules(module)
        if (eagerInstances) createEagerInstances()
    }
}

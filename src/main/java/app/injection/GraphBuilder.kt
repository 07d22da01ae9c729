/*
 * Fluent entry point that owns one DependencyGraph and feeds modules into it. The private
 * constructor makes create() the only way to get a builder. loadModules and loadModuleSet return
 * the builder for chaining and always load without eager instances, so createEagerInstances must
 * be called separately.
 */
package app.injection

import kotlin.time.TimeSource
import logging2.LogLevel
import module.Module
import timing.toSeconds

class GraphBuilder private constructor() {
    private val graph: DependencyGraph = DependencyGraph()
    /**
     * Nothing in this class changes this flag, so every load here permits overriding definitions.
     */
    private var allowOverride: Boolean = true

    private fun applyModules(modules: List<Module>) {
        graph.loadModules(modules, allowOverride, false)
    }

    fun createEagerInstances() {
        graph.createEagerInstances()
    }

    fun getGraph(): DependencyGraph = graph

    /**
     * Load DI modules
     */
    fun loadModules(modules: List<Module>): GraphBuilder {
        val logger = graph.logger
        // Timing and the definition count are gathered only when the logger would emit INFO;
        // otherwise modules load untimed.
        if (logger.level <= LogLevel.INFO) {
            val start = TimeSource.Monotonic.markNow()
            applyModules(modules)
            val elapsed = start.elapsedNow()
            val count = graph.instanceRegistry.size()
            logger.log(LogLevel.INFO, "Started $count definitions in ${elapsed.toSeconds()} ms")
        } else {
            applyModules(modules)
        }
        return this
    }

    /**
     * Load DI modules
     */
    fun loadModuleSet(modules: Module) = loadModules(
        listOf(modules)
    )

    companion object {
        fun create(): GraphBuilder = GraphBuilder()
    }
}

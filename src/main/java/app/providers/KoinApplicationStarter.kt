/*
 * Holds one process-wide dependency graph. create locks, registers a new GraphBuilder, runs the
 * caller's declarations, then creates eager instances. get returns the registered graph or fails
 * if none exists.
 */
package app.providers

import app.injection.DependencyGraph
import app.injection.GraphBuilder
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinApplicationStarter : Provider {

    private var koinApplication: GraphBuilder? = null
    private var koin: DependencyGraph? = null

    private fun registerApp(koinApplication: GraphBuilder){
        // A second create call fails here, before its declarations run, because the first call's
        // graph is still registered.
        if (koin != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        this.koinApplication = koinApplication
        this.koin = koinApplication.graph
    }

    override fun create(appDeclaration: (GraphBuilder) -> Unit): GraphBuilder {
        synchronized(this) {
            val koinApplication = GraphBuilder.create()
            registerApp(koinApplication)
            appDeclaration.invoke(koinApplication)
            koinApplication.createEagerInstances()
            return koinApplication
        }
    }

    override fun get(): DependencyGraph {
        return koin ?: error("KoinApplication has not been started")
    }


}

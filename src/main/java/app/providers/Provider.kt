package app.providers

import app.injection.DependencyGraph
import app.injection.GraphBuilder

/**
 * Starts a Koin application and gives access to its dependency graph.
 */
interface Provider {

    /**
     * Builds an application, applies appDeclaration to it and returns it.
     */
    fun create(appDeclaration: (GraphBuilder) -> Unit):GraphBuilder

    fun get(): DependencyGraph
}

/*
 * Starts the application by handing the declarations to whichever Provider KoinContextHolder
 * currently supplies.
 */
@file:JvmName("KoinBootstrap")

package app.providers

import app.format.KoinContextHolder
import app.injection.GraphBuilder

fun startKoin(appDeclaration: (GraphBuilder) -> Unit): GraphBuilder {
    val provider = KoinContextHolder.provider
    return provider.create(appDeclaration)
}

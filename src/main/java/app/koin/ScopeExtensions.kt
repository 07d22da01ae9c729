/*
 * Returns the root Koin scope, taken from the component's own Koin when it is a KoinComponent,
 * otherwise from the global context.
 */
package app.koin

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

fun ComponentCallbacks.getKoinScope(): Scope = if (this is KoinComponent) {
    getKoin()
} else {
    GlobalContext.get()
}.scopeRegistry.rootScope

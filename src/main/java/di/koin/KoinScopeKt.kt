/*
 * Resolves an Android Context from a Koin scope and turns a missing definition into a
 * ContextResolutionException that explains the setup needed.
 */
package di.koin

import android.content.Context
import exception.ContextResolutionException
import org.koin.core.error.NoDefinitionFoundException
import scope.KoinScope

internal fun KoinScope.resolveAndroidContext(): Context =
    try {
        // Looks the Context up by class, with no qualifier and no parameters.
        this@resolveAndroidContext.get<Context>(Context::class, null, null)
    } catch (exception: NoDefinitionFoundException) {
        throw ContextResolutionException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }

/*
 * Resolves instances by class from the default Koin context, with an optional qualifier and
 * parameters; @JvmStatic lets callers outside Kotlin reach both the lookup and the Koin registry
 * statically.
 */
package app.di

import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools

object ServiceLocator {

    @JvmStatic
    fun <T> resolveService(
        clazz: Class<out T>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null,
    ): T {
        val classId = clazz.kotlin
        val instance = getRegistry().get<T>(classId, qualifier, parameters)
        return instance
    }

    @JvmStatic
    fun getRegistry(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }
}

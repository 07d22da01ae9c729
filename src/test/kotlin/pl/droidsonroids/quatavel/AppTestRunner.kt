package pl.droidsonroids.quatavel

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric runner that plays the host as a device would: before the Application is created it starts the
 * stand-in server (StandInHost, inside the sandbox) and installs the manifest's content providers, so that
 * InitProvider starts Koin ahead of QuataVelApplication.onCreate; it resumes Compose's main dispatcher and renews
 * Koin's Compose locals, which outlive the test in the process, and ends Compose's endless animations; after each test
 * it stops Koin, whose context does too.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val host = sandbox.bootstrappedClass<Any>(StandInHost::class.java)
        host.getMethod("getServer").invoke(host.getField("INSTANCE").get(null))
        val environment = sandbox.javaClass.getMethod("getTestEnvironment").invoke(sandbox)
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        host.getMethod("resumeComposeDispatcher").invoke(host.getField("INSTANCE").get(null))
        host.getMethod("renewKoinLocals").invoke(host.getField("INSTANCE").get(null))
        host.getMethod("endInfiniteAnimations").invoke(host.getField("INSTANCE").get(null))
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        val koin = bootstrappedMethod.declaringClass.classLoader.loadClass("org.koin.core.context.GlobalContext")
        koin.getMethod("stopKoin").invoke(koin.getField("INSTANCE").get(null))
    }
}

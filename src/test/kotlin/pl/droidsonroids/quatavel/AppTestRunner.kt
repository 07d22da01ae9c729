/*
 * Reaches StandInHost, the test environment and Koin only through reflection. The sandbox loads
 * its own copies of these classes, and those differ from the ones this runner's class loader sees.
 */
package pl.droidsonroids.quatavel

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric runner that plays the host as a device would: before the Application is created it starts the stand-in
 * server (StandInHost, inside the sandbox), brings the device's network up (validated) and installs the manifest's
 * content providers, so that InitProvider starts Koin ahead of QuataVelApplication.onCreate; it resumes Compose's
 * main dispatcher and renews Koin's Compose locals, which outlive the test in the process, ends Compose's endless
 * animations and installs a WebView package; after each test it stops Koin and drops androidx.startup's and
 * WorkManager's instances, whose contexts do too.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // The sandbox's copy of StandInHost; its object instance is read from the static INSTANCE
        // field for each call.
        val host = sandbox.bootstrappedClass<Any>(StandInHost::class.java)
        // Only the getter is called, and its result is dropped.
        host.getMethod("getServer").invoke(host.getField("INSTANCE").get(null))
        val environment = sandbox.javaClass.getMethod("getTestEnvironment").invoke(sandbox)
        // Must come before super.beforeTest, which creates the Application; content providers are
        // only installed if this is already set.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // The network is also brought up before the Application exists.
        host.getMethod("validateNetwork").invoke(host.getField("INSTANCE").get(null))
        super.beforeTest(sandbox, method, bootstrappedMethod)
        // Runs after super.beforeTest, in this order, each as a no-argument method on StandInHost;
        // a missing name throws NoSuchMethodException.
        for (step in listOf("resumeComposeDispatcher", "renewKoinLocals", "endInfiniteAnimations", "installWebView")) {
            host.getMethod(step).invoke(host.getField("INSTANCE").get(null))
        }
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        // Cleanup runs after the superclass's own teardown. It uses the test method's class
        // loader, the sandbox's, so it clears the statics that the test itself set.
        super.afterTest(method, bootstrappedMethod)
        val loader = bootstrappedMethod.declaringClass.classLoader
        val koin = loader.loadClass("org.koin.core.context.GlobalContext")
        // Clears the global Koin context so that the next test's start can start Koin again.
        koin.getMethod("stopKoin").invoke(koin.getField("INSTANCE").get(null))
        // statics bound to this test's Application end with it, as with a device's process: androidx.startup's
        // initializers (WorkManager's among them) and WorkManager's instance
        for ((owner, field) in listOf(
            "androidx.startup.AppInitializer" to "sInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance",
        )) loader.loadClass(owner).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}

/*
 * Starts replay hooks and tracing before super.onCreate, then registers StateSaverCallbacks to
 * observe every activity lifecycle.
 */
package pl.droidsonroids.quatavel.android

import android.app.Application
import app.prefs.StateSaverCallbacks
import norlavo.hooks.ReplayHooks
import tracing.TraceSection

class QuataVelApplication : Application() {
    override fun onCreate() {
        ReplayHooks.initialize(this)
        TraceSection.start(this)
        super.onCreate()
        registerActivityLifecycleCallbacks(StateSaverCallbacks)
    }
}

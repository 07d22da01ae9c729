/*
 * Wraps androidx.tracing calls. enter and exit must pair up on the same thread, because endSection
 * closes the most recent section begun on that thread.
 */
package tracing

import android.app.Application
import android.view.View
import androidx.tracing.Trace

/**
 * Click tracing: each click handler runs between [enter] and [exit], which show up as one trace
 * section named after the clicked view. [start] turns app tracing on when the application is
 * created.
 */
object TraceSection {

    @Suppress("UNUSED_PARAMETER")
    fun start(application: Application) {
        Trace.forceEnableAppTracing()
    }

    fun enter(view: View) {
        Trace.beginSection("click ${viewName(view)}")
    }

    fun exit() {
        Trace.endSection()
    }

    private fun viewName(view: View): String =
        if (view.id == View.NO_ID) {
            view.javaClass.simpleName
        } else {
            // The lookup throws for an id with no resource entry, such as a generated one, so the
            // raw id number is used instead.
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
        }
}

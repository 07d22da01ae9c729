/*
 * Runs app start-up work from a ContentProvider hook. attachInfo calls initDependencies, which
 * sets up analytics, starts Koin with the application context and AppModule, schedules destination
 * updates and then runs AppInitializer. The AppInitializer comes from the lazy service property,
 * so it is resolved from Koin only after startKoin has run. Every data method throws
 * UnsupportedOperationException.
 */
package pl.droidsonroids.quatavel.android

import analyticsconfig.Analytics
import analyticsconfig.AnalyticsCategory
import analyticsconfig.AnalyticsConfigBuilder
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import app.di2.AppModule
import app.locale.scheduleDestinationsUpdate
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import app.flights.booking.AppInitializer

// Used only to run app initialization early from attachInfo; data operations are unsupported.
class InitProvider : ContentProvider() {

    /**
     * Lazy because resolution must wait until startKoin has run; touching it earlier leaves no
     * started Koin to resolve from.
     */
    private val service: AppInitializer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AppInitializer>()
    }

    /**
     * The order is fixed: analytics first, then Koin, then tasks that may rely on Koin, and last
     * the initializer pulled from it.
     */
    private fun initDependencies(applicationContext: Context) {
        initAnalytics()

        // Everything after this line that resolves from Koin depends on this global start.
        startKoin { configureKoin(applicationContext, this) }

        scheduleDestinationsUpdate(applicationContext)

        // This first access to service is what triggers the lazy Koin lookup.
        with(service) { initialize() }
    }

    private fun configureKoin(applicationContext: Context, koinApplication: KoinApplication) {
        // Registers the application context so module definitions can obtain a Context.
        koinApplication.androidContext(applicationContext)
        koinApplication.modules(AppModule.getModule())
    }

    /**
     * Enables user-behaviour tracking and session tracking before any other component starts.
     */
    private fun initAnalytics() = Analytics.initialize(
        AnalyticsConfigBuilder.builder()
            .category(AnalyticsCategory.USER_BEHAVIOR)
            .setTracking(true)
            .setSessionTracking(true)
            .build()
    )

    /**
     * The platform calls attachInfo before Application.onCreate, so initialization finishes before
     * QuataVelApplication.onCreate. super runs first so the provider's context is already set.
     */
    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        // The application context is passed on because Koin and the scheduled work keep it for the
        // life of the process.
        val applicationContext = context.applicationContext
        initDependencies(applicationContext)
    }

    /**
     * Reports a successful load; the real work has already run in attachInfo.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? {
        // All data methods reject calls because this provider serves no data.
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int {
        throw UnsupportedOperationException()
    }
}
